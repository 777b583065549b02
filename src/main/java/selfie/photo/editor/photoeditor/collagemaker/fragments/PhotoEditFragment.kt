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
 *
 * Sets up a photo editing screen: it sizes the image preview area from the screen, inflates the
 * layout, restores the brush mode, handles the back key and loads the slide animations.
 * onCreateView first reads the screen metrics and passes the computed width and height to
 * CollageUtilConfig.InitMaxShowSize, then calls initView. The brush mode is saved as its enum
 * ordinal under "current_brush_mode" in onSaveInstanceState, and onCreateView reads it back.
 * selectedImageUri lives in the companion object, so every instance shares it and it is not saved
 * in the Bundle.
 *
 * Builds and wires a photo editing screen: initView looks up every child of rootView and attaches
 * listeners so that seek bars, buttons and touch events push values into the brush, splash,
 * sticker, adjustment and collage views. The listeners share mutable state rather than capturing
 * it: the integer mode picks which undo, redo, compare and blur branch runs, currentMode picks
 * which per-brush size and opacity field is recorded, and mainBit and squareBgImage are the
 * bitmaps that compare and blur read when the event fires. rootView must be assigned before
 * initView runs, because every lookup dereferences it with !!. Saving is gated on
 * getNumberOfOperations, and undo and redo are routed to brush or splash helpers by mode.
 *
 * Runs the single-photo editing screen. It takes the source image from its arguments, either
 * loaded in the background from a URL string or decoded from a byte array, and shows it in a
 * zoomable PhotoView with a GL surface sized to match. A bottom category bar fills a horizontal
 * recycler with lists of tool items. Each item click updates the section title, switches between
 * the edit action bar and the option navigation, and passes the chosen mode to
 * setOnClickbottomMode on the object from getA(). Background loads are collected in one
 * CompositeDisposable, and the opened URI is kept in a companion field that every instance shares.
 *
 * Sets up three editing tools on a photo-editing screen: blur, brush drawing and the
 * background-removal choices. Each entry method sets the numeric mode and toggles which overlays
 * and option strips are visible. It then puts a fresh FastAdapter into the shared horizontal
 * option list, and that adapter's selection or click callback configures the chosen view. View
 * fields are nullable and dereferenced with !!, so they must be assigned before these methods run,
 * or a NullPointerException is thrown.
 *
 * Drives the photo editing screen. Each edit method switches the screen into one tool by setting
 * the shared mode number, showing the right horizontal list, and filling it with a new FastAdapter
 * whose click or selection listener carries out that tool's action. All tools start from the same
 * source bitmap, mainBit, except filters, which use mainBitmapThumb. Rotate and flip pass their
 * output through bmptmp, so each step builds on the last. Heavier work is handed to other classes:
 * background removal to a SegmenterProcessor behind the loading dialog, adjustment to a child
 * AdjustmentView fragment, and mirror-mode transforms to OperationCollageView. The views and
 * bitmaps are nullable fields read with !!, so they must be assigned before any edit method runs.
 *
 * Runs a photo editing screen by holding its many tool views and switching their visibility to
 * move between cropping, frames and freehand brushes. hideAllBar puts the screen back to a neutral
 * state by hiding every tool panel. Unless its bounce flag is set, it also stops brush drawing and
 * shows mainImage again. The tool entry points (cropView, openFramesAfterCrop, brushClick) then
 * show only the panels they need. brushClick loads each brush type's stored size and opacity into
 * two shared seek bars before drawing is turned on.
 *
 * Shows the editing tool panels for a photo: each click method reuses the one horizontal list
 * featuresInnerOptionsList, gives it a fresh FastAdapter of colors, fonts, brush effects or blur
 * shapes, and wires its click listener to the view the choice changes (the current text sticker in
 * stickerView, brushDrawingView or splashView). All methods share nullable view fields that must
 * be assigned before any of them runs, since each dereferences them with !!. changeFilters works
 * apart from the list: it builds a FilterView inside bottomGalleryAdjust and hides the main
 * options list until filters are removed.
 *
 * Drives one photo-editing screen by switching which views are visible and which option list is
 * bound to a fresh FastAdapter for each editing feature. Each entry method sets the public mode
 * field, hides the main PhotoView and the GL surface, shows that feature's own views, and wires a
 * click listener that passes the clicked item's mode to the object returned by getA(), skipping
 * the call when that is null. mainBit is the shared source image for the background and frame
 * features, while the eraser path stores its incoming cut-out in originalBitmap. View fields are
 * nullable and dereferenced with !!, so every method here needs its views assigned before it is
 * called.
 *
 * Drives the editor's background, overlay, blur and opacity panels. Each click method fills the
 * shared horizontal list with a fresh single-selection adapter of BGImageAdapterMode items. Taps
 * on those items change the square background, add a sticker or load an overlay into the brush
 * view. The chosen background bitmap is kept in squareBgImage so that the blur slider built by
 * setBlurBackground can blur it again later, falling back to mainBit when nothing has been chosen.
 * setBlurBackground and applySeekBarForFrames share one lazily created FilterAdjustView, and every
 * view field is dereferenced with !!, so those fields must be assigned before any of these methods
 * run.
 *
 * Runs the photo editing screen's option strips. Each entry method sets the numeric mode, fills a
 * horizontal list with a FastAdapter of choices and changes which preview view is visible. Overlay
 * and frame editing hide the PhotoView and show the brush image plus the BrushDrawingView, and
 * initSplashView sizes the brush container once layout has been measured. Mirror editing instead
 * builds a collage layout from asset JSON and fills every cell with the same image URI. The view
 * fields and mainBit must be assigned before any of these methods run, because every access uses
 * !!, and frame downloads run on RxJava with their subscriptions kept in compositeDisposable.
 *
 * A photo editing screen that switches its lower area between an overlay-type picker, a looks
 * (filter) picker, and a sticker browser shown in a bottom sheet. Each picker is built on demand
 * as a FastAdapter list, and its clicks send the chosen value to the brush view or the GL filter
 * view. Picking a sticker swaps the photo view for a sticker canvas drawn over mainBit, then adds
 * either a downloaded or a local bitmap. The views, the bottom sheet behavior and the loading
 * dialog must be assigned before these methods run, since they are dereferenced with !!.
 *
 * Hosts the photo editing screen: it holds the current edited bitmap, shows it in a zoomable
 * PhotoView, and routes every replacement through an undo controller while counting edits. Saving
 * runs from a confirmation dialog through a permission check and a full-screen ad callback into an
 * Rx Single that writes the bitmap and opens a result dialog. Gallery results either place a
 * sticker image, corrected for EXIF rotation, or set a square background through Glide. Rx work is
 * held in one CompositeDisposable that is cleared in onStop, and the undo controllers and tooltip
 * are released in onDestroyView.
 *
 * A photo-editing fragment that hides its sticker layer and bottom sheet, offers an upgrade
 * dialog, counts events in a Firebase node, pans and pinch-zooms an image by matrix, and prepares
 * an eraser workspace with undo and redo. The eraser keeps two pairs of parallel stacks, `paths`
 * with `brushSizes` and `redoPaths` with `redoBrushSizes`, that must stay index-aligned.
 * `initEraserViews` allocates those stacks, so it must run before `undoo`, `redoo`,
 * `resetPathArrays` or `setBitMap`, which dereference them with `!!`. `setBitMap` then builds a
 * fresh working bitmap from `originalBitmap` and clears all stroke history.
 *
 * Erases parts of a photo by touch. Strokes are recorded as paths in bitmap coordinates and
 * painted onto canvasMaster with a transparent source-mode paint. The touch image view supplies
 * the zoom and translation used to map screen points into bitmap coordinates. A stroke starts in
 * moveTopoint, grows through lineTopoint with drawOnTouchMove on each move, and is committed by
 * addDrawingPathToArrayList. paths and brushSizes are parallel histories capped at undoLimit; the
 * oldest stroke is baked into lastEditedBitmap, and UpdateCanvas rebuilds the image from that
 * bitmap plus the remaining history.
 *
 * Holds the state of a single-photo editor screen and turns its apply and close buttons into
 * actions on that state. A click goes to EditActionsClickListener, which branches on the numeric
 * mode field. Apply passes the mode's working view or pending bitmap to changeMainBitmap(...,
 * true) and tears down that mode's tool views. Close drops that work, restores mainImage from
 * mainBit or clears the tool views. Several modes are gated by
 * Utility.isAdvanceFeatureSubscribed() and the checkpremium flag, and each of those points
 * databaseReference at a Firebase path before calling incrementFirebaseCount. After either button,
 * a shared tail decides whether to return to the main option bar or keep the edit screen open.
 *
 * Edits a photo in two ways: filters picked from a filter bar are applied to the image, and the
 * touch handler lets one finger draw strokes while gestures with more fingers go to a
 * TouchImageView. The touch listener, the drawing helpers and the seek-bar listeners share the
 * fields declared below, chiefly MODEE, initialDrawingCount, drawingPath, brushSize and offset.
 * Each gesture starts by resetting this state on ACTION_DOWN and clears MODEE when a finger lifts.
 * Saving opens a dialog only after at least one operation has been counted.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.Layout
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnKeyListener
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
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
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.mikepenz.community_material_typeface_library.CommunityMaterial
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import com.renmerel.adengine.MainActivityEngine
import com.renmerel.adengine.listeners.OnAdShownListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Vector
import kotlin.math.sqrt

import org.wysaid.view.ImageGLSurfaceView
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.Enum.BGenum
import selfie.photo.editor.photoeditor.collagemaker.Enum.BlurEnum
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum
import selfie.photo.editor.photoeditor.collagemaker.Enum.BrushEnum
import selfie.photo.editor.photoeditor.collagemaker.Enum.CollageOptionEnum
import selfie.photo.editor.photoeditor.collagemaker.R
import app.collage.callbacks.BaseActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CameraActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainHandler
import selfie.photo.editor.photoeditor.collagemaker.adapter.BottomMode
import selfie.photo.editor.photoeditor.collagemaker.adapter.MirrorAdapter
import selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashSticker
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashView
import selfie.photo.editor.photoeditor.collagemaker.brush.ColorPickerModel
import selfie.photo.editor.photoeditor.collagemaker.collage.CollageAdapter
import selfie.photo.editor.photoeditor.collagemaker.collage.CollageUtilConfig
import selfie.photo.editor.photoeditor.collagemaker.collage.adapter.CollageaListData
import app.drawable.ScreenScale
import app.editor.LayoutJsonParser
import app.shadow.CollageBuilder
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.SaveImageDialog
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SelectedItem
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.OnBitmapCropListener
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilter
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes
import selfie.photo.editor.photoeditor.collagemaker.collage.res.LayoutPManager
import selfie.photo.editor.photoeditor.collagemaker.collage.res.PExtraRes
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AssetsData
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AsyncBitmapCropExecute
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterAdjustView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BGAdapter
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BGImageAdapterMode
import selfie.photo.editor.photoeditor.collagemaker.crop.CropIwaView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.data.BrushColor
import selfie.photo.editor.photoeditor.collagemaker.data.GalleryData
import selfie.photo.editor.photoeditor.collagemaker.data.TextFonts
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterFactory
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import selfie.photo.editor.photoeditor.collagemaker.filter.listener.OnPostFilteredListener
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.AdjustmentView
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.CropFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.StickerEditFragment
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.BrushImageView
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.TouchImageView
import selfie.photo.editor.photoeditor.collagemaker.imagesegmentation.BgRemoveAdapter
import selfie.photo.editor.photoeditor.collagemaker.imagesegmentation.segmenter.SegmenterProcessor
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes
import selfie.photo.editor.photoeditor.collagemaker.proapp.InAppActivity
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.Sticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.OnlineSticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerRes
import selfie.photo.editor.photoeditor.collagemaker.stickers.view.StickerComponent
import selfie.photo.editor.photoeditor.collagemaker.text.FontPickerModel
import selfie.photo.editor.photoeditor.collagemaker.text.TextListData
import selfie.photo.editor.photoeditor.collagemaker.text.TextOptionEnum
import selfie.photo.editor.photoeditor.collagemaker.text.helper.TextAdapter
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.utils.MobResolutionInfoUtil
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView
import selfie.photo.editor.photoeditor.collagemaker.view.PeekThroughImageView
import selfie.photo.editor.photoeditor.collagemaker.view.SquareRelativeLayout
import selfie.photo.editor.photoeditor.collagemaker.view.StartPointSeekBar
import selfie.photo.editor.photoeditor.collagemaker.view.zoomInZoomOut.ZoomageView
import selfie.photo.editor.photoeditor.collagemaker.widget.RedoUndoControl
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BlurOptAdapter
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BlurShapeItem
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushEffectsItem
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushOptAdapter
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.FreeHandAdapter
import selfie.photo.editor.photoeditor.collagemaker.widget.tooltip.SimpleTooltip

/**
 * Implements several listener interfaces so the fragment itself can be registered as the callback
 * for crop results, the full-screen dialog's confirm and discard actions, freehand cropping,
 * collage touches and raw view touches.
 *
 * Besides being a Fragment, it implements the crop result, dialog confirm and discard, freehand
 * crop, collage touch and view touch callbacks, so those components can report straight back to
 * this fragment.
 *
 * The fragment registers itself as the listener for crop results, dialog confirm and discard,
 * free-hand crop, collage touches and raw touch events.
 *
 * Registers itself for several listener interfaces; the members below only set up tools and never
 * call those callbacks directly.
 *
 * Besides hosting the tools, the class takes the crop result, dialog confirm and discard, freehand
 * crop, collage touch and view touch callbacks, so those components report back through it.
 *
 * Suppresses deprecation warnings, which covers the no-argument Handler() constructor used in
 * cropView.
 *
 * Besides being a Fragment, it is the listener for crop results, full-screen dialog confirm and
 * discard, free-hand crop and collage touch events, and a raw touch listener.
 *
 * The frame feature registers this fragment as the touch listener of its image view, so frame-mode
 * touches arrive at this class's onTouch.
 *
 * Implements the crop result, full-screen dialog confirm and discard, freehand crop, collage touch
 * and view touch listeners, so the fragment itself can be registered with those components.
 *
 * Acts as the listener for crop results, the saved-image dialog's confirm and discard buttons,
 * free-hand cropping, touches and collage view touches, so those components call back into this
 * fragment.
 *
 * Several listener callbacks implemented here have empty bodies; the erasing work is done by the
 * helpers below.
 *
 * The fragment implements the touch, collage-touch, crop-result, dialog confirm/discard and
 * free-hand-crop listener interfaces, so it is itself the callback object for those views. The
 * view fields below are nullable but dereferenced with !!, so a click must only arrive once the
 * views used by the current mode have been assigned.
 */
