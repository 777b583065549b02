package app.collage.callbacks;

import android.view.View;

import app.util.ImageUtils;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;

/**
 * Button click handlers for CollageActivity.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick: 0 back, 1 tools panel toggle, 2 horizontal flip, anything
     * else vertical flip.
     */
    public final int mode;
    public final CollageActivity activity;

    public ActivityClickListener(CollageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        CollageActivity activity = this.activity;
        switch (mode) {
            case 0:
                // With finishOnBack set the activity closes at once; otherwise the user is asked
                // to confirm through the exit dialog.
                if (activity.finishOnBack) {
                    activity.finish();
                } else {
                    activity.showExitDialog();
                }
                return;

            case 1:
                int code = CollageActivity.requestCode;
                // when advanced features are free the tools panel is always shown
                boolean isChecked = ImageUtils.isAdvanceFeaturesFree();
                if (isChecked) {
                    // Clearing the flag before showing keeps the panel state consistent, so every
                    // click shows the panel and never hides it.
                    activity.toolsPanelShown = false;
                    activity.showToolsPanel();
                    return;
                } else {
                    // if shown: hide the panel, else show it
                    if (activity.toolsPanelShown) {
                        activity.hideToolsPanel();
                    } else {
                        activity.showToolsPanel();
                    }
                    return;
                }

            case 2:
                activity.collageView.flipHorizontal();
                return;

            // Every mode other than 0, 1 and 2 falls through to a vertical flip.
            default:
                activity.collageView.flipVertical();
        }
    }
}
