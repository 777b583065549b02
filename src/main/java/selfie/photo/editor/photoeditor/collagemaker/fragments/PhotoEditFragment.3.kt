/*
 * Builds and wires a photo editing screen: initView looks up every child of rootView and attaches
 * listeners so that seek bars, buttons and touch events push values into the brush, splash,
 * sticker, adjustment and collage views. The listeners share mutable state rather than capturing
 * it: the integer mode picks which undo, redo, compare and blur branch runs, currentMode picks
 * which per-brush size and opacity field is recorded, and mainBit and squareBgImage are the
 * bitmaps that compare and blur read when the event fires. rootView must be assigned before
 * initView runs, because every lookup dereferences it with !!. Saving is gated on
 * getNumberOfOperations, and undo and redo are routed to brush or splash helpers by mode.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.app.Dialog
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mikepenz.community_material_typeface_library.CommunityMaterial

import org.wysaid.view.ImageGLSurfaceView
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.Enum.BrushEnum
import selfie.photo.editor.photoeditor.collagemaker.activities.BaseActivity
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashView
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.crop.CropIwaView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.AdjustmentView
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.BrushImageView
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.TouchImageView
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView
import selfie.photo.editor.photoeditor.collagemaker.view.PeekThroughImageView
import selfie.photo.editor.photoeditor.collagemaker.view.SquareRelativeLayout
import selfie.photo.editor.photoeditor.collagemaker.view.StartPointSeekBar
import selfie.photo.editor.photoeditor.collagemaker.view.zoomInZoomOut.ZoomageView
import selfie.photo.editor.photoeditor.collagemaker.widget.RedoUndoControl

/**
 * Besides being a Fragment, it implements the crop result, dialog confirm and discard, freehand
 * crop, collage touch and view touch callbacks, so those components can report straight back to
 * this fragment.
 */
