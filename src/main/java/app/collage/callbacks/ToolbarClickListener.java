package app.collage.callbacks;

import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;

/**
 * Click handlers for CollageActivity's tool buttons.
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
                int i = CollageActivity.requestCode;
                activity.handleToolClick();
                return;
            }

            default: {
                // Both layouts act the same way: tool 6 brings back the main toolbar and tools,
                // tool 8 closes the tool, and any other value skips this step.
                if (view.getId() == R.id.canLayout1) {
                    int tool = ai.deepar.ar.a_2.f(activity.currentTool);
                    if (tool != 6) {
                        if (tool == 8) {
                            activity.closeTool();
                        }
                    } else {
                        activity.mainToolbar.setVisibility(View.VISIBLE);
                        CollageActivity.showMainTools(activity);
                    }
                } else if (view.getId() == R.id.canLayout2) {
                    int tool = ai.deepar.ar.a_2.f(activity.currentTool);
                    if (tool != 6) {
                        if (tool == 8) {
                            activity.closeTool();
                        }
                    } else {
                        activity.mainToolbar.setVisibility(View.VISIBLE);
                        CollageActivity.showMainTools(activity);
                    }
                }

                activity.menuBar.resetSelection();
                activity.setStickerListVisible(false);
                activity.setBorderPanelVisible(false);
                activity.setMainPanelVisible(true);
                // The layout counts as modified when any of the round, spacing or padding values
                // is above zero; the scale factors do not change the sign.
                if (!(activity.collageView.getLayoutRound() * 200.0f > 0.0f) && !(activity.spacing / 0.4f > 0.0f) && !(activity.collageView.getPaddingLayout() / 0.4f > 0.0f)) {
                    activity.isLayoutModified = false;
                    return;
                }
                activity.isLayoutModified = true;
                return;
            }
        }
    }
}
