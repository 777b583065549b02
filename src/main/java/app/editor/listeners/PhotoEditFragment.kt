/*
 * Runs a single-image photo editor screen hosted by MainActivity. onCreateView takes the image
 * from the fragment arguments, either decoding BITMAP_ARRAY at once or loading the URL in the
 * background. It then binds the layout's views, attaches numbered callback objects that call back
 * into this fragment, and builds the undo/redo controller over a BitmapHistory. The show methods
 * switch tools by changing which panels are visible and filling horizontal lists with items,
 * several of them also setting currentMode, and resetViews hides those panels again. setMainBitmap
 * is where an edited bitmap becomes current and enters the history, and saveImage goes ahead only
 * after at least one such counted edit. onStop calls d() on disposables, which holds the load and
 * save observers, and onDestroyView recycles the bitmaps left in the history.
 */
package app.editor.listeners

import android.view.Window
import selfie.photo.editor.photoeditor.collagemaker.R
import adapters.FunctionConsumer
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import brush.BrushMode
import callbacks.EditorListener
import collage.LayoutBuilder
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import data.BorderItems
import data.BrushItems
import data.FilterFactory
import data.LayoutParser
import dialogs.DialogUtils
import effects.EffectSettings
import filter.FilterType
import filters.FilterListView
import filters.FilterPanelView
import fullscreen.FullscreenDialog
import fullscreen.FullscreenDialogContent
import fullscreen.SavedImageContent
import helpers.EditorUtils
import history.HistoryObserver
import history.UndoRedoController
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.LinkedList
import java.util.Vector
import java.util.regex.Pattern
import layouts.LayoutItem
import layouts.LayoutPreview
import math.MathUtils
import models.CollageTemplate
import models.FilterItem
import org.wysaid.view.ImageGLSurfaceView
import panels.OverlayPanelView
import picker.ImageItem
import popup.GuidePopup
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashView
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.crop.CropIwaView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.BrushImageView
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.TouchImageView
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView
import selfie.photo.editor.photoeditor.collagemaker.view.DrawingViewListener
import selfie.photo.editor.photoeditor.collagemaker.view.EditorPanelView
import selfie.photo.editor.photoeditor.collagemaker.view.PeekThroughImageView
import selfie.photo.editor.photoeditor.collagemaker.view.SquareRelativeLayout
import selfie.photo.editor.photoeditor.collagemaker.view.StartPointSeekBar
import selfie.photo.editor.photoeditor.collagemaker.view.zoomInZoomOut.ZoomageView
import shapes.ShapeItem
import sizes.EditorSize
import splash.SplashModeItem
import tasks.DeferredTask
import tasks.WriteCompletion
import templates.TemplateRepository
import tools.StickerFragment
import tools.ToolOptions
import tools.ToolPanel
import ui.ViewUtils
import undo.BitmapHistory
import app.imaging.BitmapUtils
import util.IconDrawables
import util.ScreenUtils

/**
 * Listens for its own views and for the editor, dialog, drawing and collage-view interfaces it
 * implements. Most callback objects are given this fragment and drive it through its public fields
 * and methods. Most of those fields stay null until onCreateView assigns them.
 */
