/*
 * Feeds camera frames to DeepAR. Unless the owner is paused, each new frame is latched into the
 * owner's texture, and only while the owner is running is it passed on with the preview size,
 * orientation and mirroring.
 */
package app.editor.listeners

import android.graphics.SurfaceTexture
import android.util.Size

class FrameAvailableListener(private val owner: DeepArRenderer, private val previewSize: Size) :
    SurfaceTexture.OnFrameAvailableListener {

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        if (!owner.isPaused) {
            owner.surfaceTexture!!.updateTexImage()
            if (owner.isRunning) {
                owner.deepAR!!.receiveFrameExternalTexture(previewSize.width, previewSize.height, owner.orientation, owner.textureId, owner.mirrored)
            }
        }
    }
}
