/*
 * Handles clicks for a FilterFragment in one of two modes. Mode 0 hides the panel's overlay; any
 * other mode turns each timer button into a TimerOption that is both saved through the settings
 * editor and applied to the panel.
 */
package app.editor.listeners

import android.view.View
import app.imaging.AppSettingsProvider
import app.timer.TimerOption
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R

class ViewClickHandler(@JvmField val panel: FilterFragment, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                view.id
                val overlay = panel.overlay
                overlay!!.visibility = View.GONE
            }
            else -> {
                val c = AppConfigg.instance

                val editor = AppSettingsProvider.editor()
                // Only the three timer ids act. Because editor is asserted non-null only inside
                // those branches, a null editor fails just for timer clicks.
                when (view.id) {
                    R.id.timer10 -> {
                        editor!!.put(TimerOption.T10)
                        panel.applyTimer(TimerOption.T10)
                    }
                    R.id.timer3 -> {
                        editor!!.put(TimerOption.T3)
                        panel.applyTimer(TimerOption.T3)
                    }
                    R.id.timeroff -> {
                        panel.applyTimer(TimerOption.OFF)
                        editor!!.put(TimerOption.OFF)
                    }
                }
            }
        }
    }

}
