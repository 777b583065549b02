package app.collage.callbacks;

import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

/**
 * Multi-mode click listener for CollageFramesActivity buttons.
 * Mode 0: closes the current panel
 * Other modes: handle the pending action for the clicked button and restore the main menu
 */
public final class CollageClickListener implements View.OnClickListener {

    public final CollageFramesActivity activity;
    public final int mode;

    public CollageClickListener(CollageFramesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CollageFramesActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int s = CollageFramesActivity.DEFAULT_MODE;
                activity.closeCurrentPanel();
                break;
            }
            // Undo and redo share the same logic: status 6 shows the overlay and starts the
            // pending action, and status 8 completes it.
            default: {
                // status 6 starts the pending action, status 8 completes it
                if (view.getId() == R.id.imgUndo) {
                    int status = ai.deepar.ar.a_2.f(activity.pendingAction);
                    if (status == 6) {
                        activity.overlayView.setVisibility(View.VISIBLE);
                        CollageFramesActivity.startPendingAction(activity);
                    } else if (status == 8) {
                        activity.completePendingAction();
                    }
                } else if (view.getId() == R.id.imgRedo) {
                    int status = ai.deepar.ar.a_2.f(activity.pendingAction);
                    if (status == 6) {
                        activity.overlayView.setVisibility(View.VISIBLE);
                        CollageFramesActivity.startPendingAction(activity);
                    } else if (status == 8) {
                        activity.completePendingAction();
                    }
                }

                activity.menuAdapter.b();
                activity.showOptionsPanel(false);
                activity.showToolsPanel(false);
                activity.showMainMenu(true);

                // The frame counts as adjusted if any of corner rounding, border width or layout
                // padding is positive; the scale factors do not change the sign.
                if (activity.collageView.getLayoutRound() * 200.0f > 0.0f
                        || activity.borderWidth / 0.4f > 0.0f
                        || activity.collageView.getPaddingLayout() / 0.4f > 0.0f) {
                    activity.hasFrameAdjustments = true;
                } else {
                    activity.hasFrameAdjustments = false;
                }
                break;
            }
        }
    }
}
