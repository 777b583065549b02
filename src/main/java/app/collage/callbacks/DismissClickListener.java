/*
 * Dismisses the dialog it was built with on each click, whatever the mode value.
 */
package app.collage.callbacks;

import android.app.Dialog;
import android.view.View;

/**
 * Generic "dismiss this dialog" click listener.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Called on every click, even if the dialog is already closed.
        this.dialog.dismiss();
    }
}
