package base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import selfie.photo.editor.photoeditor.collagemaker.R;

/**
 * Base of the collage screens: an AppCompat activity with one modal progress dialog that
 * showProgress and hideProgress open and close around long image work.
 */
public abstract class BaseAppActivity extends AppCompatActivity {
    public Dialog progressDialog;

    /**
     * A non-cancelable spinner with the given message, returned unshown.
     */
    public static Dialog getLoadingDialog(Context context, int messageRes, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setMessage(context.getString(messageRes));
        return dialog;
    }

    public void showProgress() {
        if (progressDialog == null) {
            // 2131951958 is the same "please wait" text the collage loading dialog uses.
            progressDialog = getLoadingDialog(this, R.string.loading, false);
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
