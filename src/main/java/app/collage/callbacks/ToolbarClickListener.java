package app.collage.callbacks;

import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;

/**
 * Click handlers for CollageActivity's tool buttons: mode 0 is the sticker sheet's back button,
 * other modes the edit bar's close and apply buttons.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final CollageActivity activity;

    public ToolbarClickListener(CollageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CollageActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // Back on the sticker sheet closes it and brings the main bars back.
                CollageActivity.hideBottomSheet(activity);
                activity.setEditLayoutVisible(false);
                activity.animateBottomBar(true);
                return;
            }

            default: {
                // Both buttons act the same way: the sticker sheet (mode 7) closes, per-image
                // editing (mode 9) returns to the templates, and any other tool just closes.
                if (view.getId() == R.id.img_edit_close || view.getId() == R.id.img_edit_apply) {
                    if (activity.currentMode == 7) {
                        CollageActivity.hideBottomSheet(activity);
                    } else if (activity.currentMode == 9) {
                        activity.restoreTemplateList();
                    }
                }

                activity.clearOverlays(false);
                activity.setEditLayoutVisible(false);
                activity.animateBottomBar(true);
                // The layout counts as modified when any of the round, border or padding values
                // is above zero; the scale factors do not change the sign.
                if (!(activity.collageView.getLayoutRound() * 200.0f > 0.0f) && !(activity.borderSize / 0.4f > 0.0f) && !(activity.collageView.getPaddingLayout() / 0.4f > 0.0f)) {
                    activity.saveFlag = false;
                    return;
                }
                activity.saveFlag = true;
                return;
            }
        }
    }
}
