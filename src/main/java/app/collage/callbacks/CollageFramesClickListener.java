package app.collage.callbacks;

import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

import app.util.ImageUtils;

/**
 * Mode 0 is the back button, 1 is adjustment confirm, 2 confirms the brush, and any other mode
 * cancels it.
 */
public final class CollageFramesClickListener implements View.OnClickListener {
    public final int mode;
    public final CollageFramesActivity activity;

    public CollageFramesClickListener(CollageFramesActivity collageFramesActivity, int i) {
        this.mode = i;
        this.activity = collageFramesActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        CollageFramesActivity collageFramesActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Sessions started from outside the app close at once, without the exit dialog.
                if (collageFramesActivity.isFromExternal) {
                    collageFramesActivity.finish();
                    return;
                } else {
                    collageFramesActivity.showExitDialog();
                    return;
                }
            case 1:
                int initialState = CollageFramesActivity.INITIAL_STATE;
                // When advanced features are free, both flags are cleared and adjustments are
                // reset, not applied.
                if (ImageUtils.isAdvanceFeaturesFree()) {
                    collageFramesActivity.magicBrushSelected = false;
                    collageFramesActivity.backgroundSelected = false;
                    collageFramesActivity.resetAdjustments();
                    return;
                }
                // Adjustments are applied if either flag is set; they are reset only when both
                // flags are false.
                z = collageFramesActivity.magicBrushSelected;
                if (z && collageFramesActivity.backgroundSelected) {
                    collageFramesActivity.applyAdjustments();
                    return;
                }
                if (!z && collageFramesActivity.backgroundSelected) {
                    collageFramesActivity.applyAdjustments();
                    return;
                } else if (collageFramesActivity.backgroundSelected || !z) {
                    collageFramesActivity.resetAdjustments();
                    return;
                } else {
                    collageFramesActivity.applyAdjustments();
                    return;
                }
            case 2:
                collageFramesActivity.operationView.confirmBrush();
                return;
            default:
                collageFramesActivity.operationView.cancelBrush();
        }
    }
}
