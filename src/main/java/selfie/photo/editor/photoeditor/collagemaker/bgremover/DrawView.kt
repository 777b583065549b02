/*
 * Shows one bitmap fitted and centred in the view and clears parts of it to transparency. The
 * AUTO_CLEAR action removes the background at once: starting from every opaque border pixel it
 * clears the connected pixels whose colour stays close to that border pixel's colour. In
 * MANUAL_CLEAR the finger erases along its path with the current stroke width. Each change keeps
 * a copy of the bitmap before it for undo, the last UNDO_LIMIT of them, and the undo and redo
 * buttons given to setButtons are enabled only while there is a step to take back or to repeat.
 */
package selfie.photo.editor.photoeditor.collagemaker.bgremover

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button

import java.util.ArrayDeque

class DrawView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class DrawViewAction { AUTO_CLEAR, MANUAL_CLEAR }

    private var currentBitmap: Bitmap? = null
    private var action: DrawViewAction? = null
    private val undoStack = ArrayDeque<Bitmap>()
    private val redoStack = ArrayDeque<Bitmap>()
    private var undoButton: Button? = null
    private var redoButton: Button? = null

    /** Stroke width in view pixels, as the stroke SeekBar gives it. */
    private var strokeWidth = 0

    /** Maps bitmap pixels to view pixels; rebuilt before each draw and touch. */
    private val bitmapMatrix = Matrix()
    private val inverseMatrix = Matrix()
    private val erasePath = Path()
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** Takes a mutable copy of the bitmap and forgets the undo and redo history. */
    fun setBitmap(bitmap: Bitmap?) {
        currentBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
        undoStack.clear()
        redoStack.clear()
        updateButtons()
        invalidate()
    }

    fun getCurrentBitmap(): Bitmap? = currentBitmap

    fun setStrokeWidth(width: Int) {
        strokeWidth = width
    }

    fun setButtons(undo: Button?, redo: Button?) {
        undoButton = undo
        redoButton = redo
        updateButtons()
    }

    /** AUTO_CLEAR clears the background right away; MANUAL_CLEAR lets the finger erase. */
    fun setAction(newAction: DrawViewAction) {
        action = newAction
        if (newAction == DrawViewAction.AUTO_CLEAR) {
            autoClear()
        }
    }

    fun undo() {
        val bitmap = currentBitmap ?: return
        val previous = undoStack.pollLast() ?: return
        redoStack.addLast(bitmap)
        currentBitmap = previous
        updateButtons()
        invalidate()
    }

    fun redo() {
        val bitmap = currentBitmap ?: return
        val next = redoStack.pollLast() ?: return
        undoStack.addLast(bitmap)
        currentBitmap = next
        updateButtons()
        invalidate()
    }

    /**
     * Saves the bitmap as it is before a change, dropping the oldest copy past UNDO_LIMIT; a new
     * change drops the redo history.
     */
    private fun keepForUndo(bitmap: Bitmap) {
        undoStack.addLast(bitmap.copy(Bitmap.Config.ARGB_8888, true))
        if (undoStack.size > UNDO_LIMIT) undoStack.pollFirst()
        redoStack.clear()
        updateButtons()
    }

    private fun updateButtons() {
        undoButton?.isEnabled = undoStack.isNotEmpty()
        redoButton?.isEnabled = redoStack.isNotEmpty()
    }

    /**
     * Flood fill from the border: a pixel joins when its colour is within COLOUR_TOLERANCE of the
     * border pixel the fill started from. Already transparent pixels neither start nor pass a fill,
     * so a second run on a cleared border changes nothing and keeps no undo step.
     */
    private fun autoClear() {
        val bitmap = currentBitmap ?: return
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val cleared = BooleanArray(w * h)
        val seedColour = IntArray(w * h)
        val queue = ArrayDeque<Int>()
        for (x in 0 until w) {
            addSeed(pixels, cleared, seedColour, queue, x)
            addSeed(pixels, cleared, seedColour, queue, (h - 1) * w + x)
        }
        for (y in 0 until h) {
            addSeed(pixels, cleared, seedColour, queue, y * w)
            addSeed(pixels, cleared, seedColour, queue, y * w + w - 1)
        }
        if (queue.isEmpty()) return
        while (queue.isNotEmpty()) {
            val i = queue.poll()!!
            val x = i % w
            val y = i / w
            val ref = seedColour[i]
            if (x > 0) visit(pixels, cleared, seedColour, queue, i - 1, ref)
            if (x < w - 1) visit(pixels, cleared, seedColour, queue, i + 1, ref)
            if (y > 0) visit(pixels, cleared, seedColour, queue, i - w, ref)
            if (y < h - 1) visit(pixels, cleared, seedColour, queue, i + w, ref)
        }
        keepForUndo(bitmap)
        for (i in pixels.indices) {
            if (cleared[i]) pixels[i] = Color.TRANSPARENT
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        invalidate()
    }

    private fun addSeed(pixels: IntArray, cleared: BooleanArray, seedColour: IntArray, queue: ArrayDeque<Int>, i: Int) {
        if (cleared[i] || Color.alpha(pixels[i]) == 0) return
        cleared[i] = true
        seedColour[i] = pixels[i]
        queue.add(i)
    }

    private fun visit(pixels: IntArray, cleared: BooleanArray, seedColour: IntArray, queue: ArrayDeque<Int>, i: Int, ref: Int) {
        if (cleared[i] || Color.alpha(pixels[i]) == 0) return
        val dr = Color.red(pixels[i]) - Color.red(ref)
        val dg = Color.green(pixels[i]) - Color.green(ref)
        val db = Color.blue(pixels[i]) - Color.blue(ref)
        if (dr * dr + dg * dg + db * db > COLOUR_TOLERANCE * COLOUR_TOLERANCE) return
        cleared[i] = true
        seedColour[i] = ref
        queue.add(i)
    }

    /** Fits the bitmap inside the view, keeping its proportions, and centres it. */
    private fun updateMatrix(bitmap: Bitmap) {
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        bitmapMatrix.setScale(scale, scale)
        bitmapMatrix.postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
        bitmapMatrix.invert(inverseMatrix)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = currentBitmap ?: return
        updateMatrix(bitmap)
        canvas.drawBitmap(bitmap, bitmapMatrix, bitmapPaint)
    }

    /** In MANUAL_CLEAR each move erases the path so far, drawn in bitmap pixels. */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val bitmap = currentBitmap
        if (bitmap == null || action != DrawViewAction.MANUAL_CLEAR) return super.onTouchEvent(event)
        updateMatrix(bitmap)
        val point = floatArrayOf(event.x, event.y)
        inverseMatrix.mapPoints(point)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                keepForUndo(bitmap)
                erasePath.reset()
                erasePath.moveTo(point[0], point[1])
                erasePath.lineTo(point[0], point[1])
            }
            MotionEvent.ACTION_MOVE -> erasePath.lineTo(point[0], point[1])
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                erasePath.reset()
                return true
            }
            else -> return true
        }
        erasePaint.strokeWidth = strokeWidth / inverseScale()
        Canvas(bitmap).drawPath(erasePath, erasePaint)
        invalidate()
        return true
    }

    /** View pixels per bitmap pixel. */
    private fun inverseScale(): Float {
        val values = FloatArray(9)
        bitmapMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    companion object {
        private const val COLOUR_TOLERANCE = 48
        /** Undo steps kept, as many as the photo editor's paint history. */
        private const val UNDO_LIMIT = 10
    }
}
