/*
 * Reacts to sticker events for the photo edit fragment; only the start of a drag has an effect,
 * and every other event is ignored.
 */
package app.editor.listeners

import selfie.photo.editor.photoeditor.collagemaker.stickers.Sticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView

class StickerListener(private val owner: PhotoEditFragment) : StickerView.OnStickerEventListener {

    override fun onStickerAdded(sticker: Sticker) {}

    override fun onStickerDeleted(sticker: Sticker) {}

    override fun onStickerIconsToggled(sticker: Sticker) {}

    override fun onStickerFlipped(sticker: Sticker) {}

    // A touch down on a sticker starts its drag.
    override fun onStickerDragStarted(sticker: Sticker) {
        // In BottomSheetBehavior terms 3 is expanded and 6 is half-expanded, so an expanded sheet
        // drops to 20 percent height when a drag starts.
        if (owner.bottomSheet!!.state == 3) {
            owner.bottomSheet!!.halfExpandedRatio = 0.2f
            owner.bottomSheet!!.state = 6
        }
    }

    override fun onStickerSelected(sticker: Sticker) {}

    override fun onStickerDragEnded(sticker: Sticker) {}

    override fun onStickerDragged(sticker: Sticker) {}
}
