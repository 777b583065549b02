/*
 * Lets the user paint a filtered or tinted version of a photo over that photo. onCreate decodes
 * the photo from the fragment arguments. onViewCreated binds the views, builds several derived
 * bitmaps and creates the dialog that holds the size and opacity seek bars. onClick then
 * dispatches on view id, and most tabs pass one of the derived bitmaps to BrushDrawingViewNew as
 * its brush image, scaled to the canvas container. State is shared through fields: selectedColor,
 * set by the color picker popup, feeds the overlay and multiply filters, and the companion fields
 * expose the source bitmap statically.
 */
package app.editor.listeners

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.webkit.internal.n_2

import app.imaging.BitmapUtils
import app.imaging.IconUtils
import app.subscription.OnboardingAdapter

import com.google.firebase.messaging.u_2

import dialogs.DialogUtils

import iconics.CommunityIcon

import java.util.ArrayList

import scratch.ScratchState

import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingViewNew

import top.defaults.colorpicker.ColorObserver
import top.defaults.colorpicker.ColorPickerView

/**
 * Each tool button gets this fragment as its click listener, and the drawing view reports events
 * to it. The view fields are nullable and bound in onViewCreated, and most handlers dereference
 * them with !!. They therefore assume onViewCreated ran with a non-null input bitmap and that
 * saveDialog was built.
 */