class PhotoEditFragment : Fragment(), EditorListener, FullscreenDialog.ConfirmListener,
    FullscreenDialog.DiscardListener, DrawingViewListener, OperationCollageView.TouchViewListener,
    View.OnTouchListener {
    /**
     * Bottom category bar that animateBottomBar slides in or out, setting its visibility right
     * after starting the animation.
     */
    var layoutPanel: LinearLayout? = null
    var photoView: PhotoView? = null
    /**
     * Image location from the URL argument. When it is set, onCreateView loads the image in the
     * background instead of decoding BITMAP_ARRAY.
     */
    var url: String? = null
    /**
     * Set from context in onCreateView and cast to MainActivity in several places, so the host
     * activity must be a MainActivity or those casts throw ClassCastException.
     */
    var appContext: Context? = null
    var rootView: View? = null
    /**
     * Half the display width, and below it half the display height, in pixels, taken from
     * DisplayMetrics in onCreateView.
     */
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var loadingDialog: Dialog? = null
    /**
     * The bitmap the editor treats as current. setMainBitmap replaces it and feeds the history,
     * saveImage saves it, and most tool panels start from it.
     */
    var currentBitmap: Bitmap? = null
    /**
     * Source for the effect thumbnails built in showEffects; currentBitmap is not used there.
     */
    var originalBitmap: Bitmap? = null
    var brushDrawingView: BrushDrawingView? = null
    var stickerView: StickerView? = null
    var bottomSheet: BottomSheetBehavior<*>? = null
    var startPointSeekBar: StartPointSeekBar? = null
    var layoutFooter: LinearLayout? = null
    var textLabel: TextView? = null
    /**
     * Undo/redo controller created in onCreateView. setMainBitmap pushes into its history, and
     * onDestroyView empties that history.
     */
    var bitmapManager: UndoRedoController? = null
    /**
     * Count of edits made through setMainBitmap with z true. While it is zero or below, saveImage
     * shows the editImage message instead of saving.
     */
    var saveCount: Int = 0
    var frameContainer: FrameLayout? = null
    var filterContainer: FrameLayout? = null
    var imageContainer: FrameLayout? = null
    var filterFragment: ToolOptions? = null
    var dialogFragment: StickerFragment? = null
    var recyclerFilters: HRecycler? = null
    var bottomNavigation: BottomNavigationView? = null
    /**
     * Receives the observers of the image load in onCreateView and of saveImage; onStop calls its
     * d().
     */
    val disposables = w7.a_2(0)
    var layoutApplyBar: RelativeLayout? = null
    var layoutToolbar: RelativeLayout? = null
    /**
     * Tool chosen by the last show method, as each of them sets it: 0 effects, 1 crop, 2 brush, 9
     * adjust, 11 collage, 12 puzzle layouts, 13 styles.
     */
    var currentMode: Int = 0
    var cropView: CropIwaView? = null
    var stickerContainer: FrameLayout? = null
    var stickerOverlay: OverlayPanelView? = null
    var recyclerTop: HRecycler? = null
    var recyclerFilter: HRecycler? = null
    var adapterMain: com.mikepenz.fastadapter.e_2? = null
    var adapterBrush: com.mikepenz.fastadapter.e_2? = null
    var adapterEffect: com.mikepenz.fastadapter.e_2? = null
    var adapterShape: com.mikepenz.fastadapter.e_2? = null
    var adapterStyle: com.mikepenz.fastadapter.e_2? = null
    var brushMode: BrushMode? = null
    var layoutBrushHolder: LinearLayout? = null
    var layoutOptions: LinearLayout? = null
    var layoutExtraOptions: LinearLayout? = null
    var layoutRecyclerBar: LinearLayout? = null
    var seekBarOpacity: SeekBar? = null
    var seekBarBlur: SeekBar? = null
    var alphaValue: Int = 255
    var recyclerSecond: HRecycler? = null
    var recyclerBrush: HRecycler? = null
    var recyclerBlur: HRecycler? = null
    var layoutRecycler: RelativeLayout? = null
    var recyclerTool: HRecycler? = null
    var recyclerSecondBar: HRecycler? = null
    var recyclerColor: HRecycler? = null
    var brushOverlay: GraphImageView? = null
    var peekThroughView: PeekThroughImageView? = null
    var splashView: SplashView? = null
    var effectSettings: EffectSettings? = null
    /**
     * Blurred copy of currentBitmap made in showAdjustPanel and shown in splashView.
     */
    var tempBitmap: Bitmap? = null
    /**
     * Result of the last rotateBitmap call. While it is non-null, the next rotation starts from it
     * instead of from currentBitmap.
     */
    var rotatedBitmap: Bitmap? = null
    var cachedBitmap: Bitmap? = null
    var layoutEditBar: LinearLayout? = null
    /**
     * Cleared by resetEditor whenever it is set.
     */
    var filterList: MutableList<*>? = null
    var bottomPanel: FilterPanelView? = null
    var filterView: FilterListView? = null
    var toolPanel: ToolPanel? = null
    /**
     * Filter whose strength applyFilterStrength rebuilds. It must be set before that method runs.
     */
    var filterItem: FilterItem? = null
    var selectedIndex: Int = 0
    /**
     * Runs the follow-up of hideBottomPanel once its 300 ms slide has had time to finish.
     */
    val uiHandler: Handler = Handler()
    var compareButton: ImageView? = null
    var eraserButton: ImageView? = null
    var eraserVariant: ImageView? = null
    var graphImageView: GraphImageView? = null
    var glSurfaceView: ImageGLSurfaceView? = null
    var collageView: OperationCollageView? = null
    var layoutBottomBar: LinearLayout? = null
    var layoutTextBar: RelativeLayout? = null
    var frameFrame: FrameLayout? = null
    var editorPanel: EditorPanelView? = null
    var squareLayout: SquareRelativeLayout? = null
    var zoomView: ZoomageView? = null
    var layoutBlur: LinearLayout? = null
    var seekBarSize: SeekBar? = null
    var stickerPickerView: StickerView? = null
    var editorHeight: Int = 0
    var editorWidth: Int = 0
    var viewFlipper: ViewFlipper? = null
    var redoButton: ImageView? = null
    var undoButton: ImageView? = null
    var labelText: TextView? = null
    var saveButton: ImageView? = null
    var layoutSizePanel: LinearLayout? = null
    var layoutTextPanel: LinearLayout? = null
    var layoutShapePanel: LinearLayout? = null
    var seekBarWidth: SeekBar? = null
    var seekBarBrushSize: SeekBar? = null
    var seekBarRadius: SeekBar? = null
    var layoutSpacing: LinearLayout? = null
    var recyclerLayouts: HRecycler? = null
    /**
     * Guide popup that onDestroyView dismisses if it is still showing. Its dismissed flag keeps
     * the dismiss from running twice.
     */
    var popupHelper: GuidePopup? = null
    var overlayFrame: FrameLayout? = null
    var previewBitmap: Bitmap? = null
    /**
     * Starting brush size and hardness values, followed by an RGB brush colour whose three
     * channels each start at 255.
     */
    var brushDefaultSizeR: Int = 25
    var brushSizeDefault: Int = 25
    var brushHardnessDefault: Int = 25
    var brushColorR: Int = 255
    var brushColorG: Int = 255
    var brushColorB: Int = 255
    var layoutPreview: LayoutPreview? = null
    var slideOutAnimation: Animation? = null
    var slideInAnimation: Animation? = null
    var layoutOverlay: RelativeLayout? = null
    var layoutBrushCanvas: RelativeLayout? = null
    var bottomOffsetView: ImageView? = null
    var compareMode: Boolean = false
    /**
     * Matrix applied to the touched image in onTouch; every event ends by setting it on the view.
     */
    val drawMatrix = Matrix()
    /**
     * Snapshot of drawMatrix taken when a drag or pinch starts. Each move rebuilds drawMatrix from
     * this snapshot, so successive moves do not add up.
     */
    val savedMatrix = Matrix()
    /**
     * Gesture state in onTouch. 0 means none, 1 a one-finger drag after ACTION_DOWN, and 2 a pinch
     * after a second finger lands more than 5 px from the first.
     */
    var touchState: Int = 0
    /**
     * Where the drag began; move offsets are measured from this point.
     */
    val downPoint = PointF()
    /**
     * Centre between the first two pointers, used as the pivot of a pinch.
     */
    val midPoint = PointF()
    /**
     * Pointer spacing when the pinch began. State 2 is entered only after this is set above 5, so
     * the initial 1.0 is never the divisor of a pinch.
     */
    var oldDistance: Float = 1.0f
    var database: K4.g_2? = null
    var layoutLeft: RelativeLayout? = null
    var layoutRight: RelativeLayout? = null
    var touchImageView: TouchImageView? = null
    var brushImageView: BrushImageView? = null
    var seekBarHue: SeekBar? = null
    var seekBarSaturation: SeekBar? = null
    var imageStart: ImageView? = null
    var imageEnd: ImageView? = null
    var layoutTool: LinearLayout? = null
    val brushMaxSize = 20
    /**
     * Read by updateBrushPosition: brushMinSize becomes the brush view's brushOffset, and half of
     * bottomOffset becomes its radius, 35 with the default 70.
     */
    var brushMinSize = 250
    val brushDefaultSize = 10
    var bottomOffset = 70.0f
    var drawingActive: Boolean = false
    var drawingChanged: Boolean = false
    var bitmapWidth: Int = 0
    var bitmapHeight: Int = 0
    var scaleX: Float = 0.0f
    var scaleY: Float = 0.0f
    var sourceBitmap: Bitmap? = null
    /**
     * Base image that redrawBrushPaths paints onto drawCanvas before replaying the paths.
     */
    var drawBitmap: Bitmap? = null
    var overlayBitmap: Bitmap? = null
    var drawCanvas: Canvas? = null
    var touchPoint: Point? = null
    var drawPath: Path? = null
    /**
     * Stroke width for each entry of paths, matched to it by index in redrawBrushPaths.
     */
    var pathWidths: Vector<*>? = null
    var pathColors: Vector<*>? = null
    /**
     * Stroke paths that redrawBrushPaths replays in list order.
     */
    var paths: ArrayList<*>? = null
    var pathList: ArrayList<*>? = null
    var pathIndex: Int = 0

    /**
     * Shows the filter list for the given bitmap in filterContainer and hides the tool list. The
     * None entry using FilterType.NOFILTER is inserted at index 0 of the caller's own list, so
     * that list grows by one on each call. Both containers are emptied first, so a repeated call
     * replaces the old list view instead of adding a second one.
     */
    fun showFilters(bitmap: Bitmap, list: ArrayList<Any?>) {
        compareButton!!.visibility = View.VISIBLE
        filterContainer!!.visibility = View.VISIBLE
        filterContainer!!.removeAllViews()
        frameFrame!!.removeAllViews()
        list.add(0, EditorUtils.createFilterItem(appContext, "Filter0", FilterType.NOFILTER, "None"))
        filterView = FilterListView(context, bitmap, list)
        filterView!!.setmListener(FilterSelectionListener(this))
        this.filterContainer!!.addView(filterView)
        recyclerTool!!.visibility = View.GONE
        this.filterView!!.setRemoveFiltersListener(EditorCallbacks(16, this))
    }

    /**
     * Makes bitmap current and shows it in photoView. A null bitmap, or one equal to
     * currentBitmap, returns at once without touching the history, saveCount or the save button.
     */
    fun setMainBitmap(bitmap: Bitmap?, z: Boolean) {
        if (bitmap == null || (currentBitmap != null && currentBitmap!!.equals(bitmap))) {
            return
        }
        // When z is true the change counts as an edit. The new bitmap is pushed to the undo
        // history, after the previous one when that is not already stored there, but only if a
        // previous, non-recycled bitmap exists.
        // saveCount and the save button are updated either way.
        if (z) {
            val manager = this.bitmapManager!!
            val previous = currentBitmap
            if (previous != null && !previous.isRecycled) {
                val history = manager.history
                // Example with an empty history, current A, and B arriving with z true: A is not
                // in the list, so A is pushed and then B, giving A, B. When C follows, B is
                // already there, so only C is pushed, giving A, B, C.
                if (!(history.bitmaps as LinkedList<*>).contains(previous)) {
                    history.push(previous)
                }
                history.push(bitmap)
            }
            saveCount++
            saveButton!!.setAlpha(1.0f)
        }
        // The field is replaced before the view is updated, so it holds the new bitmap even when
        // setImageBitmap throws.
        currentBitmap = bitmap
        try {
            photoView!!.setImageBitmap(currentBitmap)
        } catch (e: Exception) {
            (appContext as MainActivity).closeEditor()
            Toast.makeText(appContext as MainActivity, "Picture Error", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * A null list opens the sticker picker on the sticker_square view and stops there. Otherwise
     * the given items go into recyclerColor with the size panel hidden, replacing whatever adapter
     * that recycler had.
     */
    fun showStickers(list: ArrayList<*>?) {
        if (list == null) {
            stickerPickerView = rootView!!.findViewById<StickerView>(R.id.sticker_square)
            ViewUtils.openStickerPicker(appContext as MainActivity?, stickerPickerView)
            return
        }
        layoutRecycler!!.visibility = View.VISIBLE
        recyclerColor!!.visibility = View.VISIBLE
        val b = com.mikepenz.fastadapter.adapters.a_2()
        val l = com.mikepenz.fastadapter.e_2.l(b)
        recyclerColor!!.adapter = l
        layoutSizePanel!!.visibility = View.GONE
        b.d(list)
        l.m(true)
        val selectExtension = l.k
        selectExtension.b = true
        selectExtension.d = false
        l.m = EditorCallbacks(12, this)
    }

    /**
     * Fills recyclerFilters, the navigation recycler, with the given items. Unlike the other list
     * methods, it leaves layoutRecycler's visibility as it was.
     */
    fun showOverlays(list: ArrayList<*>) {
        val b = com.mikepenz.fastadapter.adapters.a_2()
        val l = com.mikepenz.fastadapter.e_2.l(b)
        recyclerFilters!!.visibility = View.VISIBLE
        recyclerFilters!!.adapter = l
        b.d(list)
        l.m(true)
        l.k.b = true
        l.m = EditorCallbacks(8, this)
    }

    /**
     * Switches to brush mode 2. The drawing view is laid over the image area and photoView is
     * hidden, while bottomOffsetView shows the current image.
     */
    fun showBrushPanel() {
        println("PhotoEditFragment11.clickBrushView brush is click ")
        currentMode = 2
        // Every call adds another CanvasLayoutListener to layoutBrushCanvas through observeLayout.
        observeLayout()
        this.brushDrawingView!!.setDrawMode(2)
        brushOverlay!!.visibility = View.GONE
        layoutBrushHolder!!.visibility = View.VISIBLE
        // 8 is View.GONE; the preview view is made visible only when it was gone.
        if (this.bottomOffsetView!!.visibility == 8) {
            this.bottomOffsetView!!.visibility = View.VISIBLE
        }
        this.bottomOffsetView!!.setImageBitmap(currentBitmap)
        val b = com.mikepenz.fastadapter.adapters.a_2()
        this.adapterBrush = com.mikepenz.fastadapter.e_2.l(b)
        layoutRecycler!!.visibility = View.VISIBLE
        recyclerTool!!.visibility = View.VISIBLE
        recyclerTool!!.adapter = adapterBrush
        b.d(BrushItems.create())
        if (adapterBrush != null) {
            adapterBrush!!.m(true)
            adapterBrush!!.m = EditorCallbacks(3, this)
            adapterBrush!!.k.d(0, true)
        }
        this.brushDrawingView!!.visibility = View.VISIBLE
        // The drawing view takes photoView's image layout params here, before photoView is set to
        // GONE on the next line.
        this.brushDrawingView!!.layoutParams = ViewUtils.getImageLayoutParams(photoView)
        photoView!!.visibility = View.GONE
    }

    /**
     * Shows BorderItems in recyclerColor. The caller's i is handed to BorderClickListener together
     * with this fragment.
     */
    fun showBorders(i: Int) {
        layoutRecycler!!.visibility = View.VISIBLE
        recyclerColor!!.visibility = View.VISIBLE
        val b = com.mikepenz.fastadapter.adapters.a_2()
        val l = com.mikepenz.fastadapter.e_2.l(b)
        recyclerColor!!.adapter = l
        b.d(BorderItems.create(context))
        l.m(true)
        val selectExtension = l.k
        selectExtension.b = true
        selectExtension.d = false
        l.m = BorderClickListener(i, this)
    }

    /**
     * A null list starts the system chooser for any image type under request code 101, which
     * onActivityResult handles. Otherwise the given items are listed in recyclerColor.
     */
    fun showImagePicker(list: ArrayList<*>?) {
        if (list == null) {
            val intent = Intent()
            intent.setType("image/*")
            intent.setAction("android.intent.action.GET_CONTENT")
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 101)
            return
        }
        val b = com.mikepenz.fastadapter.adapters.a_2()
        val l = com.mikepenz.fastadapter.e_2.l(b)
        layoutRecycler!!.visibility = View.VISIBLE
        recyclerColor!!.visibility = View.VISIBLE
        recyclerColor!!.adapter = l
        b.d(list)
        l.m(true)
        val selectExtension = l.k
        selectExtension.b = true
        selectExtension.d = false
        l.m = EditorCallbacks(7, this)
    }

    /**
     * Lists frames in recyclerSecond. It passes false to m where the other list methods pass true,
     * and it changes no other panel's visibility.
     */
    fun showFrames(list: ArrayList<*>) {
        recyclerSecond!!.visibility = View.VISIBLE
        val b = com.mikepenz.fastadapter.adapters.a_2()
        val l = com.mikepenz.fastadapter.e_2.l(b)
        recyclerSecond!!.adapter = l
        b.d(list)
        l.m(false)
        l.k.d = false
        l.m = EditorCallbacks(17, this)
    }

    /**
     * Shows shape items in recyclerColor with the shape and size panels hidden. The drawing view's
     * brush size is reset to 50 every time this opens.
     */
    fun showShapes(list: ArrayList<*>) {
        layoutShapePanel!!.visibility = View.GONE
        layoutRecycler!!.visibility = View.VISIBLE
        recyclerColor!!.visibility = View.VISIBLE
        val b = com.mikepenz.fastadapter.adapters.a_2()
        val l = com.mikepenz.fastadapter.e_2.l(b)
        recyclerColor!!.adapter = l
        layoutSizePanel!!.visibility = View.GONE
        this.brushDrawingView!!.setBrushSize(50.0f)
        b.d(list)
        l.m(true)
        val selectExtension = l.k
        selectExtension.b = true
        selectExtension.d = false
        l.m = EditorCallbacks(5, this)
    }

    /**
     * Enters crop mode 1: the crop view replaces photoView, and frameContainer is shown and
     * emptied.
     */
    fun showCropView(z: Boolean) {
        currentMode = 1
        println("PhotoEditFragment.cropView crop view is called ")
        frameContainer!!.visibility = View.VISIBLE
        frameContainer!!.removeAllViews()
        cropView!!.visibility = View.VISIBLE
        photoView!!.visibility = View.GONE
        // DeferredTask runs from the current thread's message queue after this method returns, so
        // it sees the visibility changes made above; z is passed on to it.
        Handler().post(DeferredTask(this, z, 1))
    }

    /**
     * Enters mode 9 with three SplashModeItem entries in the tool list and a blurred copy of the
     * current image shown in splashView.
     */
    fun showAdjustPanel() {
        this.currentMode = 9
        this.glSurfaceView!!.visibility = View.GONE
        val b = com.mikepenz.fastadapter.adapters.a_2()
        adapterMain = com.mikepenz.fastadapter.e_2.l(b)
        layoutRecycler!!.visibility = View.VISIBLE
        recyclerTool!!.visibility = View.VISIBLE
        layoutSizePanel!!.visibility = View.VISIBLE
        recyclerTool!!.adapter = adapterMain
        val arrayList = ArrayList<Any>()
        arrayList.add(SplashModeItem(1))
        arrayList.add(SplashModeItem(2))
        arrayList.add(SplashModeItem(3))
        b.d(arrayList)
        splashView!!.visibility = View.VISIBLE
        val context = context
        val bitmap = currentBitmap
        // The blur radius is seekBarSize's progress, which is 20 until the user moves that bar.
        // The blurred result is kept in tempBitmap.
        tempBitmap = BitmapUtils.blur(context, bitmap, seekBarSize!!.progress)
        splashView!!.setImageBitmap(tempBitmap)
        // photoView stops zooming while the adjust panel is in use.
        photoView!!.isZoomable = false
        if (adapterMain != null) {
            adapterMain!!.m(true)
            adapterMain!!.k.f = SplashSelectionListener(this)
            adapterMain!!.k.d(0, false)
        }
    }

    /**
     * Enters mode 0 and lists effect items built from originalBitmap with the context held by
     * AppConfigg.
     */
    fun showEffects() {
        currentMode = 0
        val b = com.mikepenz.fastadapter.adapters.a_2()
        val l = com.mikepenz.fastadapter.e_2.l(b)
        recyclerTool!!.visibility = View.VISIBLE
        recyclerTool!!.adapter = l
        b.d(EditorUtils.getEffectItems(AppConfigg.context, originalBitmap))
        l.m(true)
        l.k.f = EditorCallbacks(10, this)
    }

    /**
     * Enters mode 13 and lists the given styles in the tool recycler, keeping the adapter in
     * adapterStyle.
     */
    fun showStyles(list: ArrayList<*>) {
        currentMode = 13
        val b = com.mikepenz.fastadapter.adapters.a_2()
        adapterStyle = com.mikepenz.fastadapter.e_2.l(b)
        recyclerTool!!.visibility = View.VISIBLE
        recyclerTool!!.adapter = adapterStyle
        b.d(list)
        if (adapterStyle != null) {
            adapterStyle!!.m(true)
            adapterStyle!!.k.b = true
            adapterStyle!!.k.d = false
            adapterStyle!!.m = EditorCallbacks(14, this)
        }
    }

    /**
     * Enters mode 11. brushOverlay shows the current image with this fragment as its touch
     * listener, so onTouch pans and pinches it, and the drawing view is laid over the image area.
     */
    fun showCollageMode() {
        currentMode = 11
        brushOverlay!!.visibility = View.VISIBLE
        brushOverlay!!.setImageBitmap(currentBitmap)
        brushOverlay!!.setOnTouchListener(this)
        this.brushDrawingView!!.visibility = View.VISIBLE
        this.brushDrawingView!!.layoutParams = ViewUtils.getImageLayoutParams(photoView)
        this.brushDrawingView!!.invalidate()
        photoView!!.visibility = View.GONE
        val b = com.mikepenz.fastadapter.adapters.a_2()
        adapterShape = com.mikepenz.fastadapter.e_2.l(b)
        recyclerTool!!.visibility = View.VISIBLE
        recyclerTool!!.adapter = adapterShape
        val imageCount = CollageActivity.imageCount
        val arrayList = ArrayList<Any>()
        // Seven shape items, added in this fixed order.
        arrayList.add(ShapeItem(23))
        arrayList.add(ShapeItem(3))
        arrayList.add(ShapeItem(19))
        arrayList.add(ShapeItem(20))
        arrayList.add(ShapeItem(24))
        arrayList.add(ShapeItem(22))
        arrayList.add(ShapeItem(5))
        b.d(arrayList)
        if (adapterShape != null) {
            adapterShape!!.m(true)
            adapterShape!!.m = androidx.webkit.internal.n_2(this, 3)
        }
        // seekBarBrushSize goes back to 50 each time this mode opens. Its listener was attached in
        // onCreateView, so the change reaches that listener whenever the value differs.
        seekBarBrushSize!!.progress = 50
    }

    /**
     * Registers a CanvasLayoutListener on the view tree of layoutBrushCanvas. The listener is
     * called on that tree's global layout passes.
     */
    fun observeLayout() {
        layoutBrushCanvas!!.getViewTreeObserver()
            .addOnGlobalLayoutListener(CanvasLayoutListener(this, 0))
    }

    /**
     * Enters mode 12. The same adapter goes on both recyclerLayouts and recyclerTool, the first
     * layout is selected, and setPuzzleLayout applies it at once, so a collage shows before any
     * tap.
     */
    fun showPuzzleLayouts() {
        currentMode = 12
        val b = com.mikepenz.fastadapter.adapters.a_2()
        val l = com.mikepenz.fastadapter.e_2.l(b)
        recyclerLayouts!!.adapter = l
        recyclerTool!!.visibility = View.VISIBLE
        recyclerTool!!.adapter = l
        b.d(EditorUtils.getLayoutItems())
        l.m(true)
        val selectExtension = l.k
        selectExtension.b = true
        selectExtension.d = false
        l.m = EditorCallbacks(1, this)
        selectExtension.d(0, false)
        setPuzzleLayout(EditorUtils.getLayoutItems()[0] as LayoutItem)
        // photoView and the GL surface are both hidden, leaving the collage view that
        // setPuzzleLayout made visible.
        photoView!!.visibility = View.GONE
        this.glSurfaceView!!.visibility = View.GONE
    }

    /**
     * Slides bottomPanel down by its own height over 300 ms and posts EditorRunnable with the same
     * 300 ms delay, so it runs as the slide ends. Nothing happens while bottomPanel is null.
     */
    fun hideBottomPanel() {
        if (bottomPanel == null) {
            return
        }
        val translateAnimation =
            TranslateAnimation(0.0f, 0.0f, 0.0f, this.bottomPanel!!.height.toFloat())
        translateAnimation.setDuration(300)
        this.bottomPanel!!.startAnimation(translateAnimation)
        this.uiHandler.postDelayed(EditorRunnable(0, this), 300)
    }

    /**
     * Takes stickerOverlay out of its container, releases it and clears the field, so a second
     * call does nothing. Any exception is printed and swallowed.
     */
    fun removeStickerView() {
        try {
            if (this.stickerOverlay != null) {
                stickerContainer!!.removeView(this.stickerOverlay)
                stickerOverlay!!.release()
                this.stickerOverlay = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rotates by f degrees about the centre and shows the result without changing currentBitmap,
     * the history or saveCount. Each call starts from the previous rotatedBitmap, so two calls of
     * 90 give 180 degrees from the original.
     */
    fun rotateBitmap(f: Float) {
        val bitmap = if (this.rotatedBitmap == null) currentBitmap else rotatedBitmap
        if (bitmap == null || bitmap.isRecycled()) {
            return
        }
        val matrix = Matrix()
        matrix.postRotate(f, (bitmap.getWidth() / 2).toFloat(), (bitmap.getHeight() / 2).toFloat())
        // Bitmap.createBitmap with a rotation matrix sizes the result to the rotated bounds, so a
        // 400x300 image turned by 90 becomes 300x400. The true argument turns on filtering.
        this.rotatedBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.getWidth(),
            bitmap.getHeight(),
            matrix,
            true
        )
        photoView!!.setImageBitmap(this.rotatedBitmap)
    }

    /**
     * Hides photoView, shows stickerView and puts the current image into sticker_image. With z
     * true, it also places a new StickerFragment into bottom_gallery through the child fragment
     * manager.
     */
    fun showEraser(z: Boolean) {
        photoView!!.visibility = View.GONE
        this.stickerView!!.visibility = View.VISIBLE
        this.rootView!!.findViewById<ImageView>(R.id.sticker_image).setImageBitmap(
            this.currentBitmap
        )
        if (z) {
            dialogFragment = StickerFragment()
            val transaction = androidx.fragment.app.a_2(childFragmentManager)
            transaction.f(this.dialogFragment!!, R.id.bottom_gallery)
            transaction.j(false)
        }
    }

    /**
     * Opens the full-screen Saved dialog, whose content is a SavedImageContent built with IMAGE_ID
     * and IMAGE_ID_ORIGINAL. str must not be null, since the println below applies !! to it.
     */
    fun showImageDialog(str: String?, str2: String?) {
        println("PhotoEditFragment.showDialogImage")
        val bundle = Bundle()
        println("Utility.showDialogImage....   " + str!!)
        bundle.putString("IMAGE_ID", str)
        bundle.putString("IMAGE_ID_ORIGINAL", str2)
        println("PhotoEditFragment.showDialogImage ... . . .. $bundle")
        val mainActivity = appContext as MainActivity
        // Both classes are fixed here, so this check gives the same answer on every call. It
        // throws IllegalArgumentException only if SavedImageContent does not implement
        // FullscreenDialogContent.
        if (!FullscreenDialogContent::class.java.isAssignableFrom(SavedImageContent::class.java)) {
            throw IllegalArgumentException("THE SETCONTENT FRAGMENT MUST IMPLEMENT FULLSCREENDIALOGCONTENT INTERFACE")
        }
        val dialog = FullscreenDialog()
        // Dialog settings: title Saved, positive button Home, full screen, no extra items, extra
        // animation on, and the toolbar left showing.
        val dialogArguments = Bundle()
        dialogArguments.putString("BUILDER_TITLE", "Saved")
        dialogArguments.putString("BUILDER_POSITIVE_BUTTON", "Home")
        dialogArguments.putBoolean("BUILDER_FULL_SCREEN", true)
        dialogArguments.putInt("BUILDER_EXTRA_ITEMS", 0)
        dialogArguments.putBoolean("BUILDER_EXTRA_ANIMATION", true)
        dialogArguments.putBoolean("BUILDER_EXTRA_HIDE_TOOLBAR", false)
        dialog.arguments = dialogArguments
        dialog.content = Fragment.instantiate(mainActivity, SavedImageContent::class.java.name, bundle)
        dialog.y((appContext as MainActivity).supportFragmentManager, "")
    }

    /**
     * Shows exactly one of the apply bar and the toolbar; z true brings up the apply bar.
     */
    fun setTopPanelVisible(z: Boolean) {
        if (z) {
            layoutApplyBar!!.visibility = View.VISIBLE
            layoutToolbar!!.visibility = View.GONE
            return
        }
        layoutApplyBar!!.visibility = View.GONE
        layoutToolbar!!.visibility = View.VISIBLE
    }

    fun animateBottomBar(z: Boolean) {
        if (z) {
            layoutPanel!!.startAnimation(slideInAnimation)
            layoutPanel!!.visibility = View.VISIBLE
            return
        }
        layoutPanel!!.startAnimation(slideOutAnimation)
        layoutPanel!!.visibility = View.GONE
    }

    /**
     * Shows the premium dialog, which cannot be cancelled by back or outside taps. tv_Yes runs
     * DialogActionListener with this fragment and the dialog, and tv_No runs DialogCloseListener.
     */
    fun showConfirmDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.getWindow()!!
            .setBackgroundDrawable(requireContext().getResources().getDrawable(R.drawable.rect_dialogbg))
        dialog.setContentView(R.layout.dialog_premium)
        val textView = dialog.findViewById<TextView>(R.id.tv_Yes)
        val textView2 = dialog.findViewById<TextView>(R.id.tv_No)
        textView!!.setOnClickListener(DialogActionListener(2, this, dialog))
        textView2!!.setOnClickListener(DialogCloseListener(dialog, 1))
        dialog.show()
    }

    /**
     * Acts on layoutToolbar, the same banner view that setTopPanelVisible toggles. 0 is
     * View.VISIBLE and 8 is View.GONE.
     */
    fun setBottomBarVisible(z: Boolean) {
        val relativeLayout = layoutToolbar
        relativeLayout!!.visibility = if (z) 0 else 8
    }

    /**
     * Clears the filter list, brings photoView back, removes all stickers from stickerView and
     * shows the toolbar.
     */
    fun resetEditor() {
        if (this.filterList != null) {
            this.filterList!!.clear()
        }
        photoView!!.visibility = View.VISIBLE
        this.stickerView!!.removeAllStickers()
        this.stickerView!!.visibility = View.GONE
        setBottomBarVisible(true)
        val state = this.bottomSheet!!.L
        // When bottomSheet's L is anything other than 3, 4 or 6, the method ends here. So E, G and
        // removeStickerView run only for those three values.
        if (state != 3 && state != 4 && state != 6) {
            return
        }
        this.bottomSheet!!.E(true)
        this.bottomSheet!!.G(5)
        removeStickerView()
    }

    /**
     * Moves the brush preview circle to (f, f2) and redraws it. With the defaults, its offset is
     * 250 and its radius is 70 / 2 = 35.
     */
    fun updateBrushPosition(f: Float, f2: Float) {
        run {
            brushImageView!!.brushOffset = this.brushMinSize
            brushImageView!!.centerX = f
            brushImageView!!.centerY = f2
            brushImageView!!.radius = this.bottomOffset / 2.0f
            brushImageView!!.invalidate()
        }
    }

    /**
     * Handles two results: request 101 from showImagePicker, and request 2001, whose data carries
     * an images list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            // -1 is RESULT_OK. A cancelled 101 result (0) returns here; any other non-OK code
            // falls through to the 2001 check, which cannot match it.
            if (resultCode != -1) {
                if (resultCode == 0) {
                    return
                }
            } else if (data != null) {
                var bitmap: Bitmap? = null
                var inputStream: InputStream? = null
                try {
                    try {
                        val contentResolver: ContentResolver? = activity?.contentResolver
                        // The picked image is decoded once through MediaStore. A second stream on
                        // the same URI is passed to n0.i_2, and its c() result goes to
                        // BitmapUtils.rotate before the image is shown in sticker_image.
                        bitmap = MediaStore.Images.Media.getBitmap(contentResolver, data.data)
                        inputStream = AppConfigg.context!!.contentResolver.openInputStream(data.data!!)
                        val exifFlag = n0.i_2.m
                        val rotated = BitmapUtils.rotate(bitmap, n0.i_2(inputStream!!).c())
                        this.rootView!!.findViewById<GraphImageView>(R.id.sticker_image).setImageBitmap(rotated)
                    } catch (e: IOException) {
                        // If reading fails after decoding succeeded, the decoded but unrotated
                        // bitmap is shown instead.
                        e.printStackTrace()
                        if (bitmap != null) {
                            this.rootView!!.findViewById<GraphImageView>(R.id.sticker_image).setImageBitmap(bitmap)
                        }
                    }
                } catch (th: Throwable) {
                    // The stream is closed on this failure path and on the normal path below;
                    // errors from close are ignored.
                    if (inputStream != null) {
                        try {
                            inputStream.close()
                        } catch (unused: IOException) {
                        }
                    }
                    throw th
                }
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (unused: IOException) {
                    }
                }
            }
        }
        // Only the first picked image is used, so the images list must hold at least one item. Its
        // path is loaded as a Bitmap through Glide and delivered to PickedImageTarget.
        if (requestCode == 2001 && resultCode == -1 && data != null) {
            val parcelableArrayListExtra: ArrayList<ImageItem> =
                data.getParcelableArrayListExtra<ImageItem>("images")!!
            if (parcelableArrayListExtra[0].path != null) {
                val request = com.bumptech.glide.c_2.d(requireContext()).i(Bitmap::class.java)
                    .a(com.bumptech.glide.s_2.k).K(parcelableArrayListExtra[0].path)
                request.J(PickedImageTarget(this), request)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // appContext is cast to MainActivity right away, so this fragment must be hosted by
        // MainActivity.
        this.appContext = context
        (appContext as MainActivity).supportActionBar!!.k()
        run loadArguments@{
            if (this.arguments != null) {
                // Arguments are read only while there is no current image. When the view is
                // created again with currentBitmap already set, that bitmap is shown and the GL
                // surface is sized to fit photoView.
                if (currentBitmap == null) {
                    url = requireArguments().getString("URL")
                    val i = requireArguments().getInt("OPEN_FEATURE")
                    val currentUrl = this.url
                    // Without a URL, the image comes from BITMAP_ARRAY and is set with z false, so
                    // it is neither pushed to the history nor counted in saveCount.
                    // return@loadArguments then skips the photoUri step.
                    if (currentUrl == null) {
                        val byteArray: ByteArray? = requireArguments().getByteArray("BITMAP_ARRAY")
                        if (byteArray != null) {
                            setMainBitmap(
                                BitmapFactory.decodeByteArray(
                                    byteArray,
                                    0,
                                    byteArray.size
                                ), false
                            )
                            glSurfaceView!!.visibility = View.GONE
                        }
                        return@loadArguments
                    }
                    // With a URL, BitmapLoader(0, url) is the source. The OPEN_FEATURE value goes
                    // to ImageLoadedCallback on success, and errors go to ErrorLogger.
                    val source = F7.d_2(BitmapLoader(0, currentUrl, this)).d(O7.g_2.b)
                    val mainThread = u7.b_2.a()
                    val onSuccess = FunctionConsumer(ImageLoadedCallback(i, this), 7)
                    val onError = FunctionConsumer(ErrorLogger(1), 8)
                    val observer = C7.a_2(0, onSuccess, onError)
                    // A NullPointerException from subscribing is rethrown as is. Any other
                    // Throwable is first passed to d3.b6_2.a, then rethrown inside a
                    // NullPointerException that carries it as the cause.
                    try {
                        source.b(F7.f_2(observer, mainThread, 0))
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        d3.b6_2.a(e)
                        val failure = NullPointerException("subscribeActual failed")
                        failure.initCause(e)
                        throw failure
                    }
                    // Kept in disposables so onStop can reach it.
                    this.disposables.b(observer)
                } else {
                    photoView!!.setImageBitmap(currentBitmap)
                    glSurfaceView!!.layoutParams = ViewUtils.getFitLayoutParams(this.photoView)
                }
                // photoUri is shared by every instance through the companion. It is filled from
                // the URL argument only while it is still null, and onDestroy clears it.
                if (photoUri == null) {
                    val arguments: Bundle? = this.arguments
                    val string: String? = if (arguments != null) arguments.getString("URL") else null
                    if (string != null) {
                        photoUri = Uri.parse(string)
                    }
                }
            }
        }
        println("PhotoEditFragment.onCreateView")
        File(photoUri.toString())
        val arrayList = ArrayList<String>()
        arrayList.add("blur")
        this.rootView = inflater.inflate(R.layout.fragment_image_edit, container, false)
        // b is a bottom allowance: 90dp on screens wider than 500dp, 50dp otherwise.
        val b: Int =
            if (ScreenUtils.getScreenWidthDp(this.appContext) > 500) ScreenUtils.dpToPx(
                this.appContext,
                90.0f
            ) else ScreenUtils.dpToPx(AppConfigg.context, 50.0f)
        editorWidth = ScreenUtils.getScreenWidth(this.appContext)
        // editorHeight is the screen height less 153dp on compact screens or 190dp otherwise, less
        // b. For example, a 400dp-wide screen that is not compact loses the pixels of 190dp + 50dp
        // = 240dp.
        editorHeight = if (ViewUtils.isCompactScreen()) ScreenUtils.getScreenHeight(AppConfigg.context) - ScreenUtils.dpToPx(
            AppConfigg.context,
            153.0f
        ) - b else ScreenUtils.getScreenHeight(AppConfigg.context) - ScreenUtils.dpToPx(AppConfigg.context, 190.0f) - b
        EditorSize.width = editorWidth
        EditorSize.height = editorHeight
        layoutPanel = rootView!!.findViewById<LinearLayout>(R.id.linear_bottom_categories_container)
        layoutToolbar = rootView!!.findViewById<RelativeLayout>(R.id.banner)
        photoView = rootView!!.findViewById<PhotoView>(R.id.main_image)
        bottomOffsetView = rootView!!.findViewById<ImageView>(R.id.iv_BrushImage)
        frameContainer = rootView!!.findViewById<FrameLayout>(R.id.bottom_gallery)
        filterContainer = rootView!!.findViewById<FrameLayout>(R.id.bottom_gallery_adjust)
        imageContainer = rootView!!.findViewById<FrameLayout>(R.id.looks_and_filters)
        brushOverlay = rootView!!.findViewById<GraphImageView>(R.id.brush_image)
        layoutBrushCanvas = rootView!!.findViewById<RelativeLayout>(R.id.ll_BrushView)
        layoutOverlay = rootView!!.findViewById<RelativeLayout>(R.id.fl_BrushView)
        peekThroughView = rootView!!.findViewById<PeekThroughImageView>(R.id.blur_view)
        splashView = rootView!!.findViewById<SplashView>(R.id.splashView)
        brushDrawingView = rootView!!.findViewById<BrushDrawingView>(R.id.brush_view)
        cropView = rootView!!.findViewById<CropIwaView>(R.id.crop_view)
        stickerView = rootView!!.findViewById<StickerView>(R.id.sticker_view)
        textLabel = rootView!!.findViewById<TextView>(R.id.txt_seek_label)
        startPointSeekBar = rootView!!.findViewById<StartPointSeekBar>(R.id.adjust_seekBar)
        stickerContainer = rootView!!.findViewById<FrameLayout>(R.id.sticker_menu)
        recyclerTop = rootView!!.findViewById<HRecycler>(R.id.gb_option)
        recyclerFilter = rootView!!.findViewById<HRecycler>(R.id.brush_options)
        recyclerSecond = rootView!!.findViewById<HRecycler>(R.id.color_items)
        recyclerColor = rootView!!.findViewById<HRecycler>(R.id.items_recycler)
        layoutRecycler = rootView!!.findViewById<RelativeLayout>(R.id.top_lay_container)
        recyclerBlur = rootView!!.findViewById<HRecycler>(R.id.blur_shapes_recycler)
        recyclerTool = rootView!!.findViewById<HRecycler>(R.id.text_option)
        recyclerSecondBar = rootView!!.findViewById<HRecycler>(R.id.frame_list)
        layoutBottomBar = rootView!!.findViewById<LinearLayout>(R.id.adjust_layout)
        layoutTextBar = rootView!!.findViewById<RelativeLayout>(R.id.undo_redo_touch)
        this.frameFrame = rootView!!.findViewById<FrameLayout>(R.id.filter_seek_container)
        recyclerBrush = rootView!!.findViewById<HRecycler>(R.id.edit_mode)
        layoutEditBar = rootView!!.findViewById<LinearLayout>(R.id.redo_undo_panel)
        graphImageView = rootView!!.findViewById<GraphImageView>(R.id.main_compare_image)
        glSurfaceView = rootView!!.findViewById<ImageGLSurfaceView>(R.id.gl_surface)
        val layoutBottomRight = rootView!!.findViewById<RelativeLayout>(R.id.fl_SplashView)
        val layoutBrushFrame = rootView!!.findViewById<RelativeLayout>(R.id.ll_SplashView)
        layoutLeft = rootView!!.findViewById<RelativeLayout>(R.id.rl_image_view_container)
        layoutRight = rootView!!.findViewById<RelativeLayout>(R.id.fl_Container)
        touchImageView = rootView!!.findViewById<TouchImageView>(R.id.drawingImageView)
        brushImageView = rootView!!.findViewById<BrushImageView>(R.id.brushContainingView)
        seekBarHue = rootView!!.findViewById<SeekBar>(R.id.sb_offset)
        seekBarSaturation = rootView!!.findViewById<SeekBar>(R.id.sb_width)
        imageStart = rootView!!.findViewById<ImageView>(R.id.undo_btn)
        imageEnd = rootView!!.findViewById<ImageView>(R.id.redo_btn)
        layoutTool = rootView!!.findViewById<LinearLayout>(R.id.widthcontainer)
        layoutExtraOptions = rootView!!.findViewById<LinearLayout>(R.id.eraser_seekbar_lay)
        loadingDialog = DialogUtils.getLoadingDialog(context, R.string.loading, false)
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        screenWidth = displayMetrics.widthPixels / 2
        screenHeight = displayMetrics.heightPixels / 2
        rootView!!.findViewById<ImageView>(R.id.back_btn).setOnClickListener(EditorClickListener(2, this))
        saveButton = rootView!!.findViewById<ImageView>(R.id.save)
        labelText = rootView!!.findViewById<TextView>(R.id.current_editor_title)
        saveButton?.setOnClickListener(EditorClickListener(1, this))
        recyclerFilters = rootView!!.findViewById<HRecycler>(R.id.navigation)
        bottomNavigation = rootView!!.findViewById<BottomNavigationView>(R.id.categories_main_bottom)
        // The listener is attached before selectedItemId is set, so selecting bottom_tools on the
        // next line also reaches that listener.
        bottomNavigation!!.setOnNavigationItemSelectedListener(EditorCallbacks(2, this))
        bottomNavigation!!.selectedItemId = R.id.bottom_tools
        val applyBar = rootView!!.findViewById<RelativeLayout>(R.id.edit_action_bar)
        layoutApplyBar = applyBar
        // One listener object serves both the close and the apply button of the edit bar.
        val viewOnClickListener: View.OnClickListener = EditorClickListener(0, this)
        if (applyBar != null) {
            applyBar.findViewById<View>(R.id.img_edit_close)?.setOnClickListener(viewOnClickListener)
        }
        val applyBarView = layoutApplyBar
        if (applyBarView != null) {
            applyBarView.findViewById<View>(R.id.img_edit_apply)?.setOnClickListener(viewOnClickListener)
        }
        val editBar: View = layoutEditBar!!
        // The controller gets its BitmapHistory, its HistoryObserver and this fragment as listener
        // before it becomes the click listener of both buttons. updateButtons runs only once all
        // of these are set.
        val controller = UndoRedoController()
        val history = BitmapHistory(5, false)
        controller.history = history
        val observer = HistoryObserver(controller)
        controller.observer = observer
        controller.listener = this
        val undoView = editBar.findViewById<ImageView>(R.id.undo_btn)
        controller.undoView = undoView
        val redoView = editBar.findViewById<ImageView>(R.id.redo_btn)
        controller.redoView = redoView
        undoView.setOnClickListener(controller)
        redoView.setOnClickListener(controller)
        controller.updateButtons()
        val observers = history.observers as ArrayList<Any?>
        // The observer is added only if it is absent, so the history never holds it twice;
        // onDestroyView removes it again.
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
        this.bitmapManager = controller
        val overlayRecycler = rootView!!.findViewById<HRecycler>(R.id.navigation_stickers)
        if (overlayRecycler != null) {
            overlayRecycler.visibility = View.GONE
        }
        layoutBrushHolder = rootView!!.findViewById<LinearLayout>(R.id.brush_id)
        layoutRecyclerBar = rootView!!.findViewById<LinearLayout>(R.id.text_id)
        layoutOptions = rootView!!.findViewById<LinearLayout>(R.id.linear_view_opacity)
        layoutTextPanel = rootView!!.findViewById<LinearLayout>(R.id.ll_OverlayEraser)
        val seekBar = rootView!!.findViewById<SeekBar>(R.id.sb_EraserSize)
        // Each seek bar gets its own EditorSeekBarListener, told apart by the number passed along
        // with this fragment.
        seekBar?.setOnSeekBarChangeListener(EditorSeekBarListener(6, this))
        seekBarBlur = rootView!!.findViewById<SeekBar>(R.id.brush_opacity)
        seekBarBlur?.setOnSeekBarChangeListener(EditorSeekBarListener(7, this))
        seekBarOpacity = rootView!!.findViewById<SeekBar>(R.id.brush_size)
        seekBarOpacity?.setOnSeekBarChangeListener(EditorSeekBarListener(8, this))
        val seekBar2 = rootView!!.findViewById<SeekBar>(R.id.text_opacity)
        seekBar2?.setOnSeekBarChangeListener(EditorSeekBarListener(9, this))
        this.layoutFooter = rootView!!.findViewById<LinearLayout>(R.id.seek_layout)
        textLabel?.text = "0"
        startPointSeekBar?.setOnSeekBarChangeListener(EditorCallbacks(20, this))
        compareButton = rootView!!.findViewById<ImageView>(R.id.compare_btn)
        compareButton?.setImageDrawable(IconDrawables.create(h6.b_2.cmd_compare))
        compareButton?.setOnTouchListener(CompareTouchListener(this, 0))
        squareLayout = rootView!!.findViewById<SquareRelativeLayout>(R.id.squareBackground)
        zoomView = rootView!!.findViewById<ZoomageView>(R.id.zoom)
        this.layoutSizePanel = rootView!!.findViewById<LinearLayout>(R.id.blur_brush_id)
        this.seekBarWidth = rootView!!.findViewById<SeekBar>(R.id.blur_touch)
        this.seekBarRadius = rootView!!.findViewById<SeekBar>(R.id.brush_touch)
        this.layoutSpacing = rootView!!.findViewById<LinearLayout>(R.id.brush_touch_container)
        // Starting values are set before the listeners are attached, so these setProgress calls
        // reach no listener.
        seekBarWidth?.setProgress(20)
        seekBarRadius?.setProgress(25)
        seekBarWidth?.setOnSeekBarChangeListener(EditorSeekBarListener(10, this))
        seekBarRadius?.setOnSeekBarChangeListener(EditorSeekBarListener(11, this))
        this.layoutBlur = rootView!!.findViewById<LinearLayout>(R.id.blur_id)
        this.seekBarSize = rootView!!.findViewById<SeekBar>(R.id.blur)
        // This 20 is also the blur radius that showAdjustPanel uses until the bar is moved.
        seekBarSize?.setProgress(20)
        this.seekBarSize?.setOnSeekBarChangeListener(EditorSeekBarListener(4, this))
        this.collageView = rootView!!.findViewById<OperationCollageView>(R.id.operationMirror)
        this.collageView?.setSelectedEditListener(EditorCallbacks(22, this))
        this.collageView?.setTouchView(this)
        undoButton = rootView!!.findViewById<ImageView>(R.id.iv_undo)
        undoButton?.setAlpha(1.0f)
        undoButton?.setImageDrawable(IconDrawables.create(h6.a_2.cmd_undo))
        redoButton = rootView!!.findViewById<ImageView>(R.id.iv_redo)
        redoButton?.setAlpha(1.0f)
        redoButton?.setImageDrawable(IconDrawables.create(h6.a_2.cmd_redo))
        undoButton?.setOnClickListener(EditorButtonClick(5, this))
        redoButton?.setOnClickListener(EditorButtonClick(6, this))
        this.layoutShapePanel = rootView!!.findViewById<LinearLayout>(R.id.overlay_id)
        this.seekBarBrushSize = rootView!!.findViewById<SeekBar>(R.id.overlay_opacity)
        this.recyclerLayouts = rootView!!.findViewById<HRecycler>(R.id.overlay_type)
        // As above, the starting value of 50 is set before the listener exists, so it triggers no
        // callback.
        this.seekBarBrushSize?.setProgress(50)
        this.seekBarBrushSize?.setOnSeekBarChangeListener(EditorSeekBarListener(5, this))
        this.viewFlipper = rootView!!.findViewById<ViewFlipper>(R.id.eraser_flipper)
        this.eraserButton = rootView!!.findViewById<ImageView>(R.id.eraser)
        eraserButton?.setImageDrawable(IconDrawables.create(h6.b_2.cmd_eraser))
        this.eraserVariant = rootView!!.findViewById<ImageView>(R.id.noneraser)
        eraserVariant?.setImageDrawable(IconDrawables.create(h6.b_2.cmd_eraser_variant))
        eraserButton?.setOnClickListener(EditorButtonClick(0, this))
        eraserVariant?.setOnClickListener(EditorButtonClick(1, this))
        val frameLayout = this.stickerContainer
        // bottomSheet stays null when the layout has no sticker_menu, and the ?. calls below then
        // do nothing.
        if (frameLayout != null) {
            this.bottomSheet = BottomSheetBehavior.from(frameLayout)
        }
        this.bottomSheet?.C(SheetCallback(this, 0))
        // Restores the brush mode saved by onSaveInstanceState. If none was saved, getInt returns
        // 0 and the first entry of BrushMode.MODES is used.
        if (savedInstanceState != null) {
            brushMode = BrushMode.MODES[savedInstanceState.getInt("current_brush_mode")]
        }
        // The root view must be focusable in touch mode and hold focus for its OnKeyListener to
        // receive key events.
        this.rootView?.isFocusableInTouchMode = true
        this.rootView?.requestFocus()
        this.rootView?.setOnKeyListener(EditorKeyListener(0, this))
        // Slide animations for animateBottomBar: top_up for showing, bottom_down for hiding.
        slideInAnimation = AnimationUtils.loadAnimation(AppConfigg.context, R.anim.top_up)
        slideOutAnimation = AnimationUtils.loadAnimation(AppConfigg.context, R.anim.bottom_down)
        database = K4.g_2.a()
        return this.rootView
    }

    /**
     * Calls w() on the activity's support action bar when one exists, pairing with the k() call in
     * onCreateView. It then clears the shared photoUri, so the next editor reads its own URL.
     */
    override fun onDestroy() {
        val appContext2 = this.appContext
        if (appContext2 !== null && (appContext2 as MainActivity).supportActionBar != null) {
            (this.appContext as MainActivity).supportActionBar!!.w()
        }
        super.onDestroy()
        photoUri = null
    }

    /**
     * Detaches the history observer, then recycles each bitmap still alive in the history, empties
     * the list and notifies observers. A bitmap also held in currentBitmap or in a view is
     * recycled too and must not be drawn again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val controller = this.bitmapManager
        if (controller != null) {
            val history = controller.history
            if (history != null) {
                val observer = controller.observer
                if (observer != null) {
                    val observers = history.observers as ArrayList<Any?>
                    if (observers.contains(observer)) {
                        observers.remove(observer)
                    }
                }
                val history2 = controller.history
                // The loop, the clear and the notification run under the history's monitor, so
                // code synchronizing on the same history never sees a half-emptied list.
                synchronized(history2) {
                    for (bitmap in history2.bitmaps as LinkedList<Bitmap?>) {
                        if (bitmap != null && !bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                    }
                    (history2.bitmaps as LinkedList<*>).clear()
                    history2.notifyChanged()
                }
            }
        }
        // The guide popup is dismissed only if its window is showing and dismissed is still false.
        // Setting the flag first keeps this to a single dismiss.
        val popup = this.popupHelper
        if (popup != null) {
            val popupWindow = popup.popupWindow
            if (popupWindow != null && popupWindow.isShowing) {
                val popup2 = this.popupHelper!!
                if (!popup2.dismissed) {
                    popup2.dismissed = true
                    popup2.popupWindow?.dismiss()
                }
            }
        }
    }

    /**
     * Saves the brush mode by ordinal. onCreateView maps it back through BrushMode.MODES, so that
     * array must follow the enum's order.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this.brushMode != null) {
            outState.putInt("current_brush_mode", this.brushMode!!.ordinal)
        }
    }

    /**
     * Calls d() on disposables when the fragment stops, reaching the observers of the image load
     * and of saveImage.
     */
    override fun onStop() {
        super.onStop()
        this.disposables.d()
    }

    /**
     * Pan and pinch for the view it is attached to, which is brushOverlay in collage mode. v must
     * be an ImageView. Its scale type is switched to MATRIX so that imageMatrix takes effect, and
     * the method returns true, consuming every event.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val imageView: ImageView = v as ImageView
        imageView.scaleType = ImageView.ScaleType.MATRIX
        // Debug labels indexed by the masked action code, covering codes 0 through 9.
        val obj2: Array<String> = arrayOf("DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?")
        val sb = StringBuilder("event ACTION_")
        val action = event.action
        val i = action and 255
        sb.append(obj2[i])
        if (i == 5 || i == 6) {
            sb.append("(pid ")
            // For pointer down and pointer up, the bits above the low byte of the action hold the
            // pointer index.
            sb.append(action shr 8)
            sb.append(")")
        }
        sb.append("[")
        for (i2 in 0 until event.pointerCount) {
            sb.append("#")
            sb.append(i2)
            sb.append("(pid ")
            sb.append(event.getPointerId(i2))
            sb.append(")=")
            sb.append(event.getX(i2).toInt())
            sb.append(",")
            sb.append(event.getY(i2).toInt())
            if (i2 + 1 < event.pointerCount) {
                sb.append(";")
            }
        }
        sb.append("]")
        Log.d("###", sb.toString())
        // DOWN snapshots the matrix and the start point, MOVE rebuilds drawMatrix from that
        // snapshot, POINTER_DOWN starts a pinch, and UP or POINTER_UP ends the gesture.
        val ma = event.action and 255
        val pointF = this.downPoint
        val matrix = this.savedMatrix
        val matrix2 = this.drawMatrix
        if (ma != 0) {
            if (ma != 1) {
                val mid = this.midPoint
                if (ma == 2) {
                    val state = this.touchState
                    if (state == 1) {
                        matrix2.set(matrix)
                        // A drag moves the image by the finger's offset from downPoint only while
                        // the view's left edge is at -392 or greater; otherwise drawMatrix stays
                        // equal to the snapshot.
                        if (imageView.left >= -392) {
                            matrix2.postTranslate(event.x - pointF.x, event.y - pointF.y)
                        }
                    } else if (state == 2) {
                        // Example: fingers 200 px apart at POINTER_DOWN and 300 px now give a
                        // scale of 1.5, applied to savedMatrix about midPoint. values[0] is the
                        // matrix's x scale.
                        val newDistance = calculateSpacing(event)
                        if (newDistance > 5.0f) {
                            val scale = newDistance / oldDistance
                            val values = FloatArray(9)
                            matrix2.getValues(values)
                            // Below this scale only zooming in is allowed
                            if (values[0] > 0.47047964) {
                                matrix2.set(matrix)
                                matrix2.postScale(scale, scale, mid.x, mid.y)
                                imageView.imageMatrix = matrix2
                            } else if (scale > 1.0f) {
                                matrix2.set(matrix)
                                matrix2.postScale(scale, scale, mid.x, mid.y)
                                imageView.imageMatrix = matrix2
                            }
                        }
                    }
                } else if (ma == 5) {
                    // A second finger within 5 px of the first starts no pinch, and touchState and
                    // savedMatrix keep their previous values.
                    oldDistance = calculateSpacing(event)
                    if (oldDistance > 5.0f) {
                        matrix.set(matrix2)
                        val x = event.getX(0)
                        val sumX = event.getX(1) + x
                        val y = event.getY(0)
                        val sumY = event.getY(1) + y
                        val divisor = 2f
                        // midPoint is the average of the first two pointers; for example,
                        // (100,100) and (300,200) give (200,150).
                        mid.set(sumX / divisor, sumY / divisor)
                        this.touchState = 2
                    }
                } else if (ma == 6) {
                    this.touchState = 0
                }
            } else {
                this.touchState = 0
            }
        } else {
            matrix.set(matrix2)
            pointF.set(event.x, event.y)
            this.touchState = 1
        }
        // Set on every event, including ones that changed nothing.
        imageView.imageMatrix = matrix2
        return true
    }

    /**
     * Rebuilds the drawing canvas: it is cleared, drawBitmap is drawn at the origin, and each path
     * is replayed in order with its width from pathWidths. Nothing happens until drawCanvas
     * exists.
     */
    fun redrawBrushPaths() {
        if (drawCanvas != null) {
            drawCanvas!!.drawColor(0, PorterDuff.Mode.CLEAR)
            drawCanvas!!.drawBitmap(drawBitmap!!, 0.0f, 0.0f, null as Paint?)
            var i = 0
            while (i < paths!!.size) {
                val intValue: Int = (pathWidths!![i] as Int).toInt()
                val paint = Paint()
                // Colour 0 with SRC mode writes fully transparent pixels along the stroke, so each
                // path cuts a clear line through the bitmap below it rather than painting over it.
                paint.setColor(0)
                paint.setStyle(Paint.Style.STROKE)
                paint.setAntiAlias(true)
                paint.setStrokeJoin(Paint.Join.ROUND)
                paint.setStrokeCap(Paint.Cap.ROUND)
                paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC))
                paint.setStrokeWidth(intValue.toFloat())
                drawCanvas!!.drawPath(paths!![i] as Path, paint)
                i++
            }
            // touchImageView is invalidated once, after every path has been replayed.
            touchImageView!!.invalidate()
        }
    }

    /**
     * Shows the collage view in photoView's fit area using the template at item.templateIndex. The
     * template's layoutInfo is parsed by LayoutParser into a LayoutBuilder, whose layout and ratio
     * go to collageView.
     */
    fun setPuzzleLayout(item: LayoutItem) {
        collageView!!.visibility = View.VISIBLE
        collageView!!.layoutParams = ViewUtils.getFitLayoutParams(this.photoView)
        val template = TemplateRepository.getInstance(this.appContext).templates[item.templateIndex] as CollageTemplate
        val builder = LayoutBuilder(this.appContext)
        LayoutParser.parse(template.layoutInfo, builder)
        val ratio = builder.ratio
        val puzzle = builder.layout
        puzzle.ratio = ratio
        collageView!!.setPuzzle(puzzle)
        puzzle.padding = template.padding
        val arrayList = ArrayList<Uri>()
        // The collage gets photoUri once per cell: an imageCount of 3 gives the same URI three
        // times. When photoUri is null, the list stays empty.
        if (photoUri != null) {
            var i = 0
            while (i < item.imageCount) {
                arrayList.add(photoUri!!)
                i++
            }
        }
        collageView!!.setImages(arrayList)
    }

    /**
     * Holds photoUri, shared by every instance, along with static helpers that take the fragment
     * as an argument.
     */
    companion object {
        @JvmField
        var photoUri: Uri? = null

        @JvmStatic
        fun writeData(reference: K4.e_2) {
            val completion = WriteCompletion(3)
            val pattern: Pattern = com.google.firebase.database.core.utilities.m_2.a
            val path = reference.b
            val front = path.z()
            if (front != null && front.a.startsWith(".")) {
                throw K4.c_2("Invalid write location: " + path.toString())
            }
            // The write task carries the reference, the completion and false, and it is handed to
            // reference.a.p.
            val task = androidx.camera.core.impl.utils.futures.e_2(4, reference, completion, false)
            reference.a.p(task)
        }

        @JvmStatic
        fun calculateSpacing(motionEvent: MotionEvent): Float {
            val x: Float = motionEvent.getX(0) - motionEvent.getX(1)
            val y: Float = motionEvent.getY(0) - motionEvent.getY(1)
            return Math.sqrt((x * x + y * y).toDouble()).toFloat()
        }

        @JvmStatic
        fun applyFilterStrength(i: Int, v0: PhotoEditFragment) {
            val item = v0.filterItem!!
            val filterType = item.filterType
            try {
                val cVar = GPUImageFilterGroup(null)
                v0.context
                val template = FilterFactory.createFilter(filterType) as GPUImageFilterGroup
                for (bVar in template.filters) {
                    bVar.setIntensity(MathUtils.interpolate(1.0f, i.toFloat(), 100.0f, 0.0f))
                    // Sub-filters from the freshly created template are moved into the new group,
                    // which is refreshed after each addition; FilterResultCallback later receives
                    // i and this group.
                    cVar.filters.add(bVar)
                    cVar.refreshFilters()
                }
                EditorUtils.applyFilter(v0.context, v0.currentBitmap, 100, FilterResultCallback(v0, i, cVar, 0))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun saveImage(v0: PhotoEditFragment) {
            try {
                if (v0.saveCount <= 0) {
                    Toast.makeText(v0.appContext, v0.getResources().getString(R.string.editImage), Toast.LENGTH_SHORT).show()
                    return
                }
                println("PhotoEditFragment.onSaveTaskDone " + v0.currentBitmap)
                val bitmap: Bitmap? = v0.currentBitmap
                // BitmapLoader(1, bitmap) is the source. SaveStepCallback 0, 1 and 2 handle the
                // subscribe, success and error steps, and EditorCallbacks(6) handles the finally
                // step.
                val source = F7.d_2(BitmapLoader(1, bitmap, v0)).d(O7.g_2.b)
                val mainThread = u7.b_2.a()
                val onSubscribe = FunctionConsumer(SaveStepCallback(0, v0), 4)
                val onFinally = EditorCallbacks(6, v0)
                val onSuccess = FunctionConsumer(SaveStepCallback(1, v0), 5)
                val onError = FunctionConsumer(SaveStepCallback(2, v0), 6)
                val observer = C7.a_2(0, onSuccess, onError)
                // Each subscription step rethrows non-fatal failures wrapped in a NullPointerException
                try {
                    val finallyObserver = F7.a_2(observer, onFinally)
                    try {
                        val subscribeObserver = F7.c_2(finallyObserver, onSubscribe)
                        try {
                            source.b(F7.f_2(subscribeObserver, mainThread, 0))
                        } catch (e: NullPointerException) {
                            throw e
                        } catch (e: Throwable) {
                            d3.b6_2.a(e)
                            val failure = NullPointerException("subscribeActual failed")
                            failure.initCause(e)
                            throw failure
                        }
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        d3.b6_2.a(e)
                        val failure = NullPointerException("subscribeActual failed")
                        failure.initCause(e)
                        throw failure
                    }
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    d3.b6_2.a(e)
                    val failure = NullPointerException("subscribeActual failed")
                    failure.initCause(e)
                    throw failure
                }
                // Kept in disposables, like the observer of the image load.
                v0.disposables.b(observer)
            } catch (e2: Exception) {
                // The wrapped failures above are Exceptions, so this catch prints them and
                // saveImage returns normally.
                e2.printStackTrace()
            }
        }

        @JvmStatic
        fun resetViews(v0: PhotoEditFragment) {
            try {
                v0.removeStickerView()
                v0.brushDrawingView!!.setBrushDrawingMode(false)
                v0.brushOverlay!!.visibility = View.GONE
                v0.brushDrawingView!!.visibility = View.GONE
                v0.brushDrawingView!!.clearAll()
                v0.photoView!!.visibility = View.VISIBLE
                // The undo/redo bar comes back whenever a history exists.
                if (v0.bitmapManager!!.history != null) {
                    v0.layoutEditBar!!.visibility = View.VISIBLE
                }
                if (v0.bottomOffsetView!!.visibility == 0) {
                    v0.bottomOffsetView!!.visibility = View.GONE
                }
                if (v0.peekThroughView!!.visibility == 0) {
                    v0.peekThroughView!!.visibility = View.GONE
                }
                if (v0.recyclerSecondBar!!.visibility == 0) {
                    v0.recyclerSecondBar!!.visibility = View.GONE
                }
                if (v0.splashView!!.visibility == 0) {
                    v0.splashView!!.visibility = View.GONE
                }
                if (v0.layoutTextPanel!!.visibility == 0) {
                    v0.layoutTextPanel!!.visibility = View.GONE
                }
                if (v0.layoutBrushHolder != null && v0.layoutBrushHolder!!.visibility == 0) {
                    v0.layoutBrushHolder!!.visibility = View.GONE
                }
                if (v0.recyclerSecond!!.visibility == 0) {
                    v0.recyclerSecond!!.visibility = View.GONE
                }
                if (v0.recyclerColor!!.visibility == 0) {
                    v0.recyclerColor!!.visibility = View.GONE
                }
                if (v0.recyclerBlur!!.visibility == 0) {
                    v0.recyclerBlur!!.visibility = View.GONE
                }
                if (v0.layoutShapePanel!!.visibility == 0) {
                    v0.layoutShapePanel!!.visibility = View.GONE
                }
                if (v0.recyclerBrush!!.visibility == 0) {
                    v0.recyclerBrush!!.visibility = View.GONE
                }
                if (v0.recyclerTool!!.visibility == 0) {
                    v0.recyclerTool!!.visibility = View.GONE
                }
                if (v0.layoutRecyclerBar!!.visibility == 0) {
                    v0.layoutRecyclerBar!!.visibility = View.GONE
                }
                if (v0.layoutFooter!!.visibility == 0) {
                    v0.layoutFooter!!.visibility = View.GONE
                }
                if (v0.layoutBlur!!.visibility == 0) {
                    v0.layoutBlur!!.visibility = View.GONE
                }
                if (v0.glSurfaceView!!.visibility == 0) {
                    v0.glSurfaceView!!.visibility = View.GONE
                }
                if (v0.layoutSizePanel!!.visibility == 0) {
                    v0.layoutSizePanel!!.visibility = View.GONE
                }
                if (v0.viewFlipper!!.visibility == 0) {
                    v0.viewFlipper!!.visibility = View.GONE
                }
                if (v0.layoutTextBar!!.visibility == 0) {
                    v0.layoutTextBar!!.visibility = View.GONE
                }
                if (v0.squareLayout!!.visibility == 0) {
                    v0.squareLayout!!.visibility = View.GONE
                }
                if (v0.recyclerTop!!.visibility == 0) {
                    v0.recyclerTop!!.visibility = View.GONE
                }
                if (v0.recyclerFilter!!.visibility == 0) {
                    v0.recyclerFilter!!.visibility = View.GONE
                }
                if (v0.recyclerLayouts!!.visibility == 0) {
                    v0.recyclerLayouts!!.visibility = View.GONE
                }
            } catch (e: Exception) {
                // An exception in any step stops the remaining hides, but the padding reset and
                // the navigation selection below still run.
                e.printStackTrace()
            }
            v0.imageContainer!!.setPadding(0, 0, 0, 0)
            val bottomNavigationView = v0.bottomNavigation
            // Selecting bottom_tools again goes through the navigation listener, as it does in
            // onCreateView.
            bottomNavigationView!!.selectedItemId = R.id.bottom_tools
        }
    }
}
