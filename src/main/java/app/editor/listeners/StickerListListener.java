/*
 * Keeps the fragment's savedStickers list in step with the sticker view. Added stickers are
 * appended and removed ones are dropped; every other sticker event is ignored.
 */
package app.editor.listeners;

import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;

import app.stickers.OverlayDrawer;

public final class StickerListListener implements StickerView.StickerListener {
    public final CameraFragment owner;

    public StickerListListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onStickerAdded(OverlayDrawer stickerMessage) {
        // Requires savedStickers to be non-null; CameraClickListener creates it before installing
        // this listener. A sticker reported twice is appended twice.
        owner.savedStickers.add(stickerMessage);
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
        // List.remove drops only the first matching entry, and removing a sticker that is not in
        // the list leaves the list unchanged.
        owner.savedStickers.remove(overlayDrawer);
    }
}
