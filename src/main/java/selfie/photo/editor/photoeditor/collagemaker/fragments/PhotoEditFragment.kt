/*
 * Holds the state of the photo editing screen, and drives a filter-strength adjustment in the
 * logic shown here. addAdjustLayout inserts a single FilterAdjustView into
 * filterSeekFrameContainer and slides it into view. Its slider records the value in
 * filterProgress, and releasing the slider calls adjustAllFilter. That public method reads the
 * filter type from gpuFilterRes and passes it to the private overload. The overload builds a fresh
 * GPUImageFilterGroup whose sub-filters all share a mix value derived from the progress. When the
 * change is not applied to all, a bitmap produced from mainBit by AsyncBitmapCropExecute is
 * filtered asynchronously, and the result lands in res and mainImage. filterSeekFrameContainer,
 * gpuFilterRes, mainBit and mainImage must be set before this path runs.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.mikepenz.fastadapter.FastAdapter
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.List
import java.util.Vector

import org.wysaid.view.ImageGLSurfaceView
import selfie.photo.editor.photoeditor.collagemaker.Enum.BrushEnum
import selfie.photo.editor.photoeditor.collagemaker.adapter.BottomMode
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashSticker
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashView
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.OnBitmapCropListener
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilter
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AsyncBitmapCropExecute
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterAdjustView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BGAdapter
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BGImageAdapterMode
import selfie.photo.editor.photoeditor.collagemaker.crop.CropIwaView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.data.GalleryData
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterFactory
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.father.GPUImageFilter
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.father.GPUImageFilterGroup
import selfie.photo.editor.photoeditor.collagemaker.filter.listener.OnPostFilteredListener
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.AdjustmentView
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.CropFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.StickerEditFragment
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.BrushImageView
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.TouchImageView
import selfie.photo.editor.photoeditor.collagemaker.imagesegmentation.segmenter.SegmenterProcessor
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerRes
import selfie.photo.editor.photoeditor.collagemaker.stickers.view.StickerComponent
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView
import selfie.photo.editor.photoeditor.collagemaker.view.PeekThroughImageView
import selfie.photo.editor.photoeditor.collagemaker.view.SquareRelativeLayout
import selfie.photo.editor.photoeditor.collagemaker.view.StartPointSeekBar
import selfie.photo.editor.photoeditor.collagemaker.view.zoomInZoomOut.ZoomageView
import selfie.photo.editor.photoeditor.collagemaker.widget.RedoUndoControl
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BlurOptAdapter
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushOptAdapter
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.FreeHandAdapter
import selfie.photo.editor.photoeditor.collagemaker.widget.tooltip.SimpleTooltip

/**
 * Implements several listener interfaces so the fragment itself can be registered as the callback
 * for crop results, the full-screen dialog's confirm and discard actions, freehand cropping,
 * collage touches and raw view touches.
 */
