/*
 * Passes sticker events from a StickerView on to the owning OperationCollageView. An added sticker
 * goes to the view's stickerAddedListener when one is set. Starting a drag lowers a fully expanded
 * bottom sheet to half expansion. Toggling icons clears or restores the sticker view's control
 * icons. All other events do nothing.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.view;

import selfie.photo.editor.photoeditor.collagemaker.stickers.Sticker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;

public final class StickerEventAdapter implements StickerView.OnStickerEventListener {
    public final OperationCollageView view;

    public StickerEventAdapter(OperationCollageView view) {
        this.view = view;
    }

    @Override
    public final void onStickerFlipped(Sticker sticker) {}

    @Override
    public final void onStickerAdded(Sticker sticker) {
        if (view.stickerAddedListener != null) {
            view.stickerAddedListener.onStickerAdded(sticker);
        }
    }

    @Override
    public final void onStickerDeleted(Sticker sticker) {}

    @Override
    public final void onStickerSelected(Sticker sticker) {}

    @Override
    public final void onStickerDragged(Sticker sticker) {}

    @Override
    public final void onStickerDragEnded(Sticker sticker) {}

    @Override
    public final void onStickerDragStarted(Sticker sticker) {
        // Only a fully expanded sheet is lowered, and other states are left alone. The ratio is
        // set before the state change so the half-expanded height is 0.2 of the parent.
        if (view.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            view.bottomSheetBehavior.setHalfExpandedRatio(0.2f);
            view.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        }
    }

    @Override
    public final void onStickerIconsToggled(Sticker sticker) {
        // iconsShown holds the state before this toggle, so it is flipped only after the icons are
        // changed and the view is redrawn.
        if (view.iconsShown) {
            view.stickerView.getIcons().clear();
        } else {
            view.stickerView.restoreDefaultIcons();
        }
        view.stickerView.invalidate();
        view.iconsShown = !view.iconsShown;
    }
}
