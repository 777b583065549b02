/*
 * Makes one change to the editor's bottom panel. Mode 0 detaches it from frameOverlay and clears
 * the field, and every other mode makes it visible and slides it up into place over 300 ms.
 */
package app.editor.listeners

import android.view.View
import android.view.animation.TranslateAnimation

class ViewAnimationTask(
    val mode: Int,
    val editor: PhotoEditFragment
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                editor.frameOverlay!!.removeView(editor.bottomPanel)
                // After this, every other mode throws on bottomPanel!!, so they need the panel set
                // again first.
                editor.bottomPanel = null
            }

            1 -> {
                editor.bottomPanel!!.visibility = View.VISIBLE
                // The panel starts one panel height below its place and moves up by that height; a
                // panel not yet laid out has height 0 and does not move.
                val translateAnim = TranslateAnimation(0f, 0f, editor.bottomPanel!!.height.toFloat(), 0f)
                translateAnim.duration = 300L
                editor.bottomPanel!!.startAnimation(translateAnim)

            }

            2 -> {
                val bottomPanelParams = editor.bottomPanel!!
                bottomPanelParams.visibility = View.VISIBLE
                val translateAnimation =
                    TranslateAnimation(
                        0.0f,
                        0.0f,
                        editor.bottomPanel!!.height.toFloat(),
                        0.0f
                    )
                translateAnimation.duration = 300L
                editor.bottomPanel!!.startAnimation(translateAnimation)
            }

            else -> {
                val bottomPanelParams = editor.bottomPanel!!
                bottomPanelParams.visibility = View.VISIBLE
                val translateAnimation =
                    TranslateAnimation(
                        0.0f,
                        0.0f,
                        editor.bottomPanel!!.height.toFloat(),
                        0.0f
                    )
                translateAnimation.duration = 300L
                editor.bottomPanel!!.startAnimation(translateAnimation)
            }
        }
    }
}
