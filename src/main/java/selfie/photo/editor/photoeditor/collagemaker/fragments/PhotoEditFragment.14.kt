/*
 * A photo-editing fragment that hides its sticker layer and bottom sheet, offers an upgrade
 * dialog, counts events in a Firebase node, pans and pinch-zooms an image by matrix, and prepares
 * an eraser workspace with undo and redo. The eraser keeps two pairs of parallel stacks, `paths`
 * with `brushSizes` and `redoPaths` with `redoBrushSizes`, that must stay index-aligned.
 * `initEraserViews` allocates those stacks, so it must run before `undoo`, `redoo`,
 * `resetPathArrays` or `setBitMap`, which dereference them with `!!`. `setBitMap` then builds a
 * fresh working bitmap from `originalBitmap` and clears all stroke history.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.BrushImageView
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.TouchImageView
import selfie.photo.editor.photoeditor.collagemaker.proapp.InAppActivity
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerRes
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView
import java.util.ArrayList
import java.util.Vector
import kotlin.math.sqrt

class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener, FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener,
    FreeHandCropView.ImageCropListener, OperationCollageView.TouchView, View.OnTouchListener {
    var stickerView: StickerView? = null
    var mainImage: PhotoView? = null

    /**
     * Source image for `setBitMap`, which copies it rather than drawing on it; it must be non-null
     * before that call.
     */
    private var originalBitmap: Bitmap? = null

    private var behavior: BottomSheetBehavior<View>? = null

    private var isImageResizedd = false

    private var MODEE = 0

    /**
     * Filled with the display size in pixels by `initEraserViews`.
     */
    private var mainViewSize: Point? = null
    private var ivRedoEraser: ImageView? = null
    private var ivUndoEraser: ImageView? = null
    private var slideUpCard: Animation? = null
    private var slideDownCard: Animation? = null
    private var linearBottomCategoriesContainer: LinearLayout? = null
    private var touchImageView: TouchImageView? = null
    private var lastEditedBitmap: Bitmap? = null
    /**
     * Each entry is a stroke whose width is the `brushSizes` entry at the same index; undo and
     * redo move both together so the pairing holds.
     */
    private var paths: ArrayList<Path>? = null
    private var redoPaths: ArrayList<Path>? = null
    private var brushSizes: Vector<Int>? = null
    private var redoBrushSizes: Vector<Int>? = null
    private var brushImageView: BrushImageView? = null

    private var drawingPath: Path? = null
    private var rlImageViewContainer: RelativeLayout? = null
    private var fl_Container: RelativeLayout? = null
    private var sbOffset: SeekBar? = null
    private var sbWidth: SeekBar? = null
    /**
     * Brush offset from `sbOffset`, in the range 0 to 350.
     */
    private var offset = 0
    /**
     * Brush width, always 20 plus the width seek bar's progress, so 20 to 170 once the bar is
     * used.
     */
    private var brushSize = 0f

    /**
     * `matrix` is the live image transform; `savedMatrix` holds it at gesture start so moves are
     * applied from that base and do not pile up.
     */
    private var matrix = Matrix()
    private var savedMatrix = Matrix()
    private var start = PointF()
    private var mid = PointF()
    private var oldDist = 1f
    /**
     * Gesture state for `onTouch`: 0 none, 1 one-finger pan, 2 two-finger zoom.
     */
    private var mode1: Int = 0

    /**
     * Atomically adds one to the Long stored at the reference; Firebase may call `doTransaction`
     * again with fresh data when writes collide, so it only computes the new value. Errors are
     * just printed.
     */
    fun getFirebaseValueCount(databaseReference: DatabaseReference) {
        databaseReference.runTransaction(object : Transaction.Handler {
            override fun doTransaction(mutableData: MutableData): Transaction.Result {
                mutableData.value = (mutableData.getValue(Long::class.java)?.plus(1L))
                return Transaction.success(mutableData)
            }

            override fun onComplete(
                databaseError: DatabaseError?,
                committed: Boolean,
                dataSnapshot: DataSnapshot?
            ) {
                databaseError?.toException()?.printStackTrace()
            }
        })
    }

    var resource: MutableList<StickerRes>? = null

    /**
     * The slide animation starts before the visibility change so the bar animates in or out rather
     * than popping.
     */
    private fun showMainEditOptionNav(isShow: Boolean) {
        if (isShow) {
            linearBottomCategoriesContainer!!.startAnimation(slideUpCard)
            linearBottomCategoriesContainer!!.visibility = View.VISIBLE

        } else {
            linearBottomCategoriesContainer!!.startAnimation(slideDownCard)
            linearBottomCategoriesContainer!!.visibility = View.GONE

        }
    }

    /**
     * Restores the main image and closes the sticker layer; the sheet is hidden only from
     * expanded, collapsed or half-expanded states, and only then is `removeStickerSelect` called.
     */
    private fun stickerBackToMain() {
        resource?.clear()
        mainImage!!.visibility = View.VISIBLE
        stickerView!!.removeAllStickers()
        stickerView!!.visibility = View.GONE
        showToolbar(true)
        when (behavior!!.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                // The sheet has to be hideable before it will accept the hidden state.
                behavior!!.isHideable = true
                behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                removeStickerSelect()
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                behavior!!.isHideable = true
                behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                removeStickerSelect()
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                behavior!!.isHideable = true
                behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                removeStickerSelect()
            }
            else -> {
                // While the sheet is dragging, settling or already hidden, the method stops here
                // and leaves the sheet state and sticker selection alone.
                return
            }
        }

    }

    private fun showPremiumDialogg() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the Yes or No button closes the dialog.
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(
            requireContext().resources.getDrawable(R.drawable.rect_dialogbg)
        )
        dialog.setContentView(R.layout.dialog_premium)
        val tvYes = dialog.findViewById<TextView>(R.id.tv_Yes)
        val tvNo = dialog.findViewById<TextView>(R.id.tv_No)
        tvYes.setOnClickListener {
            startActivity(Intent(activity, InAppActivity::class.java))
            dialog.dismiss()
        }
        tvNo.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Sets up eraser state and controls; the container fit runs once, after layout, when its real
     * size is known.
     */
    private fun initEraserViews(bmp: Bitmap) {
        rlImageViewContainer!!.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first keeps the resize from running on every later layout
                // pass.
                rlImageViewContainer!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                var targetHeight = rlImageViewContainer!!.height
                var targetWidth = rlImageViewContainer!!.width
                val bitmapAspectRatio = bmp.width.toFloat() / bmp.height.toFloat()
                // Fit the bitmap inside the container while keeping its aspect ratio
                val scaledHeight = (targetWidth / bitmapAspectRatio).toInt()
                // Example: a 1080x1500 container and a 2000x1000 bitmap (ratio 2) give
                // scaledHeight 540, which fits, so the box is 1080x540; a 1000x2000 bitmap (ratio
                // 0.5) gives 2160, too tall, so width becomes 750 and the box is 750x1500.
                if (scaledHeight > targetHeight) {
                    targetWidth = (targetHeight * bitmapAspectRatio).toInt()
                } else {
                    targetHeight = scaledHeight
                }

                val relparams = fl_Container!!.layoutParams as RelativeLayout.LayoutParams
                relparams.width = targetWidth
                relparams.height = targetHeight
                relparams.addRule(RelativeLayout.CENTER_IN_PARENT)
                fl_Container!!.layoutParams = relparams
            }
        })

        paths = ArrayList<Path>()
        redoPaths = ArrayList<Path>()
        brushSizes = Vector()
        redoBrushSizes = Vector()
        MODEE = 0
        drawingPath = Path()
        mainViewSize = Point()
        requireActivity().windowManager.defaultDisplay.getSize(mainViewSize)
        ivUndoEraser!!.setOnClickListener { undoo() }
        ivRedoEraser!!.setOnClickListener { redoo() }
        touchImageView!!.setOnTouchListener(OnTouchListener())
        sbWidth!!.max = 150
        // Inverse of the listener's `brushSize = 20 + progress`; with `brushSize` still 0 this
        // asks for -20, which the seek bar clamps to 0.
        sbWidth!!.progress = (brushSize - 20).toInt()
        sbWidth!!.setOnSeekBarChangeListener(OnWidthSeekbarChangeListener())
        sbOffset!!.max = 350
        sbOffset!!.progress = offset
        sbOffset!!.setOnSeekBarChangeListener(OnOffsetSeekbarChangeListener())
    }

    private inner class OnWidthSeekbarChangeListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Example: progress 30 gives a 50-pixel brush; the bar's max of 150 caps it at 170.
            brushSize = 20f + progress.toFloat()
            updateBrushWidth()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    private inner class OnOffsetSeekbarChangeListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            offset = progress
            updateBrushOffset()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    // One finger pans the image, two fingers pinch-zoom it through the image matrix
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val view2 = view as ImageView
        // An ImageView only honours `imageMatrix` in MATRIX scale mode.
        view2.scaleType = ImageView.ScaleType.MATRIX
        dumpEvent(motionEvent)
        // The mask strips the pointer index so multi-touch actions match their base constants.
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                savedMatrix.set(matrix)
                start[motionEvent.x] = motionEvent.y
                mode1 = 1
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A two-finger zoom starts only if the fingers are more than 5 pixels apart, which
                // keeps the later `newDist / oldDist` from dividing by a tiny value.
                oldDist = spacing(motionEvent)
                if (oldDist > 5f) {
                    savedMatrix.set(matrix)
                    midPoint(mid, motionEvent)
                    mode1 = 2
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                mode1 = 0
            }
            MotionEvent.ACTION_MOVE -> if (mode1 == 1) {
                matrix.set(savedMatrix)
                // Panning applies only while the view's left edge is at or right of -392 pixels.
                if (view2.left >= -392) {
                    matrix.postTranslate(motionEvent.x - start.x, motionEvent.y - start.y)
                }
            } else if (mode1 == 2) {
                val newDist = spacing(motionEvent)
                if (newDist > 5f) {
                    // Example: fingers 200 apart at start and 300 now give scale 1.5 about the
                    // midpoint.
                    val scale = newDist / oldDist
                    val values = FloatArray(9)
                    // `values[0]` is the matrix's horizontal scale factor.
                    matrix.getValues(values)
                    // Below the minimum scale only zooming in is allowed
                    if (values[0] > 0.47047964) {
                        matrix.set(savedMatrix)
                        matrix.postScale(scale, scale, mid.x, mid.y)
                        view2.imageMatrix = matrix
                    } else if (scale > 1f) {
                        matrix.set(savedMatrix)
                        matrix.postScale(scale, scale, mid.x, mid.y)
                        view2.imageMatrix = matrix
                    }
                }
            }
        }
        // The matrix is applied on every event, including those that did not change it.
        view2.imageMatrix = matrix
        // Returning true keeps the view receiving the rest of the gesture.
        return true
    }

    // Logs a readable description of the touch event and its pointers
    private fun dumpEvent(motionEvent: MotionEvent) {
        val strArr = arrayOf(
            "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
            "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"
        )
        val sb = StringBuilder()
        val action = motionEvent.action
        // Same as masking with `ACTION_MASK`; indexes 7 to 9 have placeholder names.
        val i1 = action and 255
        sb.append("event ACTION_").append(strArr[i1])
        if (i1 == 5 || i1 == 6) {
            // Shifting right by 8 moves the pointer-index bits of a pointer down or up action into
            // the low bits.
            sb.append("(pid ").append(action shr 8)
            sb.append(")")
        }
        sb.append("[")
        var i2 = 0
        while (i2 < motionEvent.pointerCount) {
            sb.append("#").append(i2)
            sb.append("(pid ").append(motionEvent.getPointerId(i2))
            sb.append(")=").append(motionEvent.getX(i2).toInt())
            sb.append(",").append(motionEvent.getY(i2).toInt())
            if (i2 + 1 < motionEvent.pointerCount) {
                sb.append(";")
            }
            i2++
        }
        sb.append("]")
        Log.d("###", sb.toString())
    }


    /**
     * Distance between the first two pointers; the event must have at least two. Example: (0,0)
     * and (30,40) give 50.
     */
    private fun spacing(motionEvent: MotionEvent): Float {
        val x = motionEvent.getX(0) - motionEvent.getX(1)
        val y = motionEvent.getY(0) - motionEvent.getY(1)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * Example: pointers at (100,200) and (300,400) put the midpoint at (200,300).
     */
    private fun midPoint(pointF: PointF, motionEvent: MotionEvent) {
        pointF[(motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f] =
            (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f
    }

    /**
     * Clears every stroke and both history stacks, so neither button has anything left to act on.
     */
    fun resetPathArrays() {
        ivUndoEraser!!.isEnabled = false
        ivRedoEraser!!.isEnabled = false
        paths!!.clear()
        brushSizes!!.clear()
        redoPaths!!.clear()
        redoBrushSizes!!.clear()
    }

    /**
     * Clears only the redo history, leaving the current strokes and undo intact.
     */
    fun resetRedoPathArrays() {
        ivRedoEraser!!.isEnabled = false
        redoPaths!!.clear()
        redoBrushSizes!!.clear()
    }

    /**
     * Moves the newest stroke and its brush size onto the redo stacks. Example: with three paths,
     * index 2 moves and two remain; undo is disabled only when the last path leaves.
     */
    fun undoo() {
        if (paths!!.size != 0) {
            if (paths!!.size == 1) {
                ivUndoEraser!!.isEnabled = false
            }
            val index = paths!!.size - 1
            redoPaths!!.add(paths!!.removeAt(index))
            redoBrushSizes!!.add(brushSizes!!.removeAt(index))

            if (!ivRedoEraser!!.isEnabled) ivRedoEraser!!.isEnabled = true
            UpdateCanvas()
        }
    }

    /**
     * Mirror of `undoo`, moving the newest redo entry back onto the stroke stacks and re-enabling
     * undo.
     */
    fun redoo() {
        if (redoPaths!!.size != 0) {
            if (redoPaths!!.size == 1) {
                ivRedoEraser!!.isEnabled = false
            }
            val index = redoPaths!!.size - 1
            paths!!.add(redoPaths!!.removeAt(index))
            brushSizes!!.add(redoBrushSizes!!.removeAt(index))
            if (!ivUndoEraser!!.isEnabled) ivUndoEraser!!.isEnabled = true

            UpdateCanvas()
        }
    }

    /**
     * Rebuilds the working bitmap from `originalBitmap`; the old master is recycled first so its
     * pixel memory is freed before a new one is made.
     */
    fun setBitMap() {
        isImageResizedd = false
        if (bitmapMaster != null) {
            bitmapMaster!!.recycle()
            bitmapMaster = null
        }
        canvasMaster = null


        // A mutable ARGB_8888 copy, so later edits never touch `originalBitmap`.
        lastEditedBitmap = originalBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
        if (lastEditedBitmap != null) {
            bitmapMaster = Bitmap.createBitmap(
                lastEditedBitmap!!, 0, 0,

                lastEditedBitmap!!.width,

                lastEditedBitmap!!.height
            )
        }
        canvasMaster = Canvas(bitmapMaster!!)
        lastEditedBitmap?.let { canvasMaster!!.drawBitmap(it, 0.0f, 0.0f, null) }
        touchImageView!!.setImageBitmap(bitmapMaster)
        // A new base image makes the old strokes meaningless, so all history is cleared.
        resetPathArrays()
        touchImageView!!.setPan(false)
        brushImageView!!.invalidate()
        touchImageView!!.invalidate()

    }

    /**
     * Working bitmap shown in `touchImageView`; `canvasMaster` draws onto it, and `setBitMap`
     * recreates both together.
     */
    private var bitmapMaster: Bitmap? = null
    private var canvasMaster: Canvas? = null
}