class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener, FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener,
    FreeHandCropView.ImageCropListener, OperationCollageView.TouchView, View.OnTouchListener {
    private var mainFeatureOptionsList: HRecycler? = null
    private var listView: HRecycler? = null
    private var mainUndoRedopanel: LinearLayout? = null
    var mainImage: PhotoView? = null
    private var txtCurrentEditSection: TextView? = null
    private var txtSeekLabel: TextView? = null
    /**
     * Editing mode read by the compare, undo, redo and blurTouch listeners at event time; the
     * values 1, 2, 9, 10 and 11 each select a branch, and 0, the start value, selects none of
     * them.
     */
    var mode = 0
    private var bottomNavigationView: HRecycler? = null
    private var bgOptionlistView: HRecycler? = null
    private var brushOptionsView: HRecycler? = null
    private var colorListView: HRecycler? = null
    private var rootView: View? =null
    var cropView: CropIwaView? = null
    var glSurfaceView: ImageGLSurfaceView? = null
    var stickerView: StickerView? = null
    private var brushDrawingView: BrushDrawingView? = null
    private var splashView: SplashView? = null
    private var peekThroughImageView: PeekThroughImageView? = null
    private var ll_BrushView : RelativeLayout?=null
    private var fl_BrushView : RelativeLayout?=null
    private var iv_BrushImage : ImageView?=null
    private var brush_image : GraphImageView?=null
    private var ll_SplashView : RelativeLayout?=null
    private var rlImageViewContainer : RelativeLayout?=null
    private var fl_SplashView : RelativeLayout?=null
    private var fl_Container : RelativeLayout?=null
    private var relayToolbar: RelativeLayout? = null
    private var topRelayContainer: RelativeLayout? = null
    private var frameLooksAndFilterContainer : FrameLayout?=null
    private var sbWidth : SeekBar? = null
    private var sbOffset : SeekBar? = null
    private var ivUndoEraser : ImageView? = null
    private var ivRedoEraser : ImageView? = null
    private var widthContainer : LinearLayout? = null
    private var brushImageView : BrushImageView? = null
    private var touchImageView : TouchImageView? = null




    /**
     * Last opacity applied to a text sticker; starts fully opaque at 255 and is updated only by
     * textOpacity progress above 10.
     */
    private var currentTextStickerOpacity = 255

    private var compare: ImageView? = null
    private var txtSaveImage: ImageView? = null
    private var viewOpacity: LinearLayout? = null
    private var blurId: LinearLayout? = null
    /**
     * Bitmap shown in main_compare_image while the compare button is held down.
     */
    private var mainBit: Bitmap? = null
    var seekLayout: LinearLayout? = null
    private var eraser: ImageView? = null
    private var noneraser: ImageView? = null
    private var blur_brush_Id: LinearLayout? = null
    private var main_compare_image: GraphImageView? = null
    /**
     * Replaced on every blurTouch release in mode 9 with progress 0 to 25, then handed to
     * splashView.
     */
    private var blurBitmap: Bitmap? = null
    private var brushTouch: SeekBar? = null
    private var brush: SeekBar? = null
    private var brushOpacity: SeekBar? = null
    private var textOpacity: SeekBar? = null
    private var blurTouch: SeekBar? = null
    private var blurBar: SeekBar? = null
    private var brushTouchContainer: LinearLayout? = null
    /**
     * The six fields below keep size and opacity per brush kind, so switching brushes can restore
     * that brush's own values; sizes start at 25 and opacities at 255.
     */
    private var normalBrushSizePrg = 25
    private var neonBrushSizePrg = 25
    private var effectsBrushSizePrg = 25
    private var normalBrushOpacityPrg = 255
    private var neonBrushOpacityPrg = 255
    private var effectsBrushOpacityPrg = 255
    /**
     * Brush kind that decides which of the fields above the size and opacity listeners write;
     * while null, neither listener records anything.
     */
    private var currentMode: BrushEnum? = null

    private var bottomGallery: FrameLayout? = null
    private var frame_list: HRecycler? = null
    private var featuresInnerOptionsList: HRecycler? = null
    private var blurShapesRecycler: HRecycler? = null
    private var ivRedo: ImageView? = null
    private var ivUndo: ImageView? = null

    private var squareBAckground: SquareRelativeLayout? = null
    /**
     * When null, both blur listeners blur the result of getMainBit instead of this image.
     */
    private var squareBgImage: Bitmap? = null
    private var relayEditActionBar: RelativeLayout? = null
    private var eraserProgressView: LinearLayout? = null

    /**
     * Built in initView; the compare touch listener dereferences it with !!, so a press before
     * initView has run would throw.
     */
    private var redoUndoController: RedoUndoControl? = null
    private var eraserFliper: ViewFlipper? = null
    private var brushProgressView: LinearLayout? = null
    var textOpacitySeekBarContainer: LinearLayout? = null
    private var overlayOpacity: SeekBar? = null
    private var overlayType: HRecycler? = null
    private var overlay_id: LinearLayout? = null
    private var zoomImage: ZoomageView? = null
    private var loadingDialog: Dialog? = null
    private var sb_EraserSize: SeekBar? = null

    // adjust work -----------------------
    var adjust_layout: LinearLayout? = null
    private var bottomGalleryAdjust: FrameLayout? = null
    var adjustSeekBar: StartPointSeekBar? = null
    private var adjustmentView: AdjustmentView? = null

    /**
     * Set in initView to half the screen size in pixels.
     */
    private var imageHeight: Int = 0
    private var imageWidth: Int = 0
    private var filterSeekFrameContainer: FrameLayout? = null
    private var touch_undo_redo: RelativeLayout? = null
    private var stickerMenu: FrameLayout? = null
    private var behavior: BottomSheetBehavior<View>? = null
    private var ll_OverlayEraser: LinearLayout? = null
    private var linearBottomCategoriesContainer: LinearLayout? = null
    private var bottomCategoriesMain: BottomNavigationView? = null
    private var bottomStickerNavigation: HRecycler? = null
    private var operationCollageView: OperationCollageView? = null
    private var stickerView1: StickerView? = null



    /**
     * Save button handler: when getNumberOfOperations reports zero or fewer, it only shows the
     * editImage toast; otherwise it opens the save dialog.
     */
    private inner class SaveBtnClick : View.OnClickListener {
        override fun onClick(v: View){
            if (getNumberOfOperations() <= 0) {
                Toast.makeText(context, resources.getString(R.string.editImage), Toast.LENGTH_SHORT).show()
            } else {
                showSaveDialog()
            }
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
                val a = getA()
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
                        blurBitmap = BitmapUtils.getBlurBitmap(context, getMainBit(), seekBar.progress)
                        if (splashView != null) {
                            splashView!!.setImageBitmap(blurBitmap)
                        }
                    }
                }else if (mode == 10) {
                    if (seekBar.progress > 0) {
                        if (squareBgImage == null) {
                            squareBAckground?.setBackground(BitmapUtils.blur(context, getMainBit(), seekBar.progress))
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
                    brushDrawingView?.setBrushBlurSize(seekBar.progress)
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
                        squareBAckground?.setBackground(BitmapUtils.blur(context, getMainBit(), seekBar.getProgress()))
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
                    operationCollageView?.cancelSelectLayout()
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


}