class BrushEditorFragment : Fragment(), View.OnClickListener,
    BrushDrawingViewNew.BrushEventListener {
    private val scratch = ScratchState(0)
    /**
     * Raw bytes read from the "mainBitmap" argument. They are decoded first, before the path
     * fallback is tried.
     */
    private var mainBitmapBytes: ByteArray? = null
    /**
     * File path from the "mainImagePath" argument. It is used only when the bytes are absent or
     * fail to decode.
     */
    private var mainImagePath: String? = null
    private var brushColorAdapter: OnboardingAdapter? = null
    /**
     * Packed ARGB colour used as the initial background colour and as the filter colour for the
     * overlay and multiply tabs. The colour picker popup replaces it.
     */
    private var selectedColor = -43213
    /**
     * Created in onViewCreated. Its v and t calls produce processedBitmap and effectBitmap from
     * the input.
     */
    private var imageProcessor: u_2? = null
    /**
     * Snapshot of the canvas container taken by the undoButton handler. The previous snapshot is
     * recycled before a new one is taken, so at most one is held.
     */
    private var undoBitmap: Bitmap? = null
    private var brushDrawingView: BrushDrawingViewNew? = null
    /**
     * Bitmap shown in previewImage. If an earlier one exists and is not yet recycled, it is
     * recycled before being replaced.
     */
    private var processedBitmap: Bitmap? = null
    /**
     * Decoded photo. Every derived bitmap starts from it, and onViewCreated does nothing when it
     * is null.
     */
    private var inputBitmap: Bitmap? = null
    /**
     * Brush image used by the sizeTab handler.
     */
    private var effectBitmap: Bitmap? = null
    private var multiplyMode = true
    private var overlayMode = false
    /**
     * Set to true by enableBrushEditing and read only by the colorTab handler, which uses it to
     * decide whether to switch touch off. The clearTab handler disables touch directly and leaves
     * this flag true.
     */
    private var touchEnabled = false
    private var clearMode = false
    private var opacityMode = false
    private var sizeMode = false
    private var brushMode = false
    /**
     * Dialog inflated from dialog_save_option_selfie. Both seek bars are looked up inside it, so
     * they are null whenever this dialog is null.
     */
    private var saveDialog: Dialog? = null
    private var rootView: View? = null
    /**
     * Latest colour picker popup holder. It is kept so onDestroyView can dismiss the PopupWindow
     * stored in its b field.
     */
    private var colorPickerState: n_2? = null
    /**
     * Non-cancelable loading dialog. It is shown when the user confirms the save prompt.
     */
    private var loadingDialog: Dialog? = null
    private var previewImage: ImageView? = null
    private var containerLayout: RelativeLayout? = null
    private var rootLayout: RelativeLayout? = null
    private var toolPanel: RelativeLayout? = null
    private var backgroundView: ImageView? = null
    /**
     * Brush image for the brush, overlay and multiply tabs. The overlay and multiply tabs recycle
     * it before rebuilding it, so a reference held elsewhere becomes unusable after those taps.
     */
    private var workingBitmap: Bitmap? = null
    private var brushList: RecyclerView? = null
    private var undoButton: ImageView? = null
    private var redoButton: ImageView? = null
    private var brushRedoButton: ImageView? = null
    private var colorPickerButton: ImageView? = null
    private var backButton: ImageView? = null
    private var upArrow: ImageView? = null
    private var downArrow: ImageView? = null
    /**
     * Lives inside saveDialog, not in rootView. Its progress is pushed to the drawing view live
     * and is re-read on each tab change.
     */
    private var brushSizeBar: AppCompatSeekBar? = null
    private var opacityBar: AppCompatSeekBar? = null
    private var colorTab: TextView? = null
    private var sizeTab: TextView? = null
    private var clearTab: TextView? = null
    private var opacityTab: TextView? = null
    private var overlayTab: TextView? = null
    private var multiplyTab: TextView? = null
    private var brushTab: TextView? = null
    /**
     * Reacts only to the event string "down", compared case-insensitively, by hiding both arrows.
     * Every other event string is ignored.
     */
    override fun onBrushEvent(s: String) {
        if (s.equals(
                "down",
                ignoreCase = true
            )
        ) {
            downArrow!!.visibility = View.GONE
            upArrow!!.visibility = View.GONE
        }
    }

    /**
     * Builds inputBitmap from the arguments. It tries the byte array first, then falls back to the
     * file path. With no arguments, inputBitmap stays null and onViewCreated skips all setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mainBitmapBytes = arguments?.getByteArray("mainBitmap")
            mainImagePath = arguments?.getString("mainImagePath")
            // Decoding runs only when bytes were supplied. If decoding returns null, control falls
            // through to the path-based decode below.
            mainBitmapBytes?.let {
                inputBitmap = BitmapFactory.decodeByteArray(
                    mainBitmapBytes, 0, mainBitmapBytes!!.size
                )
            }
            if (null == inputBitmap) {
                val metrics = resources.displayMetrics
                // Passes half the screen size as the target. For example, a 1080×2340 display
                // passes 540 and 1170 along with the path.
                inputBitmap = BitmapUtils.decodeScaledBitmap(
                    metrics.widthPixels / 2,
                    metrics.heightPixels / 2, mainImagePath
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is made focusable in touch mode and takes focus so that its key listener
        // receives key events.
        rootView = inflater.inflate(R.layout.fragment_selfie_effect, container, false)
        rootView?.isFocusableInTouchMode = true
        rootView?.requestFocus()
        // Returns true only for the ACTION_DOWN event of the back key, so only that event is
        // consumed here. Other keys, and the back key's ACTION_UP, are returned unhandled.
        rootView?.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? -> event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK }
        return rootView
    }

    /**
     * Dismisses the colour picker popup if one was created, so it does not outlive the fragment's
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (colorPickerState?.b as PopupWindow?)?.dismiss()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(vieww: View, savedInstanceState: Bundle?) {
        super.onViewCreated(vieww, savedInstanceState)
        // Without an input bitmap, no views are bound and no listeners are set. Later taps are
        // then impossible because no click listener exists.
        if (null == inputBitmap) return
        if (null != inputBitmap) {
            // Views are looked up in rootView, the view inflated by onCreateView. The seek bars
            // are the exception; they are looked up in saveDialog further down.
            undoButton = rootView?.findViewById(R.id.undoButton)
            clearTab = rootView?.findViewById(R.id.clearTab)
            overlayTab = rootView?.findViewById(R.id.overlayTab)
            multiplyTab = rootView?.findViewById(R.id.multiplyTab)
            containerLayout = rootView?.findViewById(R.id.canvasContainer)
            brushDrawingView = rootView?.findViewById(R.id.brush_canvas)
            previewImage = rootView?.findViewById(R.id.previewImage)
            brushTab = rootView?.findViewById(R.id.brushTab)
            opacityTab = rootView?.findViewById(R.id.opacityTab)
            sizeTab = rootView?.findViewById(R.id.sizeTab)
            colorTab = rootView?.findViewById(R.id.colorTab)
            brushList = rootView?.findViewById(R.id.color_list)
            brushRedoButton = rootView?.findViewById(R.id.redoButton_brush)
            downArrow = rootView?.findViewById(R.id.downArrow)
            upArrow = rootView?.findViewById(R.id.upArrow)
            backButton = rootView?.findViewById(R.id.backButton)
            colorPickerButton = rootView?.findViewById(R.id.colorPickerIcon)
            redoButton = rootView?.findViewById(R.id.redoButton)
            toolPanel = rootView?.findViewById(R.id.brushToolPanel)
            rootLayout = rootView?.findViewById(R.id.ll_ImageLayout)
            backgroundView = rootView?.findViewById(R.id.background_image)
            // This fragment is the single click listener for every tab and button. onClick tells
            // them apart by view id.
            colorTab?.setOnClickListener(this)
            clearTab?.setOnClickListener(this)
            multiplyTab?.setOnClickListener(this)
            overlayTab?.setOnClickListener(this)
            sizeTab?.setOnClickListener(this)
            undoButton?.setOnClickListener(this)
            opacityTab?.setOnClickListener(this)
            brushTab?.setOnClickListener(this)
            redoButton?.setOnClickListener(this)
            brushRedoButton?.setOnClickListener(this)
            backButton?.setOnClickListener(this)
            downArrow?.setOnClickListener(this)
            colorPickerButton?.setOnClickListener(this)
            upArrow?.setOnClickListener(this)
        }
        imageProcessor = u_2()
        // The false argument, passed to DialogUtils.getLoadingDialog, is the value that makes the
        // loading dialog non-cancelable.
        loadingDialog = DialogUtils.getLoadingDialog(context, R.string.loading, false)
        backgroundView?.setBackgroundColor(selectedColor)
        // Both companion fields point at the same input bitmap. They are static and shared with
        // anything else that reads BrushEditorFragment.originalBitmap or sourceBitmap.
        originalBitmap = inputBitmap
        sourceBitmap = inputBitmap
        if (null != processedBitmap && !processedBitmap!!.isRecycled) {
            processedBitmap?.recycle()
        }
        // The preview starts out showing the result of imageProcessor.v on the original. The
        // clearTab handler later swaps the preview back to originalBitmap.
        processedBitmap =
            imageProcessor!!.v(context as MainActivity?, originalBitmap)
        previewImage?.setImageBitmap(processedBitmap)
        rootLayout!!.viewTreeObserver.addOnGlobalLayoutListener { }
        // The dialog is created only when the root view and its context exist. If it is null, both
        // seek bars below stay null as well.
        saveDialog =
            if (null != rootView && null != rootView?.context) Dialog(rootView?.context!!) else null
        saveDialog?.setContentView(R.layout.dialog_save_option_selfie)
        if (null != saveDialog) saveDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        if (null != saveDialog) saveDialog?.findViewById<TextView>(R.id.progressBar)
        // These two seek bars hold the brush size and opacity that every brush tab reads through
        // !!.
        brushSizeBar = saveDialog?.findViewById(R.id.brushSize)
        opacityBar = saveDialog?.findViewById(R.id.errosize)

        // Computed once here and reused each time the sizeTab handler runs.
        effectBitmap =
            imageProcessor?.t(context as MainActivity?, sourceBitmap)
        val sourceBitmap = originalBitmap
        // Fetches the purple_800 colour that the lighting filter below uses to tint the copy.
        val lightingTintColor = resources.getColor(R.color.purple_800)
        // Tinted copy of the original, used as the initial brush bitmap
        val result = Bitmap.createBitmap(
            sourceBitmap!!, 0, 0, sourceBitmap.width - 1,
            sourceBitmap.height - 1
        )
        // LightingColorFilter multiplies each RGB channel by the matching channel of
        // lightingTintColor, so drawing the copy through this paint tints it toward purple_800.
        val paint = Paint()
        paint.colorFilter =
            LightingColorFilter(lightingTintColor, 1)
        Canvas(result).drawBitmap(result, 0f, 0f, paint)
        // The mutable ARGB_8888 copy becomes workingBitmap, the first brush image that the
        // brushTab handler uses before any filter tab is tapped.
        workingBitmap = result.copy(Bitmap.Config.ARGB_8888, true)

        // Changes apply to the drawing view immediately. The tab handlers also re-read the current
        // progress whenever they swap the brush image.
        brushSizeBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                brushDrawingView?.setBrushSize(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        opacityBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                brushDrawingView?.setOpacity(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Both arrows are enabled while a touch is down and disabled on ACTION_UP. Returning false
        // leaves the event to the view's own touch handling.
        upArrow?.setOnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downArrow?.isEnabled = true
                    upArrow!!.isEnabled = true
                }

                MotionEvent.ACTION_UP -> {
                    upArrow?.isEnabled = false
                    downArrow?.isEnabled = false
                }
            }
            false
        }
    }

    /**
     * Dispatches on view id. Tabs that carry "Tab" in their id highlight themselves after
     * resetting the others, then set the drawing view's brush image, size and opacity from a
     * chosen bitmap and the two seek bars.
     */
    override fun onClick(view: View) {
        @SuppressLint("NonConstantResourceId") val id = view.id
        when (id) {
            // Delegates to the hosting MainActivity. Nothing happens if the context is not a
            // MainActivity.
            R.id.backButton -> (context as MainActivity?)?.onBackPressed()

            // Uses the shared companion sourceBitmap as the brush image. It hides the tool panel
            // and colour list, and enables touch drawing first.
            R.id.opacityTab -> {
                resetTabColors()
                setTextColorRes(opacityTab, R.color.whiteShadow)
                enableBrushEditing()
                opacityMode = true
                sizeMode = false
                brushMode = false
                clearMode = false
                toolPanel!!.visibility = View.GONE
                // The brush image is always scaled against the container's current width and
                // height. Tapping before layout would therefore pass zero sizes.
                brushDrawingView!!.setBrushImage(
                    sourceBitmap,
                    containerLayout!!.width,
                    containerLayout!!.height
                )
                brushDrawingView!!.updateBrushSize(
                    brushSizeBar!!.progress.toFloat(),
                    sourceBitmap,
                    containerLayout!!.width,
                    containerLayout!!.height
                )
                brushDrawingView!!.updateOpacity(
                    opacityBar!!.progress,
                    sourceBitmap,
                    containerLayout!!.width,
                    containerLayout!!.height
                )
                brushList!!.visibility = View.GONE
            }

            // Resets the canvas: the preview reverts to originalBitmap, and every stroke, along
            // with the undo history, is discarded.
            R.id.clearTab -> {
                resetTabColors()
                setTextColorRes(clearTab, R.color.whiteShadow)
                enableBrushEditing()
                clearMode = true
                opacityMode = false
                sizeMode = false
                brushMode = false
                toolPanel!!.visibility = View.GONE
                previewImage!!.setImageBitmap(originalBitmap)
                // Wipe all strokes and the drawing canvas
                val brushView = brushDrawingView!!
                // Clearing both path lists means neither undo nor redo can bring back the erased
                // strokes.
                brushView.drawnPaths.clear()
                brushView.undonePaths.clear()
                // CLEAR mode sets every pixel to transparent regardless of the colour passed.
                // invalidate then makes the emptied canvas redraw.
                brushView.drawCanvas?.drawColor(0, PorterDuff.Mode.CLEAR)
                brushView.invalidate()
                // Overrides the setTouchable(true) call made by enableBrushEditing above, so
                // drawing stays off after a clear.
                brushDrawingView!!.setTouchable(false)
            }

            // Switches to painting with workingBitmap in black. It toggles the tool panel open or
            // closed and rebuilds the horizontal colour palette on every tap.
            R.id.brushTab -> {
                resetTabColors()
                setTextColorRes(brushTab, R.color.whiteShadow)
                brushDrawingView!!.setBrushSize(brushSizeBar!!.progress)
                brushDrawingView!!.setOpacity(opacityBar!!.progress)
                brushDrawingView!!.setBrushColor(Color.BLACK)
                opacityMode = false
                sizeMode = false
                brushMode = true
                clearMode = false
                brushDrawingView!!.setBrushImage(
                    workingBitmap,
                    containerLayout!!.width,
                    containerLayout!!.height
                )
                brushDrawingView!!.updateBrushSize(
                    brushSizeBar!!.progress.toFloat(),
                    workingBitmap,
                    containerLayout!!.width,
                    containerLayout!!.height
                )
                brushDrawingView!!.updateOpacity(
                    opacityBar!!.progress,
                    workingBitmap,
                    containerLayout!!.width,
                    containerLayout!!.height
                )
                // Repeated taps on the brush tab alternate the tool panel between shown and
                // hidden.
                if (toolPanel!!.visibility == View.VISIBLE) {
                    toolPanel!!.visibility = View.GONE
                } else {
                    toolPanel!!.visibility = View.VISIBLE
                }
                enableBrushEditing()
                brushList!!.visibility = View.VISIBLE
                val context = rootView!!.context
                // The palette holds 56 colours: 14 colour families with four shades each, added in
                // display order.
                val colorList = ArrayList<Int>()
                colorList.add(ContextCompat.getColor(context, R.color.grey100))
                colorList.add(ContextCompat.getColor(context, R.color.grey200))
                colorList.add(ContextCompat.getColor(context, R.color.grey300))
                colorList.add(ContextCompat.getColor(context, R.color.grey400))
                colorList.add(ContextCompat.getColor(context, R.color.teal_50))
                colorList.add(ContextCompat.getColor(context, R.color.teal_100))
                colorList.add(ContextCompat.getColor(context, R.color.teal_200))
                colorList.add(ContextCompat.getColor(context, R.color.teal_300))
                colorList.add(ContextCompat.getColor(context, R.color.orange_50))
                colorList.add(ContextCompat.getColor(context, R.color.orange_100))
                colorList.add(ContextCompat.getColor(context, R.color.orange_200))
                colorList.add(ContextCompat.getColor(context, R.color.orange_300))
                colorList.add(ContextCompat.getColor(context, R.color.yellow_50))
                colorList.add(ContextCompat.getColor(context, R.color.yellow_100))
                colorList.add(ContextCompat.getColor(context, R.color.yellow_200))
                colorList.add(ContextCompat.getColor(context, R.color.yellow_300))
                colorList.add(ContextCompat.getColor(context, R.color.lime_50))
                colorList.add(ContextCompat.getColor(context, R.color.lime_100))
                colorList.add(ContextCompat.getColor(context, R.color.lime_200))
                colorList.add(ContextCompat.getColor(context, R.color.lime_300))
                colorList.add(ContextCompat.getColor(context, R.color.green_50))
                colorList.add(ContextCompat.getColor(context, R.color.green_100))
                colorList.add(ContextCompat.getColor(context, R.color.green_200))
                colorList.add(ContextCompat.getColor(context, R.color.green_300))
                colorList.add(ContextCompat.getColor(context, R.color.amber_50))
                colorList.add(ContextCompat.getColor(context, R.color.amber_100))
                colorList.add(ContextCompat.getColor(context, R.color.amber_200))
                colorList.add(ContextCompat.getColor(context, R.color.amber_300))
                colorList.add(ContextCompat.getColor(context, R.color.cyan_50))
                colorList.add(ContextCompat.getColor(context, R.color.cyan_100))
                colorList.add(ContextCompat.getColor(context, R.color.cyan_200))
                colorList.add(ContextCompat.getColor(context, R.color.cyan_300))
                colorList.add(ContextCompat.getColor(context, R.color.violet_50))
                colorList.add(ContextCompat.getColor(context, R.color.violet_100))
                colorList.add(ContextCompat.getColor(context, R.color.violet_200))
                colorList.add(ContextCompat.getColor(context, R.color.violet_300))
                colorList.add(ContextCompat.getColor(context, R.color.blue_50))
                colorList.add(ContextCompat.getColor(context, R.color.blue_100))
                colorList.add(ContextCompat.getColor(context, R.color.blue_200))
                colorList.add(ContextCompat.getColor(context, R.color.blue_300))
                colorList.add(ContextCompat.getColor(context, R.color.red_50))
                colorList.add(ContextCompat.getColor(context, R.color.red_100))
                colorList.add(ContextCompat.getColor(context, R.color.red_200))
                colorList.add(ContextCompat.getColor(context, R.color.red_300))
                colorList.add(ContextCompat.getColor(context, R.color.pink_50))
                colorList.add(ContextCompat.getColor(context, R.color.pink_100))
                colorList.add(ContextCompat.getColor(context, R.color.pink_200))
                colorList.add(ContextCompat.getColor(context, R.color.pink_300))
                colorList.add(ContextCompat.getColor(context, R.color.purple_50))
                colorList.add(ContextCompat.getColor(context, R.color.purple_100))
                colorList.add(ContextCompat.getColor(context, R.color.purple_200))
                colorList.add(ContextCompat.getColor(context, R.color.purple_300))
                colorList.add(ContextCompat.getColor(context, R.color.warm_grey_50))
                colorList.add(ContextCompat.getColor(context, R.color.warm_grey_100))
                colorList.add(ContextCompat.getColor(context, R.color.warm_grey_200))
                colorList.add(ContextCompat.getColor(context, R.color.warm_grey_300))
                // A new adapter replaces the previous one on every brush tab tap. The listener
                // below is attached to this new instance only.
                val adapter = OnboardingAdapter(2)
                adapter.inflater = LayoutInflater.from(context)
                adapter.items = colorList
                adapter.inflater = LayoutInflater.from(context)
                brushColorAdapter = adapter
                brushList!!.layoutManager = LinearLayoutManager(
                    rootView!!.context,
                    LinearLayoutManager.HORIZONTAL, false
                )
                brushList!!.itemAnimator = DefaultItemAnimator()
                brushList!!.adapter = brushColorAdapter
                // Tapping a swatch sets the brush colour to that swatch's colour int. It does not
                // change selectedColor.
                brushColorAdapter!!.itemClickListener =
                    OnboardingAdapter.OnRecyclerViewItemClickListener { item: Int, v: View, position: Int ->
                        brushDrawingView?.setBrushColor(item)
                    }
            }

            // Rebuilds workingBitmap with applyMultiplyFilter, tinted by selectedColor, and
            // rebinds it as the brush image. It highlights overlayTab and sets multiplyMode to
            // true.
            R.id.overlayTab -> {
                resetToolbarColors()
                overlayTab!!.background = resources.getDrawable(
                    R.drawable.background_toggle_on,
                    null
                )
                overlayTab!!.setTextColor(resources.getColor(R.color.blur))
                multiplyMode = true
                overlayMode = false
                // A bitmap that is already recycled is simply replaced. A live one is recycled
                // first, so the memory is freed before the new bitmap is built.
                if (workingBitmap!!.isRecycled) {
                    workingBitmap = applyMultiplyFilter(originalBitmap, selectedColor)
                } else {
                    workingBitmap!!.recycle()
                    workingBitmap = null
                    workingBitmap = applyMultiplyFilter(originalBitmap, selectedColor)
                }
                brushDrawingView!!.setBrushImage(
                    workingBitmap,
                    containerLayout!!.width,
                    containerLayout!!.height
                )
                brushDrawingView!!.updateBrushSize(
                    brushSizeBar!!.progress.toFloat(), workingBitmap, containerLayout!!.width,
                    containerLayout!!.height
                )
                brushDrawingView!!.updateOpacity(
                    opacityBar!!.progress, workingBitmap, containerLayout!!.width,
                    containerLayout!!.height
                )
            }

            // Mirror of the overlay handler. It rebuilds workingBitmap with applyOverlayFilter,
            // highlights multiplyTab and sets overlayMode to true.
            R.id.multiplyTab -> {
                resetToolbarColors()
                multiplyTab!!.background = resources.getDrawable(
                    R.drawable.background_toggle_on,
                    null
                )
                multiplyTab!!.setTextColor(resources.getColor(R.color.blur))
                multiplyMode = false
                overlayMode = true
                if (workingBitmap!!.isRecycled) {
                    workingBitmap = applyOverlayFilter(originalBitmap, selectedColor)
                } else {
                    workingBitmap!!.recycle()
                    workingBitmap = null
                    workingBitmap = applyOverlayFilter(originalBitmap, selectedColor)
                }
                brushDrawingView!!.setBrushImage(
                    workingBitmap,
                    containerLayout!!.width,
                    containerLayout!!.height
                )
                brushDrawingView!!.updateBrushSize(
                    brushSizeBar!!.progress.toFloat(), workingBitmap, containerLayout!!.width,
                    containerLayout!!.height
                )
                brushDrawingView!!.updateOpacity(
                    opacityBar!!.progress, workingBitmap, containerLayout!!.width,
                    containerLayout!!.height
                )
            }

            // Uses effectBitmap, the result of imageProcessor.t, as the brush image. It hides the
            // panel and colour list.
            R.id.sizeTab -> {
                resetTabColors()
                setTextColorRes(sizeTab, R.color.whiteShadow)
                enableBrushEditing()
                opacityMode = false
                sizeMode = true
                brushMode = false
                toolPanel!!.visibility = View.GONE
                brushDrawingView!!.setBrushImage(
                    effectBitmap,
                    containerLayout!!.width,
                    containerLayout!!.height
                )
                brushDrawingView!!.updateBrushSize(
                    brushSizeBar!!.progress.toFloat(), effectBitmap,
                    containerLayout!!.width,
                    containerLayout!!.height
                )
                brushDrawingView!!.updateOpacity(
                    opacityBar!!.progress, effectBitmap,
                    containerLayout!!.width,
                    containerLayout!!.height
                )
                brushList!!.visibility = View.GONE
            }

            // Highlights the colour tab and turns drawing off only when touchEnabled says it was
            // on. It also disables both history buttons until another tab calls
            // enableBrushEditing.
            R.id.colorTab -> {
                resetTabColors()
                setTextColorRes(colorTab, R.color.whiteShadow)
                toolPanel!!.visibility = View.GONE
                if (touchEnabled) {
                    touchEnabled = false
                    brushDrawingView!!.setTouchable(false)
                }
                brushRedoButton!!.isEnabled = false
                redoButton!!.isEnabled = false
            }

            // Takes a snapshot of the canvas container into undoBitmap, then asks the user to
            // confirm saving. Choosing Yes only shows the loading dialog.
            R.id.undoButton -> {
                if (undoBitmap != null) {
                    undoBitmap!!.recycle()
                    undoBitmap = null
                }
                // Destroying the cache and then reading drawingCache forces a fresh capture. The
                // snapshot therefore reflects the current strokes rather than a stale cache.
                brushDrawingView!!.isDrawingCacheEnabled = true
                brushDrawingView!!.destroyDrawingCache()
                brushDrawingView!!.drawingCache
                containerLayout!!.isDrawingCacheEnabled = true
                containerLayout!!.drawingCacheQuality =
                    View.DRAWING_CACHE_QUALITY_HIGH
                // The container cache is destroyed before drawingCache is read, so createBitmap
                // receives a newly rendered high-quality image of the whole container.
                containerLayout!!.destroyDrawingCache()
                undoBitmap =
                    Bitmap.createBitmap(containerLayout!!.drawingCache)
                val builder =
                    AlertDialog.Builder((context as MainActivity?)!!).setTitle("Save")
                builder.setMessage("Are you sure you want to save this file?")
                val doneDrawable = IconUtils.createIcon(
                    CommunityIcon.cmd_content_save, resources.getColor(
                        R.color.grey600
                    ), 35
                )
                builder.setIcon(doneDrawable)
                builder.setPositiveButton("Yes") { _, _ ->
                    loadingDialog?.show()
                }
                builder.setNegativeButton("No") { dialog, _ ->
                    dialog.cancel()
                }
                builder.setCancelable(true)
                builder.show()
            }

            // Opens the dialog that contains the brush size and opacity seek bars.
            R.id.downArrow -> saveDialog!!.show()
            // The button with id redoButton triggers undo on the drawing view.
            R.id.redoButton -> brushDrawingView!!.undo()
            // Opens a centred colour picker popup. Its result updates selectedColor and the
            // background colour, and the overlay and multiply tabs read selectedColor on their
            // next tap.
            R.id.colorPickerIcon -> {
                // Color picker popup shown over the brush canvas
                val context = rootView!!.context
                val initialColor = selectedColor
                val popup = n_2(26, false)
                // Stored before the popup is built so onDestroyView can dismiss it. Opening a new
                // picker replaces the stored holder.
                colorPickerState = popup
                val anchor: View? = brushDrawingView
                // Saves the picked colour and repaints the background view. It does not recolour
                // an existing workingBitmap.
                val observer = ColorObserver { color, _, _ ->
                    selectedColor = color
                    backgroundView?.setBackgroundColor(color)
                }
                // If no inflater is available, the handler returns with no popup shown, though
                // colorPickerState already refers to the new holder.
                val inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                        ?: return
                val popupView = inflater.inflate(R.layout.top_defaults_view_color_picker_popup, null)
                val colorPickerView = popupView.findViewById<ColorPickerView>(R.id.colorPickerView)
                val popupWindow = PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                popup.b = popupWindow
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                (popup.b as PopupWindow).isOutsideTouchable = true
                colorPickerView.setInitialColor(initialColor)
                colorPickerView.setEnabledBrightness(true)
                colorPickerView.setEnabledAlpha(true)
                // Observers are notified only when the finger lifts. Because the observer is
                // subscribed here, each such pick already updates selectedColor, and Cancel does
                // not restore initialColor.
                colorPickerView.setOnlyUpdateOnTouchEventUp(true)
                colorPickerView.subscribe(observer)
                val cancelButton = popupView.findViewById<TextView>(R.id.cancel)
                cancelButton.text = "Cancel"
                cancelButton.setOnClickListener { (popup.b as PopupWindow).dismiss() }
                val chooseButton = popupView.findViewById<TextView>(R.id.ok)
                chooseButton.text = "Choose"
                // Choose pushes the view's current colour through the same observer before
                // dismissing. This covers the case where no touch-up has occurred yet.
                chooseButton.setOnClickListener {
                    observer.onColor(colorPickerView.color, true, true)
                    (popup.b as PopupWindow).dismiss()
                }
                val colorIndicator = popupView.findViewById<View>(R.id.colorIndicator)
                val colorHex = popupView.findViewById<TextView>(R.id.colorHex)
                colorIndicator.visibility = View.VISIBLE
                colorHex.visibility = View.VISIBLE
                colorIndicator.setBackgroundColor(initialColor)
                colorHex.text = n_2.e(initialColor)
                // A second subscriber keeps the indicator swatch and the text from n_2.e in step
                // with the colour on screen.
                colorPickerView.subscribe { color, _, _ ->
                    colorIndicator.setBackgroundColor(color)
                    colorHex.text = n_2.e(color)
                }
                (popup.b as PopupWindow).elevation = 10f
                (popup.b as PopupWindow).animationStyle = R.style.ColorPickerPopupAnimation
                (popup.b as PopupWindow).showAtLocation(anchor ?: popupView, Gravity.CENTER, 0, 0)
            }

            // The button with id redoButton_brush triggers redo on the drawing view.
            R.id.redoButton_brush -> brushDrawingView!!.redo()
        }
    }

    /**
     * Returns a new bitmap one pixel narrower and shorter than the input, drawn through an OVERLAY
     * colour filter of the given colour. For a 1080×1920 input, the result is 1079×1919. The
     * caller owns the result and the overlay/multiply handlers recycle it on the next filter tap.
     */
    private fun applyOverlayFilter(bitmap: Bitmap?, color: Int): Bitmap {
        val workingBitmap = Bitmap.createBitmap(
            bitmap!!, 0, 0, bitmap.width - 1,
            bitmap.height - 1
        )
        val effectPaint = Paint()

        effectPaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.OVERLAY)
        // Draw the bitmap onto itself with the OVERLAY color filter
        val effectCanvas = Canvas(workingBitmap)
        effectCanvas.drawBitmap(
            workingBitmap, 0f, 0f, effectPaint
        )

        return workingBitmap
    }

    /**
     * Returns a full-size mutable ARGB_8888 copy drawn through a MULTIPLY colour filter of the
     * given colour, which darkens the image toward that colour. The input is never modified.
     */
    private fun applyMultiplyFilter(bitmap: Bitmap?, color: Int): Bitmap {
        val effectPaint = Paint()

        effectPaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)

        // Create a mutable copy of the bitmap to draw the effect on
        val effectBitmap = Bitmap.createBitmap(
            bitmap!!, 0, 0, bitmap.width, bitmap.height
        )
            .copy(Bitmap.Config.ARGB_8888, true)

        // Draw the bitmap with the effect color filter
        val effectCanvas = Canvas(effectBitmap)
        effectCanvas.drawBitmap(
            effectBitmap, 0f, 0f, effectPaint
        )

        return effectBitmap
    }

    /**
     * Restores the blur text colour on the five tool tabs. The overlay and multiply tabs are reset
     * separately by resetToolbarColors.
     */
    private fun resetTabColors() {
        setTextColorRes(sizeTab, R.color.blur)
        setTextColorRes(opacityTab, R.color.blur)
        setTextColorRes(colorTab, R.color.blur)
        setTextColorRes(brushTab, R.color.blur)
        setTextColorRes(clearTab, R.color.blur)
    }

    /**
     * Replaces both filter tabs' backgrounds with plain black, which removes any toggle-on
     * drawable. It also resets their text colour before one of the tabs is highlighted again.
     */
    private fun resetToolbarColors() {
        overlayTab!!.setBackgroundColor(Color.BLACK)
        multiplyTab!!.setBackgroundColor(Color.BLACK)
        overlayTab!!.setTextColor(resources.getColor(R.color.blur))
        multiplyTab!!.setTextColor(resources.getColor(R.color.blur))
    }

    /**
     * Turns drawing on: it enables both history buttons, makes the drawing view touchable and
     * records that in touchEnabled. Removing the container's touch listener leaves touches to the
     * drawing view.
     */
    private fun enableBrushEditing() {
        redoButton!!.isEnabled = true
        brushRedoButton!!.isEnabled = true
        brushDrawingView!!.setTouchable(true)
        touchEnabled = true
        containerLayout!!.setOnTouchListener(null)
    }

    /**
     * Resolves a colour resource and applies it. It throws if view is null.
     */
    fun setTextColorRes(view: TextView?, color: Int) {
        view!!.setTextColor(resources.getColor(color))
    }

    /**
     * Static, so every instance and any Java caller see the same two bitmaps. They are set in
     * onViewCreated and, in this class, are only ever reassigned by the next onViewCreated.
     */
    companion object {
        @JvmField
        var originalBitmap: Bitmap? = null

        @JvmField
        var sourceBitmap: Bitmap? = null
    }
}
