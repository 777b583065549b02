/*
 * Runs one of two jobs on `target`, chosen by `mode`. Mode 0 switches a camera control's active
 * state: activating it pushes a deferred session update, and deactivating it resets the shared
 * result builder and cancels any waiting completer. Any other mode inserts the photo editor's
 * current bitmap into the media store, passes the returned content Uri to the crop view, and then
 * places a new CropFragment in the crop container. `flag` is the requested active state in mode 0
 * and the instant-crop switch in the other mode.
 */
package app.dispatch

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.CameraControl
import selfie.photo.editor.photoeditor.collagemaker.fragments.PhotoEditFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.CropFragment
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import java.io.ByteArrayOutputStream

class ActionRunnable(
    @JvmField val target: Any,
    @JvmField val flag: Boolean,
    @JvmField val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Activates or deactivates the camera control.
                val state = target as StateHolder
                // Work happens only when the state changes, so asking for the current state again
                // does nothing and does not resend the session config.
                if (state.active != flag) {
                    state.active = flag
                    if (flag) {
                        // `pending` records a session update that was held back while the control
                        // was inactive. It is cleared after the push, so the update runs once.
                        if (state.pending) {
                            val control = state.control as Camera2CameraControlImpl
                            control.updateSessionConfig()
                            state.pending = false
                        }
                    } else {
                        // The builder is replaced under `state.lock`, so code that syncs on the
                        // same lock sees either the old builder or the fresh empty one, never a
                        // half-written one.
                        synchronized(state.lock) {
                            state.result = Camera2ImplConfig.Builder()
                        }
                        // A waiting completer is failed with OperationCanceledException and then
                        // dropped, so it cannot be completed a second time.
                        val completer = state.callback
                        if (completer != null) {
                            completer.setException(CameraControl.OperationCanceledException("The camera control has became inactive."))
                            state.callback = null
                        }
                    }
                }
            }
            else -> {
                // Every mode other than 0 casts `target` to PhotoEditFragment. This cast sits
                // outside the try, so a target of the wrong type is not caught below.
                val fragment = target as PhotoEditFragment
                try {
                    // An unset crop view throws here and is swallowed by the catch below, leaving
                    // the crop screen unopened.
                    val view = fragment.cropView!!
                    val bitmap = fragment.mainBit!!
                    val bos = ByteArrayOutputStream()
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        bos
                    )
                    // The crop view reads the picture back through the content Uri that MediaStore
                    // returns for the inserted copy.
                    view.setImageUri(
                        Uri.parse(
                            MediaStore.Images.Media.insertImage(
                                /* inContext = */ AppConfigg.instance.contentResolver,
                                /* inImage = */ bitmap,
                                /* inTitle = */ "Title",
                                /* inDescription = */ null
                            )
                        )
                    )
                    val transaction = fragment.childFragmentManager.beginTransaction()
                    // A new CropFragment is created on each run and kept on the fragment, so later
                    // code can reach the one being shown.
                    fragment.cropFragment = CropFragment()
                    // With `flag` true, the fragment gets the argument showInstaCrop=true. With
                    // `flag` false, it gets no arguments at all.
                    if (flag) {
                        val bundle = Bundle()
                        bundle.putBoolean("showInstaCrop", true)
                        fragment.cropFragment!!.arguments = bundle
                    }
                    transaction.replace(R.id.photo_crop_fragment_container, fragment.cropFragment!!)
                    transaction.commit()
                } catch (e: java.lang.Exception) {
                    // Any failure in the block, including a null `mainBit`, is only logged.
                    e.printStackTrace()
                }
            }
        }
    }
}
