/*
 * Dialog button handler for the main screen. It writes the global AppConfigg.sampleSize, starts
 * the activity's update flow with the stored UpdateManager and UpdateInfo, and then dismisses the
 * dialog. The two branches differ only in the value written: mode 0 writes 1, and every other mode
 * writes 0.
 */
package app.collage.callbacks;

import android.content.DialogInterface;

import app.update.UpdateInfo;
import app.update.UpdateManager;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;

/**
 * Multi-mode dialog choice listener for MainActivity.
 * Mode 0: sets the sample size to 1, then starts the update flow
 * Other modes: set the sample size to 0, then start the update flow
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {

    /**
     * Passed unchanged to startUpdateFlow together with secondaryCallback; this listener never
     * calls it itself.
     */
    public final UpdateManager primaryCallback;
    public final UpdateInfo secondaryCallback;
    public final MainActivity activity;
    public final int mode;

    public DialogChoiceListener(MainActivity activity, UpdateManager primaryCallback,
                                UpdateInfo secondaryCallback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        UpdateInfo secondaryCallback = this.secondaryCallback;
        UpdateManager primaryCallback = this.primaryCallback;
        switch (mode) {
            case 0: {
                int i = MainActivity.DEFAULT_MODE;
                // The value is written before startUpdateFlow runs, so anything that flow reads
                // from AppConfigg already sees it.
                AppConfigg.sampleSize = 1;
                activity.startUpdateFlow(primaryCallback, secondaryCallback);
                // Dismissal happens only after startUpdateFlow returns; an exception thrown there
                // would leave the dialog open.
                dialog.dismiss();
                break;
            }
            default: {
                int i = MainActivity.DEFAULT_MODE;
                AppConfigg.sampleSize = 0;
                activity.startUpdateFlow(primaryCallback, secondaryCallback);
                dialog.dismiss();
                break;
            }
        }
    }
}
