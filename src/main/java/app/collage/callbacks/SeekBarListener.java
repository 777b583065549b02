package app.collage.callbacks;

import android.widget.SeekBar;

import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

/**
 * Multi-mode SeekBar listener. Mode dispatches to different behaviors:
 * A: stores the progress and applies it to the layout when tracking stops
 * B: opacity of the current sticker
 * C: paint opacity for the current brush mode
 * Any other mode: brush or eraser size for the current brush mode
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private static final int MODE_A = 0;
    private static final int MODE_B = 1;
    private static final int MODE_C = 2;

    public final CollageFramesActivity activity;
    public final int mode;

    public SeekBarListener(CollageFramesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void handleSeekBarA(SeekBar seekBar) {}
    private void handleSeekBarB(SeekBar seekBar) {}
    private void handleSeekBarC(SeekBar seekBar) {}
    private void handleSeekBarD(SeekBar seekBar) {}
    private void handleSeekBarE(SeekBar seekBar) {}
    private void handleSeekBarF(SeekBar seekBar) {}
    private void handleSeekBarG(SeekBar seekBar) {}

    /**
     * Mode A only stores the value; the layout is rebuilt once in onStopTrackingTouch so dragging
     * does not relayout on every step.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case MODE_A:
                activity.paddingLeft = progress;
                break;
            case MODE_B:
                // The sticker type is checked before stickerView is null-checked, so a null
                // stickerView throws here. Values of 10 or less are ignored, so a sticker never
                // drops to near-invisible alpha.
                if (activity.collageView.stickerView.getCurrentSticker() instanceof TextSticker
                        && activity.collageView.stickerView != null && progress > 10) {
                    ((TextSticker) activity.collageView.stickerView.getCurrentSticker()).setAlpha(progress);
                    activity.collageView.stickerView.invalidate();
                }
                break;
            case MODE_C: {
                activity.collageView.setOpacity(progress);
                // Draw modes 1 to 3 (pencil, neon, magic) each keep their own opacity; the eraser
                // (4) changes the view but stores nothing.
                int editMode = activity.collageView.brushDrawingView.drawMode - 1;
                if (editMode != 0) {
                    if (editMode == 1) {
                        activity.brushFlow = progress;
                    } else if (editMode == 2) {
                        activity.brushOpacity = progress;
                    }
                } else {
                    activity.brushAlpha = progress;
                }
                break;
            }
            default: {
                // The eraser (draw mode 4) sets its size and it is not remembered per mode; draw
                // modes 1 to 3 store the brush size per mode.
                int editMode = activity.collageView.brushDrawingView.drawMode - 1;
                if (editMode != 0) {
                    if (editMode == 1) {
                        activity.brushHardness = progress;
                        activity.collageView.setBrushSize(progress);
                    } else if (editMode == 2) {
                        activity.brushSpread = progress;
                        activity.collageView.setBrushSize(progress);
                    } else if (editMode == 3) {
                        activity.collageView.setBrushEraserSize(progress);
                    }
                } else {
                    activity.brushSize = progress;
                    activity.collageView.setBrushSize(progress);
                }
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int currentMode = mode;
    }

    /**
     * Applies the stored progress with a progress indicator shown; the other modes do all their
     * work while dragging.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case MODE_A: {
                CollageFramesActivity activity = this.activity;
                int sampledValue = activity.paddingLeft;
                boolean flag = activity.isCapturing;
                activity.showLoading();
                activity.applyFilterToLayouts(sampledValue, activity.collageView.getPuzzle().imageLayouts, 0, flag, activity.imageSettings.filterType);
                break;
            }
            case MODE_B:
                break;
            case MODE_C:
                break;
            default:
                break;
        }
    }
}
