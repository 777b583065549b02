/*
 * Reacts to a double tap on a collage sticker by opening the sticker edit dialog. It does this
 * only for TextSticker instances and ignores every other sticker type.
 */
package app.collage.callbacks;

import selfie.photo.editor.photoeditor.collagemaker.stickers.Sticker;
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker;
import app.util.ImageUtils;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

public final class StickerSelectListener implements OperationCollageView.StickerDoubleTapListener {

    public final CollageFramesActivity activity;

    public StickerSelectListener(CollageFramesActivity activity) {
        this.activity = activity;
    }

    /**
     * Only text stickers open the edit dialog; other sticker types are ignored.
     */
    @Override
    public final void onStickerDoubleTap(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            CollageFramesActivity activity = this.activity;
            // The tapped sticker itself is not passed on. The dialog receives the activity and the
            // collage's whole sticker view.
            ImageUtils.showStickerEditDialog(activity, activity.collageView.stickerView);
        }
    }
}
