package app.collage.callbacks;

import android.widget.SeekBar;

import app.stickers.DrawableSticker2;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;

/**
 * SeekBar listener for CollageActivity; the mode selects which value the bar controls:
 * 0 layout padding, 1 sticker alpha, 2 brush opacity, otherwise brush or eraser size.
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
                // Only stored here; the layout is rebuilt when tracking stops, not on every step.
                activity.paddingProgress = progress;
                break;
            }
            case 1: {
                if (activity.collageView.stickerView.getCurrentSticker() instanceof DrawableSticker2) {
                    StickerView stickerView = activity.collageView.stickerView;
                    // Values of 10 or below are ignored, so the sticker never becomes almost
                    // invisible.
                    if (  stickerView != null && progress > 10)  {
                        ((DrawableSticker2) activity.collageView.stickerView.getCurrentSticker()).drawable.setAlpha(progress);
                        activity.collageView.stickerView.invalidate();
                    }
                }
                break;
            }

            case 2: {
                activity.collageView.setOpacity(progress);
                // The opacity is saved for the current brush mode only; ordinal 3 stores nothing
                // but still changes the view opacity above.
                switch (activity.brushMode.ordinal()) {
                    case 0: {
                        activity.normalBrushOpacity = progress;
                        break;
                    }
                    case 1: {
                        activity.neonBrushOpacity = progress;
                        break;
                    }
                    case 2: {
                        activity.blurBrushOpacity = progress;
                        break;
                    }
                }
                break;
            }
            default: {
                // Ordinals 0 to 2 save the size for that brush type; 3 changes only the eraser
                // size and saves nothing.
                switch (activity.brushMode.ordinal()) {
                    case 0: {
                        activity.normalBrushSize = progress;
                        activity.collageView.setBrushSize(progress);
                        break;
                    }
                    case 1: {
                        activity.neonBrushSize = progress;
                        activity.collageView.setBrushSize(progress);
                        break;
                    }
                    case 2: {
                        activity.blurBrushSize = progress;
                        activity.collageView.setBrushSize(progress);
                        break;
                    }
                    case 3: {
                        activity.collageView.setBrushEraserSize(progress);
                        break;
                    }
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
                boolean rounded = activity.isRounded;
                // The layout is prepared before it is applied again with the stored padding, the
                // current layout type and aspect, and the rounded flag.
                activity.prepareLayoutChange();
                activity.applyLayout(progress, activity.collageView.getPuzzle().layoutType, 0, rounded, activity.currentLayout.aspect);
                break;
            }
            default: {
                break;
            }
        }
    }
}
