/*
 * Erases parts of a photo by touch. Strokes are recorded as paths in bitmap coordinates and
 * painted onto canvasMaster with a transparent source-mode paint. The touch image view supplies
 * the zoom and translation used to map screen points into bitmap coordinates. A stroke starts in
 * moveTopoint, grows through lineTopoint with drawOnTouchMove on each move, and is committed by
 * addDrawingPathToArrayList. paths and brushSizes are parallel histories capped at undoLimit; the
 * oldest stroke is baked into lastEditedBitmap, and UpdateCanvas rebuilds the image from that
 * bitmap plus the remaining history.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import java.util.ArrayList
import java.util.Vector
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.BrushImageView
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.TouchImageView
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView

/**
 * Several listener callbacks implemented here have empty bodies; the erasing work is done by the
 * helpers below.
 */
class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener, FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener, FreeHandCropView.ImageCropListener, OperationCollageView.TouchView, View.OnTouchListener {

    companion object

    var mode: Int = 0
    private var mode1: Int = 0

    private var isTouchOnBitmap: Boolean = false
    private var initialDrawingCount: Int = 0
    private var updatedBrushSize: Int = 0

    private var originalBitmap: Bitmap? = null
    /**
     * Baseline that already holds every stroke dropped from the undo history; UpdateCanvas draws
     * it first and then replays paths on top.
     */
    private var lastEditedBitmap: Bitmap? = null

    private var canvasMaster: Canvas? = null
    private var touchImageView: TouchImageView? = null
    private var drawingPath: Path? = null


    /**
     * Committed strokes in bitmap coordinates, oldest first. Index i pairs with brushSizes[i], so
     * both lists must always be added to and removed from together.
     */
    private var paths: ArrayList<Path?>? = null
    private var brushSizes: Vector<Int>? = null

    /**
     * moveTopoint clears this whenever a new stroke starts, so a fresh edit discards anything that
     * could be redone.
     */
    private var redoPaths: ArrayList<Path>? = null

    private var matrix: Matrix = Matrix()

    // set once the original bitmap has been scaled down to the view size
    private var isImageResizedd: Boolean = false
    private var ivUndoEraser: ImageView? = null
    private var ivRedoEraser: ImageView? = null


    private var bitmapMaster: Bitmap? = null


    /**
     * Filled by makeHighResolutionOutput: at originalBitmap's size when the image was downscaled,
     * otherwise a mutable copy of bitmapMaster.
     */
    private var highResolutionOutput: Bitmap? = null


    private var imageViewWidth: Int = 0
    private var imageViewHeight: Int = 0

    private val initialDrawingCountLimit: Int
    private var isMultipleTouchErasing: Boolean = false
    /**
     * Subtracted from touch y before mapping, so the erased point sits offset pixels above the
     * finger; updateBrushOffset keeps the brush preview in step with it.
     */
    private var offset: Int = 0
    private val undoLimit: Int

    private var brushImageView: BrushImageView? = null
    /**
     * Measured in screen pixels; moveTopoint divides it by zoom to get the stroke width in bitmap
     * pixels.
     */
    private var brushSize: Float = 0f

    private var solidColor: Bitmap? = null


