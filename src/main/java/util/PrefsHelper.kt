/*
 * The rate-app prompt of the home screen. MainActivity gives it the activity and the "ES_rating"
 * preferences, counts a launch in them at each onStop and, at each onResume, shows the dialog from
 * createDialog when shouldShow holds, keeping the dialog in value. The prompt is due once the
 * launches or the days since the first launch exceed the app's rate_launch_times or rate_max_days,
 * until the user rates or asks never to be reminded. Rate opens the store page; Later and
 * cancelling start the count again.
 */
package util

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import selfie.photo.editor.photoeditor.collagemaker.R
import java.util.Date

class PrefsHelper(val kind: Int) {
    var activity: Activity? = null
    var prefs: SharedPreferences? = null

    /** The dialog last shown, or null. */
    var value: Dialog? = null

    fun shouldShow(): Boolean {
        val prefs = prefs!!
        if (prefs.getBoolean("ES_KEY_NEVER_REMINDER", false) || prefs.getBoolean("ES_KEY_WAS_RATED", false)) {
            return false
        }
        val launchTimes = prefs.getInt("ES_KEY_LAUNCH_TIMES", 0)
        // A missing first-hit date counts as now, so the first check sees 0 days.
        val now = Date().time
        val days = (now - prefs.getLong("ES_KEY_FIRST_HIT_DATE", now)) / 86400000L
        val resources = activity!!.resources
        return days > resources.getInteger(R.integer.rate_max_days) ||
            launchTimes > resources.getInteger(R.integer.rate_launch_times)
    }

    fun createDialog(context: Activity): Dialog {
        return AlertDialog.Builder(context)
            .setTitle(R.string.rate_title)
            .setMessage(R.string.rate_message)
            .setNegativeButton(R.string.rate_no_thanks) { _, _ ->
                prefs!!.edit().putBoolean("ES_KEY_NEVER_REMINDER", true).commit()
            }
            .setNeutralButton(R.string.rate_later) { _, _ -> restartCount() }
            .setPositiveButton(R.string.rate_now) { _, _ ->
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                prefs!!.edit().putBoolean("ES_KEY_WAS_RATED", true).commit()
            }
            .setOnCancelListener { restartCount() }
            .create()
    }

    private fun restartCount() {
        prefs!!.edit().putInt("ES_KEY_LAUNCH_TIMES", 0).putLong("ES_KEY_FIRST_HIT_DATE", Date().time).apply()
    }
}
