/*
 * Handles touches for three uses, picked by kind. Kind 0 drives brush erasing on the photo edit
 * fragment: single-finger gestures build a path in bitmap coordinates and clear it on drawCanvas,
 * while multi-finger gestures go to the image view to pan or zoom. Finished strokes queue in paths
 * and pathWidths, and once brushMinSize strokes are queued the oldest is drawn into baseBitmap.
 * Kind 1 acts only on touches outside the view, and any other kind forwards the event and leaves
 * it unconsumed.
 */
package app.editor.listeners

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.View
import i2.i_2
import U4.S_2
import X4.b_2
import b5.e_2

class TouchDrawListener(
    private val target: Any,
    private val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (kind) {
            1 -> {
                // Only ACTION_OUTSIDE is handled: the listener in h.k gets
                // S_2.UNKNOWN_DISMISS_TYPE, h.c runs with f, h.j and h.k are cleared, and the
                // event is consumed.
                if (event?.action == MotionEvent.ACTION_OUTSIDE) {
                    val controller = target as b_2
                    val fiamDismissListener = controller.h.k
                    fiamDismissListener?.b(S_2.UNKNOWN_DISMISS_TYPE)
                    val activity = controller.f
                    val display = controller.h
                    e_2.a("Dismissing fiam")
                    display.c(activity)
                    display.j = null
                    display.k = null
                    return true
                }
                return false
            }
            0 -> {
                val ev = event!!
                val action = ev.action
                val pointerCount = ev.pointerCount
                val fragment = target as PhotoEditFragment
                // isCompareMode, set once a stroke reaches maxOffset moves, keeps the gesture
                // drawing even if more fingers land.
                if (pointerCount == 1 || fragment.isCompareMode) {
                    if (action == MotionEvent.ACTION_DOWN) {
                        // A new gesture resets stroke state: pathIndex 1 marks drawing, touchMode
                        // counts moves from 0, and isSaving waits for a point inside the bitmap.
                        fragment.isSaving = false
                        fragment.touchImageView!!.onTouchEvent(ev)
                        fragment.pathIndex = 1
                        fragment.touchMode = 0
                        fragment.isCompareMode = false

                        val tempX = ev.x
                        val tempY = ev.y
                        val zoom = fragment.touchImageView!!.currentZoom
                        // The stroke point sits brushMaxSize pixels above the finger, an offset
                        // set by SeekBarListener kind 0.
                        val heightY = tempY - fragment.brushMaxSize
                        if (fragment.pathList!!.size > 0) {
                            fragment.imageEnd!!.isEnabled = false
                            fragment.pathList!!.clear()
                            fragment.pathColors!!.clear()
                        }
                        val point = fragment.touchImageView!!.transForm
                        // View points map to bitmap pixels by subtracting the image translation,
                        // dividing by zoom and truncating; x 500 with translation 100 at zoom 2
                        // gives 200.
                        fragment.drawPath!!.moveTo(
                            (((tempX - point.x) / zoom.toDouble())
                                .toFloat()
                                .toInt()).toFloat(),
                            (((heightY - point.y) / zoom.toDouble())
                                .toFloat()
                                .toInt()).toFloat()
                        )
                        val brushWidth = fragment.brushDefaultSize
                        // Width is divided by zoom so the stroke keeps its on-screen size; brush
                        // size 40 at zoom 2 gives 20 bitmap pixels.
                        fragment.bitmapWidth = (brushWidth / zoom).toInt()
                        fragment.updateBrushPosition(ev.x, ev.y)
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        if (fragment.pathIndex == 1) {
                            fragment.scaleX = ev.x
                            fragment.scaleY = ev.y
                            fragment.updateBrushPosition(fragment.scaleX, fragment.scaleY)
                            val editImage = fragment.drawBitmap
                            val viewX = fragment.scaleX
                            val viewY = fragment.scaleY

                            if (fragment.touchMode < fragment.maxOffset) {
                                fragment.touchMode++
                                if (fragment.touchMode == fragment.maxOffset) {
                                    fragment.isCompareMode = true
                                }
                            }

                            val zoom = fragment.touchImageView!!.currentZoom
                            val changeY = viewY - fragment.brushMaxSize
                            val point = fragment.touchImageView!!.transForm
                            val x = (((viewX - point.x) / zoom.toDouble()).toFloat()).toInt()
                            val y = ((changeY - point.y) / zoom.toDouble()).toFloat().toInt()

                            // A stroke is kept only once a point lands strictly inside the bitmap;
                            // strokes that stay outside are not queued on release.
                            if (!fragment.isSaving && x > 0 && x < editImage!!.width && y > 0 && y < editImage.height) {
                                fragment.isSaving = true
                            }

                            fragment.drawPath!!.lineTo(x.toFloat(), y.toFloat())

                            // A transparent colour with SRC mode writes transparent pixels, so the
                            // stroke clears what it covers instead of painting on it.
                            val paint = Paint().apply {
                                strokeWidth = fragment.bitmapWidth.toFloat()
                                color = Color.TRANSPARENT
                                style = Paint.Style.STROKE
                                isAntiAlias = true
                                strokeJoin = Paint.Join.ROUND
                                strokeCap = Paint.Cap.ROUND
                                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                            }

                            fragment.drawCanvas!!.drawPath(fragment.drawPath!!, paint)
                            fragment.touchImageView!!.invalidate()
                        }
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                        if (fragment.pathIndex == 1 && fragment.isSaving) {
                            // With brushMinSize strokes already queued, the oldest is drawn into
                            // baseBitmap with its own width and dropped, so after the add the
                            // queue again holds brushMinSize; with 5 queued, the sixth stroke
                            // pushes out the first.
                            if (fragment.paths!!.size >= fragment.brushMinSize) {
                                val canvas = Canvas(fragment.baseBitmap!!)
                                val width = fragment.pathWidths!![0]

                                val paint = Paint().apply {
                                    color = Color.TRANSPARENT
                                    style = Paint.Style.STROKE
                                    isAntiAlias = true
                                    strokeJoin = Paint.Join.ROUND
                                    strokeCap = Paint.Cap.ROUND
                                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                                    strokeWidth = width.toFloat()
                                }
                                val path = fragment.paths!![0]!!
                                canvas.drawPath(path, paint)

                                fragment.paths!!.removeAt(0)
                                fragment.pathWidths!!.removeAt(0)
                            }

                            // If nothing is queued before the new stroke is added, imageStart is
                            // enabled and imageEnd disabled.
                            if (fragment.paths!!.size == 0) {
                                fragment.imageStart!!.isEnabled = true
                                fragment.imageEnd!!.isEnabled = false
                            }

                            // Width and path are appended together so the same index in pathWidths
                            // and paths describes one stroke, and a fresh Path takes the next one.
                            fragment.pathWidths!!.add(fragment.bitmapWidth)
                            fragment.paths!!.add(fragment.drawPath)
                            fragment.drawPath = Path()
                        }
                        fragment.isCompareMode = false
                        fragment.touchMode = 0
                        fragment.pathIndex = 0
                    }
                } else {
                    // Multi-touch gestures go to the image view for panning and zooming.
                    if (fragment.touchMode > 0) {
                        // If a stroke had begun, redrawBrushPaths runs and the current path is
                        // reset before the gesture turns into a pan or zoom.
                        fragment.redrawBrushPaths()
                        fragment.drawPath!!.reset()
                        fragment.touchMode = 0
                    }
                    fragment.touchImageView!!.onTouchEvent(ev)
                    // pathIndex 2 marks a pan or zoom, so single-finger moves in this gesture draw
                    // nothing until the next ACTION_DOWN.
                    fragment.pathIndex = 2
                }
                // Any lift ends the gesture, whichever branch handled it.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    fragment.pathIndex = 0
                }
                return true
            }
            else -> {
                // Other kinds pass the event to h.b.f when h is set, and return false so the view
                // still handles it.
                val nativeAdHolder = target as i_2
                nativeAdHolder.h?.let {
                    it.b.f(event)
                }
                return false
            }
        }
    }

}
