/*
 * Handles a dialog cancel in one of two ways picked by mode: mode 0 restarts the launch counters
 * kept in shared preferences, and any other mode forwards the cancel to a callback target.
 */
package app.util;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Date;

import dialogs.CancelCallback;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final Object target;

    public DialogCancelListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                // Mode 0 needs a RectPair target whose preferences field holds SharedPreferences;
                // Math.min(0, Integer.MAX_VALUE) is 0, so the launch count resets to zero and the
                // first-hit date becomes now.
                RectPair rectPair = (RectPair) this.target;
                ((SharedPreferences) rectPair.preferences).edit().putInt("ES_KEY_LAUNCH_TIMES", Math.min(0, Integer.MAX_VALUE)).apply();
                Date date = new Date();
                ((SharedPreferences) rectPair.preferences).edit().putLong("ES_KEY_FIRST_HIT_DATE", date.getTime()).apply();
                return;
            default:
                ((CancelCallback) this.target).onCancelled();
                return;
        }
    }
}
