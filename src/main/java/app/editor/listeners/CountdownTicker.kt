/*
 * A one-second CountDownTimer for a camera countdown: kind 0 targets a CameraScreen, kind 1 a
 * CameraFragment, and any other kind only calls onCountdownFinished on a Notifier when time runs
 * out.
 */
package app.editor.listeners

import android.os.CountDownTimer
import timer.Notifier

class CountdownTicker : CountDownTimer {
    private val kind: Int
    private val target: Any

    constructor(kind: Int, millis: Long, target: Any) : super(millis, 1000) {
        this.kind = kind
        this.target = target
    }

    /**
     * Shortcut for the CameraFragment case, with kind fixed to 1.
     */
    constructor(target: CameraFragment, millis: Long) : super(millis, 1000) {
        this.kind = 1
        this.target = target
    }

    private fun onIgnoredTick(millis: Long) {}

    override fun onTick(m: Long) {
        when (kind) {
            // Shows whole seconds left, truncated, so 2999 ms remaining displays 2.
            0 -> (target as CameraScreen).apply { timerText!!.text = "${(m * 0.001f).toInt()}" }
            1 -> (target as CameraFragment).apply { timerText.text = "${(m * 0.001f).toInt()}" }
        }
    }

    override fun onFinish() {
        when (kind) {
            // Clears the countdown text and re-enables the capture button before the picture is
            // taken.
            0 -> {
                val s = target as CameraScreen
                s.apply {
                    timerText!!.text = ""
                    captureButton!!.isEnabled = true
                }
                s.deepAR?.takeScreenshot()
            }
            1 -> {
                val s = target as CameraFragment
                s.apply {
                    timerText.text = ""
                    captureButton.isEnabled = true
                }
                s.capturePhoto()
            }
            else -> (target as Notifier).onCountdownFinished()
        }
    }
}
