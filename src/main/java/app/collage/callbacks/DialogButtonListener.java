/*
 * Dialog button listener whose action code picks what a press does. Codes 0 and 1 dismiss the
 * dialog, 3 cancels it, and 2 or any other code leaves it open.
 */
package app.collage.callbacks;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                // Leaves the dialog open.
                return;
            case 3:
                // Unlike dismiss, cancel also runs the dialog's OnCancelListener, if one is set,
                // before the dialog closes.
                dialog.cancel();
                return;
            default:
                return;
        }
    }

    private final void cancelDialog(DialogInterface dialogInterface, int i) {
    }

    private final void dismissDialog(DialogInterface dialogInterface, int i) {
    }
}
