/*
 * Reacts to a rating prompt button by mode and stores the choice in the prompt's shared
 * preferences: mode 0 opens the app's Play Store page and marks it rated, mode 1 resets the launch
 * count and first-hit date, and any other mode turns off further reminders.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Date;

import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;

public final class RatePromptClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final RectPair prompt;

    public RatePromptClickListener(RectPair rectPair, int i) {
        this.mode = i;
        this.prompt = rectPair;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                RectPair rectPair = this.prompt;
                // The prompt's activity must be a MainActivity; any other type fails this cast.
                Context mainActivity = (MainActivity) rectPair.activity;
                String packageName = mainActivity.getPackageName();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(268435456);
                mainActivity.startActivity(intent);
                ((SharedPreferences) rectPair.preferences).edit().putBoolean("ES_KEY_WAS_RATED", true).commit();
                return;
            case 1:
                RectPair laterPair = this.prompt;
                ((SharedPreferences) laterPair.preferences).edit().putInt("ES_KEY_LAUNCH_TIMES", Math.min(0, Integer.MAX_VALUE)).apply();
                Date date = new Date();
                ((SharedPreferences) laterPair.preferences).edit().putLong("ES_KEY_FIRST_HIT_DATE", date.getTime()).apply();
                return;
            default:
                ((SharedPreferences) this.prompt.preferences).edit().putBoolean("ES_KEY_NEVER_REMINDER", true).commit();
                return;
        }
    }
}
