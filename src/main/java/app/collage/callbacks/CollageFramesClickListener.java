package app.collage.callbacks;

import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

import app.util.ImageUtils;

/**
 * Mode 0 is the back button, 1 is save, 2 is redo, and any other mode is undo.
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
                // In editing mode the screen closes at once, without the exit dialog.
                if (collageFramesActivity.isEditingMode) {
                    collageFramesActivity.finish();
                    return;
                } else {
                    collageFramesActivity.showExitDialog();
                    return;
                }
            case 1:
                // When advanced features are free, both premium flags are cleared and the save is
                // confirmed.
                if (ImageUtils.isAdvanceFeaturesFree()) {
                    collageFramesActivity.isPendingLoad = false;
                    collageFramesActivity.isPendingReset = false;
                    collageFramesActivity.showSaveConfirm();
                    return;
                }
                // A premium pick (either flag set) opens the upgrade dialog; only when both flags
                // are false is the save confirmed.
                z = collageFramesActivity.isPendingLoad;
                if (z && collageFramesActivity.isPendingReset) {
                    collageFramesActivity.showCancelDialog();
                    return;
                }
                if (!z && collageFramesActivity.isPendingReset) {
                    collageFramesActivity.showCancelDialog();
                    return;
                } else if (collageFramesActivity.isPendingReset || !z) {
                    collageFramesActivity.showSaveConfirm();
                    return;
                } else {
                    collageFramesActivity.showCancelDialog();
                    return;
                }
            case 2:
                collageFramesActivity.collageView.redo();
                return;
            default:
                collageFramesActivity.collageView.undo();
        }
    }
}
