package actions;

import android.app.Dialog;
import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;

/**
 * The confirming button of the collage screen's exit dialog: closes the dialog and leaves the
 * screen without saving.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final int mode;
    public final CollageActivity activity;
    public final Dialog dialog;

    public DialogConfirmListener(int mode, CollageActivity activity, Dialog dialog) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
