package app.editor.listeners

import sticker.OverlayDrawer
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView

class StickerListener(private val owner: PhotoEditFragment) : StickerView.OnStickerListener {

    override fun onStickerAdded(sticker: OverlayDrawer) {}

    override fun onStickerDeleted(sticker: OverlayDrawer) {}

    override fun onStickerDoubleTapped(sticker: OverlayDrawer) {}

    override fun onStickerFlipped(sticker: OverlayDrawer) {}

    override fun onStickerTouched(sticker: OverlayDrawer) {
        // In BottomSheetBehavior, 3 is STATE_EXPANDED and 6 is STATE_HALF_EXPANDED. Touching a
        // sticker lowers a fully open sheet to 20% height.
        if (owner.bottomSheet!!.state == 3) {
            owner.bottomSheet!!.halfExpandedRatio = 0.2f
            owner.bottomSheet!!.state = 6
        }
    }

    override fun onStickerZoomed(sticker: OverlayDrawer) {}

    override fun onStickerRotated(sticker: OverlayDrawer) {}

    override fun onStickerMoved(sticker: OverlayDrawer) {}
}
