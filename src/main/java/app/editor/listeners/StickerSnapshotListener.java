/*
 * Reacts to a sticker being added by asking the fragment's camera to take a picture snapshot;
 * every other sticker event is ignored. The work is not done inline. A TakePictureTask is built
 * from the camera's controls, the current snapshotFlag and a fresh request, and queued on the
 * controls' scheduler under the label take picture snapshot with thread type BIND.
 */
package app.editor.listeners;

import com.otaliastudios.cameraview.CameraView;

import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;

import app.stickers.OverlayDrawer;

import app.camera.state.ThreadType;

import app.camera.engine.CameraControls;
import app.camera.engine.TakePictureTask;

public final class StickerSnapshotListener implements StickerView.StickerListener {
    public final CameraFragment owner;

    public StickerSnapshotListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onStickerAdded(OverlayDrawer stickerMessage) {
        CameraView cameraView = this.owner.cameraView;
        androidx.camera.core.impl.s_2 request = new androidx.camera.core.impl.s_2(0);
        CameraControls controls = cameraView.o;
        // The boolean is copied here, so the task keeps the value it had when the sticker was
        // added, even if the flag changes before the task runs.
        boolean snapshotFlag = controls.snapshotFlag;
        ThreadType state = ThreadType.BIND;
        TakePictureTask task = new TakePictureTask(controls, request, snapshotFlag, 1);
        controls.scheduler.schedule("take picture snapshot", state, task);
    }

    @Override
    public final void onStickerFlipped(OverlayDrawer stickerMessage) {
    }

    @Override
    public final void onStickerMoved(OverlayDrawer stickerMessage) {
    }

    @Override
    public final void onStickerRotated(OverlayDrawer stickerMessage) {
    }

    @Override
    public final void onStickerScaled(OverlayDrawer stickerMessage) {
    }

    @Override
    public final void onStickerSelected(OverlayDrawer stickerMessage) {
    }

    @Override
    public final void onStickerTouched(OverlayDrawer stickerMessage) {
    }

    @Override
    public final void onStickerRemoved(OverlayDrawer overlayDrawer) {
    }
}
