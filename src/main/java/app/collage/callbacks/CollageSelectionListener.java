package app.collage.callbacks;

import app.stickers.DrawableSticker2;
import app.stickers.OverlayDrawer;
import app.util.ImageUtils;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

/**
 * OperationCollageView listener that opens the sticker edit dialog for DrawableSticker2 stickers.
 */
public final class CollageSelectionListener implements OperationCollageView.OnStickerSelectedListener {

    public final CollageActivity activity;

    public CollageSelectionListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerSelected(OverlayDrawer overlayDrawer) {
        // Other overlay types are ignored; only DrawableSticker2 opens the edit dialog, which
        // works on the collage's sticker view.
        if (overlayDrawer instanceof DrawableSticker2) {
            CollageActivity activity = this.activity;
            ImageUtils.showStickerEditDialog(activity, activity.collageView.stickerView);
        }
    }
}
