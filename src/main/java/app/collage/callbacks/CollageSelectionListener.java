package app.collage.callbacks;

import app.util.ImageUtils;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.Sticker;
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker;

/**
 * OperationCollageView listener that opens the sticker edit dialog when a text sticker is
 * double-tapped.
 */
public final class CollageSelectionListener implements OperationCollageView.StickerDoubleTapListener {

    public final CollageActivity activity;

    public CollageSelectionListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerDoubleTap(Sticker sticker) {
        // Other sticker types are ignored; only text stickers open the edit dialog, which works
        // on the collage's sticker view.
        if (sticker instanceof TextSticker) {
            CollageActivity activity = this.activity;
            ImageUtils.showStickerEditDialog(activity, activity.collageView.stickerView);
        }
    }
}
