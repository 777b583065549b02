package app.collage.callbacks;

import android.widget.SeekBar;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker;

/**
 * SeekBar listener for CollageActivity; the mode selects which value the bar controls:
 * 0 filter strength, 1 sticker alpha, 2 brush opacity, otherwise brush or eraser size.
 */
public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final CollageActivity activity;

    public SeekBarChangeHandler(CollageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                // Only stored here; the filter is applied again when tracking stops, not on every
                // step.
                activity.paddingProgress = progress;
                break;
            }
            case 1: {
                if (activity.collageView.stickerView.getCurrentSticker() instanceof TextSticker) {
                    StickerView stickerView = activity.collageView.stickerView;
                    // Values of 10 or below are ignored, so the sticker never becomes almost
                    // invisible.
                    if (  stickerView != null && progress > 10)  {
                        ((TextSticker) activity.collageView.stickerView.getCurrentSticker()).setAlpha(progress);
                        activity.collageView.stickerView.invalidate();
                    }
                }
                break;
            }

            case 2: {
                activity.collageView.setOpacity(progress);
                break;
            }
            default: {
                // Draw mode 4 is the eraser, which has a size of its own; every other brush shares
                // the brush size.
                if (activity.collageView.brushDrawingView.drawMode == 4) {
                    activity.collageView.setBrushEraserSize(progress);
                } else {
                    activity.collageView.setBrushSize(progress);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0: {
                int progress = activity.paddingProgress;
                // Filters picked from the collage-wide previews go to every cell; others only to
                // the selected cell.
                boolean applyToAll = activity.filterPreviewShown;
                // Progress shows before the current filter is applied again at the stored
                // strength, starting from the first cell.
                activity.showProgress();
                activity.applyBrushPattern(progress, activity.collageView.getPuzzle().imageLayouts, 0, applyToAll,
                        activity.imageSettings.getFilterType());
                break;
            }
            default: {
                break;
            }
        }
    }
}
