/*
 * A seek bar listener whose kind picks the behavior. Kind 0 sends a CameraScreen's face makeup
 * smoothing to DeepAR when the user lets go, and other kinds forward each progress change to a
 * RoundAdjustView's progressListener, if one is set.
 */
package app.editor.listeners

import android.util.Log
import android.widget.SeekBar
import app.filter.ui.RoundAdjustView

class SeekBarListener2(private val target: Any, private val kind: Int) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {}
            else -> (target as RoundAdjustView).progressListener?.onProgressChanged(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (kind) {
            0 -> {
                // Progress is scaled by a tenth, so 55 becomes 5.5; the log line joins both values
                // with no separator, as 555.5.
                val smoothAmount = seekBar!!.progress / 10f
                Log.d("DeepAR", "onStopTrackingTouch: ${seekBar.progress}$smoothAmount")
                (target as CameraScreen).apply {
                    deepAR!!.changeParameterFloat("face_makeup", "MeshRenderer", "smoothingAmount", smoothAmount)
                }
            }
            else -> {}
        }
    }

    private fun onSeekStart(seekBar: SeekBar) {}
    private fun onSeekEnd(seekBar: SeekBar) {}
}
