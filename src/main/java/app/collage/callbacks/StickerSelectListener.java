package app.collage.callbacks;

import app.stickers.DrawableSticker2;
import app.stickers.OverlayDrawer;
import app.util.ImageUtils;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

public final class StickerSelectListener implements OperationCollageView.OnStickerSelectedListener {

    public final CollageFramesActivity activity;

    public StickerSelectListener(CollageFramesActivity activity) {
        this.activity = activity;
    }

    /**
     * Only DrawableSticker2 instances open the edit dialog; other sticker types are ignored.
     */
    @Override
    public final void onStickerSelected(OverlayDrawer sticker) {
        if (sticker instanceof DrawableSticker2) {
            CollageFramesActivity activity = this.activity;
            ImageUtils.showStickerEditDialog(activity, activity.collageView.stickerView);
        }
    }
}
