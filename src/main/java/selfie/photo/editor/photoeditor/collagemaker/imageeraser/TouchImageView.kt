/*
 * The eraser's image view: shows a bitmap fitted and centred, and zooms it (1x to 5x of the
 * fitted size) with a pinch and moves it with the pinching fingers, or with one finger when pan
 * is on. currentZoom and transForm give the bitmap-to-view scale and offset, so a touch at
 * (x, y) is bitmap pixel ((x - transForm.x) / currentZoom, (y - transForm.y) / currentZoom).
 */
package selfie.photo.editor.photoeditor.collagemaker.imageeraser

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import app.touch.ScaleGestureHandler
import app.touch.TouchMode

class TouchImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private val drawMatrix = Matrix()
    private val values = FloatArray(9)
    private var fitScale = 1f
    private var state = TouchMode.NONE
    private var panEnabled = true
    private var lastX = Float.NaN
    private var lastY = Float.NaN
    private val scaleDetector = ScaleGestureDetector(context, ScaleGestureHandler(this, 0))

    init {
        scaleType = ScaleType.MATRIX
    }

    val currentZoom: Float
        get() {
            drawMatrix.getValues(values)
            return values[Matrix.MSCALE_X]
        }

    val transForm: PointF
        get() {
            drawMatrix.getValues(values)
            return PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])
        }

    fun setPan(enabled: Boolean) {
        panEnabled = enabled
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        fitImage()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    private fun fitImage() {
        val d = drawable
        drawMatrix.reset()
        fitScale = 1f
        if (d != null && d.intrinsicWidth > 0 && d.intrinsicHeight > 0 && width > 0 && height > 0) {
            fitScale = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
            drawMatrix.setScale(fitScale, fitScale)
            drawMatrix.postTranslate(
                (width - d.intrinsicWidth * fitScale) / 2, (height - d.intrinsicHeight * fitScale) / 2
            )
        }
        imageMatrix = drawMatrix
    }

    /**
     * Multiplies the zoom by deltaScale around the focus point, held within 1x to 5x of the
     * fitted size.
     */
    fun scaleImage(deltaScale: Double, focusX: Float, focusY: Float) {
        val zoom = currentZoom
        val target = (zoom * deltaScale).toFloat().coerceIn(fitScale, fitScale * MAX_ZOOM)
        val factor = target / zoom
        drawMatrix.postScale(factor, factor, focusX, focusY)
        keepInView()
    }

    // A zoomed image may not leave a gap at an edge; an image smaller than the view stays centred.
    private fun keepInView() {
        val d = drawable ?: return
        drawMatrix.getValues(values)
        val scale = values[Matrix.MSCALE_X]
        values[Matrix.MTRANS_X] = clampTranslation(values[Matrix.MTRANS_X], width.toFloat(), d.intrinsicWidth * scale)
        values[Matrix.MTRANS_Y] = clampTranslation(values[Matrix.MTRANS_Y], height.toFloat(), d.intrinsicHeight * scale)
        drawMatrix.setValues(values)
        imageMatrix = drawMatrix
        invalidate()
    }

    private fun clampTranslation(trans: Float, viewSize: Float, contentSize: Float): Float =
        if (contentSize <= viewSize) (viewSize - contentSize) / 2 else trans.coerceIn(viewSize - contentSize, 0f)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        var x = 0f
        var y = 0f
        for (i in 0 until event.pointerCount) {
            x += event.getX(i)
            y += event.getY(i)
        }
        x /= event.pointerCount
        y /= event.pointerCount
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if ((panEnabled || event.pointerCount > 1) && !lastX.isNaN()) {
                    if (state == TouchMode.NONE) state = TouchMode.DRAG
                    drawMatrix.postTranslate(x - lastX, y - lastY)
                    keepInView()
                }
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                state = TouchMode.NONE
                lastX = Float.NaN
                lastY = Float.NaN
            }
            // The centroid jumps when a finger comes or goes, so the next move starts afresh.
            else -> {
                lastX = Float.NaN
                lastY = Float.NaN
            }
        }
        return true
    }

    companion object {
        private const val MAX_ZOOM = 5f

        /**
         * Ordinal of the gesture state last set through setState.
         */
        @JvmField
        var stateFlag = 0

        @JvmStatic
        fun setState(view: TouchImageView, mode: TouchMode) {
            view.state = mode
            stateFlag = mode.ordinal
        }
    }
}
