/*
 * Handles sticker-view operations for an ItemListFragment. Only a double tap does anything: it
 * opens the sticker edit dialog when the current sticker is an EditableSticker.
 */
package app.collage.editor;

import overlay.EditableSticker;
import overlay.OverlayDrawer;
import app.util.ImageUtils;

import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;

public final class StickerListener implements StickerView.OnStickerOperationListener {
    public final ItemListFragment host;

    public StickerListener(ItemListFragment itemListFragment) {
        this.host = itemListFragment;
    }

    /**
     * Touch, flip, delete, drag, zoom, add and click are all ignored.
     */
    @Override
    public final void onStickerTouched(OverlayDrawer sticker) {
    }

    @Override
    public final void onStickerFlipped(OverlayDrawer sticker) {
    }

    @Override
    public final void onStickerDeleted(OverlayDrawer sticker) {
    }

    @Override
    public final void onStickerDragged(OverlayDrawer sticker) {
    }

    @Override
    public final void onStickerZoomed(OverlayDrawer sticker) {
    }

    @Override
    public final void onStickerAdded(OverlayDrawer sticker) {
    }

    @Override
    public final void onStickerClicked(OverlayDrawer sticker) {
    }

    @Override
    public final void onStickerDoubleTapped(OverlayDrawer sticker) {
        ItemListFragment host = this.host;
        // Checks the sticker view's current sticker rather than the sticker argument. The dialog
        // is then built from the sticker view itself.
        if (host.editor.stickerView.getCurrentSticker() instanceof EditableSticker) {
            ImageUtils.showStickerEditDialog(host.getActivity(), host.editor.stickerView);
        }
    }
}