class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener,
    FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener,
    FreeHandCropView.ImageCropListener, OperationCollageView.TouchView, View.OnTouchListener {
    private var bitmapMaster: Bitmap? = null
    private var canvasMaster: Canvas? = null
    /**
     * Readable from outside but assigned only inside this class; it is the source bitmap passed to
     * the crop step in adjustAllFilter, so whatever it holds at that moment is what gets
     * previewed.
     */
    var mainBit: Bitmap? = null
        private set
    private var zoomImage: ZoomageView? = null
    /**
     * Holds the output of whichever filter run reported last through postFiltered; each completed
     * run overwrites it.
     */
    var res: Bitmap? = null
    private var freeHandView: View? = null
    private var selectedItem = 0

    @JvmField var glSurfaceView: ImageGLSurfaceView? = null
    /**
     * Supplies filterType to the public adjustAllFilter; it must be non-null by then, or the !!
     * there throws a NullPointerException outside the try block.
     */
    var gpuFilterRes: GPUFilterRes? = null
    private var lastEditedBitmap: Bitmap? = null
    private var isImageResized = false
    private var operationCollageView: OperationCollageView? = null
    var rl_MainView: RelativeLayout? = null
    var fl_BrushView: RelativeLayout? = null
    var ll_BrushView: RelativeLayout? = null
    var iv_BrushImage: ImageView? = null

    /**
     * Holds one of the companion constants NONE, DRAG or ZOOM, and starts at NONE.
     */
    @JvmField var mode = NONE
    private var sWidth = 0
    private var sHeight = 0
    @JvmField var resource: List<StickerRes?>? = null
    private var sourceFileUriString: String? = null
    /**
     * Gathers RxJava subscriptions so they can all be disposed with one call.
     */
    private val compositeDisposable = CompositeDisposable()
    private var bgOptionlistView: HRecycler? = null
    private var brushOptionsView: HRecycler? = null
    private var featuresInnerOptionsList: HRecycler? = null
    private var currentTextStickerOpacity: Int = 255
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment; addAdjustLayout uses it to defer the slide-in animation.
     */
    private val handler = Handler()

    var matrix = Matrix()
    var savedMatrix = Matrix()

    var start = PointF()
    var mid = PointF()
    var oldDist = 1f

    @JvmField var mainImage: PhotoView? = null

    private var ll_OverlayEraser: LinearLayout? = null
    var sb_EraserSize: SeekBar? = null
    @JvmField var adjust_layout: LinearLayout? = null
    @JvmField var seekLayout: LinearLayout? = null
    var textOpacity: SeekBar? = null
    private var brushProgressView: LinearLayout?=null
    private var eraserProgressView: LinearLayout? = null
    lateinit var cropView: CropIwaView
    lateinit var adjustSeekBar: StartPointSeekBar
    private var txtSeekLabel: TextView? = null
    @JvmField var textOpacitySeekBarContainer: LinearLayout? = null
    private var txtCurrentEditSection: TextView? = null
    private var listView: HRecycler? = null
    private var frame_list: HRecycler? = null
    private var squareBAckground: SquareRelativeLayout? = null
    private var stickerView1: StickerView? = null
    private var stickerMenu: FrameLayout? = null
    private var resizedBitmap: Bitmap? = null
    private var bottomStickerNavigation: HRecycler? = null
    private var stickerEditFragment: StickerEditFragment? = null
    lateinit var stickerView: StickerView
    private var freeHandDrawableSticker: DrawableSticker? = null
    var lastClicked: FrameLayout? = null
    private var mainViewSize: Point? = null
    private var touchImageView: TouchImageView? = null
    private var overlayType: HRecycler? = null
    private var brushImageView: BrushImageView? = null
    private var eraserFliper: ViewFlipper? = null
    private var imageWidth = 0
    private var brush_image: GraphImageView? = null
    private var initialDrawingCount = 0
    private val initialDrawingCountLimit = 20
    private var noneraser: ImageView? = null
    private var eraser: ImageView? = null
    private var ivUndo: ImageView? = null
    private var ivRedo: ImageView? = null
    private var offset = 250
    private val undoLimit = 10
    private var imageViewWidth = 0
    private var imageHeight = 0
    private var overlay_id: LinearLayout? = null
    private var mainFeatureOptionsList: HRecycler? = null
    private var main_compare_image: GraphImageView? = null
    private var imageViewHeight = 0
    private var widthContainer: LinearLayout? = null
    private var compare: ImageView? = null
    private var ivRedoEraser: ImageView? = null
    private var ivUndoEraser: ImageView? = null
    private var isTouchOnBitmap = false
    private var colorListView: HRecycler? = null

    private var paths: ArrayList<Path?>? = null
    private var redoPaths: ArrayList<Path?>? = null

    private var stickerComponent: StickerComponent? = null

    private var brushSizes: Vector<Int>? = null
    private var redoBrushSizes: Vector<Int>? = null

    private var brushDrawingView: BrushDrawingView? = null

    private var fl_SplashView: RelativeLayout? = null
    private var ll_SplashView: RelativeLayout? = null
    private var peekThroughImageView: PeekThroughImageView? = null
    private var bgRemoveAdapterItem: BottomMode? = null
    private var redoUndoController: RedoUndoControl? = null
    private var ivUndos: ImageView? = null
    private var ivREdo: ImageView? = null
    private var splashView: SplashView? = null
    private var isMultipleTouchErasing = false

    var simpleTooltip: SimpleTooltip? = null

    private var bmp: Bitmap? = null
    var mode1: Int = 0
    /**
     * Passed through as the all argument on every slider release; while it is false, each release
     * starts a preview run.
     */
    private var allFlag: Boolean = false
    /**
     * Last value reported by the adjust slider; it is read only when the user lets go, so
     * intermediate drag values never start a filter run.
     */
    private var filterProgress: Int = 0

    private var filterView: FilterView? = null
    private var filterSeekFrameContainer: FrameLayout? = null
    private var filterAdjustView: selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterAdjustView? =
        null
    var firebaseDatabase: FirebaseDatabase? = null
    var databaseReference: DatabaseReference? = null

    private var MODE = 0
    private var MODEE = 0
    private var adjustmentView: AdjustmentView? = null
    private var behavior: BottomSheetBehavior<View>? = null
    private var blurBar: SeekBar? = null
    private var blurBitmap: Bitmap? = null
    private var blurId: LinearLayout? = null
    private var blurShapesRecycler: HRecycler? = null
    private var blurSticker: SplashSticker? = null
    private var blurTouch: SeekBar? = null
    private var blur_brush_Id: LinearLayout? = null
    private var bmptmp: Bitmap? = null
    private var bottomCategoriesMain: BottomNavigationView? = null
    private var bottomGallery: FrameLayout? = null
    private var bottomGalleryAdjust: FrameLayout? = null
    private var bottomNavigationView: HRecycler? = null
    private var brush: SeekBar? = null
    private var brushAdapter: FastAdapter<BlurOptAdapter>? = null
    private var brushAdapterBG: FastAdapter<BGAdapter>? = null
    private var brushAdapterBGMode: FastAdapter<BGImageAdapterMode>? = null
    private var brushAdapterFreehand: FastAdapter<FreeHandAdapter>? = null
    private var brushAdapterOpt: FastAdapter<BrushOptAdapter>? = null
    private var brushOpacity: SeekBar? = null
    private var brushTouch: SeekBar? = null
    private var brushTouchContainer: LinearLayout? = null
    /**
     * Separate from Fragment's getContext(); adjustAllFilter calls getContext(), so this field
     * plays no part in the filter path.
     */
    private var context: Context? = null
    private var cropFragment: CropFragment? = null
    private var currentMode: BrushEnum? = null
    private var currentx = 0f
    private var currenty = 0f
    private var drawingPath: Path? = null
    private var fl_Container: RelativeLayout? = null
    private var frameLooksAndFilterContainer: FrameLayout? = null
    private var highResolutionOutput: Bitmap? = null
    private var isImageResizedd = false
    private var iv_OverlayImage: ImageView? = null
    private var linearBottomCategoriesContainer: LinearLayout? = null
    private var loadingDialog: Dialog? = null
    private var mainBitmapThumb: Bitmap? = null
    private var mainUndoRedopanel: LinearLayout? = null
    private var nativeCounter = 0
    private var originalBitmap: Bitmap? = null
    private var overlayOpacity: SeekBar? = null
    private var redoUndoControllerOnChange: RedoUndoControl? = null
    private var relayEditActionBar: RelativeLayout? = null
    private var relayToolbar: RelativeLayout? = null
    private var rlImageViewContainer: RelativeLayout? = null
    private var rootView: View? = null
    private var sbOffset: SeekBar? = null
    private var sbWidth: SeekBar? = null
    private var segmenterProcessor: SegmenterProcessor? = null
    private var slideDownCard: Animation? = null
    private var slideUpCard: Animation? = null
    private var solidColor: Bitmap? = null
    private var squareBgImage: Bitmap? = null
    private var sticker: TextSticker? = null
    private var topRelayContainer: RelativeLayout? = null
    private var touch_undo_redo: RelativeLayout? = null
    private var txtSaveImage: ImageView? = null
    private var updatedBrushSize = 0
    private var viewOpacity: LinearLayout? = null
    /**
     * Size and opacity progress are kept separately for the normal, neon and effects brush kinds,
     * each starting at 25 for size and 255 for opacity.
     */
    private var normalBrushSizePrg = 25
    private var neonBrushSizePrg = 25
    private var effectsBrushSizePrg = 25
    private var normalBrushOpacityPrg = 255
    private var neonBrushOpacityPrg = 255
    private var effectsBrushOpacityPrg = 255
    private var brushSize: Float

    /**
     * brushSize has no initializer of its own, so this block gives the non-null Float its starting
     * value of 70 and satisfies Kotlin's definite-assignment rule.
     */
    init {
        brushSize = 70f
    }

    var numberOfOperations = 0
    var isBeenSaved = false

    var checkpremium = false


    /**
     * Creates the panel at most once per fragment instance: once filterAdjustView is set, later
     * calls return immediately, so the progress listener is also attached only once.
     */
    private fun addAdjustLayout() {
        if (filterAdjustView != null) {
            return
        }
        filterAdjustView = selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterAdjustView(requireContext())
        // Starts invisible so the panel does not flash in its final position before the slide-in
        // begins.
        filterAdjustView!!.setVisibility(View.INVISIBLE)
        filterSeekFrameContainer!!.addView(filterAdjustView)
        // The 10 ms post gives the newly added view a layout pass first. Reading getHeight() right
        // after addView would return 0, and the animation would then start at the resting position
        // with no visible slide.
        handler.postDelayed({
            filterAdjustView!!.setVisibility(View.VISIBLE)
            // Moves only vertically, starting one panel-height below the final spot. For example,
            // a 120 px tall panel starts 120 px lower and reaches offset 0 after 300 ms.
            val translateAnimation = TranslateAnimation(
                0.0f,
                0.0f,
                filterAdjustView!!.getHeight().toFloat(),
                0.0f
            )
            translateAnimation.setDuration(300)
            filterAdjustView!!.startAnimation(translateAnimation)
        }, 10)
        filterAdjustView!!.setOnProgressChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only records the value; no filter work happens per tick.
                filterProgress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Filtering runs once per gesture, on release, with the last recorded progress and the
            // current allFlag.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                adjustAllFilter(
                    filterProgress,
                    allFlag
                )
            }
        })
    }

    /**
     * Reads the type from gpuFilterRes and always passes position 0 to the private overload.
     */
    fun adjustAllFilter(progress: Int, all: Boolean) {
        val type: GPUFilterType =
            gpuFilterRes!!.filterType
        adjustAllFilter(progress, 0, all, type)
    }

    // Rebuilds the filter group for the given type with the progress as mix and, unless applied
    // to all, previews it on a cropped copy of the main bitmap.
    private fun adjustAllFilter(
        progress: Int,
        position: Int,
        all: Boolean,
        type: GPUFilterType
    ) {

        // The try covers filter construction and the cast below. If the factory returns something
        // that is not a GPUImageFilterGroup, the ClassCastException is caught and printed, and no
        // preview is made.
        try {

            // A new group is built on every call, and it receives the sub-filters of the filter
            // just created for this call.
            val groupFilter = GPUImageFilterGroup()

            val filter: GPUImageFilter =
                GPUFilterFactory.createFilterForType(getContext(), type)
            // Every sub-filter receives the same mix value, taken from GalleryData.range with the
            // progress and the bounds 0.0 and 1.0. Each is then added to groupFilter in its
            // original order.
            val filters = (filter as GPUImageFilterGroup).filters
            for (i in filters.indices) {
                filters[i].setMix(GalleryData.range(progress, 0.0f, 1.0f))
                groupFilter.addFilter(filters[i])
            }
            // The preview runs only when all is false. Cropping and filtering both complete
            // asynchronously, so this method returns before mainImage changes.
            if (!all) {
                AsyncBitmapCropExecute.asyncBitCrop(
                    getContext(), mainBit, 100,
                    object : OnBitmapCropListener {
                        // This bmp parameter shadows the fragment's bmp field. It is the bitmap
                        // delivered by the crop step, and it becomes the input to the group
                        // filter.
                        override fun onBitmapCropFinish(bmp: Bitmap) {

                            GPUFilter.asyncFilterForFilter(
                                bmp, groupFilter,
                                FilterListener()
                            )
                        }

                        // Local listener class for the filtered result; it writes into the
                        // fragment's res and mainImage and can read the captured progress for
                        // logging.
                        inner class FilterListener :
                            OnPostFilteredListener {
                            override fun postFiltered(result: Bitmap) {
                                res = result
                                // Setting null first makes the view drop its previous drawable
                                // before the new bitmap is set.
                                mainImage!!.setImageBitmap(null)
                                mainImage!!.setImageBitmap(result)
                                Log.d("filterTest", "postFiltered: filter adjusted with progress: $progress")
                            }
                        }
                    })
                return
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * Stored in the companion object, so it is shared by every instance of the fragment rather
         * than held per instance.
         */
        private var selectedImageUri: Uri? = null
        /**
         * Values taken by mode; NONE is its initial value.
         */
        const val NONE = 0
        const val DRAG = 1
        const val ZOOM = 2
    }

}
