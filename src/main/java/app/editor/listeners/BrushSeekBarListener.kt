/*
 * Forwards slider progress to the brush view as brush size or as opacity, using the bitmap that
 * belongs to whichever of the fragment's three mode flags is set. The flags are checked in a fixed
 * order, and the first true one clears the other two, so at most one stays set after a change.
 * fromUser is not checked, so progress set from code is applied as well.
 */
package app.editor.listeners

import android.widget.SeekBar

/** Brush size (mode 0) or opacity (any other mode) slider of [owner]. */
class BrushSeekBarListener(
    private val owner: BrushFragment,
    private val mode: Int,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                // Priority: mode_ABl uses BrushFragment.baseBitmap, mode_ABcurrent uses
                // sourceBitmap and mode_gestures uses workingBitmap; with no flag set, the slider
                // changes nothing.
                if (owner.mode_ABl) {
                    owner.mode_ABcurrent = false
                    owner.mode_gestures = false
                    owner.undo_drawing = false
                    // A null canvasContainer hits ?: return while the arguments are evaluated, so
                    // the update is skipped.
                    owner.brushDrawingView!!.updateBrushSize(progress.toFloat(),
                        BrushFragment.baseBitmap, owner.canvasContainer?.width ?: return,
                        owner.canvasContainer?.height ?: return)
                } else if (owner.mode_ABcurrent) {
                    owner.mode_ABl = false
                    owner.mode_gestures = false
                    owner.undo_drawing = false
                    owner.brushDrawingView?.updateBrushSize(progress.toFloat(), owner.sourceBitmap,
                        owner.canvasContainer?.width ?: return,
                        owner.canvasContainer?.height ?: return)
                } else if (owner.mode_gestures) {
                    owner.mode_ABl = false
                    owner.mode_ABcurrent = false
                    owner.undo_drawing = false
                    owner.brushDrawingView?.updateBrushSize(progress.toFloat(), owner.workingBitmap,
                        owner.canvasContainer?.width ?: return,
                        owner.canvasContainer?.height ?: return)
                }
            }

            else -> {
                // Unlike the size branches, the opacity branches leave undo_drawing as it is.
                if (owner.mode_ABl) {
                    owner.mode_ABcurrent = false
                    owner.mode_gestures = false

                    owner.brushDrawingView?.updateOpacity(
                        progress, BrushFragment.baseBitmap,
                        owner.canvasContainer?.width ?: return,
                        owner.canvasContainer?.height ?: return)
                } else if (owner.mode_ABcurrent) {
                    owner.mode_ABl = false
                    owner.mode_gestures = false

                    owner.brushDrawingView?.updateOpacity(
                        progress, owner.sourceBitmap,
                        owner.canvasContainer?.width ?: return,
                        owner.canvasContainer?.height ?: return)
                } else if (owner.mode_gestures) {
                    owner.mode_ABl = false
                    owner.mode_ABcurrent = false
                    owner.brushDrawingView!!.updateOpacity(
                        progress, owner.workingBitmap,
                        owner.canvasContainer?.width ?: return,
                        owner.canvasContainer?.height ?: return)
                }
            }
        }

    }

    /**
     * Only progress changes matter; touching and releasing the slider need no action.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
