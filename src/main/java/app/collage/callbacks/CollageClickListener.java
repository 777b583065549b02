package app.collage.callbacks;

import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

/**
 * Multi-mode click listener for CollageFramesActivity buttons.
 * Mode 0: closes the sticker sheet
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
                CollageFramesActivity.resetEditor(activity);
                activity.setEditorVisible(false);
                activity.setOptionsVisible(true);
                break;
            }
            // Back and done share the same logic: in the sticker menu (7) the main panel shows
            // and the sticker sheet closes, and in the edit menu (9) the template strip returns.
            default: {
                if (view.getId() == R.id.back_btn) {
                    int status = activity.currentMenu;
                    if (status == 7) {
                        activity.mainPanel.setVisibility(View.VISIBLE);
                        CollageFramesActivity.resetEditor(activity);
                    } else if (status == 9) {
                        activity.restoreLayout();
                    }
                } else if (view.getId() == R.id.done_btn) {
                    int status = activity.currentMenu;
                    if (status == 7) {
                        activity.mainPanel.setVisibility(View.VISIBLE);
                        CollageFramesActivity.resetEditor(activity);
                    } else if (status == 9) {
                        activity.restoreLayout();
                    }
                }

                activity.frameAdapter.deselect();
                activity.hideAllPanels(false);
                activity.setEditorVisible(false);
                activity.setOptionsVisible(true);

                // The frame counts as adjusted if any of corner rounding, border width or layout
                // padding is positive; the scale factors do not change the sign.
                if (activity.collageView.getLayoutRound() * 200.0f > 0.0f
                        || activity.sizeScale / 0.4f > 0.0f
                        || activity.collageView.getPaddingLayout() / 0.4f > 0.0f) {
                    activity.isPendingSave = true;
                } else {
                    activity.isPendingSave = false;
                }
                break;
            }
        }
    }
}
