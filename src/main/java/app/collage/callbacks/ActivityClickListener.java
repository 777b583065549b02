package app.collage.callbacks;

import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;

/**
 * Button click handlers for CollageActivity.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick: 0 back, 1 save, 2 redo, anything else undo.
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
                // With canExit set the activity closes at once; otherwise the user is asked to
                // confirm through the exit dialog.
                if (activity.canExit) {
                    activity.finish();
                } else {
                    activity.showExitDialog();
                }
                return;

            case 1:
                // Save asks for confirmation first.
                activity.showSaveDialog();
                return;

            case 2:
                activity.collageView.redo();
                return;

            // Every mode other than 0, 1 and 2 falls through to undo.
            default:
                activity.collageView.undo();
        }
    }
}