@Suppress("DEPRECATION")
class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener,
    FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener,
    FreeHandCropView.ImageCropListener, OperationCollageView.TouchListener, View.OnTouchListener {
    /**
     * Working bitmap shown in `touchImageView`; `canvasMaster` draws onto it, and `setBitMap`
     * recreates both together.
     */
    private var bitmapMaster: Bitmap? = null
    private var canvasMaster: Canvas? = null
    /**
     * Readable from outside but assigned only inside this class; it is the source bitmap passed to
     * the crop step in adjustAllFilter, so whatever it holds at that moment is what gets
     * previewed.
     *
     * Bitmap shown in main_compare_image while the compare button is held down.
     *
     * When this is already set, getData shows it again instead of reading the arguments a second
     * time.
     *
     * Source image for both the blur and the brush preview; neither path checks it for null before
     * passing it on.
     *
     * Source bitmap every tool starts from; none of the tools here reassign it.
     *
     * Source bitmap that cropView turns into a URI for the crop view.
     *
     * Read but never reassigned here; the background blur, the zoom view and the frame image all
     * draw from it.
     *
     * Source bitmap shown in brush_image during overlay editing; initSplashView takes its aspect
     * ratio from it and throws if it is still null.
     *
     * Bitmap placed in sticker_image behind the sticker canvas whenever the canvas is shown.
     *
     * Bitmap being edited, and the one passed to saveImage; replaced only through changeMain or
     * changeMainBitmap.
     */
    var mainBit: Bitmap? = null
        private set
    private var zoomImage: ZoomageView? = null
    /**
     * Holds the output of whichever filter run reported last through postFiltered; each completed
     * run overwrites it.
     *
     * The bitmap committed by mode 0 apply; both mode 0 buttons then reset it to null.
     */
    var res: Bitmap? = null
    private var freeHandView: View? = null
    private var selectedItem = 0

    /**
     * GL view whose layout params are copied from mainImage in changeMain, so it stays the same
     * size as the displayed photo.
     */
    @JvmField var glSurfaceView: ImageGLSurfaceView? = null
    /**
     * Supplies filterType to the public adjustAllFilter; it must be non-null by then, or the !!
     * there throws a NullPointerException outside the try block.
     */
    var gpuFilterRes: GPUFilterRes? = null
    /**
     * Baseline that already holds every stroke dropped from the undo history; UpdateCanvas draws
     * it first and then replays paths on top.
     */
    private var lastEditedBitmap: Bitmap? = null
    private var isImageResized = false
    private var operationCollageView: OperationCollageView? = null
    var rl_MainView: RelativeLayout? = null
    /**
     * The container captured as the result of modes 2, 11 and 13.
     */
    var fl_BrushView: RelativeLayout? = null
    var ll_BrushView: RelativeLayout? = null
    var iv_BrushImage: ImageView? = null

    /**
     * Holds one of the companion constants NONE, DRAG or ZOOM, and starts at NONE.
     *
     * Editing mode read by the compare, undo, redo and blurTouch listeners at event time; the
     * values 1, 2, 9, 10 and 11 each select a branch, and 0, the start value, selects none of
     * them.
     *
     * Public, so other code can read it; clickBottomView sets it to 15 when background removal is
     * picked.
     *
     * Active tool code that the entry methods write: 9 for blur, 2 for brush and 15 for the
     * background-removal list; it starts at 0.
     *
     * Number of the active tool, set by the edit methods: 0 filters, 4 rotate, 5 text, 6 adjust, 7
     * looks, and 8 for both freehand cutting and automatic background removal.
     *
     * cropView sets this to 1; no other value is assigned in this class.
     *
     * Exposed as a plain Java field, so Java callers read and write it directly; each feature
     * method overwrites it, so the most recent call decides its value.
     *
     * Set to 11, 12 or 13 by editOverlay, mirrorImage and editFrames respectively, and public so
     * other code can read which strip is active.
     *
     * Starts as MODE_TEXT and becomes MODE_STICKER once a sticker is picked in the browser.
     */
    @JvmField var mode = NONE
    private var sWidth = 0
    private var sHeight = 0
    /**
     * Holds the resource list passed along with the most recently picked sticker.
     *
     * Sticker resource list emptied by mode 10 close, which clears it only when it is non-null.
     */
    @JvmField var resource: MutableList<StickerRes?>? = null
    private var sourceFileUriString: String? = null
    /**
     * Gathers RxJava subscriptions so they can all be disposed with one call.
     *
     * Every background load subscription is added here so the set can be cleared together.
     *
     * Collects the frame-download subscriptions created in editFrames so they can be disposed
     * together.
     *
     * Holds at most one sticker download, because it is cleared before each new online download
     * starts.
     *
     * Holds the save subscription so onStop can drop it if the fragment stops before the save
     * finishes.
     */
    private val compositeDisposable = CompositeDisposable()
    private var bgOptionlistView: HRecycler? = null
    private var brushOptionsView: HRecycler? = null
    /**
     * Every panel method swaps in its own adapter, so only the click listener of the most recently
     * opened panel is live.
     */
    private var featuresInnerOptionsList: HRecycler? = null
    /**
     * Last opacity applied to a text sticker; starts fully opaque at 255 and is updated only by
     * textOpacity progress above 10.
     *
     * Starts at 255, the top of the 0 to 255 alpha range, and is reapplied with setAlpha whenever
     * a text color is picked.
     */
    private var currentTextStickerOpacity: Int = 255
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment; addAdjustLayout uses it to defer the slide-in animation.
     *
     * Used only to delay the slide-in animation of the adjust view.
     *
     * Posts the delayed removal of filterAdjustView after its slide-out animation.
     */
    private val handler = Handler()

    /**
     * `matrix` is the live image transform; `savedMatrix` holds it at gesture start so moves are
     * applied from that base and do not pile up.
     */
    var matrix = Matrix()
    var savedMatrix = Matrix()

    var start = PointF()
    var mid = PointF()
    var oldDist = 1f

    /**
     * The normal preview image: cropView hides it, and hideAllBar shows it again when bounce is
     * false.
     */
    @JvmField var mainImage: PhotoView? = null

    private var ll_OverlayEraser: LinearLayout? = null
    var sb_EraserSize: SeekBar? = null
    // adjust work -----------------------
    @JvmField var adjust_layout: LinearLayout? = null
    @JvmField var seekLayout: LinearLayout? = null
    var textOpacity: SeekBar? = null
    private var brushProgressView: LinearLayout?=null
    private var eraserProgressView: LinearLayout? = null
    /**
     * Shown in place of mainImage while cropping, and given the current bitmap as a URI.
     */
    lateinit var cropView: CropIwaView
    lateinit var adjustSeekBar: StartPointSeekBar
    private var txtSeekLabel: TextView? = null
    @JvmField var textOpacitySeekBarContainer: LinearLayout? = null
    private var txtCurrentEditSection: TextView? = null
    private var listView: HRecycler? = null
    private var frame_list: HRecycler? = null
    /**
     * The layout captured into the main image by mode 10 apply.
     */
    private var squareBAckground: SquareRelativeLayout? = null
    /**
     * The sticker layer of mode 10, separate from stickerView; its handlingSticker is cleared
     * before the square layout is captured.
     */
    private var stickerView1: StickerView? = null
    private var stickerMenu: FrameLayout? = null
    private var resizedBitmap: Bitmap? = null
    private var bottomStickerNavigation: HRecycler? = null
    private var stickerEditFragment: StickerEditFragment? = null
    lateinit var stickerView: StickerView
    private var freeHandDrawableSticker: DrawableSticker? = null
    /**
     * Root layout of the last highlighted look item, kept so its background can be cleared when
     * another look is picked.
     */
    var lastClicked: FrameLayout? = null
    /**
     * openEraserMode centres the brush on this size; integer division runs before toFloat, so a
     * width of 1081 gives 540f, not 540.5f.
     *
     * Filled with the display size in pixels by `initEraserViews`.
     */
    private var mainViewSize: Point? = null
    private var touchImageView: TouchImageView? = null
    private var overlayType: HRecycler? = null
    private var brushImageView: BrushImageView? = null
    private var eraserFliper: ViewFlipper? = null
    /**
     * Target size passed to getSampledBitmapFromUri by loadImage.
     */
    private var imageWidth = 0
    private var brush_image: GraphImageView? = null
    private var initialDrawingCount = 0
    private val initialDrawingCountLimit = 20
    private var noneraser: ImageView? = null
    private var eraser: ImageView? = null
    private var ivUndo: ImageView? = null
    private var ivRedo: ImageView? = null
    /**
     * Brush offset from `sbOffset`, in the range 0 to 350.
     *
     * Subtracted from touch y before mapping, so the erased point sits offset pixels above the
     * finger; updateBrushOffset keeps the brush preview in step with it.
     */
    private var offset = 250
    private val undoLimit = 10
    private var imageViewWidth = 0
    /**
     * Set in initView to half the screen size in pixels.
     */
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

    /**
     * Each entry is a stroke whose width is the `brushSizes` entry at the same index; undo and
     * redo move both together so the pairing holds.
     *
     * Committed strokes in bitmap coordinates, oldest first. Index i pairs with brushSizes[i], so
     * both lists must always be added to and removed from together.
     */
    private var paths: ArrayList<Path?>? = null
    /**
     * moveTopoint clears this whenever a new stroke starts, so a fresh edit discards anything that
     * could be redone.
     */
    private var redoPaths: ArrayList<Path?>? = null

    /**
     * Non-null exactly while the sticker browser is attached to stickerMenu; addStickerSelect and
     * removeStickerSelect use it as the open flag.
     */
    private var stickerComponent: StickerComponent? = null

    private var brushSizes: Vector<Int>? = null
    private var redoBrushSizes: Vector<Int>? = null

    /**
     * Drawing layer used by modes 2, 9, 11 and 13; modes 11 and 13 check its drawing cache before
     * applying.
     */
    private var brushDrawingView: BrushDrawingView? = null

    private var fl_SplashView: RelativeLayout? = null
    private var ll_SplashView: RelativeLayout? = null
    private var peekThroughImageView: PeekThroughImageView? = null
    private var bgRemoveAdapterItem: BottomMode? = null
    /**
     * Built in initView; the compare touch listener dereferences it with !!, so a press before
     * initView has run would throw.
     *
     * When its mEditCache is non-null, hideAllBar shows the main undo/redo panel.
     */
    private var redoUndoController: RedoUndoControl? = null
    private var ivUndos: ImageView? = null
    private var ivREdo: ImageView? = null
    /**
     * splashView shows the blurred copy of mainBit, with splashSticker as the mask and shadow
     * shape drawn over it.
     */
    private var splashView: SplashView? = null
    private var isMultipleTouchErasing = false

    var simpleTooltip: SimpleTooltip? = null

    private var bmp: Bitmap? = null
    /**
     * Gesture state for `onTouch`: 0 none, 1 one-finger pan, 2 two-finger zoom.
     */
    var touchMode: Int = 0
    /**
     * Passed through as the all argument on every slider release; while it is false, each release
     * starts a preview run.
     */
    private var allFlag: Boolean = false
    /**
     * Last value reported by the adjust slider; it is read only when the user lets go, so
     * intermediate drag values never start a filter run.
     */
    var filterProgress: Int = 0

    private var filterView: FilterView? = null
    private var filterSeekFrameContainer: FrameLayout? = null
    /**
     * Created by whichever of setBlurBackground or applySeekBarForFrames runs first. Because it
     * then stays non-null, later calls to either method do nothing, and the first caller's range
     * and listener remain in force.
     *
     * Non-null while a filter adjust panel is attached to filterSeekFrameContainer. Both buttons
     * in mode 0 detach it and reset it to null.
     */
    private var filterAdjustView: selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterAdjustView? =
        null
    /**
     * Source of the Advancefeatures/like/<feature> references built on each gated apply; it must
     * be set before such a click.
     */
    var firebaseDatabase: FirebaseDatabase? = null
    /**
     * Replaced on each gated apply, then passed to
     * incrementFirebaseCount.
     */
    var databaseReference: DatabaseReference? = null

    private var MODE = 0
    private var MODEE = 0
    private var adjustmentView: AdjustmentView? = null
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * Its progress sets the blur strength when showBlurShapes builds blurBitmap.
     */
    private var blurBar: SeekBar? = null
    /**
     * Replaced on every blurTouch release in mode 9 with progress 0 to 25, then handed to
     * splashView.
     *
     * Blurred copy of mainBit, rebuilt on each editBlur call.
     *
     * Gates mode 9 apply: when null, the splash result is not committed.
     */
    private var blurBitmap: Bitmap? = null
    private var blurId: LinearLayout? = null
    private var blurShapesRecycler: HRecycler? = null
    private var blurSticker: SplashSticker? = null
    private var blurTouch: SeekBar? = null
    private var blur_brush_Id: LinearLayout? = null
    /**
     * Result of the latest rotate, flip or mirror. It is null until the first one; after that each
     * further transform reads from it instead of mainBit, so the steps add up.
     *
     * The pending result of mode 4, set to null on both apply and close.
     */
    private var bmptmp: Bitmap? = null
    private var bottomCategoriesMain: BottomNavigationView? = null
    private var bottomGallery: FrameLayout? = null
    private var bottomGalleryAdjust: FrameLayout? = null
    private var bottomNavigationView: HRecycler? = null
    /**
     * Brush size and opacity seek bars are shared by all brush modes, so brushClick overwrites
     * their progress with the chosen mode's stored values.
     */
    private var brush: SeekBar? = null
    private var brushAdapter: FastAdapter<BlurOptAdapter>? = null
    private var brushAdapterBG: FastAdapter<BGAdapter>? = null
    private var brushAdapterBGMode: FastAdapter<BGImageAdapterMode>? = null
    /**
     * Replaced with a new adapter every time the free-hand list is rebuilt, which drops the
     * listener attached to the old one.
     */
    private var brushAdapterFreehand: FastAdapter<FreeHandAdapter>? = null
    private var brushAdapterOpt: FastAdapter<BrushOptAdapter>? = null
    private var brushOpacity: SeekBar? = null
    private var brushTouch: SeekBar? = null
    private var brushTouchContainer: LinearLayout? = null
    /**
     * Separate from Fragment's getContext(); adjustAllFilter calls getContext(), so this field
     * plays no part in the filter path.
     *
     * This field shadows the Fragment's own context. The tooltip builder reads this field, while
     * the looks item uses getContext().
     *
     * Shadows the fragment's own context property; showEditBgRemoveDialog inflates with this
     * field, while the dialog builder uses requireContext() and editBlur uses super.getContext().
     *
     * Shadows the Fragment's getContext(): clickFontBGMode and changeFilters read this field,
     * while the other methods call getContext().
     *
     * Shadows Fragment's getContext(); squareImage uses this field for its Toast but calls
     * getContext() for the blur.
     *
     * Only source for the activity reference a, which casts this field rather than the fragment's
     * own host context.
     */
    private var context: Context? = null
    var cropFragment: CropFragment? = null
    /**
     * Stays null unless a saved state holds a mode, and nothing is saved while it is null.
     *
     * Brush kind that decides which of the fields above the size and opacity listeners write;
     * while null, neither listener records anything.
     *
     * Brush option that was clicked last, compared by identity with BrushEnum constants to decide
     * which seek bars to sync.
     */
    private var currentMode: BrushEnum? = null
    private var currentx = 0f
    private var currenty = 0f
    private var drawingPath: Path? = null
    private var fl_Container: RelativeLayout? = null
    private var frameLooksAndFilterContainer: FrameLayout? = null
    /**
     * Filled by makeHighResolutionOutput: at originalBitmap's size when the image was downscaled,
     * otherwise a mutable copy of bitmapMaster.
     */
    private var highResolutionOutput: Bitmap? = null
    // set once the original bitmap has been scaled down to the view size
    private var isImageResizedd = false
    private var iv_OverlayImage: ImageView? = null
    private var linearBottomCategoriesContainer: LinearLayout? = null
    /**
     * Shown when a frame download subscribes and dismissed in its doFinally, so it must exist
     * before any downloadable frame is tapped.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Used instead of mainBit to build filter previews and to feed filter changes.
     *
     * Quarter-size copy of mainBit, rebuilt on each changeMain; a 1200x800 image gives a 300x200
     * thumbnail.
     */
    private var mainBitmapThumb: Bitmap? = null
    private var mainUndoRedopanel: LinearLayout? = null
    private var nativeCounter = 0
    /**
     * Source image for `setBitMap`, which copies it rather than drawing on it; it must be non-null
     * before that call.
     */
    private var originalBitmap: Bitmap? = null
    private var overlayOpacity: SeekBar? = null
    private var redoUndoControllerOnChange: RedoUndoControl? = null
    private var relayEditActionBar: RelativeLayout? = null
    private var relayToolbar: RelativeLayout? = null
    private var rlImageViewContainer: RelativeLayout? = null
    /**
     * Used to find the containers layout from which freeHandView is removed in modes 8 and 16.
     */
    private var rootView: View? = null
    private var sbOffset: SeekBar? = null
    private var sbWidth: SeekBar? = null
    private var segmenterProcessor: SegmenterProcessor? = null
    /**
     * Animation played on adjust_layout when mode 6 is closed.
     */
    private var slideDownCard: Animation? = null
    private var slideUpCard: Animation? = null
    private var solidColor: Bitmap? = null
    /**
     * When null, both blur listeners blur the result of getMainBit instead of this image.
     *
     * Last bitmap picked as a background, either a color bitmap or an image. It stays null until a
     * non-sticker item is tapped; after that the blur slider blurs it instead of mainBit.
     *
     * Set to null on both apply and close in mode 10.
     */
    private var squareBgImage: Bitmap? = null
    /**
     * This field, not stickerView.currentSticker, is what stickerView.replace receives after a
     * color or font change, while the style edits go to currentSticker.
     */
    private var sticker: TextSticker? = null
    /// Props for features
    private var topRelayContainer: RelativeLayout? = null
    private var touch_undo_redo: RelativeLayout? = null
    private var txtSaveImage: ImageView? = null
    private var updatedBrushSize = 0
    private var viewOpacity: LinearLayout? = null
    /* FreeHand Brush Variable */
    /**
     * Size and opacity progress are kept separately for the normal, neon and effects brush kinds,
     * each starting at 25 for size and 255 for opacity.
     *
     * The six fields below keep size and opacity per brush kind, so switching brushes can restore
     * that brush's own values; sizes start at 25 and opacities at 255.
     */
    private var normalBrushSizePrg = 25
    /**
     * Each brush mode keeps its own size progress, starting at 25; brushClick copies the matching
     * one into the brush seek bar.
     */
    private var neonBrushSizePrg = 25
    private var effectsBrushSizePrg = 25
    /**
     * Opacity progress for each mode starts at 255 and is loaded into brushOpacity the same way.
     */
    private var normalBrushOpacityPrg = 255
    private var neonBrushOpacityPrg = 255
    private var effectsBrushOpacityPrg = 255
    /**
     * Brush width, always 20 plus the width seek bar's progress, so 20 to 170 once the bar is
     * used.
     *
     * Measured in screen pixels; moveTopoint divides it by zoom to get the stroke width in bitmap
     * pixels.
     */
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

    /**
     * Both branches that write this store false, because the dialog branch runs only when
     * isPremium is false.
     */
    var checkpremium = false


    private var splashSticker: SplashSticker? = null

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
            // Every lookup sub-filter receives the same mix value as its intensity, taken from
            // GalleryData.range with the progress and the bounds 0.0 and 1.0. Each sub-filter is
            // then added to groupFilter in its original order.
            val filters = (filter as GPUImageFilterGroup).filters
            for (i in filters.indices) {
                (filters[i] as? GPUImageLookupFilter)?.setIntensity(GalleryData.range(progress, 0.0f, 1.0f))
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context = getContext()
        a!!.getSupportActionBar()!!.hide()
        getData()
        println("PhotoEditFragment.onCreateView")
        File(selectedImageUri.toString())
        val paths = ArrayList<String>()
        paths.add("blur")
        rootView = inflater.inflate(R.layout.fragment_image_edit, container, false)

        var freeSpace: Int
        // Screens wider than 500dp reserve 90dp and narrower ones reserve 50dp; this amount is
        // then taken off the preview height.
        freeSpace = if (MobResolutionInfoUtil.screenWidthDp(context) > 500) {
            MobResolutionInfoUtil.dp2px(context, 90f)
        } else {
            MobResolutionInfoUtil.dp2px(AppConfigg.instance, 50f)
        }
        sWidth = MobResolutionInfoUtil.screenWidth(context)
        // The screen height minus a fixed 153dp on small screens or 190dp otherwise, minus
        // freeSpace. For example, a 1920px screen at density 3 that is not small, with 50dp of
        // freeSpace, gives 1920 - 570 - 150 = 1200px.
        sHeight = if (Utility.isMinScreen()) {
            MobResolutionInfoUtil.screenHeight(AppConfigg.instance) - MobResolutionInfoUtil.dp2px(
                AppConfigg.instance,
                153f
            ) - freeSpace
        } else {
            MobResolutionInfoUtil.screenHeight(AppConfigg.instance) - MobResolutionInfoUtil.dp2px(
                AppConfigg.instance,
                190f
            ) - freeSpace
        }
        // This runs before initView, so the preview bounds are already set when the views are
        // built.
        CollageUtilConfig.InitMaxShowSize(sWidth, sHeight)
        // The mirror collage (CollageBuilder) scales through ScreenScale, the app.* twin of
        // CollageUtilConfig, so it gets the same bounds, as the collage screens set them.
        ScreenScale.maxDisplayWidth = sWidth.toFloat()
        ScreenScale.scopeSize = sHeight.toFloat()
        initView()
        if (savedInstanceState != null) {
            // The ordinal saved in onSaveInstanceState is turned back into a BrushEnum. Reordering
            // the enum entries would change which mode is restored.
            currentMode = BrushEnum.getBrushMode(savedInstanceState.getInt("current_brush_mode"))
        }
        // A View.OnKeyListener only receives key events while its view has focus, so the root view
        // must be able to take focus in touch mode and must request it.
        rootView?.setFocusableInTouchMode(true)
        rootView?.requestFocus()
        rootView?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(
                v: View?,
                keyCode: Int,
                event: KeyEvent,
            ): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the key release triggers onBack and is consumed. The press returns
                    // false, so each back press is handled once.
                    if (event.action == KeyEvent.ACTION_UP) {
                        a!!.onBack()
                        return true
                    }
                }
                return false
            }

        })
        slideUpCard = AnimationUtils.loadAnimation(
            AppConfigg.instance,
            R.anim.top_up
        )
        slideDownCard = AnimationUtils.loadAnimation(
            AppConfigg.instance,
            R.anim.bottom_down
        )
        firebaseDatabase = FirebaseDatabase.getInstance()
        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (currentMode != null) {
            outState.putInt("current_brush_mode", currentMode!!.ordinal)
        }
    }

    /**
     * Save button handler: when getNumberOfOperations reports zero or fewer, it only shows the
     * editImage toast; otherwise it opens the save dialog.
     */
  private inner class SaveBtnClick : View.OnClickListener {
    override fun onClick(v: View) {
      // With no recorded operations, a toast is shown and the save dialog is skipped.
      if (numberOfOperations <= 0) {
        Toast.makeText(context, resources.getString(R.string.editImage), Toast.LENGTH_SHORT).show()
        return
      }
      showSaveDialog()
    }
  }

    /**
     * Binds every view and attaches listeners; run once rootView exists, since each lookup uses
     * rootView!!. The order matters where one step reads a field set earlier, such as the sticker
     * sheet behavior, which needs stickerMenu.
     */
    private fun initView(){

        linearBottomCategoriesContainer = rootView!!.findViewById(R.id.linear_bottom_categories_container)
        relayToolbar = rootView!!.findViewById(R.id.banner)
        frameLooksAndFilterContainer = rootView!!.findViewById(R.id.looks_and_filters)
        mainImage = rootView!!.findViewById(R.id.main_image)
        ll_BrushView = rootView!!.findViewById(R.id.ll_BrushView)
        fl_BrushView = rootView!!.findViewById(R.id.fl_BrushView)
        peekThroughImageView = rootView!!.findViewById<PeekThroughImageView>(R.id.blur_view)
        splashView = rootView!!.findViewById(R.id.splashView)
        brushDrawingView = rootView!!.findViewById(R.id.brush_view)
        cropView = rootView!!.findViewById(R.id.crop_view)
        stickerView = rootView!!.findViewById(R.id.sticker_view)
        txtSeekLabel = rootView!!.findViewById(R.id.txt_seek_label)
        adjustSeekBar = rootView!!.findViewById(R.id.adjust_seekBar)
        stickerMenu = rootView!!.findViewById(R.id.sticker_menu)
        bgOptionlistView = rootView!!.findViewById(R.id.gb_option)
        brushOptionsView = rootView!!.findViewById(R.id.brush_options)
        colorListView = rootView!!.findViewById(R.id.color_items)
        featuresInnerOptionsList = rootView!!.findViewById(R.id.items_recycler)
        topRelayContainer = rootView!!.findViewById(R.id.top_lay_container)
        blurShapesRecycler = rootView!!.findViewById(R.id.blur_shapes_recycler)

        mainFeatureOptionsList = rootView!!.findViewById(R.id.text_option)
        frame_list = rootView!!.findViewById(R.id.frame_list)

        adjust_layout = rootView!!.findViewById(R.id.adjust_layout)
        touch_undo_redo = rootView!!.findViewById(R.id.undo_redo_touch)
        filterSeekFrameContainer = rootView!!.findViewById(R.id.filter_seek_container)

        listView = rootView!!.findViewById(R.id.edit_mode)
        mainUndoRedopanel = rootView!!.findViewById(R.id.redo_undo_panel)
        main_compare_image = rootView!!.findViewById(R.id.main_compare_image)
        glSurfaceView = rootView!!.findViewById(R.id.gl_surface)
        fl_SplashView = rootView!!.findViewById(R.id.fl_SplashView)
        ll_SplashView = rootView!!.findViewById(R.id.ll_SplashView)
        rlImageViewContainer = rootView!!.findViewById(R.id.rl_image_view_container)
        brush_image = rootView!!.findViewById(R.id.brush_image)
        bottomGallery = rootView!!.findViewById(R.id.bottom_gallery)
        bottomGalleryAdjust = rootView!!.findViewById(R.id.bottom_gallery_adjust)
        iv_BrushImage = rootView!!.findViewById(R.id.iv_BrushImage)
        fl_Container = rootView!!.findViewById(R.id.fl_Container)
        touchImageView = rootView!!.findViewById(R.id.drawingImageView)
        brushImageView = rootView!!.findViewById(R.id.brushContainingView)
        sbOffset = rootView!!.findViewById(R.id.sb_offset)
        sbWidth = rootView!!.findViewById(R.id.sb_width)
        ivUndoEraser = rootView!!.findViewById(R.id.undo_btn)
        ivRedoEraser = rootView!!.findViewById(R.id.redo_btn)
        widthContainer = rootView!!.findViewById(R.id.widthcontainer)
        eraserProgressView = rootView!!.findViewById(R.id.eraser_seekbar_lay)


        // Built here once and kept in a field, so later code can show and dismiss the same dialog
        // instance.
        loadingDialog = BaseActivity.getLoadingDialog(context, R.string.loading, false)
        // On a 1080 x 2280 pixel screen this gives imageWidth 540 and imageHeight 1140; integer
        // division drops any odd pixel.
        val displayMetrics = this.resources.displayMetrics
        this.imageWidth = displayMetrics.widthPixels / 2
        this.imageHeight = displayMetrics.heightPixels / 2

        val mActionBar = rootView!!.findViewById<View>(R.id.back_btn) as ImageView
        mActionBar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // getA may return null, in which case the safe call skips onBack and the click
                // does nothing.
                val a = this@PhotoEditFragment.a
                a?.onBack()
            }
        })

        txtSaveImage = rootView!!.findViewById(R.id.save)
        txtCurrentEditSection = rootView!!.findViewById(R.id.current_editor_title)
        txtSaveImage?.setOnClickListener(SaveBtnClick())
        bottomNavigationView = rootView!!.findViewById(R.id.navigation)
        bottomCategoriesMain = rootView!!.findViewById<BottomNavigationView>(R.id.categories_main_bottom)
        // Runs only after bottomCategoriesMain has been looked up on the line above.
        showBottomMainCategories()

        relayEditActionBar = rootView!!.findViewById(R.id.edit_action_bar)
        val listener = EditActionsClickListener()
        relayEditActionBar?.findViewById<View>(R.id.img_edit_close)?.setOnClickListener(listener)
        relayEditActionBar?.findViewById<View>(R.id.img_edit_apply)?.setOnClickListener(listener)
        // Given the panel looked up earlier and the ids of its undo and redo buttons; it must
        // exist before the first compare press, which reads its mEditCache.
        redoUndoController = RedoUndoControl(this, mainUndoRedopanel, R.id.undo_btn, R.id.redo_btn)

        bottomStickerNavigation  =rootView!!.findViewById(R.id.navigation_stickers)
        // Sticker navigation starts hidden.
        bottomStickerNavigation?.visibility= View.GONE
        brushProgressView = rootView!!.findViewById(R.id.brush_id)

        textOpacitySeekBarContainer = rootView!!.findViewById(R.id.text_id)

        viewOpacity = rootView!!.findViewById(R.id.linear_view_opacity)
        ll_OverlayEraser = rootView!!.findViewById(R.id.ll_OverlayEraser)
        sb_EraserSize = rootView!!.findViewById(R.id.sb_EraserSize)
        // Changes are posted with runOnUiThread and skipped when the fragment has no activity;
        // each one applies the same three brush calls as the eraser button, but with progress as
        // the size instead of 50.
        sb_EraserSize?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (activity != null) {
                    activity!!.runOnUiThread(Runnable {
                        brushDrawingView?.setBrushSize(progress.toFloat())
                        brushDrawingView?.setBrushDrawingEMode(false)
                        brushDrawingView?.removePointer(false)
                    })
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        brushOpacity = rootView!!.findViewById(R.id.brush_opacity)
        // Opacity is always passed on to brushDrawingView, but it is recorded only for PENCIL,
        // NEON or EFFECTS; ERASER and a null currentMode match no branch and store nothing.
        brushOpacity?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                brushDrawingView?.setOpacity(progress)
                when (currentMode) {
                    BrushEnum.PENCIL -> normalBrushOpacityPrg = progress
                    BrushEnum.NEON -> neonBrushOpacityPrg = progress
                    BrushEnum.EFFECTS -> effectsBrushOpacityPrg = progress
                    else -> {}
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        brush = rootView!!.findViewById(R.id.brush_size)
        // The three drawing brushes store and apply progress as is. ERASER is applied with 20
        // added and is never stored, so progress 30 gives an eraser size of 50 and progress 0
        // still gives 20. A null currentMode does nothing.
        brush?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                when (currentMode) {
                    BrushEnum.PENCIL -> {
                        normalBrushSizePrg = progress
                        brushDrawingView?.setBrushSize(progress.toFloat())
                    }
                    BrushEnum.NEON -> {
                        neonBrushSizePrg = progress
                        brushDrawingView?.setBrushSize(progress.toFloat())
                    }
                    BrushEnum.EFFECTS -> {
                        effectsBrushSizePrg = progress
                        brushDrawingView?.setBrushSize(progress.toFloat())
                    }
                    BrushEnum.ERASER -> brushDrawingView?.setBrushEraserSize((progress + 20).toFloat())
                    null -> {}
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        textOpacity = rootView!!.findViewById(R.id.text_opacity)
        // Acts only when the selected sticker is a TextSticker and progress is above 10. For
        // example, progress 8 leaves the alpha unchanged, while 120 sets alpha 120, stores it in
        // currentTextStickerOpacity and redraws the sticker view.
        textOpacity?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (stickerView?.getCurrentSticker() is TextSticker) {
                    if (stickerView != null && progress > 10) {
                        currentTextStickerOpacity = progress
                        val currentSticker: TextSticker? = stickerView?.getCurrentSticker() as? TextSticker
                        currentSticker!!.setAlpha(progress)
                        stickerView?.invalidate()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        this.seekLayout = rootView!!.findViewById(R.id.seek_layout)
        this.txtSeekLabel?.setText("0")
        val fragment = this
        // Does nothing until adjustmentView is set. The label shows the value cut to a whole
        // number, and the value is shifted by 50 and divided by 100 before it is sent to the
        // active config: with a fractional value, -50 gives 0, 0 gives 0.5 and 50 gives 1. The
        // config is skipped while mActiveConfig is null.
        this.adjustSeekBar?.setOnSeekBarChangeListener { _, value ->
            if (fragment.adjustmentView != null) {
                fragment.txtSeekLabel?.text = value.toInt().toString()
                val intensity = (value + 50) / 100
                if (fragment.adjustmentView!!.mActiveConfig != null) {
                    fragment.adjustmentView!!.mActiveConfig.setIntensity(intensity.toFloat(), true)
                }
            }
        }
        compare = rootView!!.findViewById(R.id.compare_btn)
        compare?.setImageDrawable(Icon.getIcon(CommunityMaterial.Icon.cmd_compare))
        // Press and hold to compare. On down, the compare image becomes visible only when the
        // controller has an edit cache and mode is not 1, but mainBit is loaded into it in every
        // case; on up it is hidden. Returning true consumes the gesture, so the up event still
        // reaches this listener.
        this.compare?.setOnTouchListener(View.OnTouchListener { _, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    if (fragment.redoUndoController!!.mEditCache != null && fragment.mode != 1) {
                        fragment.main_compare_image?.setVisibility(View.VISIBLE)
                    }
                    fragment.main_compare_image?.setImageBitmap(fragment.mainBit)
                }
                MotionEvent.ACTION_UP -> fragment.main_compare_image?.setVisibility(View.GONE)
            }
            true
        })
        squareBAckground = rootView!!.findViewById(R.id.squareBackground)
        zoomImage = rootView!!.findViewById(R.id.zoom)
        blur_brush_Id = rootView!!.findViewById(R.id.blur_brush_id)
        this.blurTouch = rootView!!.findViewById(R.id.blur_touch)
        this.brushTouch = rootView!!.findViewById(R.id.brush_touch)
        brushTouchContainer= rootView!!.findViewById(R.id.brush_touch_container)

        // Start values are set before the listeners below are attached, so they do not trigger
        // those listeners' callbacks.
        this.blurTouch?.progress = 20
        this.brushTouch?.progress = 25
        // Works only on release, so a drag produces one blur rather than one per step. In mode 9,
        // progress 0 to 25 rebuilds blurBitmap from getMainBit and shows it in splashView, and
        // higher values are ignored. In mode 10, any progress above 0 blurs squareBgImage, or
        // getMainBit when that is null, into the square background. Any other mode does nothing.
        this.blurTouch?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (mode == 9) {
                    if (seekBar.progress >= 0 && seekBar.progress <= 25) {
                        blurBitmap = BitmapUtils.getBlurBitmap(context, mainBit, seekBar.progress)
                        if (splashView != null) {
                            splashView!!.setImageBitmap(blurBitmap)
                        }
                    }
                }else if (mode == 10) {
                    if (seekBar.progress > 0) {
                        if (squareBgImage == null) {
                            squareBAckground?.setBackground(BitmapUtils.blur(context, mainBit, seekBar.progress))
                        } else {
                            squareBAckground?.setBackground(BitmapUtils.blur(context, squareBgImage, seekBar.progress))
                        }
                    }
                }
            }

        })

        // Blur brush size is updated only for progress above 25. The splash brush gets progress
        // plus 25, but only while splashView is visible, so progress 10 gives a splash size of 35.
        this.brushTouch?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (progress > 25) {
                    brushDrawingView?.setBrushBlurSize(seekBar.progress.toFloat())
                }
                if (splashView != null && splashView!!.getVisibility() == View.VISIBLE) {
                    splashView?.setBrushBitmapSize(seekBar.progress + 25)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        blurId = rootView!!.findViewById(R.id.blur_id)
        blurBar = rootView!!.findViewById(R.id.blur)
        blurBar?.setProgress(20)
        // Same background blur as the mode 10 branch of blurTouch, but it runs whatever the mode
        // and only on release; progress 0 leaves the background as it is.
        blurBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.getProgress() > 0) {
                    if (squareBgImage == null) {
                        squareBAckground?.setBackground(BitmapUtils.blur(context, mainBit, seekBar.getProgress()))
                    } else {
                        squareBAckground?.setBackground(BitmapUtils.blur(context, squareBgImage, seekBar.getProgress()))
                    }
                }
            }


        })
        this.operationCollageView = rootView!!.findViewById(R.id.operationMirror)
        // Only double taps are handled here; a double tap on a cell whose image has an original
        // URI switches to editMirrorMode.
        this.operationCollageView?.setSelectedEditListener { isDoubleTabbed ->
            if (isDoubleTabbed) {
                // a double tap on a cell without an image drops the selection
                if (operationCollageView?.getSelectedLayout()?.getSelectedImageLayout()?.oriImageUri == null) {
                    operationCollageView?.hideSelectedLayout()
                } else
                    fragment.editMirrorMode()
            }
        }
        // Registers this fragment through its TouchView interface, so the collage view reports
        // touches back here.
        this.operationCollageView?.setTouchView(this)
        this.ivUndo = rootView!!.findViewById(R.id.iv_undo)
        // Both history icons start fully opaque.
        this.ivUndo?.setAlpha(1f)
        this.ivUndo?.setImageDrawable(Icon.getIcon(CommunityMaterial.Icon2.cmd_undo))
        this.ivRedo = rootView!!.findViewById(R.id.iv_redo)
        this.ivRedo?.setAlpha(1f)
        this.ivRedo?.setImageDrawable(Icon.getIcon(CommunityMaterial.Icon2.cmd_redo))




        // Modes 2 and 11 share the brush history and mode 9 uses the splash history; in any other
        // mode the button does nothing. Redo below follows the same routing.
        this.ivUndo?.setOnClickListener {
            if (fragment.mode == 2 || fragment.mode == 11)
                fragment.undoBrush()
            else if (fragment.mode == 9)
                fragment.undoSplash()
        }

        this.ivRedo?.setOnClickListener {
            if (fragment.mode == 2 || fragment.mode == 11)
                fragment.redoBrush()
            else if (fragment.mode == 9)
                fragment.redoSplash()
        }

        overlay_id = rootView!!.findViewById(R.id.overlay_id)
        overlayOpacity = rootView!!.findViewById(R.id.overlay_opacity)
        overlayType = rootView!!.findViewById(R.id.overlay_type)
        // Starts at 50 before its listener is attached. The value sent to brushDrawingView is
        // doubled, so progress 50 becomes 100 and 127 becomes 254.
        overlayOpacity?.setProgress(50)
        overlayOpacity?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                brushDrawingView?.setmOpacity(progress * 2)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        eraserFliper = rootView!!.findViewById(R.id.eraser_flipper)
        eraser = rootView!!.findViewById(R.id.eraser)
        eraser?.setImageDrawable(Icon.getIcon(CommunityMaterial.Icon.cmd_eraser))
        noneraser = rootView!!.findViewById(R.id.noneraser)
        noneraser?.setImageDrawable(Icon.getIcon(CommunityMaterial.Icon.cmd_eraser_variant))


        // Switches the brush to size 50 with E mode and the pointer off, shows the overlay eraser
        // controls and advances the flipper. noneraser below reverses these calls, so the two
        // buttons are meant to be pressed in turn to keep the flipper in step with the panel.
        eraser?.setOnClickListener {
            brushDrawingView?.setBrushSize(50F)
            brushDrawingView?.setBrushDrawingEMode(false)
            brushDrawingView?.removePointer(false)
            ll_OverlayEraser?.visibility = View.VISIBLE
            eraserFliper?.showNext()
        }
        noneraser?.setOnClickListener {
            brushDrawingView?.setBrushDrawingEMode(true)
            brushDrawingView?.removePointer(true)
            ll_OverlayEraser?.visibility = View.GONE
            eraserFliper?.showNext()

        }
        // The bottom sheet behavior is created only when the sticker menu exists; otherwise
        // behavior stays null and the callback below is never attached.
        stickerMenu?.let {
            behavior = BottomSheetBehavior.from<View>(it)
        }
        behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // keep the sticker sheet expanded instead of letting it be dragged
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

    }

    /**
     * These undo and redo wrappers use non-null assertions, so calling them before the brush or
     * splash view is assigned throws a NullPointerException.
     */
    private fun undoBrush() {
        brushDrawingView!!.undo()
    }

    private fun redoBrush() {
        brushDrawingView!!.redo()
    }

    private fun undoSplash() {
        splashView!!.undo()
    }

    private fun redoSplash() {
        splashView!!.redo()
    }

    /**
     * Without arguments nothing happens. With a URL the image loads in the background; with only a
     * byte array it is decoded at once and the GL surface is hidden.
     */
    private fun getData() {
        if (arguments != null) {
            if (mainBit == null) {
                sourceFileUriString = requireArguments().getString("URL")
                val openFeature = requireArguments().getInt("OPEN_FEATURE")
                if (sourceFileUriString == null) {
                    // This branch returns early, so selectedImageUri is left unchanged when the
                    // image arrives as bytes.
                    val buffer = requireArguments().getByteArray("BITMAP_ARRAY")
                    if (buffer != null) {
                        changeMainBitmap(BitmapUtils.byteToBitmap(buffer), false)
                        glSurfaceView!!.visibility = View.GONE
                    }
                    return
                } else {
                    loadImageFromFile(sourceFileUriString!!, openFeature)
                }
            } else {
                // When the bitmap is reused, the GL surface gets the same layout as the image
                // view, so the two overlap.
                mainImage!!.setImageBitmap(mainBit)
                glSurfaceView!!.layoutParams = Utility.setLayout(mainImage)
            }
            // The URI is recorded only while the shared field is empty, so the first URL opened in
            // the process is kept even if later instances get a different one.
            if (selectedImageUri == null) {
                val uriArguments = if (arguments != null) requireArguments().getString("URL") else null
                if (uriArguments != null) {
                    selectedImageUri = Uri.parse(uriArguments)
                }
            }
        }
    }

    private fun loadImageFromFile(filePathUri: String, openFeature: Int) {
        // Decoding runs on the IO scheduler and the result is delivered on the main thread, where
        // changeMain can touch views; any error only shows a load_error toast.
        val dis = loadImage(filePathUri)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { bitmap ->
                    changeMain(bitmap, false, openFeature)
                },
                { Utility.showToast(R.string.load_error) }
            )

        // Keeping the disposable lets a pending load be dropped together with the others.
        compositeDisposable.add(dis)
    }

    private fun showBottomMainCategories() {
        // Every branch marks its item checked by hand. The looks item never does, so picking it
        // starts CameraActivity without moving the selection.
        bottomCategoriesMain!!.setOnNavigationItemSelectedListener { item ->
            when {
                item.itemId == R.id.bottom_tools -> {
                    val bottomTools = GalleryData.createBottomToolsList()
                    clickBottomView(bottomTools)
                    item.isChecked = true
                }
                item.itemId == R.id.bottom_brush -> {
                    clickBrushView()
                    item.isChecked = true
                    txtCurrentEditSection!!.setText(BottomEnum.BRUSH.name)
                    showEditActionBar(true)
                    showMainEditOptionNav(false)
                }
                item.itemId == R.id.bottom_filter -> {
                    editFilters()
                    item.isChecked = true
                    txtCurrentEditSection!!.setText(BottomEnum.FILTER.name)
                    showEditActionBar(true)
                    showMainEditOptionNav(false)
                }
                item.itemId == R.id.bottom_effects -> {
                    mainUndoRedopanel!!.visibility = View.GONE
                    val bottomEffects = GalleryData.createBottomEffectsList()
                    clickBottomView(bottomEffects)
                    item.isChecked = true
                }
                item.itemId == R.id.bottom_looks -> startActivity(Intent(getContext(), CameraActivity::class.java))
            }
            // Returning false means the navigation view does not select the item itself; selection
            // comes only from the isChecked calls above.
            false
        }
        // Setting the selected id runs the listener above, so the tools list is shown as soon as
        // the bar is set up.
        bottomCategoriesMain!!.selectedItemId = R.id.bottom_tools
    }

    private fun clickBottomView(adjustImageModels: ArrayList<BottomMode>) {
        // Each call builds a new adapter and replaces the old one, so only the latest list is
        // shown.
        val bottomModeItemAdapter = ItemAdapter<BottomMode>()
        val bottomFastAdapter = FastAdapter.with<BottomMode, ItemAdapter<BottomMode>>(bottomModeItemAdapter)
        bottomNavigationView!!.visibility = View.VISIBLE
        bottomNavigationView!!.adapter = bottomFastAdapter
        bottomModeItemAdapter.add(adjustImageModels)
        // Selection is turned on with item updates, so a clicked item is redrawn in its selected
        // state.
        bottomFastAdapter.withSelectable(true)
        bottomFastAdapter.withSelectWithItemUpdate(true)
        bottomFastAdapter.withOnClickListener { v: View?, _: IAdapter<BottomMode>?, bottomMode: BottomMode, _: Int ->
            txtCurrentEditSection!!.setText(bottomMode.mode.name)
            // The compare button is shown for every mode except crop; crop leaves it as it was.
            if (bottomMode.mode !== BottomEnum.CROP) {
                compare!!.visibility = View.VISIBLE
            }
            if (bottomMode.mode === BottomEnum.FREEHAND) {
                // The non-null assertions throw if a or its isFirstTime is null. On a first
                // use only the tooltip appears and the mode is not opened, so the user must tap
                // again.
                val isFirstTime = a!!.isFirstTime!!
                if (isFirstTime) {
                    // The tooltip is anchored to the tapped item view and shown above it, over a
                    // black overlay.
                    simpleTooltip = SimpleTooltip.Builder(context)
                        .anchorView(v)
                        .text(R.string.freeHandTip)
                        .gravity(Gravity.TOP)
                        .animated(true)
                        .transparentOverlay(false)
                        .overlayWindowBackgroundColor(Color.BLACK)
                        .build()
                    simpleTooltip?.show()
                } else {
                    showEditActionBar(true)
                    showMainEditOptionNav(false)
                    a!!.setOnClickbottomMode(bottomMode.mode)
                }
            } else if (bottomMode.mode === BottomEnum.BG_REMOVE) {
                // The tapped item is kept so the background-removal dialog can refer to it later.
                bgRemoveAdapterItem = bottomMode
                mode = 15
                showEditBgRemoveDialog()
            } else {
                showEditActionBar(true)
                showMainEditOptionNav(false)
                if (bottomMode.mode === BottomEnum.STICKER) {
                    // show main category sticker
                    showEditActionBar(false)
                    showToolbar(false)
                    showMainEditOptionNav(true)
                }
                a!!.setOnClickbottomMode(bottomMode.mode)
            }
            // Returning true marks the click as handled.
            true
        }
    }

    /**
     * open feature in bottom view according to param [openFeature]
     *
     * @param openFeature feature open
     */
    private fun openFeatureInBottomView(openFeature: Int) {
        // The bars switch before the when block, so an openFeature that matches no branch still
        // changes them but opens no tool.
        showEditActionBar(true)
        showMainEditOptionNav(false)
        // openFeature is compared with NEXT_FRAGMENT ordinals, so reordering that enum changes
        // which tool each stored number opens.
        when (openFeature) {
            MainHandler.NEXT_FRAGMENT.BRUSH_EFFECT.ordinal -> {
                clickBrushView()
                txtCurrentEditSection!!.setText(BottomEnum.BRUSH.name)
            }
            MainHandler.NEXT_FRAGMENT.BLUR_EFFECT.ordinal -> {
                editBlur()
                txtCurrentEditSection!!.setText(BottomEnum.BLUR.name)
            }
            MainHandler.NEXT_FRAGMENT.MIRROR_EFFECT.ordinal -> {
                mirrorImage()
                txtCurrentEditSection!!.setText(BottomEnum.MIRROR.name)
            }
            MainHandler.NEXT_FRAGMENT.OVERLAY_EFFECT.ordinal -> {
                editOverlay()
                txtCurrentEditSection!!.setText(BottomEnum.OVERLAY.name)
            }
            MainHandler.NEXT_FRAGMENT.RICH_COLOR_EFFECT.ordinal -> {
                openRichColor()
                txtCurrentEditSection!!.setText(BottomEnum.RICH_COLOR.name)
            }
        }
    }

    /**
     * Enters blur mode: hides the GL surface, shows the splash overlay holding a blurred image,
     * turns off zoom on mainImage and lists blur options whose selection picks how the blur is
     * applied.
     */
    fun editBlur() {
        mode = 9
        glSurfaceView!!.visibility = View.GONE
        val itemAdapter = ItemAdapter<BlurOptAdapter>()
        // A new adapter is built on every call and replaces whatever the shared option list held
        // before.
        brushAdapter = FastAdapter.with<BlurOptAdapter, ItemAdapter<BlurOptAdapter>>(itemAdapter)
        topRelayContainer!!.visibility = View.VISIBLE
        mainFeatureOptionsList!!.visibility = View.VISIBLE
        blur_brush_Id!!.visibility = View.VISIBLE
        mainFeatureOptionsList!!.adapter = brushAdapter

        // Item order matters, because select(0) at the end applies whichever blur item GalleryData
        // returns first.
        itemAdapter.add(GalleryData.getBlurItem())
        splashView!!.visibility = View.VISIBLE
        // The blur strength is read from blurBar only here, so moving the bar afterwards does not
        // change this bitmap until editBlur runs again.
        blurBitmap = BitmapUtils.getBlurBitmap(super.getContext(), mainBit, blurBar!!.progress)
        splashView!!.setImageBitmap(blurBitmap)
        mainImage!!.setZoomable(false)

        brushAdapter?.withSelectable(true)
        brushAdapter?.withSelectionListener(object : ISelectionListener<BlurOptAdapter> {
            // The selected flag is not checked, so any selection change reported for an item
            // reconfigures the view; a null item falls through to the empty else branch.
            override fun onSelectionChanged(item: BlurOptAdapter?, selected: Boolean) {
                blurShapesRecycler!!.visibility = View.GONE
                when (item?.mode) {
                    BlurEnum.BRUSH -> {
                        peekThroughImageView!!.visibility = View.GONE
                        featuresInnerOptionsList!!.visibility = View.GONE
                        brushTouchContainer!!.visibility = View.VISIBLE
                        // Brush size is the seek bar value plus 25, so progress 10 gives 35; free
                        // painting uses splash mode 1 on a software layer.
                        splashView!!.setBrushBitmapSize(brushTouch!!.progress + 25)
                        splashView!!.refreshDrawableState()
                        splashView!!.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        splashView!!.setCurrentSplashMode(1)
                        splashView!!.invalidate()
                    }
                    BlurEnum.SHAPES -> {
                        showBlurShapes()
                    }
                    // Circular blur uses splash mode 0 on a hardware layer with a fixed size of
                    // 20, and adds a sticker built from a mask image and a preview image loaded
                    // from assets.
                    BlurEnum.CIRCULAR -> {
                        touch_undo_redo!!.visibility = View.GONE
                        brush_image!!.visibility = View.GONE
                        featuresInnerOptionsList!!.visibility = View.GONE
                        brushTouchContainer!!.visibility = View.GONE
                        splashView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        splashView!!.setCurrentSplashMode(0)
                        splashView!!.setBrushBitmapSize(20)
                        splashView!!.refreshDrawableState()
                        splashView!!.invalidate()
                        blurSticker = SplashSticker(
                                Utility.getImageFromAssetsFile(
                                        AppConfigg.appResources,
                                        "blur/icons/blur_1_mask.webp"
                                ),
                                Utility.getImageFromAssetsFile(
                                        AppConfigg.appResources,
                                        "blur/icons/blur_1_fake.png"
                                )
                        )
                        // Each time this option is chosen, another sticker is added to the
                        // overlay; blurSticker keeps only the latest one.
                        splashView!!.addSticker(blurSticker!!)
                    }
                    else -> {
                    }
                }
            }
        })
        // Selecting position 0 fires the selection listener at once, so the first blur option
        // takes effect without a tap.
        brushAdapter?.select(0)
    }

    /**
     * Enters brush mode: shows mainBit as a preview, lists the brush types, shows the drawing view
     * in mainImage's place and then hides mainImage.
     */
    fun clickBrushView() {
        println("PhotoEditFragment11.clickBrushView brush is click ")
        mode = 2
        initSplashView()
        brushDrawingView!!.setDrawMode(2)
        brush_image!!.visibility = View.GONE
        brushProgressView!!.visibility = View.VISIBLE
        if (iv_BrushImage!!.visibility == View.GONE) {
            iv_BrushImage!!.visibility = View.VISIBLE
        }
        iv_BrushImage!!.setImageBitmap(mainBit)

        val itemAdapter = ItemAdapter<BrushOptAdapter>()
        brushAdapterOpt = FastAdapter.with<BrushOptAdapter, ItemAdapter<BrushOptAdapter>>(itemAdapter)
        topRelayContainer!!.visibility = View.VISIBLE
        mainFeatureOptionsList!!.visibility = View.VISIBLE
        mainFeatureOptionsList!!.adapter = brushAdapterOpt

        itemAdapter.add(GalleryData.getBrushItem())
        brushAdapterOpt?.withSelectable(true)
        brushAdapterOpt?.withOnClickListener(object : OnClickListener<BrushOptAdapter> {
            override fun onClick(
                    v: View?,
                    adapter: IAdapter<BrushOptAdapter>,
                    item: BrushOptAdapter,
                    position: Int
            ): Boolean {
                // currentMode is updated on every click, but brushClick runs only when the item is
                // already selected at the time of the click.
                currentMode = item.mode
                if (item.isSelected) {
                    brushClick(item.mode)
                }
                // The seek bars take their values from the drawing view: pencil and neon set both
                // size and opacity, the eraser sets size only; toInt truncates, so a size of 12.8
                // shows as 12.
                if (currentMode === BrushEnum.PENCIL || currentMode === BrushEnum.NEON) {
                    brush!!.progress = brushDrawingView!!.brushSize.toInt()
                    brushOpacity!!.progress = brushDrawingView!!.opacity
                } else if (currentMode === BrushEnum.ERASER) {
                    brush!!.progress = (brushDrawingView!!.eraserSize - 20).toInt()
                }
                return false
            }
        })
        // Marks the first brush item selected before the drawing view is shown.
        brushAdapterOpt?.select(0, true)

        brushDrawingView!!.visibility = View.VISIBLE
        // Layout params come from Utility.setLayoutZoom(mainImage) and are read before mainImage
        // is hidden; the cast result is forced non-null, so a null return throws.
        brushDrawingView!!.layoutParams = (Utility.setLayoutZoom(mainImage) as ViewGroup.LayoutParams?)!!
        mainImage!!.visibility = View.GONE
    }

    /**
     * Plays the bottom-to-top entry animation using rootView's context, so rootView must already
     * be set.
     */
    private fun addAnimation(layout: View) {
        layout.startAnimation(AnimationUtils.loadAnimation(rootView!!.context, R.anim.in_bottom_to_top))
    }

    /**
     * Offers automatic or freehand background removal in a dialog; either choice shows the edit
     * action bar, hides the main option nav, passes its BottomEnum value to a and dismisses the
     * dialog.
     */
    fun showEditBgRemoveDialog() {
        val inflaterView = LayoutInflater.from(context).inflate(
                R.layout.bg_remove_option_chooser,
                null,
                false
        )
        val alertDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.choose_bg_option)
                .setView(inflaterView)
                .show()
        val autoRemove = inflaterView.findViewById<TextView>(R.id.txt_auto_remove)
        val freeHand = inflaterView.findViewById<TextView>(R.id.txt_free_hand)

        autoRemove.setOnClickListener {
            // Only the automatic choice clears the new-feature marker on bgRemoveAdapterItem, and
            // only when both that item and its key are non-null.
            if (bgRemoveAdapterItem != null && bgRemoveAdapterItem!!.newFeatureKey != null) bgRemoveAdapterItem!!.resetNewFeature(bgRemoveAdapterItem!!.newFeatureKey)
            showEditActionBar(true)
            showMainEditOptionNav(false)
            a!!.setOnClickbottomMode(BottomEnum.AUTO_BG_REMOVE)
            showMainEditOptionNav(false)
            alertDialog.dismiss()
        }


        freeHand.setOnClickListener {
            showEditActionBar(true)
            showMainEditOptionNav(false)
            a!!.setOnClickbottomMode(BottomEnum.FREEHAND)
            showMainEditOptionNav(false)
            alertDialog.dismiss()
        }
    }

    /**
     * Fills the shared option list with two background-removal entries, freehand first and
     * automatic second; unlike the blur and brush lists, nothing is selected up front, so nothing
     * happens until the user picks one.
     */
    fun editBgRemoveOptions() {
        mode = 15
        mainFeatureOptionsList?.visibility = View.VISIBLE
        val itemAdapter = ItemAdapter<BgRemoveAdapter>()
        val fastAdapter = FastAdapter.with<BgRemoveAdapter, ItemAdapter<BgRemoveAdapter>>(itemAdapter)
        val mList = ArrayList<BgRemoveAdapter>()
        mList.add(BgRemoveAdapter(BottomEnum.FREEHAND))
        // Only the automatic entry gets a new-feature key, taken from BG_REMOVE's name; the
        // freehand entry has none to clear.
        mList.add(BgRemoveAdapter(BottomEnum.AUTO_BG_REMOVE, BottomEnum.BG_REMOVE.name.toString()))
        // The adapter is attached before its items are added, so the list shows the items as soon
        // as they are inserted.
        mainFeatureOptionsList!!.adapter = fastAdapter

        itemAdapter.add(mList)
        fastAdapter.withSelectable(true)
        fastAdapter.withSelectionListener(object : ISelectionListener<BgRemoveAdapter> {
            // Acts only on selection of a non-null item: it clears that item's new-feature key if
            // present, passes its mode to a when a is non-null, and hides the main option nav;
            // deselection is ignored.
            override fun onSelectionChanged(item: BgRemoveAdapter?, selected: Boolean) {
                if (item!=null) {
                    if (item.isSelected) {
                        if (item.newFeatureKey!=null) item.resetNewFeature(item.newFeatureKey)
                        a?.setOnClickbottomMode(item.mode)
                        showMainEditOptionNav(false)
                    }
                }
            }
        })
    }

    /**
     * Opens freehand cutting by hiding the options list and mainImage and putting a
     * FreeHandCropView in the containers layout, with layout params from
     * Utility.setLayout(mainImage) so it takes mainImage's place.
     */
    fun editFreeHand() {
        mode = 8
        mainFeatureOptionsList!!.visibility = View.GONE
        // copy with true returns a mutable ARGB_8888 bitmap, so the crop view can draw on it while
        // mainBit stays untouched.
        val  imageBitmap = mainBit!!.copy(Bitmap.Config.ARGB_8888, true)
        freeHandView =FreeHandCropView(context, imageBitmap,this)
        val containerLayout = rootView!!.findViewById<LinearLayout>(R.id.containers)
        containerLayout.addView(freeHandView, Utility.setLayout(mainImage))
        mainImage!!.visibility = View.GONE
    }

    /**
     * Makes the same screen change as editFreeHand, but the cut-out comes from segmentation
     * instead of the user's tracing.
     */
    fun editAutoRemoveBg() {
        mode = 8
        mainFeatureOptionsList!!.visibility = View.GONE
        mainImage!!.visibility = View.GONE
        processImageSegmentationWithMainBit(true)
    }

    private fun processImageSegmentationWithMainBit(withEdges: Boolean) {
        // loadingDialog must already be assigned. It stays up until the analyse callback runs. On
        // a null result the callback only dismisses it, leaving the options list and mainImage
        // hidden.
        loadingDialog!!.show()
        // A new processor is made on every call; the field keeps the most recent one.
        segmenterProcessor = SegmenterProcessor()
        segmenterProcessor!!.analyse(mainBit!!) { partialBitmap ->
            loadingDialog!!.dismiss()
            partialBitmap?.apply {
                openEraserMode(partialBitmap)
            }
        }
    }

    fun openRichColor() {
        (a!!.mainHandler.openRichColorFeature(mainBit))

    }

    /**
     * Each call builds a new adapter pair and replaces the list's adapter, so earlier selections
     * are dropped.
     */
    fun editFilters() {
        mode = 0
        val itemAdapter = ItemAdapter<OverlayAdapter>()
        val fastAdapter = FastAdapter.with<OverlayAdapter, ItemAdapter<OverlayAdapter>>(itemAdapter)
        mainFeatureOptionsList!!.visibility = View.VISIBLE
        mainFeatureOptionsList!!.setAdapter(fastAdapter)
        itemAdapter.add(
            AssetsData.getAllFilters(
                AppConfigg.getInstance(),
                mainBitmapThumb
            )
        )
        fastAdapter.withSelectable(true)
        // The listener runs on both select and deselect; the isSelected check keeps a deselection
        // from applying a filter. The thumb is compressed again on every selection.
        fastAdapter.withSelectionListener { item: OverlayAdapter?, b: Boolean ->
            if (item != null && item.isSelected) {
                // Copied to a local so the null check and the call see the same value.
                val obj = a
                if (obj != null) {
                    obj.changeFilterCategory(
                        item.layouttype,
                        BitmapUtils.compress(mainBitmapThumb)
                    )
                }
            }
        }
    }

    fun editLooks() {
        mode = 7
        val itemAdapter = ItemAdapter<OverlayAdapter>()
        val fastAdapter = FastAdapter.with<OverlayAdapter, ItemAdapter<OverlayAdapter>>(itemAdapter)
        // 0 is the value of View.VISIBLE.
        bgOptionlistView!!.setVisibility(View.VISIBLE)
        glSurfaceView!!.setVisibility(View.VISIBLE)
        glSurfaceView!!.setLayoutParams(Utility.setLayout(mainImage))
        glSurfaceView!!.setImageBitmap(mainBit)
        bgOptionlistView!!.setAdapter(fastAdapter)
        itemAdapter.add(AssetsData.allLooks)
        fastAdapter.withSelectable(true)
        // Compressed once here and shared by every later selection; the compress!! in the listener
        // throws if this is null.
        val compress = BitmapUtils.compress(mainBit)
        fastAdapter.withSelectionListener { item: OverlayAdapter?, b: Boolean ->
            if (item != null && item.isSelected) {
                val obj = a
                if (obj != null) {
                    obj.setBGModeClick(item.layouttype, compress!!)
                }
            }
        }
        // Selecting after the listener is attached makes the first look apply at once through that
        // listener.
        fastAdapter.select(0)
        mainImage!!.setVisibility(View.GONE)
        adjustSeekBar!!.setVisibility(View.GONE)
    }

    fun editImage() {
        // 0 is View.VISIBLE, as on the next change to mainImage.
        this.glSurfaceView!!.setVisibility(View.VISIBLE)
        mode = 6
        mainImage!!.setVisibility(View.VISIBLE)
        println("PhotoEditFragment.editImage   adjust is click...")
        bottomGalleryAdjust!!.visibility = View.VISIBLE
        // Clears views left in the container before the transaction puts the new fragment's view
        // there.
        bottomGalleryAdjust!!.removeAllViews()
        // commit() only schedules the replace, so adjustmentView is assigned at once but its views
        // do not exist until the transaction runs.
        childFragmentManager.beginTransaction()
            .replace(R.id.bottom_gallery_adjust, AdjustmentView().also {
                adjustmentView=it
            })
            .commit()
        adjust_layout!!.startAnimation(this.slideUpCard)
        adjust_layout!!.visibility = View.VISIBLE
        adjustSeekBar!!.setProgress(2.0)
    }

    fun editText() {
        mode = 5
        if (mainFeatureOptionsList != null) {
            mainFeatureOptionsList!!.visibility = View.VISIBLE
        }
        this.setTextStickerView(true)
        val itemAdapter = ItemAdapter<TextAdapter>()
        val with = FastAdapter.with<TextAdapter, ItemAdapter<TextAdapter>>(itemAdapter)
        mainFeatureOptionsList!!.setAdapter(with)
        itemAdapter.add(TextListData.createOptionList())
        with.withSelectable(true)
        // Returning true marks every click as handled, whatever option was hit.
        with.withOnClickListener { v: View?, adapter: IAdapter<TextAdapter>?, item: TextAdapter, position: Int ->
            when (item.mode) {
                TextOptionEnum.ADD -> {
                    // This local shadows the sticker field, which this branch leaves unchanged.
                    val sticker = TextSticker(requireContext())
                    sticker.setText(resources.getString(R.string.click_edit))
                    sticker.setTextColor(Color.BLACK)
                    sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    sticker.resizeText()
                    stickerView!!.addSticker(sticker)!!

                }

                TextOptionEnum.EDIT -> {
                    Utility.alertDialog(a, this.stickerView)
                }

                TextOptionEnum.FONT -> {
                    clickFontBGMode()
                }

                TextOptionEnum.COLOR -> {
                    // Passes the fragment's mode, which is 5 here because editText set it.
                    clickColorBGMode(mode)
                }

                TextOptionEnum.OPACITY -> {
                    clickTextBGMode()
                }
            }

            true
        }
    }

    /**
     * Only reveals the opacity seek bar container; hiding it again happens elsewhere.
     */
    private fun clickTextBGMode() {
        this.textOpacitySeekBarContainer!!.visibility = View.VISIBLE
    }

    /**
     * Rotate tool: clicks go to selectAdjustmentMode, which transforms the bitmap itself rather
     * than the collage view.
     */
    fun editRotateMode() {
        glSurfaceView!!.setVisibility(View.GONE)
        mode = 4
        if (listView != null) listView!!.setVisibility(View.VISIBLE)
        val itemAdapter = ItemAdapter<CollageAdapter>()
        val with = FastAdapter.with<CollageAdapter, ItemAdapter<CollageAdapter>>(itemAdapter)
        listView!!.setAdapter(with)
        itemAdapter.add(CollageaListData.createOptionList())
        with.withSelectable(true)
        with.withOnClickListener { v: View?, adapter: IAdapter<CollageAdapter>?, item: CollageAdapter, position: Int ->
            selectAdjustmentMode(
                item.mode
            )
            true
        }
    }

    /**
     * Shows the same option list as editRotateMode but routes clicks to OperationCollageView, and
     * leaves mode and glSurfaceView as they are.
     */
    fun editMirrorMode() {
        if (listView != null) listView!!.setVisibility(View.VISIBLE)
        val itemAdapter = ItemAdapter<CollageAdapter>()
        val with = FastAdapter.with<CollageAdapter, ItemAdapter<CollageAdapter>>(itemAdapter)
        listView!!.setAdapter(with)
        itemAdapter.add(CollageaListData.createOptionList())
        with.withSelectable(true)
        with.withOnClickListener { v: View?, adapter: IAdapter<CollageAdapter>?, item: CollageAdapter, position: Int ->
            selectAdjustmentMirrorMode(
                item.mode
            )
            true
        }
    }

    /**
     * Maps each option to an OperationCollageView call: FLIP flips the selected cell vertically,
     * MIRROR horizontally, ROTATE and ROTATE_LEFT turn it a quarter right or left. Any other enum
     * value does nothing.
     */
    private fun selectAdjustmentMirrorMode(mode: CollageOptionEnum) {
        if (mode === CollageOptionEnum.FLIP) {
            operationCollageView!!.flipSelectedVertically()
        } else if (mode === CollageOptionEnum.MIRROR) {
            operationCollageView!!.flipSelectedHorizontally()
        } else if (mode === CollageOptionEnum.ROTATE) {
            operationCollageView!!.rotateSelectedLayout()
        } else if (mode === CollageOptionEnum.ROTATE_LEFT) {
            operationCollageView!!.rotateSelectedLayoutLeft()
        }
    }

    // Works on the last edited bitmap, falling back to the original one
    private fun selectAdjustmentMode(mode: CollageOptionEnum) {
        if (mode === CollageOptionEnum.FLIP) {
            val bitmap = if (bmptmp != null) bmptmp else mainBit
            // Stops early because createBitmap cannot read a recycled bitmap; the image then stays
            // as it is.
            if (bitmap == null || bitmap.isRecycled) {
                return
            }
            val matrix2 = Matrix()
            // Negates y, turning the picture upside down without swapping left and right. For a
            // 300-tall bitmap the mapped range is -300..0, which createBitmap shifts back to 0..300.
            matrix2.preScale(1.0f, -1.0f)
            bmptmp = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix2,
                true
            )
            // Only the displayed image and bmptmp change; mainBit is left as it was.
            mainImage!!.setImageBitmap(bmptmp)
        } else if (mode === CollageOptionEnum.MIRROR) {
            val bitmap2 = if (bmptmp != null) bmptmp else mainBit
            if (bitmap2 == null || bitmap2.isRecycled) {
                return
            } else {
                val matrix2 = Matrix()
                // Negates x, turning the picture left to right. For a 400-wide bitmap the mapped
                // range is -400..0, which createBitmap shifts back to 0..400.
                matrix2.preScale(-1.0f, 1.0f)
                bmptmp = Bitmap.createBitmap(
                    bitmap2,
                    0,
                    0,
                    bitmap2.width,
                    bitmap2.height,
                    matrix2,
                    true
                )
                mainImage!!.setImageBitmap(bmptmp)
                return
            }
        } else if (mode === CollageOptionEnum.ROTATE) {
            // Positive degrees turn clockwise on screen, so ROTATE is a quarter turn right and
            // ROTATE_LEFT a quarter turn left.
            rotateMainImage(90.0f)
        } else if (mode === CollageOptionEnum.ROTATE_LEFT) {
            rotateMainImage(-90.0f)
        }
    }

    /**
     * The output is sized to the rotated bounds, so a 400x300 bitmap becomes 300x400. Four calls
     * in one direction restore the first orientation, each allocating a new bitmap.
     */
    private fun rotateMainImage(degree: Float) {
        val bitmap3 = if (bmptmp != null) bmptmp else mainBit
        // With no usable bitmap, neither bmptmp nor the displayed image changes.
        if (bitmap3 != null && !bitmap3.isRecycled) {
            val matrix2 = Matrix()
            matrix2.postRotate(
                degree,
                (bitmap3.width / 2).toFloat(),
                (bitmap3.height / 2).toFloat()
            )
            bmptmp = Bitmap.createBitmap(
                bitmap3,
                0,
                0,
                bitmap3.width,
                bitmap3.height,
                matrix2,
                true
            )
            mainImage!!.setImageBitmap(bmptmp)


        }
    }

    /**
     * Switches to the frames tool. It labels the section with the enum constant's name, builds the
     * frame list, shows the edit action bar and hides the main option navigation.
     */
    fun openFramesAfterCrop(){
        txtCurrentEditSection!!.setText(BottomEnum.FRAMES.name)
        setFrameList();
        showEditActionBar(true);
        showMainEditOptionNav(false);
    }

    /**
     * Full reset: hides everything with bounce false, clears the container padding and reselects
     * the tools tab in the bottom navigation.
     */
    private fun hideAllBar() {
        hideAllBar(false, false);
        frameLooksAndFilterContainer!!.setPadding(0, 0, 0, 0);
        bottomCategoriesMain!!.selectedItemId= R.id.bottom_tools;
    }

    /**
     * bounce true keeps the brush drawing state, its strokes and the current preview visibility.
     */
    private fun hideAllBar(above_image: Boolean, bounce: Boolean) {
        // If any view reference is null, the !! throws and hiding stops at that view; the
        // exception is printed, not rethrown, so the views not yet reached keep their visibility.
        try {
            removeStickerSelect();
            // Turns drawing off before clearing the strokes and hiding the brush views, then shows
            // mainImage, so that only the plain image remains.
            if (!bounce) {
                brushDrawingView!!.setBrushDrawingMode(false);
                brush_image!!.visibility = View.GONE;
                brushDrawingView!!.visibility = View.GONE;
                brushDrawingView!!.clearAll();
                mainImage!!.visibility = View.VISIBLE;
            }
           // This only ever shows the panel; when the cache is null, the panel's visibility is
           // left as it is.
           if(redoUndoController!!.mEditCache!=null) mainUndoRedopanel!!.visibility = View.VISIBLE
            // Each check only changes views that are VISIBLE, so a view set to INVISIBLE keeps
            // that state instead of becoming GONE.
            if (iv_BrushImage!!.visibility == View.VISIBLE)
                iv_BrushImage!!.visibility = View.GONE;
            if (peekThroughImageView!!.visibility == View.VISIBLE)
                peekThroughImageView!!.visibility = View.GONE;
            if (frame_list!!.visibility == View.VISIBLE)
                frame_list!!.visibility = View.GONE;
            if (splashView!!.visibility == View.VISIBLE)
                splashView!!.visibility = View.GONE;
            if (ll_OverlayEraser!!.visibility == View.VISIBLE)
                ll_OverlayEraser!!.visibility = View.GONE;
            // brushProgressView is the one view checked for null, so it may be missing without the
            // reset stopping early.
            if (brushProgressView!=null && brushProgressView!!.visibility == View.VISIBLE)
                brushProgressView!!.visibility = View.GONE;
            if (colorListView!!.visibility == View.VISIBLE)
                colorListView!!.visibility = View.GONE;
            if (featuresInnerOptionsList!!.visibility == View.VISIBLE)
                featuresInnerOptionsList!!.visibility = View.GONE;
            if (blurShapesRecycler!!.visibility == View.VISIBLE)
                blurShapesRecycler!!.visibility = View.GONE;

                if (overlay_id!!.visibility == View.VISIBLE)
                    overlay_id!!.visibility = View.GONE;

            if (listView!!.visibility == View.VISIBLE)
                listView!!.visibility = View.GONE;
            if (mainFeatureOptionsList!!.visibility == View.VISIBLE)
                mainFeatureOptionsList!!.visibility = View.GONE;
            if (textOpacitySeekBarContainer!!.visibility == View.VISIBLE)
                textOpacitySeekBarContainer!!.visibility = View.GONE;
            if (seekLayout!!.visibility == View.VISIBLE)
                seekLayout!!.visibility = View.GONE;
            if (blurId!!.visibility == View.VISIBLE)
                blurId!!.visibility = View.GONE;
            if (glSurfaceView!!.visibility == View.VISIBLE)
                glSurfaceView!!.visibility = View.GONE;
            if (blur_brush_Id!!.visibility == View.VISIBLE)
                blur_brush_Id!!.visibility = View.GONE;
           if(eraserFliper!!.visibility==View.VISIBLE)
               eraserFliper!!.visibility=View.GONE
            if (touch_undo_redo!!.visibility == View.VISIBLE)
                touch_undo_redo!!.visibility = View.GONE

            if (squareBAckground!!.visibility == View.VISIBLE)
                squareBAckground!!.visibility = View.GONE
            if (bgOptionlistView!!.visibility == View.VISIBLE)
                bgOptionlistView!!.visibility = View.GONE
            if (brushOptionsView!!.visibility == View.VISIBLE)
                brushOptionsView!!.visibility = View.GONE

                if (overlayType!!.visibility == View.VISIBLE)
                    overlayType!!.visibility = View.GONE

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Enters crop mode. It empties and shows the bottom gallery, swaps mainImage for the crop
     * view, then posts the fragment setup. isShowSingleCrop true passes showInstaCrop=true to the
     * CropFragment.
     */
    fun cropView(isShowSingleCrop: Boolean){
        mode=1;
        System.out.println("PhotoEditFragment.cropView crop view is called ");
        bottomGallery!!.visibility=View.VISIBLE
        bottomGallery!!.removeAllViews()
        cropView!!.visibility=View.VISIBLE
        mainImage!!.visibility=View.GONE
        // The posted block runs on a later pass of the current thread's message loop, after
        // cropView has returned; failures inside it are printed, not thrown.
        Handler().post {
            try {
                cropView!!.setImageUri(Utility.getImageUri(mainBit));
                val transaction = childFragmentManager.beginTransaction()
                // A new CropFragment is made on every call and replaces whatever is in
                // bottom_gallery.
                cropFragment = CropFragment()

                if(isShowSingleCrop)
                {
                    val data = Bundle()
                    data.putBoolean("showInstaCrop",true)
                    cropFragment!!.arguments=data
                }

                // commit() schedules the transaction, so the fragment is attached asynchronously
                // rather than at this line.
                transaction.replace(R.id.bottom_gallery, cropFragment!!).commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the size and opacity controls, hides the inner options list, then sets up the chosen
     * mode. For example, PENCIL picks draw mode 1, sets the seek bars to 25 and 255 by default,
     * sets colour mode 2 and starts drawing.
     */
    private fun brushClick(brushEnum: BrushEnum) {
        brushProgressView!!.visibility = View.VISIBLE;
        viewOpacity!!.visibility = View.VISIBLE;
        featuresInnerOptionsList!!.visibility = View.GONE;
        when (brushEnum) {
            BrushEnum.PENCIL -> {
                brushDrawingView!!.setDrawMode(1);
                colorListView!!.visibility = View.VISIBLE;
                brush!!.progress= normalBrushSizePrg;
                brushOpacity!!.progress= normalBrushOpacityPrg;
                clickColorBGMode(2);
                startDraw();
            }
            // EFFECTS hides the opacity controls even though it still sets brushOpacity. It turns
            // drawing on before clickMagicBrushEffects runs.
            BrushEnum.EFFECTS-> {
                colorListView!!.visibility = View.VISIBLE;
                viewOpacity!!.visibility = View.GONE;
                brushDrawingView!!.setDrawMode(3);
                brush!!.progress=effectsBrushSizePrg;
                brushOpacity!!.progress= effectsBrushOpacityPrg;
                startDraw();
                clickMagicBrushEffects();
            }
            BrushEnum.NEON-> {
                brushDrawingView!!.setDrawMode(2);
                brush!!.progress=neonBrushSizePrg
                colorListView!!.visibility = View.VISIBLE;
                brushOpacity!!.progress= neonBrushOpacityPrg;
                clickColorBGMode(2);
                startDraw();
            }
            // ERASER leaves the seek bars and colour list as they were and does not call
            // startDraw.
            BrushEnum.ERASER-> {
                viewOpacity!!.visibility = View.GONE;
                brushDrawingView!!.brushEraser();
            }
        }

    }

    /**
     * Turns brush drawing on; hideAllBar with bounce false turns it off again.
     */
    private fun startDraw() {
        brushDrawingView!!.setBrushDrawingMode(true);
    }

    /**
     * mode 5 sends the picked color to the selected text sticker; any other mode sends it to the
     * brush. The item at position 0 is ignored, so for example mode 5 and position 3 recolors the
     * text, while position 0 changes nothing.
     */
    private fun clickColorBGMode(mode: Int) {
        topRelayContainer!!.visibility = View.VISIBLE
        featuresInnerOptionsList!!.visibility = View.VISIBLE
        val itemAdapter = ItemAdapter<ColorPickerModel>()
        val fastAdapter: FastAdapter<ColorPickerModel> = FastAdapter.with(itemAdapter)
        featuresInnerOptionsList!!.adapter = fastAdapter
        itemAdapter.add(BrushColor.getDefaultColors(getContext()))
        fastAdapter.withSelectable(true)
        fastAdapter.withSelectWithItemUpdate(true)
        fastAdapter.withAllowDeselection(false)
        fastAdapter.withOnClickListener { v, adapter, item, position ->
            if (position != 0) {
                if (mode == 5) {
                    // If the selected sticker is not a TextSticker, or none is selected, the click
                    // only moves the list selection.
                    if (stickerView!!.currentSticker is TextSticker) {
                        textOpacitySeekBarContainer!!.visibility = View.VISIBLE
                        (stickerView!!.currentSticker as TextSticker?)!!.setText((stickerView!!.currentSticker as TextSticker?)!!.text)
                        (stickerView!!.currentSticker as TextSticker?)!!.setTextColor(item.color)
                        (stickerView!!.currentSticker as TextSticker?)!!.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                        (stickerView!!.currentSticker as TextSticker?)!!.resizeText()
                        (stickerView!!.currentSticker as TextSticker?)!!.setAlpha(
                            currentTextStickerOpacity
                        )
                        // Redraws after the replace so the new style shows at once.
                        stickerView!!.replace(sticker)
                        stickerView!!.invalidate()
                    }
                } else {
                    brushDrawingView!!.setBrushColor(item.color)
                }
            }
            // Returning true marks the click as handled by this listener.
            true
        }
    }

    /**
     * Fills the shared list with brush effects and makes the first one the active magic brush.
     */
    private fun clickMagicBrushEffects() {
        val itemAdapter = ItemAdapter<BrushEffectsItem>()
        val fastAdapter: FastAdapter<BrushEffectsItem> = FastAdapter.with(itemAdapter)
        topRelayContainer!!.visibility = View.VISIBLE
        featuresInnerOptionsList!!.visibility = View.VISIBLE
        featuresInnerOptionsList!!.adapter = fastAdapter
        itemAdapter.add(GalleryData.createBrushEffects())
        fastAdapter.withSelectable(true)
        fastAdapter.withSelectWithItemUpdate(true)
        fastAdapter.withAllowDeselection(false)
        fastAdapter.withOnClickListener { v, adapter, item, position ->
            if (item.isSelected) {
                // For a selected item whose isPremium() is true, the brush is applied and
                // checkpremium is cleared; otherwise checkpremium takes that false result and
                // showPremiumDialogg runs.
                if (item.isPremium()) {
                    checkpremium = false
                    brushDrawingView!!.setCurrentMagicBrush(adapter.getAdapterItem(position))
                } else {
                    checkpremium = item.isPremium()
                    showPremiumDialogg()
                }
            }
            true
        }
        // Sets a brush before any click, so drawing works as soon as the panel opens.
        brushDrawingView!!.setCurrentMagicBrush(fastAdapter.getItem(0))
    }

    /**
     * Hides the brush controls and undo and redo, shows splashView over a blurred copy of mainBit
     * with a default mask and shadow sticker, and lets each click on a blur shape add that shape's
     * sticker.
     */
    private fun showBlurShapes() {
        topRelayContainer!!.visibility = View.VISIBLE
        featuresInnerOptionsList!!.visibility = View.VISIBLE
        brushTouchContainer!!.visibility = View.GONE
        val itemAdapter = ItemAdapter<BlurShapeItem>()
        val fastAdapter: FastAdapter<BlurShapeItem> = FastAdapter.with(itemAdapter)
        featuresInnerOptionsList!!.adapter = fastAdapter
        itemAdapter.add(GalleryData.createBlurEffects())
        touch_undo_redo!!.visibility = View.GONE
        brush_image!!.visibility = View.GONE
        splashView!!.visibility = View.VISIBLE
        // Draws splashView through a hardware layer.
        splashView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        splashView!!.setCurrentSplashMode(0)
        splashView!!.setBrushBitmapSize(25)
        splashView!!.refreshDrawableState()
        splashView!!.invalidate()

        // The blur uses the seek bar value at the moment this method runs, and nothing here
        // rebuilds it when the bar moves later.
        blurBitmap =
            BitmapUtils.getBlurBitmap(getContext(), mainBit, blurBar!!.progress)
        splashView!!.setImageBitmap(blurBitmap)
        // The default shape pairs a mask image with a shadow image, both read from assets.
        splashSticker = SplashSticker(
            Utility.getImageFromAssetsFile(
                AppConfigg.appResources,
                "blur/icons/blur_2_mask.webp"
            ),
            Utility.getImageFromAssetsFile(
                AppConfigg.appResources,
                "blur/icons/blur_2_shadow.webp"
            )
        )
        splashView!!.addSticker(splashSticker)
        fastAdapter.withSelectable(true)
        fastAdapter.withSelectWithItemUpdate(true)
        fastAdapter.withAllowDeselection(false)
        fastAdapter.withOnClickListener { v, adapter, item, position ->
            splashView!!.addSticker(item.splashItem.splashSticker)
            true
        }
    }

    /**
     * Shows the color list, the opacity controls and a font list, and applies a clicked font to
     * the selected text sticker.
     */
    private fun clickFontBGMode() {
        // The try covers only the panel setup: the click listener runs later, outside it, so
        // errors thrown in a click are not caught here.
        try {
            colorListView!!.visibility = View.VISIBLE
            topRelayContainer!!.visibility = View.VISIBLE
            featuresInnerOptionsList!!.visibility = View.VISIBLE
            textOpacitySeekBarContainer!!.visibility = View.VISIBLE
            val itemAdapter = ItemAdapter<FontPickerModel>()
            val fastAdapter: FastAdapter<FontPickerModel> = FastAdapter.with(itemAdapter)
            featuresInnerOptionsList!!.adapter = fastAdapter
            itemAdapter.add(TextFonts.getDefaultFonts(context))
            fastAdapter.withSelectable(true)
            fastAdapter.withSelectWithItemUpdate(true)
            fastAdapter.withAllowDeselection(false)
            fastAdapter.withOnClickListener { v, adapter, item, position ->
                if (stickerView!!.currentSticker is TextSticker) {
                    (stickerView!!.currentSticker as TextSticker?)!!.setText((stickerView!!.currentSticker as TextSticker?)!!.text)
                    (stickerView!!.currentSticker as TextSticker?)!!.setTypeface(item.color)
                    (stickerView!!.currentSticker as TextSticker?)!!.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    (stickerView!!.currentSticker as TextSticker?)!!.resizeText()
                    stickerView!!.replace(sticker)
                    stickerView!!.invalidate()
                }
                true
            }
        } catch (e: Exception) {
            // Setup failures are reported to Crashlytics instead of crashing, which can leave the
            // panel partly shown.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Puts a "None" entry (GPUFilterType.NOFILTER) at index 0 of the caller's own list, so 10
     * filters become 11 with None first. A second call with the same list adds a second None.
     */
    fun changeFilters(icon: Bitmap?, resList: ArrayList<GPUFilterRes>) {
        compare!!.visibility = View.VISIBLE
        bottomGalleryAdjust!!.visibility = View.VISIBLE
        // Clearing both containers first keeps repeated calls from stacking one FilterView on top
        // of another.
        bottomGalleryAdjust!!.removeAllViews()
        filterSeekFrameContainer!!.removeAllViews()
        resList.add(
            0, AssetsData.initAssetItem(
                context, "Filter0",
                GPUFilterType.NOFILTER, "None"
            )
        )
        // The FilterView is built from icon together with the extended list, so its preview images
        // come from that bitmap.
        filterView = FilterView(getContext(), icon, resList)
        filterView!!.setmListener(OnFilterAllListener())
        bottomGalleryAdjust!!.addView(filterView)
        mainFeatureOptionsList!!.visibility = View.GONE
        // When the user removes filters, the main options list comes back and the seek bar
        // container is taken down.
        filterView!!.setRemoveFiltersListener {
            mainFeatureOptionsList!!.setVisibility(View.VISIBLE)
            removeSeekBarContainerLayout()
        }
    }

    fun squareImage() {
        Toast.makeText(context, "zoom out to see the effect", Toast.LENGTH_SHORT).show()
        // square background mode
        mode = 10
        squareBAckground!!.visibility = View.VISIBLE
        // The blurred copy of mainBit becomes the square layout's background, and the sharp
        // mainBit goes into zoomImage, so the photo sits on a blurred version of itself.
        val d: Drawable = BitmapUtils.blur(getContext(), mainBit, 20)
        squareBAckground!!.background = d
        zoomImage!!.setImageBitmap(mainBit)
        mainImage!!.visibility = View.GONE
        glSurfaceView!!.visibility = View.GONE
        val itemAdapter: ItemAdapter<BGAdapter> = ItemAdapter()
        brushAdapterBG = FastAdapter.with(itemAdapter)
        mainFeatureOptionsList!!.visibility = View.VISIBLE
        mainFeatureOptionsList!!.setAdapter(brushAdapterBG as RecyclerView.Adapter<*>?)
        itemAdapter.add(AssetsData.getBGImage())
        brushAdapterBG?.withSelectable(true)
        // A selected item forwards its mode. An unselected item does nothing unless it is the
        // GALLERY entry, which asks for a replacement background instead. Returning true marks the
        // click as handled.
        brushAdapterBG?.withOnClickListener { v, adapter, item, position ->
            if (item.isSelected) {
                val a = this@PhotoEditFragment.a
                if (a != null) {
                    a.setBGModeClick(item.mode)
                }
            } else {
                if (item.mode === BGenum.GALLERY) {
                    val a = this@PhotoEditFragment.a
                    if (a != null) {
                        a.ReplaceBackGround()
                    }
                }
            }
            true
        }
    }

    /**
     * The frame image is shown while the drawing view is hidden but still configured, and the
     * frame list gets its own new adapter.
     */
    fun setFrameList() {
        // frame editing mode
        mode = 13
        brush_image!!.visibility = View.VISIBLE
        brush_image!!.setImageBitmap(mainBit)
        brush_image!!.setOnTouchListener(this)
        brushDrawingView!!.visibility = View.GONE
        brushDrawingView!!.setDrawMode(4)
        brushDrawingView!!.removePointer(true)
        // Copies layout parameters derived from mainImage while it is still laid out; mainImage is
        // hidden only afterwards.
        brushDrawingView!!.layoutParams = Utility.setLayoutZoom(mainImage) as ViewGroup.LayoutParams?
        mainImage!!.visibility = View.GONE
        glSurfaceView!!.visibility = View.GONE
        val itemAdapter: ItemAdapter<BGAdapter> = ItemAdapter()
        brushAdapterBG = FastAdapter.with(itemAdapter)
        frame_list!!.visibility = View.VISIBLE
        frame_list!!.setAdapter(brushAdapterBG as RecyclerView.Adapter<*>?)
        // getInstance() must not return null or this throws; a null framesResponse only means no
        // downloaded categories, so the list then holds just the built-in frames.
        val framesResponse = AppConfigg.getInstance()!!.framesResponse
        val bgAdapterInputDataList: MutableList<BGAdapter?> = ArrayList()
        // Downloaded categories come first and built-in frames follow, which fixes their order in
        // the list.
        if (framesResponse != null) bgAdapterInputDataList.addAll(framesResponse.stickerCategoryToBgAdapter())
        bgAdapterInputDataList.addAll(AssetsData.getFrameImage())
        itemAdapter.add(bgAdapterInputDataList)
        brushAdapterBG?.withSelectable(true)
        brushAdapterBG?.withOnClickListener { v, adapter, item, position ->
            if (item.isSelected) {
                // Category entries open editFrames with that category's image list; plain entries
                // forward their mode. Unselected entries are ignored.
                if (item.stickersCategory != null) {
                    editFrames(item.stickersCategory!!.categoryDataListToBgImageList())
                } else {
                    val a = this@PhotoEditFragment.a
                    if (a != null) {
                        a.setFrameClick(item.mode)
                    }
                }
            }
            true
        }
    }

    /**
     * Hides the option list and the top container, and shows the eraser controls and the compare
     * button.
     */
    private fun openEraserMode(autoCutBitmap: Bitmap?) {
        // eraser mode
        mode = 16
        mainFeatureOptionsList!!.visibility = View.GONE
        rlImageViewContainer!!.visibility = View.VISIBLE
        widthContainer!!.visibility = View.GONE
        eraserProgressView!!.visibility = View.VISIBLE
        topRelayContainer!!.visibility = View.GONE
        initEraserViews(autoCutBitmap!!)
        // initEraserViews gets the bitmap as an argument, but setBitMap is called only after
        // originalBitmap holds it.
        originalBitmap = autoCutBitmap
        setBitMap()
        compare!!.visibility = View.VISIBLE
        // With a view size of 1080×1440 the brush starts at (540f, 720f).
        updateBrush((mainViewSize!!.x / 2).toFloat(), (mainViewSize!!.y / 2).toFloat())
    }

    /**
     * Builds the free-hand option list, hides the free-hand view, and shows the result as a
     * sticker. The sticker bitmap is read from FreeHandCropView.getBitmapFromMemCache() rather
     * than passed in.
     */
    override fun onClickDialogPositiveButton() {
        val itemAdapter: ItemAdapter<FreeHandAdapter> = ItemAdapter()
        brushAdapterFreehand = FastAdapter.with(itemAdapter)
        mainFeatureOptionsList!!.visibility = View.VISIBLE
        mainFeatureOptionsList!!.setAdapter(brushAdapterFreehand as RecyclerView.Adapter<*>?)
        itemAdapter.add(GalleryData.getFreeHandItem())
        brushAdapterFreehand?.withSelectable(true)
        brushAdapterFreehand?.withOnClickListener { v, adapter, item, position ->
            if (item.isSelected) {
                val a = this@PhotoEditFragment.a
                if (a != null) {
                    a.setFreeHandModeClick(item.mode)
                }
            }
            true
        }
        freeHandView!!.visibility = View.GONE
        glSurfaceView!!.visibility = View.GONE
        mainImage!!.visibility = View.GONE
        val sticker_image = rootView!!.findViewById<GraphImageView>(R.id.sticker_image)
        stickerView!!.layoutParams = Utility.setLayout(mainImage)
        stickerView!!.visibility = View.VISIBLE
        // The fixed background drawable sits behind the sticker layer in place of the hidden
        // photo.
        sticker_image.setImageDrawable(resources.getDrawable(R.drawable.background))
        stickerView!!.addSticker(DrawableSticker(BitmapDrawable(resources, FreeHandCropView.getBitmapFromMemCache())))
        // Called after the sticker is added; its false argument is passed straight to the sticker
        // view.
        stickerView!!.setTransformSticker(false)
    }

    /**
     * Follows the same steps as onClickDialogPositiveButton, but takes the cropped bitmap as a
     * parameter and leaves freeHandView as it is.
     */
    private fun setupBackgroundForCroppedImage(croppedImage: Bitmap) {
        val itemAdapter: ItemAdapter<FreeHandAdapter> = ItemAdapter()
        brushAdapterFreehand = FastAdapter.with(itemAdapter)
        mainFeatureOptionsList!!.visibility = View.VISIBLE
        mainFeatureOptionsList!!.setAdapter(brushAdapterFreehand as RecyclerView.Adapter<*>?)
        itemAdapter.add(GalleryData.getFreeHandItem())
        brushAdapterFreehand?.withSelectable(true)
        brushAdapterFreehand?.withOnClickListener { v, adapter, item, position ->
            if (item.isSelected) {
                val a = this@PhotoEditFragment.a
                if (a != null) {
                    a.setFreeHandModeClick(item.mode)
                }
            }
            true
        }
        glSurfaceView!!.visibility = View.GONE
        mainImage!!.visibility = View.GONE
        val sticker_image = rootView!!.findViewById<GraphImageView>(R.id.sticker_image)
        stickerView!!.layoutParams = Utility.setLayout(mainImage)
        stickerView!!.visibility = View.VISIBLE
        sticker_image.setImageDrawable(resources.getDrawable(R.drawable.background))
        stickerView!!.addSticker(DrawableSticker(BitmapDrawable(resources, croppedImage)))
        stickerView!!.setTransformSticker(false)
        // Runs last, after the sticker is in place, and passes false for the main edit navigation.
        showMainEditOptionNav(false)
    }

    fun clickBGMode(data: ArrayList<BGImageAdapterMode>?) {

        // A null list skips the list setup entirely and passes the sticker view to
        // Utility.alertDialog instead.
        if (data == null) {
            stickerView1 = rootView!!.findViewById(R.id.sticker_square) as StickerView?

            Utility.alertDialog(a as Activity, stickerView1 as StickerView?)
        } else {


            topRelayContainer!!.visibility = View.VISIBLE
            featuresInnerOptionsList!!.visibility = View.VISIBLE
            // A new adapter pair is built on every call and replaces whatever the list showed
            // before, so the previous click listener goes with it.
            val adapter = ItemAdapter<BGImageAdapterMode>()
            val fastAdapter = FastAdapter.with<BGImageAdapterMode, ItemAdapter<BGImageAdapterMode>>(adapter)
            featuresInnerOptionsList!!.setAdapter(fastAdapter as RecyclerView.Adapter<*>)
            blur_brush_Id!!.visibility = View.GONE

            adapter.add(data)


            // At most one item stays selected, and tapping the selected item again does not clear
            // it.
            fastAdapter.withSelectable(true)
            fastAdapter.withSelectWithItemUpdate(true)
            fastAdapter.withAllowDeselection(false)

            fastAdapter.withOnClickListener(object : OnClickListener<BGImageAdapterMode> {
                override fun onClick(v: View?, adapter: IAdapter<BGImageAdapterMode>, item: BGImageAdapterMode, position: Int): Boolean {


                    // Sticker items add a new sticker on every tap and return early, so
                    // squareBgImage and the square background are left untouched.
                    if (item.mode === BGenum.STICKERS) {
                        stickerView1 = rootView!!.findViewById(R.id.sticker_square) as StickerView?
                        if (stickerView1 != null) {
                            stickerView1!!.setVisibility(View.VISIBLE)
                            stickerView1!!.addSticker(DrawableSticker(BitmapDrawable(resources, item.localImageBitmap)))
                        }
                        return true
                    }
                    var backgroundBitmap: Bitmap?
                    if (item.mode === BGenum.COLOR) {

                        backgroundBitmap = item.localImageColorBitmap
                        squareBgImage = item.localImageColorBitmap
                    } else {
                        backgroundBitmap = item.localImageBitmap

                        squareBgImage = backgroundBitmap

                    }

                    var background: Drawable? = BitmapDrawable(requireContext().resources, backgroundBitmap as Bitmap?)
                    println("PhotoEditFragment.bgmode " + item.isPremium.toString() + " // " + Utility.isAdvanceFeatureSubscribed().toString())
                    if (item.isSelected) {
                        if (!item.isPremium) {
                            checkpremium = item.isPremium

                            showPremiumDialogg()
                        } else {
                            checkpremium = false
                            // When blurBar is above 0, the new bitmap is blurred with blurBar's
                            // progress before it is set, so the current blur level carries over to
                            // the newly tapped background. At 0 the plain drawable is used.
                            if (blurBar!!.progress > 0) {

                                background = BitmapUtils.blur(getContext(), backgroundBitmap as Bitmap?, blurBar!!.progress)
                            }
                            squareBAckground!!.setBackground(background)
                        }
                    }

                    return true
                }
            })

        }
    }

    fun clickOverlayMode(data: ArrayList<BGImageAdapterMode>?) {

        // The overlay panel is hidden while the list is rebuilt and is shown again by the check at
        // the end of the click handler.
        overlay_id!!.visibility = View.GONE
        topRelayContainer!!.visibility = View.VISIBLE
        featuresInnerOptionsList!!.visibility = View.VISIBLE
        val adapter = ItemAdapter<BGImageAdapterMode>()
        val fastAdapter = FastAdapter.with<BGImageAdapterMode, ItemAdapter<BGImageAdapterMode>>(adapter)
        featuresInnerOptionsList!!.setAdapter(fastAdapter as RecyclerView.Adapter<*>)
        blur_brush_Id!!.visibility = View.GONE
        // The brush size is reset to 50 each time overlay mode opens.
        brushDrawingView!!.setBrushSize(50f)

        adapter.add(data)


        fastAdapter.withSelectable(true)
        fastAdapter.withSelectWithItemUpdate(true)
        fastAdapter.withAllowDeselection(false)
        fastAdapter.withOnClickListener(object : OnClickListener<BGImageAdapterMode> {
            override fun onClick(v: View?, adapter: IAdapter<BGImageAdapterMode>, item: BGImageAdapterMode, position: Int): Boolean {

                println("PhotoEditFragment.clickOverlayMode " + item.isPremium.toString() + " // " + Utility.isAdvanceFeatureSubscribed().toString())
                if (item.isSelected) {

                    if (!item.isPremium) {
                        checkpremium = item.isPremium

                        showPremiumDialogg()
                    } else {
                        checkpremium = false
                        // clearAll runs before the new base image and overlay bitmap are loaded.
                        brushDrawingView!!.clearAll()
                        eraserFliper!!.visibility = View.VISIBLE
                        brushDrawingView!!.setDrawMode(4)
                        txtCurrentEditSection!!.visibility = View.INVISIBLE
                        if (item.mode === BGenum.COLOR) {
                            // Both branches load the current brush_image bitmap as the base image.
                            // They differ only in which item bitmap is passed to removeAndSet.
                            brushDrawingView!!.setImage(brush_image!!.imageBitmap, "Overlay")
                            brushDrawingView!!.removeAndSet(item.localImageColorBitmap)


                        } else {

                            brushDrawingView!!.setImage(brush_image!!.imageBitmap, "Overlay")
                            brushDrawingView!!.removeAndSet(item.localImageBitmap)
                        }
                    }


                }
                // The redraw and the panel reveal happen on every tap, whether or not the item is
                // selected.
                brushDrawingView!!.invalidate()
                if (overlay_id!!.visibility == View.GONE) {
                    overlay_id!!.visibility = View.VISIBLE
                }
                return true
            }
        })
    }

    fun setBlurBackground() {
        // The setup runs only while no adjust view exists yet. This guard is shared with
        // applySeekBarForFrames.
        if (filterAdjustView == null) {
            filterAdjustView = FilterAdjustView(requireContext())
            filterAdjustView!!.visibility = View.INVISIBLE
            filterSeekFrameContainer!!.visibility = View.VISIBLE
            filterSeekFrameContainer!!.addView(filterAdjustView)
            // Posted 10 ms later so that the newly added view's height is read after it has had a
            // chance to lay out. The slide starts one full height below its final position: a 120
            // px tall view begins 120 px down and moves to 0 over 300 ms.
            handler.postDelayed({
                filterAdjustView!!.visibility = View.VISIBLE
                val animate = TranslateAnimation(
                        0f, 0f, filterAdjustView!!.height.toFloat(), 0f
                )
                animate.duration = 300
                filterAdjustView!!.startAnimation(animate)
            }, 10)
            // Blur strength runs from 0 to 25.
            filterAdjustView!!.setMaxValue(25)
            filterAdjustView!!.setOnProgressChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only positive positions apply a blur. Dragging back to 0 leaves the
                    // background as it last was.
                    if (seekBar.progress > 0) {
                        // With no background chosen yet, mainBit is blurred; otherwise the stored
                        // squareBgImage is used, so each change starts from the unblurred bitmap
                        // rather than stacking blurs.
                        if (squareBgImage == null) {
                            squareBAckground!!.background = BitmapUtils.blur(getContext(), mainBit, progress)
                        } else {
                            squareBAckground!!.background = BitmapUtils.blur(getContext(), squareBgImage, progress)
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }

    }

    /**
     * Builds the opacity slider for the brush view, but only if no adjust view exists yet.
     * Otherwise the existing view and its listener are kept.
     */
    private fun applySeekBarForFrames() {
        if (filterAdjustView == null) {
            filterAdjustView = FilterAdjustView(requireContext())
            filterAdjustView!!.visibility = View.INVISIBLE
            filterSeekFrameContainer!!.visibility = View.VISIBLE
            filterSeekFrameContainer!!.addView(filterAdjustView)
            handler.postDelayed({
                filterAdjustView!!.visibility = View.VISIBLE
                val animate = TranslateAnimation(
                        0f, 0f, filterAdjustView!!.height.toFloat(), 0f
                )
                animate.duration = 300
                filterAdjustView!!.startAnimation(animate)
            }, 10)
            // Opacity uses the full 0 to 255 range.
            filterAdjustView!!.setMaxValue(255)
            filterAdjustView!!.setOnProgressChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    var progress = progress

                    // Opacity is the inverse of the seek position
                    progress = seekBar.max - progress
                    // For example, a seek position of 55 on a max of 255 gives an opacity of 200,
                    // and a position of 0 gives the full 255.
                    brushDrawingView!!.setmOpacity(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }

    }

    /**
     * Switches the preview to overlay editing: the PhotoView is hidden, brush_image shows mainBit
     * and sends its touches to this fragment's onTouch, and the drawing view copies the
     * PhotoView's zoomed size through Utility.setLayoutZoom.
     */
    fun editOverlay() {
        mode = 11
        brush_image!!.visibility = View.VISIBLE
        brush_image!!.setImageBitmap(mainBit)
        brush_image!!.setOnTouchListener(this)
        brushDrawingView!!.visibility = View.VISIBLE
        brushDrawingView!!.layoutParams = Utility.setLayoutZoom(mainImage)
        brushDrawingView!!.removePointer(true)
        mainImage!!.visibility = View.GONE

        val itemAdapter = ItemAdapter<BGAdapter>()
        brushAdapterBG = FastAdapter.with(itemAdapter)
        mainFeatureOptionsList!!.visibility = View.VISIBLE

        mainFeatureOptionsList!!.adapter = brushAdapterBG
        itemAdapter.add(AssetsData.getOverlayImage())

        if (brushAdapterBG != null) {
            brushAdapterBG!!.withSelectable(true)
        }
        if (brushAdapterBG != null) {
            // On each click, re-runs the container sizing and passes the item's mode to the object
            // from getA only when the clicked item is selected; returning true marks the click as
            // consumed.
            brushAdapterBG!!.withOnClickListener { v, adapter, item, position ->
                initSplashView()
                brushDrawingView!!.visibility = View.VISIBLE
                if (item.isSelected) {
                    val a = this@PhotoEditFragment.a
                    a?.setOverlayModeClick(item.mode)
                }
                true
            }
        }
        // Resets the opacity slider to 50 every time overlay editing is entered.
        overlayOpacity!!.progress = 50
    }

    // Once the layout is measured, fits the brush container to the bitmap's aspect ratio.
    private fun initSplashView() {
        ll_BrushView!!.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on the first call, so each registration sizes the container once
                    // rather than on every later layout pass.
                    ll_BrushView!!.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    val maxHeight = ll_BrushView!!.height
                    val maxWidth = ll_BrushView!!.width
                    // Example: a 4000x3000 bitmap in a 1080x1200 container gives a ratio of 1.333
                    // and a height of 810, which fits, so the width stays 1080.
                    val mRatio = mainBit?.width!!.toFloat() / mainBit?.height!!.toFloat()
                    var height = (maxWidth / mRatio).toInt()
                    var width = maxWidth
                    // Example: a 1000x2000 bitmap gives a ratio of 0.5 and a height of 2160, which
                    // is over 1200, so the height is clamped to 1200 and the width becomes 600.
                    if (height > maxHeight) {
                        height = maxHeight
                        width = (height * mRatio).toInt()
                    }

                    val layoutParams = fl_BrushView!!.layoutParams
                    val mParams = layoutParams as RelativeLayout.LayoutParams
                    mParams.width = width
                    mParams.height = height
                    mParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                    fl_BrushView!!.layoutParams = mParams
                }
            })
    }

    /**
     * Enters mirror mode: it lists the mirror types, marks the first one selected and applies it
     * straight away so a collage shows before any tap, then hides both the PhotoView and the GL
     * surface.
     */
    fun mirrorImage() {
        mode = 12
        val itemAdapter = ItemAdapter<MirrorAdapter>()
        val fastAdapter: FastAdapter<MirrorAdapter> = FastAdapter.with(itemAdapter)
        overlayType!!.adapter = fastAdapter
        mainFeatureOptionsList!!.visibility = View.VISIBLE
        mainFeatureOptionsList!!.adapter = fastAdapter
        itemAdapter.add(AssetsData.getMirrorType())
        fastAdapter.withSelectable(true)
        fastAdapter.withSelectWithItemUpdate(true)
        fastAdapter.withAllowDeselection(false)
        // Returning false leaves the click unconsumed; only a selected item applies its effect,
        // and the listView strip is then hidden.
        fastAdapter
            .withOnClickListener { _, _, item, _ ->
                if (item.isSelected) {
                    applyMirrorEffect(item)
                    listView!!.visibility = View.GONE
                }
                false
            }
        fastAdapter.select(0)
        // The first mirror type is applied directly here so the preview matches the item marked by
        // select(0).
        val filterType = AssetsData.getMirrorType()[0]
        applyMirrorEffect(filterType)
        mainImage!!.visibility = View.GONE
        glSurfaceView!!.visibility = View.GONE
    }

    /**
     * The item's layouttype indexes the layout resources from LayoutPManager, LayoutJsonParser turns
     * that resource's JSON into a collage through CollageBuilder, and the collage is placed in
     * operationCollageView, which is sized like the PhotoView.
     */
    private fun applyMirrorEffect(mirrorItem: MirrorAdapter) {
        operationCollageView!!.visibility = View.VISIBLE
        operationCollageView!!.layoutParams = Utility.setLayout(mainImage)
        val puzzleResList = LayoutPManager.getSingletManager(context).puzzleRess
        // A null entry passes this nullable cast and then fails at puzzleRes!! below.
        val puzzleRes = puzzleResList[mirrorItem.layouttype] as PExtraRes?
        val collageBuilder = CollageBuilder(requireContext())
        LayoutJsonParser.parse(puzzleRes!!.jsonObject, collageBuilder)

        // Read only after parse has filled collageBuilder.
        val collageModel = collageBuilder.model
        collageModel.minSize = collageBuilder.minSize
        operationCollageView!!.setPuzzle(collageModel)
        val uris = ArrayList<Uri>()
        // Every frame gets the same URI; for example frames = 4 gives four identical entries, and
        // with no selected URI an empty list is passed.
        if (selectedImageUri != null) {
            val size = mirrorItem.frames
            for (i in 0 until size) {
                uris.add(selectedImageUri!!)
            }
        }
        operationCollageView!!.setImages(uris)
    }

    /**
     * Lists frame choices in the main strip with single selection that cannot be cleared; a tap on
     * a selected item whose isPremium is true loads its image into the drawing view, and any other
     * selected item calls showPremiumDialogg instead.
     */
    fun editFrames(data: ArrayList<BGImageAdapterMode>?) {
        mode = 13

        val itemAdapter = ItemAdapter<BGImageAdapterMode>()
        brushAdapterBGMode = FastAdapter.with(itemAdapter)
        mainFeatureOptionsList!!.visibility = View.VISIBLE

        mainFeatureOptionsList!!.adapter = brushAdapterBGMode
        itemAdapter.add(data)

        if (brushAdapterBGMode != null) {
            brushAdapterBGMode!!.withSelectable(true)
        }
        if (brushAdapterBGMode != null) {
            brushAdapterBGMode!!.withSelectWithItemUpdate(true)
        }
        if (brushAdapterBGMode != null) {
            brushAdapterBGMode!!.withAllowDeselection(false)
        }
        if (brushAdapterBGMode != null) {
            brushAdapterBGMode!!.withOnClickListener { _, _, item, _ ->
                brushDrawingView!!.visibility = View.VISIBLE
                if (item.isSelected) {
                    if (item.isPremium) {

                        checkpremium = false
                        initSplashView()
                        // With a small image URL the frame is downloaded on the io scheduler; the
                        // result, the dialog calls and doFinally run on the main thread, so
                        // removeAndSet and invalidate run whether the download succeeded or
                        // failed.
                        if (item.getImageUrlSmall() != null) {
                            item.downloadImage()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe {
                                    loadingDialog!!.show()
                                }
                                .doFinally {
                                    loadingDialog!!.dismiss()
                                    brushDrawingView!!.removeAndSet(brush_image!!.imageBitmap)
                                    brushDrawingView!!.invalidate()
                                }
                                .subscribe(
                                    {
                                        // A null result and an error both end in the same
                                        // load_error toast.
                                        if (it != null) {
                                            brushDrawingView!!.setImage(it, "Frame")
                                        } else {
                                            Utility.showToast(R.string.load_error)
                                        }
                                    },
                                    {
                                        Utility.showToast(R.string.load_error)
                                    }
                                ).apply { compositeDisposable.add(this) }
                        } else {
                            // Local frames are applied at once, then the current brush_image
                            // bitmap is laid back in with removeAndSet, the same order the
                            // download path uses.
                            brushDrawingView!!.setImage(item.getLocalImageBitmap(), "Frame")
                            brushDrawingView!!.removeAndSet(brush_image!!.imageBitmap)
                            brushDrawingView!!.invalidate()
                        }
                        // applySeekBarForFrames is called only while filterAdjustView is still
                        // null.
                        if (filterAdjustView == null) {
                            applySeekBarForFrames()
                        }
                    } else {
                        checkpremium = item.isPremium
                        showPremiumDialogg()
                    }
                }
                true
            }
        }
    }

    /**
     * With no data, opens a system chooser for any image type, and the pick comes back through
     * onActivityResult with request code 101; with data, shows a sticker choice strip in the top
     * container instead.
     */
    fun clickFreeHandMode(data: ArrayList<BGImageAdapterMode>?) {
        if (data == null) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                    Intent.createChooser(intent, "Select Picture"),
                    101
            )
        } else {
            val itemAdapter = ItemAdapter<BGImageAdapterMode>()
            val fastAdapter: FastAdapter<BGImageAdapterMode> = FastAdapter.with(itemAdapter)
            topRelayContainer!!.visibility = View.VISIBLE
            featuresInnerOptionsList!!.visibility = View.VISIBLE
            featuresInnerOptionsList!!.adapter = fastAdapter
            itemAdapter.add(data)
            fastAdapter.withSelectable(true)
            fastAdapter.withSelectWithItemUpdate(true)
            fastAdapter.withAllowDeselection(false)
            fastAdapter
                .withOnClickListener { _, _, item, _ ->
                    val view =
                        rootView!!.findViewById<GraphImageView>(R.id.sticker_image)
                    // COLOR items always apply their colour bitmap whether or not they are
                    // selected and regardless of isPremium; other items change the sticker only
                    // when selected, with the same isPremium branching as editFrames.
                    if (item.mode == BGenum.COLOR) {
                        view.setImageBitmap(item.getLocalImageColorBitmap())
                    } else {
                        if (item.isSelected) {
                            if (item.isPremium) {
                                checkpremium = false
                                view.setImageBitmap(item.getLocalImageBitmap())
                            } else {
                                checkpremium = item.isPremium
                                showPremiumDialogg()
                            }
                        }
                    }
                    true
                }
        }
    }

    /**
     * Toggles the overlay-type list. When the list is hidden, it is shown with a new adapter and
     * the first type is applied; when visible, it is hidden. overlay_id ends up visible in both
     * branches, and data must not be empty because data[0] is read.
     */
    fun clickOverlayModeType(data: java.util.ArrayList<selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter>) {

        if (overlayType!!.visibility == View.GONE ||
                overlayType!!.visibility == View.INVISIBLE) {
            overlayType!!.visibility = View.VISIBLE
            val itemAdapter: ItemAdapter<selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter> = ItemAdapter()
            val fastAdapter: FastAdapter<selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter> = FastAdapter.with(itemAdapter)
            overlayType!!.adapter = fastAdapter

            itemAdapter.add(data)

            // Single selection that cannot be cleared, so a highlighted item never loses its
            // highlight by a second tap.
            fastAdapter.withSelectable(true)
            fastAdapter.withSelectWithItemUpdate(true)
            fastAdapter.withAllowDeselection(false)
            fastAdapter.withOnClickListener(OnClickListener{ v, item: IAdapter<selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter>, item1: selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter, position: Int ->
                brushDrawingView!!.setOverlayType(item1.layouttype)
                true
            })
            // Applies the first entry's layout type before any click, so the brush has a type as
            // soon as the list opens.
            brushDrawingView!!.setOverlayType(data[0].layouttype)
            fastAdapter.notifyItemChanged(0)
            overlay_id!!.visibility = View.VISIBLE

        } else {
            overlayType!!.visibility = View.GONE
            overlay_id!!.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the adapter on every call. Selection is not tracked by the adapter; the highlight
     * is drawn by swapping item backgrounds through lastClicked.
     */
    fun clickLookMode(allLooks: java.util.ArrayList<selfie.photo.editor.photoeditor.collagemaker.adapter.LooksAdapter>) {
        colorListView!!.visibility = View.VISIBLE
        val itemAdapter: ItemAdapter<selfie.photo.editor.photoeditor.collagemaker.adapter.LooksAdapter> = ItemAdapter()
        val fastAdapter: FastAdapter<selfie.photo.editor.photoeditor.collagemaker.adapter.LooksAdapter> = FastAdapter.with(itemAdapter)
        colorListView!!.adapter = fastAdapter

        itemAdapter.add(allLooks)

        fastAdapter.withSelectable(false)
        fastAdapter.withAllowDeselection(false)

        fastAdapter.withOnClickListener(OnClickListener{ v: View?, item: IAdapter<selfie.photo.editor.photoeditor.collagemaker.adapter.LooksAdapter>, item1: selfie.photo.editor.photoeditor.collagemaker.adapter.LooksAdapter, position: Int ->

            if (lastClicked === null) {
                val rootLayout: FrameLayout? = v!!.findViewById(R.id.root_layout)
                lastClicked = rootLayout
                rootLayout?.setBackground(resources.getDrawable(R.drawable.icon_collage_mask_shape))
            } else {

                val rootLayout: FrameLayout = v!!.findViewById(R.id.root_layout)
                lastClicked!!.background = null
                rootLayout.setBackground(resources.getDrawable(R.drawable.icon_collage_mask_shape))
                lastClicked = rootLayout
            }

            // Position 0 hides the seek layout and any other position shows it. For example,
            // clicking the look at position 2 makes seekLayout visible.
            seekLayout!!.visibility = if (position > 0) View.VISIBLE else View.GONE

            // Sends the look's mode config to the GL surface, which re-renders the image with that
            // filter.
            glSurfaceView!!.setFilterWithConfig(item1.getMode())

            true
        })
    }

    /**
     * Slides filterAdjustView down by its own height over 300 ms, then removes it after the same
     * 300 ms delay so removal matches the end of the animation. Once it is nulled, later calls do
     * nothing.
     */
    private fun removeSeekBarContainerLayout() {
        if (filterAdjustView != null) {
            val anim = TranslateAnimation(0.0f, 0.0f, 0.0f, filterAdjustView!!.getHeight().toFloat())
            anim.duration = 300
            filterAdjustView!!.startAnimation(anim)
            handler.postDelayed({
                filterSeekFrameContainer!!.removeView(filterAdjustView)
                filterAdjustView = null
            }, 300)
        }
    }

    /**
     * Returns early if the browser is already open, so repeated taps do not stack a second
     * component.
     */
    fun addStickerSelect() {
        if (stickerComponent != null) {
            return
        }

        stickerComponent = StickerComponent(requireContext())
        stickerMenu!!.addView(stickerComponent)

        // The sheet cannot be dragged away, peeks at 150 dp, and opens fully expanded.
        behavior?.setHideable(false)
        behavior?.setPeekHeight(Utility.dpToPixels(getContext(), 150))
        behavior?.state = (BottomSheetBehavior.STATE_EXPANDED)

        // Casts the app config's online sticker resource to OnlineSticker; any other type throws a
        // ClassCastException here. The pager then starts on the first category.
        val res: OnlineSticker = AppConfigg.instance!!.onlineStickerResource as OnlineSticker
        stickerComponent!!.setOnlineStickerResList(res.stickersCategoryList, res.allStickers)
        stickerComponent!!.setPagerItem(0)

        // Picking a sticker sets sticker mode, keeps the given resource list, swaps in the sticker
        // canvas, adds the sticker and shows the edit action bar.
        stickerComponent!!.OnStickerItemClickListener { stickerRes, _, _, resources ->
            mode = MODE_STICKER
            this@PhotoEditFragment.resource = resources
            setStickerView()
            addSticker(stickerRes)

            showEditActionBar(true)

        }
        // The browser's own back control hides the edit bar, restores the toolbar and detaches the
        // browser.
        stickerComponent!!.setBackClickListener { v: View? ->
            showEditActionBar(false)
            showToolbar(true)
            removeStickerSelect()
        }
        stickerComponent!!.setFocusableInTouchMode(true)
        stickerComponent!!.requestFocus()
        // Back key: an expanded sheet is first reduced to half, otherwise sticker editing is closed
        stickerComponent!!.setOnKeyListener(OnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (behavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    // A ratio of 0.2 makes the half-expanded sheet take 20 percent of the parent
                    // height, leaving most of the canvas visible.
                    behavior!!.halfExpandedRatio = 0.2f
                    behavior!!.state = (BottomSheetBehavior.STATE_HALF_EXPANDED)

                } else {
                    if (stickerView != null) {
                        stickerBackToMain()
                    }
                    showEditActionBar(false)
                    showToolbar(true)
                    bottomGallery!!.visibility = View.GONE
                    bottomGalleryAdjust!!.visibility = View.GONE

                    topRelayContainer!!.visibility = View.GONE

                    compare!!.visibility = View.GONE

                }

                // Consumes only the key-up of Back. Key-down and other keys return false and keep
                // propagating.
                return@OnKeyListener true
            }
            false
        })

        // stickerView must already exist here. Only touch-down acts: it shrinks an expanded sheet
        // so the touched sticker is not covered.
        stickerView!!.setOnStickerOperationListener(object : StickerView.OnStickerOperationListener {
            override fun onStickerAdded(sticker: Sticker) {

            }

            override fun onStickerDeleted(sticker: Sticker) {

            }

            override fun onStickerDragFinished(sticker: Sticker) {

            }

            override fun onStickerTouchedDown(sticker: Sticker) {
                if (behavior!!.state
                        == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior!!.halfExpandedRatio = 0.2f
                    behavior!!.state = (BottomSheetBehavior.STATE_HALF_EXPANDED)

                }
            }

            override fun onStickerClicked(sticker: Sticker) {

            }

            override fun onStickerDoubleTapped(sticker: Sticker) {

            }

            override fun onStickerZoomFinished(sticker: Sticker) {

            }

            override fun onStickerFlipped(sticker: Sticker) {

            }
        })
    }

    /**
     * Hides the photo view and shows the sticker canvas with mainBit behind it. When asked, it
     * also replaces the bottom_gallery content with a new StickerEditFragment.
     */
    private fun setTextStickerView(showEditFragment: Boolean) {

        mainImage!!.visibility = View.GONE
        stickerView!!.layoutParams = Utility.setLayout(mainImage)
        stickerView!!.visibility = View.VISIBLE
        (rootView!!.findViewById(R.id.sticker_image) as ImageView).setImageBitmap(mainBit)
        if (showEditFragment) {
            stickerEditFragment = StickerEditFragment()
            childFragmentManager.beginTransaction()
                    .replace(R.id.bottom_gallery, stickerEditFragment!!).commit()
        }
    }

    /**
     * Clears and shows the bottom gallery. It passes false, so no edit fragment is placed in it.
     */
    private fun setStickerView() {
        bottomGallery!!.visibility = View.VISIBLE
        bottomGallery!!.removeAllViews()
        setTextStickerView(false)
    }

    /**
     * Online stickers download on the io scheduler and are delivered on the main thread. The
     * loading dialog shows on subscribe and is dismissed in doFinally on both success and error. A
     * null bitmap or an error shows the load_error toast.
     */
    private fun addSticker(data: StickerRes) {
        if (data.imageType == PESRes.LocationType.ONLINE) {
            compositeDisposable.clear()
            compositeDisposable.add(data.downloadSticker()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loadingDialog!!.show() }
                    .doFinally { loadingDialog!!.dismiss() }
                    .subscribe(Consumer { res: Bitmap? ->
                        if (res != null) {
                            stickerView!!.addSticker(DrawableSticker(BitmapDrawable(resources, res)))
                        } else {
                            Utility.showToast(R.string.load_error)
                        }
                    }, Consumer { t: Throwable? -> Utility.showToast(R.string.load_error) }))
        } else {
            // Local stickers are added at once from their stored bitmap, with no dialog.
            stickerView!!.addSticker(DrawableSticker(BitmapDrawable(resources, data.localImageBitmap)))
        }
    }

    /**
     * Reverses addStickerSelect: it detaches and disposes the component, then nulls it so the next
     * addStickerSelect builds a fresh one. Exceptions are printed and not rethrown.
     */
    private fun removeStickerSelect() {
        try {
            if (stickerComponent == null) {
                return
            }
            stickerMenu!!.removeView(stickerComponent)
            stickerComponent!!.dispose()
            stickerComponent = null
            return
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the edited bitmap, optionally records the old one for undo, resizes the GL view to
     * match, rebuilds the thumbnail, and opens a bottom feature when openFeature is not 0.
     */
    fun changeMain(newBit: Bitmap?, needPushUndoStack: Boolean, openFeature: Int) {

        // Null or a bitmap equal to the current one is ignored, so no undo step or operation count
        // is added for a no-op.
        if (newBit == null || newBit == mainBit) return
        if (needPushUndoStack) {
            // The undo entry is recorded before mainBit is overwritten, because it needs the old
            // bitmap as well as the new one.
            redoUndoController!!.switchMainBit(this.mainBit, newBit)
            increaseOpTimes()
        }
        this.mainBit = newBit
        mainImage!!.setImageBitmap(mainBit)
        glSurfaceView!!.layoutParams = Utility.setLayout(mainImage) as ViewGroup.LayoutParams?
        mainBitmapThumb = Bitmap.createScaledBitmap(
            mainBit!!, mainBit!!.getWidth() / 4, mainBit!!.getHeight() / 4,
            true
        )

        if (openFeature != 0) {
            openFeatureInBottomView(openFeature)
        }

    }

    /**
     * Lighter form of changeMain that only swaps and displays the bitmap, without resizing the GL
     * view, rebuilding the thumbnail or opening a feature.
     */
    fun changeMainBitmap(newBit: Bitmap?, needPushUndoStack: Boolean) {

        if (newBit == null || newBit == this.mainBit) return

        if (needPushUndoStack) {
            redoUndoController!!.switchMainBit(this.mainBit, newBit)
            increaseOpTimes()
        }
        this.mainBit = newBit
        try {
            mainImage!!.setImageBitmap(mainBit)

        } catch (e: Exception) {

            // When the bitmap can't be shown, the screen is left and a short error toast is shown.
            a!!.onBack()
            Toast.makeText(a, "Picture Error", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }

    }

    /**
     * Decoding is deferred until subscription, so the caller chooses the thread through its
     * schedulers.
     */
    private fun loadImage(filePathUri: String): Single<Bitmap?> {
        return Single.fromCallable {
            BitmapUtils.getSampledBitmapFromUri(
                filePathUri, imageWidth, imageHeight
            )
        }
    }

    /**
     * Every recorded edit raises the count that onSaveTaskDone checks, marks the image unsaved and
     * makes the save button fully opaque.
     */
    fun increaseOpTimes() {
        numberOfOperations++
        isBeenSaved = false
        txtSaveImage!!.alpha = 1f
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // An image load dropped by onStop is started again.
        if (mainBit == null && sourceFileUriString != null && compositeDisposable.size() == 0) {
            loadImageFromFile(sourceFileUriString!!, requireArguments().getInt("OPEN_FEATURE"))
        }
    }

    override fun onStop() {
        super.onStop()
        // clear disposes pending work but keeps the composite usable, so saves started after the
        // fragment restarts can still be added.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        // Shows the activity's action bar again on the way out, when the activity and its bar
        // exist.
        if (a != null && a!!.getSupportActionBar() != null) {
            a!!.getSupportActionBar()!!.show()
        }
        super.onDestroy()

        // The companion value outlives this instance, so it is reset here.
        selectedImageUri = null

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each undo controller is released only if it was created.
        if (redoUndoController != null)
            redoUndoController!!.onDestroy()
        if (redoUndoControllerOnChange != null)
            redoUndoControllerOnChange!!.onDestroy()
        if (simpleTooltip != null && simpleTooltip!!.isShowing) {
            simpleTooltip!!.dismiss()
        }
    }

    /**
     * Null whenever the context field is null; callers use !! and assume it is set.
     */
    val a: MainActivity?
        get() = context as MainActivity?

    override fun onCropFailed(e: Throwable) {

        e.printStackTrace()
    }

    /**
     * On confirm, API 33 and above goes straight to the full-screen ad. Older versions first need
     * write-storage permission: if it is missing, only the request (code 200) is made and nothing
     * is saved this time.
     */
    private fun showSaveDialog() {
        AlertDialog.Builder(a!!)
            .setTitle("Save")
            .setMessage("Are you sure you want to save this file?")
            .setPositiveButton(
                "Yes",
                DialogInterface.OnClickListener { dialog, which ->



                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The save starts in the ad listener whether or not the ad was shown.
                        MainActivityEngine.showFullAd(a!!, AfterAdSaveTaskListener(this@PhotoEditFragment))
                    } else if (ContextCompat.checkSelfPermission(
                            context!!,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions( activity!!,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            200
                        )
                    } else {
                        MainActivityEngine.showFullAd(a!!, AfterAdSaveTaskListenerTwo(this@PhotoEditFragment))
                    }
                }
            ).setNeutralButton(
                "No"
            ) { di, i ->
                di.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    /**
     * Refuses to save an image with no recorded edits, otherwise saves mainBit while the loading
     * dialog is showing.
     */
    fun onSaveTaskDone() {
        try {
            // numberOfOperations is never reduced by a save, so the same edited image can be saved
            // again.
            if (numberOfOperations <= 0) {

                Toast.makeText(context, resources.getString(R.string.editImage), Toast.LENGTH_SHORT).show()
                return
            }

            println("PhotoEditFragment.onSaveTaskDone $mainBit")


            // Both schedulers are the main thread, so the callable, including the dialog shown by
            // showDialogImage, runs on the UI thread.
            val disposable = saveImage(mainBit).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingDialog!!.show() }
                .doFinally { loadingDialog!!.dismiss() }
                .subscribe(
                    { result ->
                        println("PhotoEditFragment.onSaveTaskDone result..... $result")

                        // A false result means saveImage caught an exception while writing or
                        // showing the dialog.
                        if (result) {
                            println("PhotoEditFragment.onSaveTaskDone  $result")
                            // Only marks the image saved; the edit count stays as it is.
                            resetOpTimes()

                            Utility.inAppRating(requireActivity())


                        } else {
                            Utility.showToast(R.string.save_error)
                        }
                    }
                 )  { throwable ->
                    Toast.makeText( this.context,
                        "save error in loew device", Toast.LENGTH_SHORT
                    ).show()
                }
            // Kept so onStop can dispose it.
            compositeDisposable.add(disposable)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Writes the bitmap under a unique number, then opens the result dialog for the written path.
     * It emits true on success and false for any Throwable caught inside.
     */
    private fun saveImage(finalBitmap: Bitmap?): Single<Boolean> {
        return Single.fromCallable<Boolean> {
            try {
                val path =
                    Utility.saveMainImage(
                        finalBitmap,
                        Utility.getUniqueNumber()
                    )
                // sourceFileUriString goes along as the original path and may be null.
                showDialogImage(path, sourceFileUriString)

            } catch (e: Throwable) {
                println("PhotoEditFragment.saveImage${e.message}")
                e.printStackTrace()
                return@fromCallable false
            }
            true
        }
    }

    /**
     * Passes the saved path and the original path to SaveImageDialog under IMAGE_ID and
     * IMAGE_ID_ORIGINAL, with this fragment handling confirm and discard.
     */
    fun showDialogImage(uriString: String?, originalImagePath: String?) {

        println("PhotoEditFragment.showDialogImage")

        val arg = Bundle()
        println("Utility.showDialogImage....   $uriString")
        arg.putString("IMAGE_ID", uriString)
        arg.putString("IMAGE_ID_ORIGINAL", originalImagePath)
        println("PhotoEditFragment.showDialogImage ... . . .. $arg")


        FullScreenDialogFragment.Builder(a!!)
            .setTitle("Saved")
            .setConfirmButton("Home")
            .setAnimation(true)
            .setToolbar(false)
            .setOnConfirmListener(this)
            .setOnDiscardListener(this)
            .setContent(SaveImageDialog::class.java, arg)
            .build()
            .show(a!!.supportFragmentManager, "")
    }

    /**
     * Leaves numberOfOperations unchanged and only flips the saved flag.
     */
    private fun resetOpTimes() {
        isBeenSaved = true
    }

    /**
     * Handles two requests: GALLERY_REQUEST puts the chosen picture into the sticker view, and
     * 2001 loads the first selected item as the square background.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == GALLERY_REQUEST) {

            when (resultCode) {
                Activity.RESULT_OK -> if (data != null) {

                    var bitmap: Bitmap? = null
                    var input: InputStream? = null
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(
                            activity?.contentResolver,
                            data.data
                        )
                        // A second stream is opened because EXIF orientation is read separately
                        // from the decoded bitmap.
                        input = AppConfigg.getInstance()!!.contentResolver.openInputStream(data.data!!)

                        val exif: ExifInterface?
                        exif = ExifInterface(input!!)
                        // Missing orientation tags default to 1, the normal orientation, which
                        // rotateBitmap receives unchanged.
                        val orientation =
                            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
                        val rotatedBitmap: Bitmap? = BitmapUtils.rotateBitmap(bitmap, orientation)

                        rootView!!.findViewById<GraphImageView>(R.id.sticker_image).setImageBitmap(rotatedBitmap)
                    } catch (io: IOException) {
                        io.printStackTrace()
                        if (bitmap != null) {
                            rootView!!.findViewById<GraphImageView>(R.id.sticker_image).setImageBitmap(bitmap)
                        }
                    } finally {
                        // The stream is closed on every path, and a close failure is ignored.
                        try {
                            input?.close()
                        } catch (ioe: IOException) {
                            // ignored
                        }
                    }

                }
                Activity.RESULT_CANCELED -> {
                }
            }
        }
        if (requestCode == 2001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the first selected item is used, and Glide decodes it off the main thread.
                val share = data.getParcelableArrayListExtra<SelectedItem>("images")
                val path = share!![0].path
                if (path != null) {
                    Glide.with(requireContext())
                        .asBitmap()
                        .load(share[0].path)
                        .into(object : CustomTarget<Bitmap?>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onResourceReady( resource: Bitmap,  transition: Transition<in Bitmap?>?) {
                                // The bitmap is kept in squareBgImage as well as being wrapped as
                                // the layout background.
                                squareBgImage = resource
                                squareBAckground!!.background = BitmapDrawable(
                                    AppConfigg.appResources,
                                    resource
                                )

                            }

                        })

                }

            }
        }
    }

    /**
     * Edit bar and main toolbar are shown one at a time: showing either one hides the other.
     */
    private  fun showEditActionBar(show: Boolean) {
        if (show) {
            relayEditActionBar!!.visibility = View.VISIBLE
            relayToolbar!!.visibility = View.GONE
        } else {
            relayEditActionBar!!.visibility = View.GONE
            relayToolbar!!.visibility = View.VISIBLE
        }
    }

    private  fun showToolbar(show: Boolean) {
        relayToolbar!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Atomically adds one to the Long stored at the reference; Firebase may call `doTransaction`
     * again with fresh data when writes collide, so it only computes the new value. Errors are
     * just printed.
     */
    fun incrementFirebaseCount(databaseReference: DatabaseReference) {
        databaseReference.runTransaction(object : Transaction.Handler {
            override fun doTransaction(mutableData: MutableData): Transaction.Result {
                mutableData.value = ((mutableData.getValue(Long::class.java) ?: 0L) + 1L)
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

        paths = ArrayList<Path?>()
        redoPaths = ArrayList<Path?>()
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
            // The brush width never drops below 20: for example, progress 0 gives 20 and progress 30
            // gives 50.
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
        val imageView = view as ImageView
        // An ImageView only honours `imageMatrix` in MATRIX scale mode.
        imageView.scaleType = ImageView.ScaleType.MATRIX
        dumpEvent(motionEvent)
        // The mask strips the pointer index so multi-touch actions match their base constants.
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                savedMatrix.set(matrix)
                start[motionEvent.x] = motionEvent.y
                touchMode = 1
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A two-finger zoom starts only if the fingers are more than 5 pixels apart, which
                // keeps the later `newDist / oldDist` from dividing by a tiny value.
                oldDist = spacing(motionEvent)
                if (oldDist > 5f) {
                    savedMatrix.set(matrix)
                    midPoint(mid, motionEvent)
                    touchMode = 2
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                touchMode = 0
            }
            MotionEvent.ACTION_MOVE -> if (touchMode == 1) {
                matrix.set(savedMatrix)
                // Panning applies only while the view's left edge is at or right of -392 pixels.
                if (imageView.left >= -392) {
                    matrix.postTranslate(motionEvent.x - start.x, motionEvent.y - start.y)
                }
            } else if (touchMode == 2) {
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
                        imageView.imageMatrix = matrix
                    } else if (scale > 1f) {
                        matrix.set(savedMatrix)
                        matrix.postScale(scale, scale, mid.x, mid.y)
                        imageView.imageMatrix = matrix
                    }
                }
            }
        }
        // The matrix is applied on every event, including those that did not change it.
        imageView.imageMatrix = matrix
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
            setupBackgroundForCroppedImage(highResolutionOutput!!)
        }
    }

    override fun onConfirm(result: Bundle?) {
    }

    fun onTouch() {
    }

    override fun onClickDialogNegativeButton() {
    }

    override fun onDiscard() {
    }

    override fun onCropSuccess(croppedUri: Uri) {
    }

    // Handles the apply and close buttons of the edit action bar for the current edit mode.
    private inner class EditActionsClickListener : View.OnClickListener {
        /**
         * Runs the branch for v's id and the current mode, then always runs the shared tail at the
         * end. Clicks on any other view id skip the when but still reach that tail. Modes with no
         * branch for the pressed button, such as 7 on apply or 14 on either button, only run the
         * tail.
         */
        override fun onClick(v: View) {
            when (v.getId()) {
                // Apply: each branch hands its result to changeMainBitmap with true and then hides
                // or removes that mode's working views.
                R.id.img_edit_apply -> when (mode) {
                    // Commits res, then disposes the filter view and detaches filterAdjustView
                    // only when it exists. Setting it to null means a later apply or close in this
                    // mode skips the teardown.
                    0 -> {
                        changeMainBitmap(res, true)
                        res = null
                        hideAllBar()
                        if (filterAdjustView != null) {
                            filterView!!.dispose()
                            filterSeekFrameContainer!!.removeView(filterAdjustView as View?)
                            filterAdjustView = null
                        }
                    }
                    1 -> {
                        // The crop is applied only when cropFragment was created; hideAllBar runs
                        // either way.
                        if (cropFragment != null) {
                            cropFragment!!.applyCropImage()
                        }
                        hideAllBar()
                    }
                    // run gives the block a label, so return@run leaves only this branch when
                    // nothing is drawn, and the shared tail still runs.
                    2 -> run {
                        // Subscribed users apply directly and checkpremium is reset. Otherwise,
                        // checkpremium true calls showPremiumDialogg instead of applying, and
                        // checkpremium false applies the same steps. For example, unsubscribed
                        // with checkpremium true commits nothing, and the tail keeps the brush
                        // screen open.
                        if (Utility.isAdvanceFeatureSubscribed()) {
                            // Points databaseReference at Advancefeatures/like/brush before
                            // incrementFirebaseCount receives it; the !! relies on
                            // the assignment having stored the reference.
                            databaseReference = (
                                firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                    .child("brush")
                            )
                            incrementFirebaseCount(databaseReference!!)
                            checkpremium = false
                            // removePointer(true) runs before anything is read. A null result from
                            // BitmapUtils.get(brushDrawingView) is treated as nothing drawn: the
                            // bars are hidden and no bitmap is committed.
                            brushDrawingView!!.removePointer(true)
                            if (BitmapUtils.get(brushDrawingView) == null) {
                                hideAllBar()
                                return@run
                            }
                            // The whole fl_BrushView container is captured, not brushDrawingView
                            // alone. The bitmap is built from the cache while caching is still
                            // enabled, before it is switched off again.
                            fl_BrushView!!.setDrawingCacheEnabled(true)
                            fl_BrushView!!.buildDrawingCache(true)
                            val b: Bitmap = Bitmap.createBitmap(fl_BrushView!!.getDrawingCache())
                            fl_BrushView!!.setDrawingCacheEnabled(false)
                            changeMainBitmap(b, true)
                            // iv_BrushImage is hidden once its content is part of the committed
                            // bitmap.
                            iv_BrushImage!!.setVisibility(View.GONE)
                            hideAllBar()
                        } else if (checkpremium) {
                            showPremiumDialogg()
                        } else {
                            // Same steps as the subscribed path; checkpremium is left unchanged
                            // here.
                            databaseReference = (
                                firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                    .child("brush")
                            )
                            incrementFirebaseCount(databaseReference!!)
                            brushDrawingView!!.removePointer(true)
                            if (BitmapUtils.get(brushDrawingView) == null) {
                                hideAllBar()
                                return@run
                            }
                            fl_BrushView!!.setDrawingCacheEnabled(true)
                            fl_BrushView!!.buildDrawingCache(true)
                            val b: Bitmap = Bitmap.createBitmap(fl_BrushView!!.getDrawingCache())
                            fl_BrushView!!.setDrawingCacheEnabled(false)
                            changeMainBitmap(b, true)
                            iv_BrushImage!!.setVisibility(View.GONE)
                            hideAllBar()
                        }
                    }
                    // hideAllBar runs first. With zero stickers nothing is committed and
                    // stickerBackToMain is not called.
                    3 -> {
                        hideAllBar()
                        if (stickerView!!.getStickerCount() > 0) {
                            changeMainBitmap(stickerView!!.createBitmap(), true)
                            stickerBackToMain()
                        }
                    }
                    // bmptmp holds the pending result of this mode; it is committed, then set to
                    // null so the pending bitmap is not kept afterwards.
                    4 -> {
                        hideAllBar()
                        changeMainBitmap(bmptmp, true)
                        bmptmp = null
                    }
                    // The sticker-edit fragment commits its own result, so stickerEditFragment
                    // must be set whenever mode is 5.
                    5 -> {
                        stickerEditFragment!!.applyStickerImage()
                        hideAllBar()
                    }
                    // hideAllBar is not called here. Because 6 is not in the tail's premium list,
                    // the tail still hides the galleries and shows the main option bar.
                    6 -> {
                        adjustmentView!!.applyAdjustedImage()
                    }
                    // Flattens stickerView into the main image only when it holds stickers, then
                    // clears it and calls setTransformSticker(true). Removing freeHandView and
                    // hiding stickerView happen in every case, with stickerView dereferenced by !!
                    // at that point.
                    8 -> run {
                        if (Utility.isAdvanceFeatureSubscribed()) {
                            databaseReference = (
                                firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                    .child("freehand")
                            )
                            // The same Firebase step as the brush mode, on the freehand key.
                            incrementFirebaseCount(databaseReference!!)
                            checkpremium = false
                            if (stickerView != null) {
                                if (stickerView!!.getStickerCount() > 0) {
                                    changeMainBitmap(stickerView!!.createBitmap(), true)
                                    stickerView!!.removeAllStickers()
                                    stickerView!!.setTransformSticker(true)
                                }
                            }
                            // findViewById runs on each click. removeView does nothing when
                            // freeHandView is not a child of the containers layout.
                            rootView!!.findViewById<LinearLayout>(R.id.containers)
                                .removeView(freeHandView)
                            stickerView!!.setVisibility(View.GONE)
                            hideAllBar()
                        } else if (checkpremium) {
                            showPremiumDialogg()
                        } else {
                            // Unsubscribed path with checkpremium false: same steps, and
                            // checkpremium is left unchanged.
                            databaseReference = (
                                firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                    .child("freehand")
                            )
                            incrementFirebaseCount(databaseReference!!)
                            if (stickerView != null) {
                                if (stickerView!!.getStickerCount() > 0) {
                                    changeMainBitmap(stickerView!!.createBitmap(), true)
                                    stickerView!!.removeAllStickers()
                                    stickerView!!.setTransformSticker(true)
                                }
                            }
                            rootView!!.findViewById<LinearLayout>(R.id.containers)
                                .removeView(freeHandView)
                            stickerView!!.setVisibility(View.GONE)
                            hideAllBar()
                        }
                    }
                    // The splash result is committed only when blurBitmap is set;
                    // splashView.getBitmap receives mainBit. Zoom on mainImage is re-enabled
                    // either way.
                    9 -> {
                        if (blurBitmap != null) {
                            changeMainBitmap(splashView!!.getBitmap(mainBit), true)
                        }
                        hideAllBar()
                        mainImage!!.setZoomable(true)
                    }

                    // stickerView1's handlingSticker is cleared before squareBAckground is
                    // captured. getDrawingCache builds the cache on demand once caching is
                    // enabled, so no buildDrawingCache call is needed. squareBgImage is set to
                    // null after the commit.
                    10 -> {
                        if (Utility.isAdvanceFeatureSubscribed()) {
                            databaseReference = (
                                firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                    .child("square")
                            )
                            incrementFirebaseCount(databaseReference!!)
                            checkpremium = false
                            // stickerView1 is optional here; the capture happens whether or not it
                            // exists.
                            if (stickerView1 != null) {
                                stickerView1!!.handlingSticker = null
                            }
                            squareBAckground!!.setDrawingCacheEnabled(true)
                            val bitmap1 = Bitmap.createBitmap(squareBAckground!!.getDrawingCache())
                            changeMainBitmap(bitmap1, true)
                            hideAllBar()
                            removeSeekBarContainerLayout()
                            squareBAckground!!.setDrawingCacheEnabled(false)
                            squareBgImage = null
                        } else if (checkpremium) {
                            showPremiumDialogg()
                        } else {
                            databaseReference = (
                                firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                    .child("square")
                            )
                            incrementFirebaseCount(databaseReference!!)
                            if (stickerView1 != null) {
                                stickerView1!!.handlingSticker = null
                            }
                            squareBAckground!!.setDrawingCacheEnabled(true)
                            val bitmap: Bitmap =
                                Bitmap.createBitmap(squareBAckground!!.getDrawingCache())
                            changeMainBitmap(bitmap, true)
                            hideAllBar()
                            removeSeekBarContainerLayout()
                            squareBAckground!!.setDrawingCacheEnabled(false)
                            squareBgImage = null
                        }

                    }
                    // Runs only when brushDrawingView already has a drawing cache. When it is null
                    // nothing is applied, but the tail still runs and returns to the main bar
                    // unless a premium dialog is pending. After the capture, clearAll empties the
                    // brush layer, and the section title is shown again if it was INVISIBLE.
                    11 -> {
                        if (brushDrawingView!!.getDrawingCache() != null) {
                            if (Utility.isAdvanceFeatureSubscribed()) {
                                databaseReference = (
                                    firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                        .child("overlay")
                                )
                                incrementFirebaseCount(databaseReference!!)
                                checkpremium = false
                                brushDrawingView!!.removePointer(true)
                                fl_BrushView!!.setDrawingCacheEnabled(true)
                                fl_BrushView!!.buildDrawingCache(true)
                                val b: Bitmap =
                                    Bitmap.createBitmap(fl_BrushView!!.getDrawingCache())
                                fl_BrushView!!.setDrawingCacheEnabled(false)
                                changeMainBitmap(b, true)
                                hideAllBar()
                                brushDrawingView!!.clearAll()
                                removeSeekBarContainerLayout()
                                if (txtCurrentEditSection!!.getVisibility() == View.INVISIBLE) {
                                    txtCurrentEditSection!!.setVisibility(View.VISIBLE)
                                }
                            } else {

                                println("PhotoEditFragment.onClick overlay " + checkpremium)
                                // In this unsubscribed path, checkpremium is reset only after the
                                // bitmap has been committed.
                                if (checkpremium) {
                                    println("PhotoEditFragment.onClick overlay//// " + checkpremium)
                                    showPremiumDialogg()
                                } else {
                                    println("PhotoEditFragment.onClick overlay---- " + checkpremium)
                                    databaseReference = (
                                        firebaseDatabase!!.getReference("Advancefeatures")
                                            .child("like").child("overlay")
                                    )
                                    incrementFirebaseCount(databaseReference!!)
                                    brushDrawingView!!.removePointer(true)
                                    fl_BrushView!!.setDrawingCacheEnabled(true)
                                    fl_BrushView!!.buildDrawingCache(true)
                                    val b: Bitmap =
                                        Bitmap.createBitmap(fl_BrushView!!.getDrawingCache())
                                    fl_BrushView!!.setDrawingCacheEnabled(false)
                                    changeMainBitmap(b, true)
                                    checkpremium = false
                                    hideAllBar()
                                    brushDrawingView!!.clearAll()
                                    removeSeekBarContainerLayout()
                                    if (txtCurrentEditSection!!.getVisibility() == View.INVISIBLE) {
                                        txtCurrentEditSection!!.setVisibility(View.VISIBLE)
                                    }
                                }
                            }

                        }
                    }

                    // getResultBitmap is read before releaseResources is called on operationCollageView,
                    // which is then hidden.
                    12 -> {
                        changeMainBitmap(operationCollageView!!.getResultBitmap(), true)
                        operationCollageView!!.releaseResources()
                        operationCollageView!!.setVisibility(View.GONE)
                        hideAllBar()
                    }
                    // Same flow as mode 11, on the frame key: it is gated on the brush drawing
                    // cache, then on subscription and checkpremium.
                    13 -> {
                        if (brushDrawingView!!.getDrawingCache() != null) {
                            if (Utility.isAdvanceFeatureSubscribed()) {
                                databaseReference = (
                                    firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                        .child("frame")
                                )
                                incrementFirebaseCount(databaseReference!!)
                                checkpremium = false
                                brushDrawingView!!.removePointer(true)
                                fl_BrushView!!.setDrawingCacheEnabled(true)
                                fl_BrushView!!.buildDrawingCache(true)
                                val b: Bitmap =
                                    Bitmap.createBitmap(fl_BrushView!!.getDrawingCache())
                                fl_BrushView!!.setDrawingCacheEnabled(false)
                                changeMainBitmap(b, true)
                                hideAllBar()
                                brushDrawingView!!.clearAll()
                                removeSeekBarContainerLayout()
                                if (txtCurrentEditSection!!.getVisibility() == View.INVISIBLE) {
                                    txtCurrentEditSection!!.setVisibility(View.VISIBLE)
                                }
                            } else if (checkpremium) {
                                showPremiumDialogg()
                            } else {
                                databaseReference = (
                                    firebaseDatabase!!.getReference("Advancefeatures")
                                        .child("like").child("frame")
                                )
                                incrementFirebaseCount(databaseReference!!)
                                brushDrawingView!!.removePointer(true)
                                fl_BrushView!!.setDrawingCacheEnabled(true)
                                fl_BrushView!!.buildDrawingCache(true)
                                val b: Bitmap =
                                    Bitmap.createBitmap(fl_BrushView!!.getDrawingCache())
                                fl_BrushView!!.setDrawingCacheEnabled(false)
                                changeMainBitmap(b, true)
                                checkpremium = false
                                hideAllBar()
                                brushDrawingView!!.clearAll()
                                removeSeekBarContainerLayout()
                                if (txtCurrentEditSection!!.getVisibility() == View.INVISIBLE) {
                                    txtCurrentEditSection!!.setVisibility(View.VISIBLE)
                                }
                            }
                        }
                    }
                    // Hides the eraser containers and calls saveErasedImage without calling
                    // hideAllBar. The tail then switches mode to 8.
                    16 -> {
                        rlImageViewContainer!!.setVisibility(View.GONE)
                        widthContainer!!.setVisibility(View.GONE)
                        eraserProgressView!!.setVisibility(View.GONE)
                        topRelayContainer!!.setVisibility(View.GONE)
                        saveErasedImage()
                    }
                }

                // Close: no branch calls changeMainBitmap. Modes 0 and 4 put mainBit back on
                // mainImage; the others clear or hide their tool views.
                R.id.img_edit_close -> {
                    when (mode) {
                        // Restoring mainBit replaces any filter preview on mainImage. The
                        // filter teardown matches the apply branch.
                        0 -> {
                            mainImage!!.setImageBitmap(mainBit)
                            res = null
                            if (filterAdjustView != null) {
                                filterView!!.dispose()
                                filterSeekFrameContainer!!.removeView(filterAdjustView as View?)
                                filterAdjustView = null
                            }
                            hideAllBar()
                        }
                        1 -> {
                            hideAllBar()
                            if (cropFragment != null) {
                                cropFragment!!.backToMain()
                            }
                        }
                        // Clearing checkpremium on close (here and in modes 8, 10, 11 and 13)
                        // means the tail never keeps these screens open after close.
                        2 -> {
                            checkpremium = false
                            iv_BrushImage!!.setVisibility(View.GONE)
                            checkpremium = false
                            brushDrawingView!!.clearAll()
                            hideAllBar()
                            if (txtCurrentEditSection!!.getVisibility() == View.INVISIBLE) {
                                txtCurrentEditSection!!.setVisibility(View.VISIBLE)
                            }
                        }
                        // Only calls stickerBackToMain, and only when stickerView exists. The tail
                        // handles the bars.
                        3 -> {
                            if (stickerView != null) {
                                stickerBackToMain()
                            }
                        }
                        4 -> {
                            mainImage!!.setImageBitmap(mainBit)
                            hideAllBar()
                            bmptmp = null
                        }
                        5 -> {
                            stickerEditFragment!!.backToMain()
                            hideAllBar()
                        }
                        // adjust_layout starts slideDownCard and is set to GONE in the same step;
                        // backToMain is then called on adjustmentView.
                        6 -> {
                            adjust_layout!!.startAnimation(slideDownCard)
                            adjust_layout!!.setVisibility(View.GONE)
                            adjustmentView!!.backToMain()
                        }
                        7 -> {
                            hideAllBar()
                        }
                        // Removes freeHandView, then clears, hides and resets stickerView. It also
                        // hides the eraser containers and returns to the main option bar.
                        8 -> {
                            rootView!!.findViewById<LinearLayout>(R.id.containers)
                                .removeView(freeHandView)
                            if (stickerView != null) {
                                stickerView!!.removeAllStickers()
                                stickerView!!.setVisibility(View.GONE)
                                stickerView!!.setTransformSticker(true)
                            }
                            checkpremium = false
                            hideAllBar()
                            rootView!!.findViewById<LinearLayout>(R.id.containers)
                                .removeView(freeHandView)
                            if (stickerView != null) {
                                stickerView!!.removeAllStickers()
                                stickerView!!.setVisibility(View.GONE)
                                stickerView!!.setTransformSticker(true)
                            }
                            checkpremium = false
                            hideAllBar()
                            rlImageViewContainer!!.setVisibility(View.GONE)
                            widthContainer!!.setVisibility(View.GONE)
                            eraserProgressView!!.setVisibility(View.GONE)
                            topRelayContainer!!.setVisibility(View.GONE)
                            showEditActionBar(false)
                            showMainEditOptionNav(true)
                        }

                        // Clears the brush layer and hides peekThroughImageView. Zoom is
                        // re-enabled, as on apply.
                        9 -> {
                            brushDrawingView!!.clearAll()
                            peekThroughImageView!!.setVisibility(View.GONE)
                            mainImage!!.setZoomable(true)
                            hideAllBar()
                        }
                        // resource is cleared in place rather than replaced, so any holder of the
                        // same list sees it empty. Stickers are removed only when stickerView1 has
                        // children.
                        10 -> {
                            checkpremium = false
                            if (resource != null) {
                                resource!!.clear()
                            }
                            hideAllBar()
                            if (stickerView1 != null && stickerView1!!.getChildCount() > 0) {
                                stickerView1!!.removeAllStickers()
                            }
                            squareBgImage = null
                            removeSeekBarContainerLayout()
                        }

                        11 -> {
                            checkpremium = false
                            brushDrawingView!!.clearAll()
                            hideAllBar()
                            if (txtCurrentEditSection!!.getVisibility() == View.INVISIBLE) {
                                txtCurrentEditSection!!.setVisibility(View.VISIBLE)
                            }
                        }

                        // Same teardown as apply, without reading getResultBitmap.
                        12 -> {
                            operationCollageView!!.releaseResources()
                            operationCollageView!!.setVisibility(View.GONE)
                            hideAllBar()
                        }
                        // Clears the brush layer and removes the seek bar container without
                        // committing anything.
                        13 -> {
                            checkpremium = false
                            brushDrawingView!!.clearAll()
                            removeSeekBarContainerLayout()
                            hideAllBar()
                        }
                        15 -> {
                            hideAllBar()
                        }
                        // Mirrors the mode 8 close; the tail then sets mode to 8.
                        16 -> {
                            rootView!!.findViewById<LinearLayout>(R.id.containers)
                                .removeView(freeHandView)
                            if (stickerView != null) {
                                stickerView!!.removeAllStickers()
                                stickerView!!.setVisibility(View.GONE)
                                stickerView!!.setTransformSticker(true)
                            }
                            checkpremium = false
                            hideAllBar()
                            rlImageViewContainer!!.setVisibility(View.GONE)
                            widthContainer!!.setVisibility(View.GONE)
                            eraserProgressView!!.setVisibility(View.GONE)
                            topRelayContainer!!.setVisibility(View.GONE)
                            showEditActionBar(false)
                            showMainEditOptionNav(true)
                        }
                    }
                }
            }
            // Subscribed users return to the main option bar after any mode except 16. The else
            // branch below handles unsubscribed users and mode 16. For example, mode 10
            // unsubscribed with checkpremium true leaves the bars as they are, while mode 10
            // unsubscribed with checkpremium false falls through to the last else and hides them.
            if (Utility.isAdvanceFeatureSubscribed() && mode != 16) {
                bottomGallery!!.setVisibility(View.GONE)
                bottomGalleryAdjust!!.setVisibility(View.GONE)
                topRelayContainer!!.setVisibility(View.GONE)
                compare!!.setVisibility(View.GONE)
                showEditActionBar(false)
                showMainEditOptionNav(true)
            } else {
                // A pending premium dialog keeps the current edit screen open.
                if (mode == 11 && checkpremium == true) {

                } else if (mode == 13 && checkpremium == true) {

                } else if (mode == 10 && checkpremium == true) {

                } else if (mode == 8 && checkpremium == true) {

                } else if (mode == 2 && checkpremium == true) {

                } else {
                    // Mode 16 always ends here, subscribed or not, because the subscribed branch
                    // excludes it. The bars are left untouched.
                    if (mode == 16) {
                        // Back to the free-hand mode
                        mode = 8

                    } else {
                        // Default exit for every other case: hides the bottom galleries, the top
                        // container and compare, and shows the main option bar.
                        bottomGallery!!.setVisibility(View.GONE)
                        bottomGalleryAdjust!!.setVisibility(View.GONE)
                        topRelayContainer!!.setVisibility(View.GONE)
                        compare!!.setVisibility(View.GONE)
                        showEditActionBar(false)
                        showMainEditOptionNav(true)
                    }
                }
            }
        }
    }

  inner class OnFilterAllListener : FilterView.OnFilterBarViewListener {
    override fun resourceFilterChanged(res: PESRes, count: Int, pos: Int) {
      println("FilterView.resourceFilterChanged .... $res /// $count /// $pos")
      // Position 0 removes the seek-bar container, and the adjust layout below is added only for
      // other positions when none exists yet.
      if (pos == 0) {
        removeSeekBarContainerLayout()
      }
      // The cast throws ClassCastException if the bar passes any PESRes that is not a
      // GPUFilterRes.
      gpuFilterRes = res as GPUFilterRes
      // mainBit is processed asynchronously, so the filter result reaches
      // ResourceFilterCropListener with the chosen position after this method has returned.
      AsyncBitmapCropExecute.asyncBitCrop(
        getContext(),
        mainBit,
        200, ResourceFilterCropListener(this@PhotoEditFragment, pos)
      )
      if (pos != 0 && filterAdjustView == null) {
        addAdjustLayout()
      }

    }

    override fun onFilterBarDisappear() {
    }
  }

  // MODEE: 1 = single-finger drawing, 2 = multi-touch passed to the image view, 0 = idle
  private inner class OnTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
      val action = event.action
      // A gesture already flagged as multi-touch erasing stays in the drawing branch even when it
      // has more than one pointer.
      if (event.pointerCount == 1 || isMultipleTouchErasing) {
        if (action == MotionEvent.ACTION_DOWN) {
          // Every new gesture clears the stroke state and still forwards the down event to the
          // image view.
          isTouchOnBitmap = false
          touchImageView!!.onTouchEvent(event)
          MODEE = 1
          initialDrawingCount = 0
          isMultipleTouchErasing = false
          moveTopoint(event.x, event.y)
          updateBrush(event.x, event.y)

        } else if (action == MotionEvent.ACTION_MOVE) {
          if (MODEE == 1) {
            currentx = event.x
            currenty = event.y
            updateBrush(currentx, currenty)

            lineTopoint(bitmapMaster, currentx, currenty)
            drawOnTouchMove()

          }

        } else if (action == MotionEvent.ACTION_UP
            || action == MotionEvent.ACTION_POINTER_UP
        ) {
          // The path is stored only for a drawing stroke where isTouchOnBitmap became true, since
          // ACTION_DOWN always clears that flag.
          if (MODEE == 1 && isTouchOnBitmap) {

            addDrawingPathToArrayList()

          }
          isMultipleTouchErasing = false
          initialDrawingCount = 0
          MODEE = 0

        }

      } else {
        // When a second finger joins after drawing has begun, the pending stroke is flushed to the
        // canvas and the path is reset before zoom or pan takes over, so no partial line stays
        // pending.
        if (initialDrawingCount > 0) {

          UpdateCanvas()

          drawingPath!!.reset()
          initialDrawingCount = 0
        }
        touchImageView!!.onTouchEvent(event)
        MODEE = 2
      }
      // Lifting any finger ends the mode in both branches.
      if (action == MotionEvent.ACTION_UP
          || action == MotionEvent.ACTION_POINTER_UP
      ) {
        MODEE = 0
      }
      // All events are consumed so that the later MOVE and UP events keep coming to this listener.
      return true
    }
  }

    companion object {
        /**
         * Stored in the companion object, so it is shared by every instance of the fragment rather
         * than held per instance.
         *
         * Kept in the companion object, so the value outlives the fragment's recreation only while
         * the process lives.
         *
         * Being in the companion object, this URI outlives any single fragment and is shared by
         * all instances in the process.
         *
         * Lives in the companion object, so its value is shared by all instances of this fragment
         * and outlives any one of them; applyMirrorEffect reads it to fill the collage cells.
         *
         * Shared by all instances and cleared in onDestroy.
         */
        private var selectedImageUri: Uri? = null
        /**
         * Values taken by mode; NONE is its initial value.
         */
        const val NONE = 0
        const val DRAG = 1
        const val ZOOM = 2
        /**
         * Values stored in mode; sticker selection sets MODE_STICKER.
         */
        const val MODE_TEXT = 0
        const val MODE_STICKER = 3

        /**
         * Must match the code used when the gallery is launched, or onActivityResult ignores the
         * result.
         */
        private const val GALLERY_REQUEST = 101
    }
}
