/*
 * Routes touch events to one of several owners chosen by the integer type given at construction.
 * Type 1 drives a brush editor, type 0 a photo edit screen and type 2 a double-tap detector. Any
 * other type forwards the event to AndroidWebViewContainer.a. The owner must be an instance of the
 * class the type expects; otherwise the cast throws ClassCastException on the first touch.
 */
package app.editor.listeners

import android.view.MotionEvent
import android.view.View
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import gestures.DoubleTapDetector

class TouchHandler(
    val owner: Any,
    val type: Int,
) : View.OnTouchListener {
    override fun onTouch(
        v: View,
        event: MotionEvent,
    ): Boolean {
        when (type) {
            1 -> {
                val brushEditor = owner as BrushEditorFragment
                when (event.action) {
                    // Pressing shows the original bitmap and hides the brush overlay. Visibility 8
                    // is View.GONE and 0 is View.VISIBLE.
                    0 -> {
                        brushEditor.previewImage?.setImageBitmap(BrushEditorFragment.originalBitmap)
                        brushEditor.brushDrawingView?.visibility = View.GONE
                    }

                    // On release the overlay returns. When showOriginal is set, displayedBitmap is
                    // first reset to the original, so the original stays on screen.
                    1 ->
                        if (brushEditor.showOriginal) {
                            brushEditor.displayedBitmap = BrushEditorFragment.originalBitmap
                            brushEditor.previewImage?.setImageBitmap(brushEditor.displayedBitmap)
                            brushEditor.brushDrawingView?.visibility = View.VISIBLE
                        } else {
                            brushEditor.previewImage?.setImageBitmap(brushEditor.displayedBitmap)
                            brushEditor.brushDrawingView?.visibility = View.VISIBLE
                        }
                }
                // Returning false lets the view's own touch handling run as well.
                return false
            }
            0 -> {
                val photoEdit = owner as PhotoEditFragment
                // Masking with 255 drops the pointer index bits, so pointer down/up variants also
                // match 0 and 1.
                when (event.action and 255) {
                    1 -> {
                        photoEdit.graphImageView?.visibility = View.GONE
                    }

                    0 -> {
                        // The graph view is shown only when a source bitmap exists and currentMode
                        // is not 1. The bitmap is set on every press either way.
                        if (photoEdit.bitmapManager!!.source != null) {
                            if (photoEdit.currentMode != 1) {
                                photoEdit.graphImageView?.visibility = View.VISIBLE
                            }
                        }
                        photoEdit.graphImageView?.setImageBitmap(photoEdit.currentBitmap)
                    }
                }
                // Returning true consumes the press, so this listener keeps receiving the up event
                // that hides the view again.
                return true
            }
            2 -> {
                val detector = owner as DoubleTapDetector
                if (event.action == MotionEvent.ACTION_UP) {
                    val elapsedTime = System.currentTimeMillis() - detector.lastTapTime
                    // A tap within 300 ms of the previous one leaves tapArmed true from the last
                    // tap. A slower tap, or a negative elapsed time, clears it before handleTap
                    // runs. For example, lastTapTime 1000 and an up at 1200 give 200, which keeps
                    // it armed.
                    val doubleTapTimeout = if (elapsedTime in 0..300L) 0 else 1
                    if (doubleTapTimeout != 0) {
                        detector.tapArmed = false
                    }
                    detector.handleTap()
                    detector.tapArmed = true
                    detector.lastTapTime = System.currentTimeMillis()
                }
                return false
            }
            else -> {
                return AndroidWebViewContainer.a(owner as AndroidWebViewContainer, v, event)
            }
        }
    }
}