    /**
     * Fits originalBitmap to the view while keeping its aspect ratio: a landscape image takes
     * imageViewWidth, any other takes imageViewHeight. For example, a 2000x1000 image in a
     * 1000-wide view becomes 1000x500 with scale 0.5. The method never upscales: if either new
     * side would exceed the original, it returns the original and leaves isImageResizedd
     * unchanged.
     */
    fun resizeBitmapByCanvas(): Bitmap? {
        val imageWidth: Float = originalBitmap!!.width.toFloat()
        val imageHeight: Float = originalBitmap!!.height.toFloat()

        var newImageWidth = 0F
        var newImageHeight = 0F

        if (imageWidth > imageHeight) {
            newImageWidth = imageViewWidth.toFloat()
            newImageHeight = imageViewWidth * imageHeight / imageWidth
        } else {
            newImageHeight = imageViewHeight.toFloat()
            newImageWidth = imageViewHeight * imageWidth / imageHeight
        }

        if (newImageWidth > imageWidth || newImageHeight > imageHeight) {
            return originalBitmap
        }

        val NewBitmap = Bitmap.createBitmap(
            newImageWidth.toInt(),
            newImageHeight.toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(NewBitmap)

        val scaleValue = newImageWidth / imageWidth

        val matrix = Matrix()
        // In both branches newImageHeight equals scaleValue times imageHeight, so this vertical
        // shift works out to zero. The translate is post and the scale is pre, so the scale is
        // applied first.
        matrix.postTranslate(0f, (newImageHeight - scaleValue * imageHeight) / 2)
        matrix.preScale(scaleValue, scaleValue)

        val paint = Paint()
        // Filtering smooths the downscaled pixels instead of point-sampling them.
        paint.isFilterBitmap = true
        canvas.drawBitmap(originalBitmap!!, matrix, paint)

        isImageResizedd = true
        return NewBitmap
    }

    /**
     * Starts a stroke by mapping the touch to bitmap coordinates as (touch minus translation)
     * divided by zoom, after subtracting offset from y. For example, touch x 300 with translation
     * x 100 at zoom 2 maps to 100. The stroke width is fixed here for the whole stroke, so a brush
     * of 40 at zoom 2 gives a 20-pixel stroke.
     */
    private fun moveTopoint(startx: Float, starty: Float) {
        val zoom = getImageViewZoom()
        var Y = starty
        Y -= offset
        if (redoPaths!!.size > 0)
            resetRedoPathArrays()

        val tran = getImageViewTranslation()
        val X = ((startx - tran.x) / zoom.toDouble()).toFloat().toInt()
        val y = ((Y - tran.y) / zoom.toDouble()).toFloat().toInt()

        drawingPath!!.moveTo(X.toFloat(), y.toFloat())
        updatedBrushSize = (brushSize / zoom).toInt()
    }

    /**
     * Extends the current stroke using the same mapping as moveTopoint; bm is used only for the
     * bounds test.
     */
    private fun lineTopoint(bm: Bitmap?, startx: Float, starty: Float) {
        if (initialDrawingCount < initialDrawingCountLimit) {
            initialDrawingCount++
            if (initialDrawingCount == initialDrawingCountLimit)
                isMultipleTouchErasing = true
        }

        val zoom = getImageViewZoom()
        var Y = starty
        Y -= offset

        val tran = getImageViewTranslation()

        val x = ((startx - tran.x) / zoom.toDouble()).toFloat().toInt()
        val y = ((Y - tran.y) / zoom.toDouble()).toFloat().toInt()

        // The bounds are exclusive at zero, so a point on the top or left edge does not count.
        // Short-circuiting means bm is only dereferenced while the flag is still false and x is
        // positive.
        if (!isTouchOnBitmap && x > 0 && x < bm!!.width && y > 0 && y < bm.height)
            isTouchOnBitmap = true

        drawingPath!!.lineTo(x.toFloat(), y.toFloat())
    }

    /**
     * Commits drawingPath together with its width. When the history is full, the oldest stroke is
     * first painted into lastEditedBitmap and then dropped. For example, with a limit of 20 and 20
     * strokes stored, the list drops to 19 and is back at 20 after the add.
     */
    private fun addDrawingPathToArrayList() {
        if(paths!!.size >= undoLimit){
            // This must run before removeAt(0), because it reads index 0 of both lists.
            UpdateLastEiditedBitmapForUndoLimit()
            paths!!.removeAt(0)
            brushSizes!!.removeAt(0)
        }
        // Going from an empty history to one stroke enables undo and disables redo.
        if (paths!!.size == 0) {
            ivUndoEraser!!.isEnabled = true
            ivRedoEraser!!.isEnabled = false
        }

        brushSizes!!.add(updatedBrushSize)
        paths!!.add(drawingPath)
        // A new Path stops the stored path from being extended by the next stroke.
        drawingPath = Path()
    }

    /**
     * Re-erases the whole current path on every move. SRC with a transparent colour replaces
     * pixels with full transparency instead of blending, so repainting the same segments changes
     * nothing.
     */
    private fun drawOnTouchMove() {
        val mPaint = Paint()
        mPaint.strokeWidth = updatedBrushSize.toFloat()
        mPaint.color = Color.TRANSPARENT
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

        canvasMaster!!.drawPath(drawingPath!!, mPaint)
        touchImageView!!.invalidate()
    }


    /**
     * Makes the oldest stroke permanent by painting it into lastEditedBitmap with its recorded
     * width.
     */
    fun UpdateLastEiditedBitmapForUndoLimit() {
        val tempCanvas = Canvas(lastEditedBitmap!!)
        val updatedBrushSize = brushSizes!!.get(0)
        val mPaint = Paint()
        mPaint.setColor(Color.TRANSPARENT)
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC))
        mPaint.strokeWidth = updatedBrushSize.toFloat()
        val path = paths!!.get(0)!!
        tempCanvas.drawPath(path, mPaint)
    }

    /**
     * Rebuilds the visible image from history: clears the canvas, draws lastEditedBitmap, then
     * replays each stored path with its own width. Does nothing while canvasMaster is null.
     */
    fun UpdateCanvas(){
        if (canvasMaster != null) {

            canvasMaster!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            // drawing updated image
            canvasMaster!!.drawBitmap(lastEditedBitmap!!, 0f, 0f, null)
            // drawing rest of paths again
            var i = 0
            while (i < paths!!.size) {
                val updatedBrushSize = brushSizes!!.get(i)
                val mPaint = Paint()
                mPaint.setColor(Color.TRANSPARENT)
                mPaint.style = Paint.Style.STROKE
                mPaint.isAntiAlias = true
                mPaint.strokeJoin = Paint.Join.ROUND
                mPaint.strokeCap = Paint.Cap.ROUND
                mPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC))
                mPaint.strokeWidth = updatedBrushSize.toFloat()
                canvasMaster!!.drawPath(paths!!.get(i)!!, mPaint)
                i++
            }

            touchImageView!!.invalidate()
        }
    }


    fun updateBrushWidth() {
        // The preview width is half the brush size.
        brushImageView!!.width = brushSize / 2f
        brushImageView!!.invalidate()
    }

    /**
     * Moves the preview centre by the change in offset so it stays over the same spot. For
     * example, offset going from 100 to 150 moves centery from 400 to 450.
     */
    fun updateBrushOffset() {
        val offsetDelta = offset - brushImageView!!.offset
        brushImageView!!.centery = brushImageView!!.centery + offsetDelta
        brushImageView!!.offset = offset.toFloat()
        brushImageView!!.invalidate()
    }

    /**
     * Places the preview at the raw touch point; unlike moveTopoint, y is not reduced by offset
     * here.
     */
    fun updateBrush(x: Float, y: Float) {
        brushImageView!!.offset = offset.toFloat()
        brushImageView!!.centerx = x
        brushImageView!!.centery = y
        brushImageView!!.width = brushSize / 2f
        brushImageView!!.invalidate()
    }

    fun getImageViewZoom(): Float{
        return touchImageView!!.currentZoom
    }

    fun getImageViewTranslation(): PointF {
        return touchImageView!!.transForm
    }

    private fun saveErasedImage() {
        makeHighResolutionOutput()
    }

    /**
     * When the image was downscaled, builds a full-size mask by filling it white and then applying
     * DST_OUT with bitmapMaster stretched to full size. This leaves white only where the working
     * bitmap is transparent. Drawing that mask over originalBitmap with DST_OUT then removes
     * exactly those areas, so the erasing is applied at full resolution, with partial edge alpha
     * carried over proportionally.
     */
    private fun makeHighResolutionOutput(){
        if(isImageResizedd){
            val originalConfig = originalBitmap?.config
            solidColor = if (originalConfig != null) {
                Bitmap.createBitmap(originalBitmap!!.width, originalBitmap!!.height, originalConfig)
            } else {
                null
            }

            val mCanvas = Canvas(solidColor!!)
            val paint = Paint()
            paint.color = Color.argb(255, 255, 255, 255)
            val source = Rect(0, 0, bitmapMaster!!.width, bitmapMaster!!.height)
            val destination = Rect(0, 0, originalBitmap!!.width, originalBitmap!!.height)
            mCanvas.drawRect(destination, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            mCanvas.drawBitmap(bitmapMaster!!, source, destination, paint)

            highResolutionOutput = null
            val outputConfig = originalBitmap!!.config
            highResolutionOutput = if (outputConfig != null) {
                Bitmap.createBitmap(originalBitmap!!.width, originalBitmap!!.height, outputConfig)
            } else {
                null
            }

            val canvas = Canvas(highResolutionOutput!!)
            canvas.drawBitmap(originalBitmap!!, 0f, 0f, null)
            val maskPaint = Paint()
            maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            canvas.drawBitmap(solidColor!!, 0f, 0f, maskPaint)

            // The mask is needed only for this pass, so its memory is released at once.
            if (solidColor != null && !solidColor!!.isRecycled) {
                solidColor!!.recycle()
                solidColor = null
            }
        }else{
            // Without downscaling, a mutable copy of bitmapMaster becomes the output and is handed
            // to setupBackgroundForCroppedImage.
            highResolutionOutput = null
            val masterConfig = bitmapMaster!!.config
            highResolutionOutput = if (masterConfig != null) {
                bitmapMaster!!.copy(masterConfig, true)
            } else {
                null
            }
            setupBackgroundForCroppedImage(highResolutionOutput)
        }
    }

    override fun onConfirm(result: Bundle?) {
    }

    override fun onTouch() {
    }

    override fun onClickDialogNegativeButton() {
    }

    override fun onDiscard() {
    }

    override fun onCropSuccess(croppedUri: Uri) {
    }

    private inner class EditActionsClickListener : View.OnClickListener{
        override fun onClick(v: View?) {
        }

    }


}
