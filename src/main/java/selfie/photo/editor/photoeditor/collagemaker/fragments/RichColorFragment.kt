/*
 * Hosts a recolor screen where the user brushes parts of a photo back in from prepared versions of
 * it: the untouched photo, the PhotoFilter result held in bitmapGray, or a copy tinted with a
 * chosen color. onCreate decodes the photo from the fragment arguments, and onViewCreated builds
 * the displayed image and the brush bitmaps and wires the brush dialog. A one-shot layout listener
 * then sizes the drawing area to the photo's aspect ratio before the first brush is set. Mode
 * buttons set the eraser, gray, color and original flags, which the size and opacity sliders read
 * to pick the bitmap they pass to BrushDrawingViewNew. Apply captures the drawing area and, once
 * confirmed, saves it through an Rx Single that shows a loading dialog and then the saved-image
 * dialog.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LightingColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.community_material_typeface_library.CommunityMaterial
import com.uvstudio.him.photofilterlibrary.PhotoFilter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import selfie.photo.editor.photoeditor.collagemaker.R
import app.collage.callbacks.BaseActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.adapter.ColorPickerAdapter
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.SaveImageDialog
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingViewNew

import top.defaults.colorpicker.ColorPickerPopup

/**
 * Acts as click listener for every toolbar control it wires in listener(), and as the HideListener
 * of the drawing view, whose callback hides the brush and old-image buttons.
 */
class RichColorFragment : Fragment(), View.OnClickListener, BrushDrawingViewNew.HideListener {


    /**
     * Keys for the fragment arguments, plus two bitmaps kept on the companion so every instance
     * and the inner task see the same source photo.
     */
    companion object {
        private const val ARG_MAIN_BITMAP = "mainBitmap"
        private const val ARG_MAIN_IMAGE_PATH = "mainImagePath"
        /**
         * Set to mainBitmap in onViewCreated and passed as the brush source in eraser mode;
         * because it lives on the companion, a second instance replaces it for every instance.
         */
        var bitmapShader: Bitmap? = null
        /**
         * Starts as the same reference as bitmapShader; it is the base for the tinted bitmaps, for
         * the aspect ratio in initView, and for the image shown while the old-image button is
         * held.
         */
        var shaderbelowbitmap: Bitmap? = null
        /**
         * Either argument may be null: onCreate falls back to the path when the byte array is
         * missing or cannot be decoded.
         */
        fun newInstance(mainBitmap: ByteArray?, mainImagePath: String?): RichColorFragment {
            val fragment = RichColorFragment()
            val bundle = Bundle()
            bundle.putByteArray(ARG_MAIN_BITMAP, mainBitmap)
            bundle.putString(ARG_MAIN_IMAGE_PATH, mainImagePath)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Decoded photo; onViewCreated calls init() and listener() only when this is non-null, so a
     * failed decode leaves the view lookups and click listeners unset.
     */
    private var mainBitmap: Bitmap? = null
    private var mainImageUri: String? = null
    var rootview: View? = null
    private var mainBitmapBytes: ByteArray? = null
    /**
     * Snapshot of the drawing area taken by Apply; the previous snapshot is recycled before a new
     * one is taken, and this is the bitmap that saveImage writes.
     */
    private var editedBitmap: Bitmap? = null
    private var photoFilter: PhotoFilter? = null
    private var fragmentContext: Context? = null
    var loadingDialog: Dialog? = null
    var tv_Original: TextView? = null
    var tv_Eraser: TextView? = null
    var tv_multiply: TextView? = null
    var tv_replace: TextView? = null
    private var colorPickerPopup: ColorPickerPopup? = null
    private var rlmulticolor: RelativeLayout? = null
    var ll_Image: RelativeLayout? = null
    var recyclerView: RecyclerView? = null
    var adapter: ColorPickerAdapter? = null
    /**
     * Set by enableButtons and cleared by btnMove, so btnMove only turns off drawing touch when a
     * paint mode was active.
     */
    var PaintModeOn = false
    var iv_undo: ImageView? = null
    var iv_brushdialog: ImageView? = null
    var iv_oldimage: ImageView? = null
    var tv_brushsize: TextView? = null
    var iv_Cancel: ImageView? = null
    var iv_Redo: ImageView? = null
    var tv_Move: TextView? = null
    private var drawingView: BrushDrawingViewNew? = null
    var fl_Drawing: RelativeLayout? = null
    var tv_gray: TextView? = null
    var tv_recolor: TextView? = null
    var sbBrushSize: AppCompatSeekBar? = null
    var sbOpacity: AppCompatSeekBar? = null

    var iv_ComeImage: ImageView? = null
    /**
     * Brush source for gray mode, produced by photoFilter.six from bitmapShader in onViewCreated.
     */
    var bitmapGray: Bitmap? = null
    var colorGray: Bitmap? = null
    /**
     * Brush source for recolor mode; rebuilt with setMultiplyColor or setReplaceColor whenever the
     * color or the multiply/replace choice changes.
     */
    var bitmapColor: Bitmap? = null
    /**
     * Bitmap shown in iv_ComeImage; recycled before it is replaced in onViewCreated, and swapped
     * for shaderbelowbitmap on touch release when original mode is on.
     */
    var resultGalllery: Bitmap? = null
    var ismove = false
    var iv_ColorPickerDialog: ImageView? = null
    var iv_Apply: ImageView? = null

    // Preview of the chosen color
    @get:JvmName("getView_2")
    @set:JvmName("setView")
    var colorPreview: ImageView? = null
    /**
     * Reads the arguments before any view exists, so mainBitmap is ready by the time onViewCreated
     * checks it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mainBitmapBytes = arguments?.getByteArray(ARG_MAIN_BITMAP)
            mainImageUri = arguments?.getString(ARG_MAIN_IMAGE_PATH)
            if (mainBitmapBytes != null) {
                // Decodes at full size from the passed bytes; if decoding returns null, the path
                // below is tried instead.
                mainBitmap =
                    BitmapFactory.decodeByteArray(mainBitmapBytes, 0, mainBitmapBytes!!.size)
            }
            if (mainBitmap == null) {
                // Fallback decode from the path, sampled to about half the screen in each
                // dimension; on a 1080x2340 display it asks for 540x1170.
                val displayMetrics = resources.displayMetrics
                val width = displayMetrics.widthPixels
                val height = displayMetrics.heightPixels
                mainBitmap = BitmapUtils.getSampledBitmapFromUri(
                    mainImageUri, width / 2, height / 2
                )
            }
        }
    }

    /**
     * Inflates the layout and makes the root view focusable so it can take the back key itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_rich_color, container, false)
        if (rootview != null) {
            // A view must be focusable in touch mode and hold focus to receive key events; without
            // these two steps the key listener below would never fire.
            rootview!!.isFocusableInTouchMode = true
        }
        if (rootview != null) {
            rootview!!.requestFocus()
        }
        if (rootview != null) {
            // Reacts only to ACTION_UP of the back key, so one press calls onBackPressed once and
            // not again for the matching ACTION_DOWN; other keys return false and pass on.
            rootview!!.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    mainActivity?.onBackPressed()
                    return@setOnKeyListener true
                }
                false
            }
        }

        return rootview
    }

    /**
     * Order matters here: views are looked up first, then the displayed image is built, then
     * initView waits for layout, and the brush dialog and its sliders are set up last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mainBitmap != null) {
            init()
            listener()
        } else {
            return
        }

        // Created here and not earlier, since the calls below are its first use.
        photoFilter = PhotoFilter()
        loadingDialog = BaseActivity.getLoadingDialog(context, R.string.loading, false)
        // Shows the starting color in the swatch before the user picks one.
        colorPreview?.setBackgroundColor(colorcodde)

        bitmapShader = mainBitmap
        shaderbelowbitmap = bitmapShader
        if (resultGalllery != null) {
            if (!resultGalllery!!.isRecycled) {
                resultGalllery!!.recycle()
            }
        }
        // The shown image is the PhotoFilter result of the source photo, while the brush sources
        // below carry the other versions that get painted over it.
        resultGalllery = photoFilter!!.three(mainActivity, shaderbelowbitmap)

        iv_ComeImage?.setImageBitmap(resultGalllery)

        initView()
        // The brush dialog is built once and only shown by the brush button; its sliders are found
        // inside it, not in the fragment layout.
        dialog = rootview?.context?.let { Dialog(it) }
        dialog?.setContentView(R.layout.dialog_brush)
        if (dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        tv_brushsize = dialog?.findViewById(R.id.tv_BrushSize)
        sbBrushSize = dialog?.findViewById(R.id.sb_BrushSize)
        sbOpacity = dialog?.findViewById(R.id.sbOpacity)
        bitmapGray = photoFilter?.six(mainActivity, RichColorFragment.bitmapShader)
        // Tints the photo with the orange_500 resource color; bitmapColor is a mutable ARGB_8888
        // copy of that result, so the recolor brush has a source before any color is picked.
        colorGray = setColor(
            shaderbelowbitmap, resources
                .getColor(R.color.orange_500)
        )
        bitmapColor = colorGray?.copy(Bitmap.Config.ARGB_8888, true)

        // Resends the brush size for the active mode together with its source bitmap; the nested
        // ifs pick eraser, then gray, then color, and no mode means nothing is sent.
        sbBrushSize?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                if (eraser) {
                    gray = false
                    color = false
                    original = false
                    // The size is given with the drawing area's current width and height; if
                    // fl_Drawing is null, the elvis return leaves the handler without changing
                    // anything.
                    drawingView!!.setBrushEraserSize(
                        i.toFloat(),
                        RichColorFragment.bitmapShader,
                        fl_Drawing?.width ?: return,
                        fl_Drawing?.height ?: return
                    )

                } else {
                    if (gray) {
                        eraser = false
                        color = false
                        original = false
                        drawingView?.setBrushEraserSize(
                            i.toFloat(),
                            bitmapGray,
                            fl_Drawing?.width ?: return,
                            fl_Drawing?.height ?: return
                        )
                    } else {
                        if (color) {
                            eraser = false
                            gray = false
                            original = false
                            drawingView?.setBrushEraserSize(
                                i.toFloat(),
                                bitmapColor,
                                fl_Drawing?.width ?: return,
                                fl_Drawing?.height ?: return
                            )
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Mirrors the size slider for opacity, again choosing the source bitmap from the active
        // mode flag.
        sbOpacity?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                if (eraser) {
                    gray = false
                    color = false
                    drawingView?.setEraserOpacity(
                        i,
                        RichColorFragment.bitmapShader,
                        fl_Drawing?.width ?: return,
                        fl_Drawing?.height ?: return
                    )

                } else {
                    if (gray) {
                        eraser = false
                        color = false
                        drawingView?.setEraserOpacity(
                            i,
                            bitmapGray,
                            fl_Drawing?.width ?: return,
                            fl_Drawing?.height ?: return
                        )
                    } else {
                        if (color) {
                            eraser = false
                            gray = false
                            drawingView!!.setEraserOpacity(
                                i,
                                bitmapColor,
                                fl_Drawing?.width ?: return,
                                fl_Drawing?.height ?: return
                            )
                        }

                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Shows the untouched image while pressed
        iv_oldimage?.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {

                MotionEvent.ACTION_DOWN -> {

                    iv_ComeImage?.setImageBitmap(shaderbelowbitmap)
                    drawingView?.visibility = View.GONE
                }
                MotionEvent.ACTION_UP -> {
                    // In original mode the base photo stays as the shown result after release;
                    // otherwise the earlier result is restored.
                    if (original) {
                        resultGalllery = shaderbelowbitmap
                        iv_ComeImage?.setImageBitmap(resultGalllery)

                        drawingView?.visibility = View.VISIBLE
                    } else {
                        iv_ComeImage?.setImageBitmap(resultGalllery)
                        drawingView?.visibility = View.VISIBLE

                    }
                }


            }
            false
        }

    }

    /**
     * Defers sizing until the first layout pass, because ll_Image reports zero width and height
     * before that.
     */
    private fun initView() {


        ll_Image!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the sizing runs a single time, not on every later layout.
                ll_Image!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = ll_Image?.height
                var width = ll_Image?.width
                // Fit the drawing area to the image aspect ratio
                val imageRatio = shaderbelowbitmap!!.width / shaderbelowbitmap!!.height.toFloat()
                var layoutHeight = if (width != null) (width / imageRatio).toInt() else null

                if (layoutHeight != null) {
                    if (height != null) {
                        if (layoutHeight > height) {
                            layoutHeight = height
                            width = (height * imageRatio).toInt()
                        }
                    } else return
                }

                // The drawing area gets the fitted size and is centered, so stroke coordinates
                // line up with the photo shown beneath it.
                val params = fl_Drawing!!.layoutParams as RelativeLayout.LayoutParams
                params.width = width ?: return
                params.height = layoutHeight ?: return
                params.addRule(RelativeLayout.CENTER_IN_PARENT)
                fl_Drawing!!.layoutParams = params
                // Starts in eraser mode with the source photo as the brush source, using the
                // slider values already in the brush dialog; a null slider stops the chain early.
                enableButtons()
                eraser = true
                drawingView?.brushEraser(RichColorFragment.bitmapShader, width, layoutHeight)
                drawingView?.setBrushEraserSize(
                    sbBrushSize?.progress?.toFloat() ?: return,
                    bitmapShader, width, layoutHeight
                )
                drawingView?.setEraserOpacity(
                    sbOpacity?.progress ?: return,
                    bitmapShader, width, layoutHeight
                )
            }

        })
    }

    /**
     * Mode flags that the slider listeners and the old-image touch handler read; each mode button
     * sets its own flag and clears the others it lists.
     */
    var original = false
    var eraser = false
    var gray = false
    var color = false
    /**
     * Brush dialog holding the size and opacity sliders, built in onViewCreated.
     */
    var dialog: Dialog? = null
    /**
     * Current color: the initial color of the picker popup and of the swatch, replaced on every
     * pick from the popup or from the color list.
     */
    var colorcodde = -43213
    /**
     * Decodes a file and turns it upright from its EXIF orientation tag, treating a missing tag as
     * 1 (no rotation); orientations other than the three rotations leave the matrix as identity.
     * Any exception, including a failed decode, gives null.
     */
    private fun getResultGalllery(path: String): Bitmap? {
        val bitmap = BitmapFactory.decodeFile(path)
        return try {
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
            Log.d("EXIF", "Exif: $orientation")
            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            }
            Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Sends every toolbar control to onClick, which dispatches on the view id.
     */
    private fun listener() {
        tv_Move?.setOnClickListener(this)

        tv_Original?.setOnClickListener(this)
        tv_replace?.setOnClickListener(this)
        tv_multiply?.setOnClickListener(this)
        tv_gray?.setOnClickListener(this)
        iv_Apply?.setOnClickListener(this)

        tv_Eraser?.setOnClickListener(this)
        tv_recolor?.setOnClickListener(this)
        iv_Redo?.setOnClickListener(this)
        iv_undo?.setOnClickListener(this)
        iv_Cancel?.setOnClickListener(this)
        iv_brushdialog?.setOnClickListener(this)
        iv_ColorPickerDialog?.setOnClickListener(this)
        iv_oldimage?.setOnClickListener(this)
    }

    /**
     * Looks up every control from the inflated root; it must run before listener() and initView(),
     * which use these fields.
     */
    private fun init() {
        iv_Apply = rootview?.findViewById(R.id.img_edit_apply)

        tv_Original = rootview?.findViewById(R.id.tv_Original)
        tv_multiply = rootview?.findViewById(R.id.tv_Multiply)
        tv_replace = rootview?.findViewById(R.id.tv_Replace)
        fl_Drawing = rootview?.findViewById(R.id.fl_Drawing)
        drawingView = rootview?.findViewById(R.id.paint_panel)
        iv_ComeImage = rootview?.findViewById(R.id.iv_ComeImage)
        tv_recolor = rootview?.findViewById(R.id.tv_Recolor)
        tv_Eraser = rootview?.findViewById(R.id.tv_ColorPop)
        tv_gray = rootview?.findViewById(R.id.tv_Gray)
        tv_Move = rootview?.findViewById(R.id.tv_Move)
        recyclerView = rootview?.findViewById(R.id.recycler_view_color_picker)
        iv_undo = rootview?.findViewById(R.id.iv_rich_color_undo)
        iv_brushdialog = rootview?.findViewById(R.id.iv_BrushDialog)
        iv_oldimage = rootview?.findViewById(R.id.iv_OldView)
        iv_Cancel = rootview?.findViewById(R.id.img_edit_close)
        iv_ColorPickerDialog = rootview?.findViewById(R.id.iv_ColorPickerDialog)
        iv_Redo = rootview?.findViewById(R.id.iv_rich_color_redo)
        rlmulticolor = rootview?.findViewById(R.id.rl_Multicolor)
        ll_Image = rootview?.findViewById(R.id.ll_ImageLayout)
        colorPreview = rootview?.findViewById(R.id.view_color)
    }

    /**
     * Dispatches every toolbar button by view id; ids without a branch do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {

            R.id.img_edit_apply -> {
                // Recycles the last snapshot first so repeated Apply taps do not keep old bitmaps
                // alive.
                if (editedBitmap != null) {
                    editedBitmap!!.recycle()
                    editedBitmap = null
                }
                // Destroying and then reading the cache forces it to be rebuilt from the current
                // strokes, not from an earlier state.
                drawingView!!.isDrawingCacheEnabled = true
                drawingView!!.destroyDrawingCache()
                drawingView!!.drawingCache

                fl_Drawing!!.isDrawingCacheEnabled = true
                fl_Drawing!!.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                fl_Drawing!!.destroyDrawingCache()
                // The snapshot is built from the drawing area's cache, and the user is then asked
                // whether to save it.
                editedBitmap = Bitmap.createBitmap(fl_Drawing!!.drawingCache)
                showSaveDialog()
            }
            R.id.img_edit_close -> {
                mainActivity?.onBackPressed()
            }
            R.id.iv_BrushDialog ->
                dialog!!.show()
            R.id.iv_ColorPickerDialog -> {
                // Popup seeded with the current color, with brightness and alpha bars, updating
                // only when the finger lifts.
                colorPickerPopup = ColorPickerPopup.Builder(rootview!!.context)
                        .initialColor(colorcodde) // Set initial color
                        .enableBrightness(true) // Brightness bar
                        .enableAlpha(true) // Alpha bar
                        .okTitle("Choose")
                        .cancelTitle("Cancel")
                        .showIndicator(true)
                        .showValue(true)
                        .onlyUpdateOnTouchEventUp(true)
                        .build()
                colorPickerPopup?.show(drawingView, object : ColorPickerPopup.ColorPickerObserver() {
                    // If the current recolor bitmap is alive, it is recycled and rebuilt in
                    // ColorAsync, which also refreshes the brush. If it is null or already
                    // recycled, it is rebuilt on the spot and only the field changes, so the
                    // drawing view gets it when a recolor mode is next chosen.
                    override fun onColorPicked(color: Int) {
                        colorcodde = color
                        if (bitmapColor != null) {
                            if (!bitmapColor!!.isRecycled) {
                                bitmapColor!!.recycle()
                                bitmapColor = null
                                // multiply and replace act as a pair: the branch taken clears the
                                // other flag, so at most one stays set after a pick.
                                if (multiply) {
                                    replace = false
                                    val ta = ColorAsync(color, shaderbelowbitmap)
                                    ta.execute()
                                } else {
                                    if (replace) {
                                        multiply = false
                                        val ta = ColorAsync(color, shaderbelowbitmap)
                                        ta.execute()
                                    }
                                }
                            } else {
                                if (multiply) {
                                    replace = false
                                    bitmapColor = setMultiplyColor(shaderbelowbitmap, color)

                                } else {
                                    if (replace) {
                                        multiply = false
                                        bitmapColor = setReplaceColor(shaderbelowbitmap, color)
                                    }
                                }
                            }
                        } else {
                            if (multiply) {
                                replace = false
                                bitmapColor = setMultiplyColor(shaderbelowbitmap, color)

                            } else {
                                if (replace) {
                                    multiply = false
                                    bitmapColor = setReplaceColor(shaderbelowbitmap, color)
                                }
                            }
                        }
                    }
                })

            }
            R.id.iv_rich_color_redo ->
                drawingView!!.redo()
            R.id.iv_rich_color_undo ->
                drawingView!!.undo()
            // Eraser mode: the brush paints from the source photo. The drawing view gets the
            // source, then size, then opacity, each with the current drawing area size, and the
            // color panel and list are hidden.
            R.id.tv_ColorPop -> {
                removeBackgroundColors()
                setTextViewDrawableColor(tv_Eraser, R.color.colorAccent)
                enableButtons()
                eraser = true
                gray = false
                color = false
                original = false
                rlmulticolor!!.visibility = View.GONE
                drawingView!!.brushEraser(
                    RichColorFragment.bitmapShader,
                    fl_Drawing!!.width,
                    fl_Drawing!!.height
                )
                drawingView!!.setBrushEraserSize(
                    sbBrushSize!!.progress.toFloat(),
                    RichColorFragment.bitmapShader,
                    fl_Drawing!!.width, fl_Drawing!!.height
                )
                drawingView!!.setEraserOpacity(
                    sbOpacity!!.progress,
                    RichColorFragment.bitmapShader,
                    fl_Drawing!!.width,
                    fl_Drawing!!.height
                )
                recyclerView!!.visibility = View.GONE
            }
            // Gray mode: the same three calls as eraser mode, but with bitmapGray as the source.
            R.id.tv_Gray -> {
                removeBackgroundColors()
                setTextViewDrawableColor(tv_gray, R.color.colorAccent)
                enableButtons()
                eraser = false
                gray = true
                color = false
                rlmulticolor!!.visibility = View.GONE
                drawingView!!.brushEraser(bitmapGray, fl_Drawing!!.width, fl_Drawing!!.height)
                drawingView!!.setBrushEraserSize(
                    sbBrushSize!!.progress.toFloat(),
                    bitmapGray,
                    fl_Drawing!!.width,
                    fl_Drawing!!.height
                )
                drawingView!!.setEraserOpacity(
                    sbOpacity!!.progress,
                    bitmapGray,
                    fl_Drawing!!.width,
                    fl_Drawing!!.height
                )
                recyclerView!!.visibility = View.GONE
            }
            // Move mode turns off drawing touch and undo/redo through btnMove without changing the
            // brush source.
            R.id.tv_Move -> {
                removeBackgroundColors()
                setTextViewDrawableColor(tv_Move, R.color.colorAccent)
                rlmulticolor!!.visibility = View.GONE
                btnMove()
            }
            // Highlights Multiply and rebuilds the recolor bitmap as a multiply tint of the base
            // photo with the current color. It needs bitmapColor to be set, which onViewCreated
            // does.
            R.id.tv_Multiply -> {
                removeMulticolorbg()
                tv_multiply!!.setBackgroundDrawable(resources.getDrawable(R.drawable.rect_backk))
                tv_multiply!!.setTextColor(resources.getColor(R.color.white))
                multiply = true
                replace = false
                if (bitmapColor?.isRecycled == false) {
                    bitmapColor!!.recycle()
                    bitmapColor = null
                    bitmapColor = setMultiplyColor(shaderbelowbitmap, colorcodde)
                } else {
                    bitmapColor = setMultiplyColor(shaderbelowbitmap, colorcodde)
                }

                drawingView!!.brushEraser(bitmapColor, fl_Drawing!!.width, fl_Drawing!!.height)
                drawingView!!.setBrushEraserSize(
                    sbBrushSize!!.progress.toFloat(),
                    bitmapColor,
                    fl_Drawing!!.width,
                    fl_Drawing!!.height
                )
                drawingView!!.setEraserOpacity(
                    sbOpacity!!.progress,
                    bitmapColor,
                    fl_Drawing!!.width,
                    fl_Drawing!!.height
                )
            }
            // Original mode clears all strokes, shows the base photo, and stops the drawing view
            // from taking touches until another mode calls enableButtons.
            R.id.tv_Original -> {
                removeBackgroundColors()
                setTextViewDrawableColor(tv_Original, R.color.colorAccent)

                enableButtons()
                original = true
                eraser = false
                gray = false
                color = false
                rlmulticolor!!.visibility = View.GONE
                iv_ComeImage!!.setImageBitmap(shaderbelowbitmap)
                drawingView!!.clearAll()
                drawingView!!.setTouchable(false)
            }
            // Recolor mode: sets the plain brush size, opacity and black color, points the brush
            // at bitmapColor, and then opens or closes the color panel through btnPaintClicked.
            R.id.tv_Recolor -> {
                removeBackgroundColors()
                setTextViewDrawableColor(tv_recolor, R.color.colorAccent)
                drawingView!!.setBrushSize(sbBrushSize!!.progress.toFloat())
                drawingView!!.setOpacity(sbOpacity!!.progress)
                drawingView!!.setBrushColor(Color.BLACK)
                eraser = false
                gray = false
                color = true
                original = false
                drawingView!!.brushEraser(bitmapColor, fl_Drawing!!.width, fl_Drawing!!.height)
                drawingView!!.setBrushEraserSize(
                    sbBrushSize!!.progress.toFloat(),
                    bitmapColor, fl_Drawing!!.width, fl_Drawing!!.height
                )
                drawingView!!.setEraserOpacity(
                    sbOpacity!!.progress,
                    bitmapColor, fl_Drawing!!.width, fl_Drawing!!.height
                )
                btnPaintClicked()
            }
            // Like Multiply, but builds the recolor bitmap with the overlay tint from
            // setReplaceColor.
            R.id.tv_Replace -> {
                removeMulticolorbg()
                tv_replace!!.setBackgroundDrawable(resources.getDrawable(R.drawable.rect_backk))
                tv_replace!!.setTextColor(resources.getColor(R.color.white))
                multiply = false
                replace = true
                if (bitmapColor?.isRecycled == false) {
                    bitmapColor!!.recycle()
                    bitmapColor = null
                    bitmapColor = setReplaceColor(shaderbelowbitmap, colorcodde)
                } else {
                    bitmapColor = setReplaceColor(shaderbelowbitmap, colorcodde)

                }
                drawingView!!.brushEraser(bitmapColor, fl_Drawing!!.width, fl_Drawing!!.height)
                drawingView!!.setBrushEraserSize(
                    sbBrushSize!!.progress.toFloat(),
                    bitmapColor, fl_Drawing!!.width, fl_Drawing!!.height
                )
                drawingView!!.setEraserOpacity(
                    sbOpacity!!.progress,
                    bitmapColor, fl_Drawing!!.width, fl_Drawing!!.height
                )

            }
            else -> {
            }
        }
    }

    /**
     * Resets the text color of the five mode buttons, so only the button then painted with
     * colorAccent looks selected.
     */
    fun removeBackgroundColors() {
        setTextViewDrawableColor(tv_gray, R.color.white)
        setTextViewDrawableColor(tv_Eraser, R.color.white)
        setTextViewDrawableColor(tv_Move, R.color.white)
        setTextViewDrawableColor(tv_recolor, R.color.white)
        setTextViewDrawableColor(tv_Original, R.color.white)
    }

    /**
     * Takes a color resource id, not a color value, and resolves it before use.
     */
    private fun setTextViewDrawableColor(textView: TextView?, color: Int) {
        textView!!.setTextColor(resources.getColor(color))
    }

    fun setBgColor(textView: TextView, color: Int) {
        textView.setBackgroundColor(resources.getColor(color))
    }

    /**
     * Turns painting back on: undo/redo enabled, drawing view touchable, move off, and any touch
     * listener on the drawing area removed.
     */
    fun enableButtons() {
        iv_Redo!!.isEnabled = true
        iv_undo!!.isEnabled = true
        drawingView!!.setTouchable(true)
        ismove = false
        PaintModeOn = true
        fl_Drawing!!.setOnTouchListener(null)
    }

    /**
     * Toggles the color panel while always showing the color list, and builds a new adapter on
     * each call.
     */
    private fun btnPaintClicked() {
        if (rlmulticolor!!.visibility == View.VISIBLE) {
            rlmulticolor!!.visibility = View.GONE
        } else {
            rlmulticolor!!.visibility = View.VISIBLE
        }
        enableButtons()
        recyclerView!!.visibility = View.VISIBLE
        adapter = ColorPickerAdapter(rootview!!.context)
        recyclerView!!.layoutManager = LinearLayoutManager(rootview!!.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        recyclerView!!.adapter = adapter
        // Picks from the list follow the same rebuild rules as picks from the popup.
        adapter!!.setOnColorPickerListener { color ->
            colorcodde = color
            if (bitmapColor != null) {
                if (!bitmapColor!!.isRecycled) {
                    bitmapColor!!.recycle()
                    bitmapColor = null
                    if (multiply) {
                        replace = false
                        val ta = ColorAsync(color, shaderbelowbitmap)
                        ta.execute()
                    } else {
                        if (replace) {
                            multiply = false
                            val ta = ColorAsync(color, shaderbelowbitmap)
                            ta.execute()
                        }
                    }
                } else {
                    if (multiply) {
                        replace = false
                        bitmapColor = setMultiplyColor(shaderbelowbitmap, color)

                    } else {
                        if (replace) {
                            multiply = false
                            bitmapColor = setReplaceColor(shaderbelowbitmap, color)

                        }
                    }
                }
            } else {
                if (multiply) {
                    replace = false
                    bitmapColor = setMultiplyColor(shaderbelowbitmap, color)
                } else {
                    if (replace) {
                        multiply = false
                        bitmapColor = setReplaceColor(shaderbelowbitmap, color)

                    }
                }
            }
        }
    }

    /**
     * Only switches drawing touch off when a paint mode was on, then disables undo/redo while
     * moving.
     */
    private fun btnMove() {
        if (PaintModeOn) {
            PaintModeOn = false
            drawingView!!.setTouchable(false)
        }
        ismove = true
        iv_undo!!.isEnabled = false
        iv_Redo!!.isEnabled = false
    }

    /**
     * Clears the Multiply/Replace highlight before the chosen one is set.
     */
    fun removeMulticolorbg() {
        tv_multiply!!.setBackgroundColor(Color.BLACK)
        tv_replace!!.setBackgroundColor(Color.BLACK)
        tv_multiply!!.setTextColor(resources.getColor(R.color.white))
        tv_replace!!.setTextColor(resources.getColor(R.color.white))
    }

    /**
     * Recolor style: multiply is the default until Replace is chosen.
     */
    var multiply = true
    var replace = false
    /**
     * Only the text "down", in any letter case, hides the brush and old-image buttons; any other
     * text is ignored.
     */
    override fun onButtonClicked(text: String) {
        if (text.equals("down", ignoreCase = true)) {
            iv_brushdialog!!.visibility = View.GONE
            iv_oldimage!!.visibility = View.GONE
        }
    }

    /**
     * Crops one pixel off the right and bottom edges, so a 1080x1920 source gives 1079x1919, then
     * draws that bitmap onto itself through an OVERLAY color filter of the given color.
     */
    private fun setReplaceColor(sourceBitmap: Bitmap?, color: Int): Bitmap? {
        val resultBitmap = Bitmap.createBitmap(
            sourceBitmap!!, 0, 0,
            sourceBitmap.width - 1, sourceBitmap.height - 1
        )
        val p = Paint()
        val filter: ColorFilter = PorterDuffColorFilter(
            color,
            PorterDuff.Mode.OVERLAY
        )
        p.setColorFilter(filter)
        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(resultBitmap, 0.0f, 0.0f, p)
        return resultBitmap
    }

    /**
     * Same crop as setReplaceColor, but draws through a LightingColorFilter that multiplies each
     * channel by the given color; used once to seed bitmapColor.
     */
    private fun setColor(sourceBitmap: Bitmap?, color: Int): Bitmap? {
        val resultBitmap = Bitmap.createBitmap(
            sourceBitmap!!, 0, 0,
            sourceBitmap.width - 1, sourceBitmap.height - 1
        )
        val p = Paint()
        val filter: ColorFilter = LightingColorFilter(color, 1)
        p.setColorFilter(filter)
        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(resultBitmap, 0.0f, 0.0f, p)
        return resultBitmap
    }

    /**
     * Copies the bitmap at full size into a mutable ARGB_8888 bitmap, which a Canvas needs, then
     * draws it onto itself through a MULTIPLY filter so each channel is scaled by the color's
     * channel.
     */
    fun setMultiplyColor(bitmap: Bitmap?, colorcodde: Int): Bitmap {
        val paint = Paint()
        val filter: ColorFilter = PorterDuffColorFilter(
            colorcodde,
            PorterDuff.Mode.MULTIPLY
        )
        paint.colorFilter = filter
        var b = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height)
        b = b.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(b)
        canvas.drawBitmap(b, 0f, 0f, paint)
        return b
    }

    /**
     * Overlays color gradients on the top and bottom fifths of a mutable copy: for a
     * 1000-pixel-tall image each band is 200 pixels, fading from color1 at the edge to transparent
     * at the inner side. The whole copy is then drawn onto itself through an OVERLAY filter.
     */
    fun vignette(bitmap: Bitmap, color1: Int): Bitmap {
        val outBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val width = outBitmap.width / 5
        val height = outBitmap.height / 5
        val top: Shader = LinearGradient(
            (bitmap.width / 2).toFloat(), 0f, (bitmap.width / 2).toFloat(),
            height.toFloat(), color1, 0, Shader.TileMode.CLAMP
        )
        val bottom: Shader = LinearGradient(
            (outBitmap.width / 2).toFloat(),
            outBitmap.height.toFloat(),
            (outBitmap.width / 2).toFloat(),
            (outBitmap.height - height).toFloat(), color1, 0, Shader.TileMode.CLAMP
        )
        val c = Canvas(outBitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = color1
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
        paint.shader = top
        c.drawRect(
            RectF(
                Rect(0, 0, outBitmap.width, height)
            ), paint
        )
        paint.shader = bottom
        c.drawRect(
            RectF(
                Rect(0, outBitmap.height - height, outBitmap.width, outBitmap.height)
            ), paint
        )

        val filter: ColorFilter = PorterDuffColorFilter(
            color1,
            PorterDuff.Mode.OVERLAY
        )
        paint.colorFilter = filter
        c.drawBitmap(outBitmap, 0f, 0f, paint)
        return outBitmap
    }

    /**
     * Host activity cast from the context; it is null while the fragment is detached, and the host
     * must be MainActivity or the cast throws.
     */
    val mainActivity: MainActivity?
        get() = context as MainActivity?

    private fun showSaveDialog() {
        // Yes starts the save, and No only closes the dialog.
        AlertDialog.Builder(mainActivity!!)
            .setTitle("Save")
            .setMessage("Are you sure you want to save this file?")
            .setIcon(
                Icon.getIconColorSize(
                    CommunityMaterial.Icon.cmd_content_save,
                    resources.getColor(R.color.grey600), 35
                )
            )
            .setPositiveButton("Yes") { _, _ ->
                onSaveTaskDone()
            }
            .setNeutralButton("No") { dialog, _ -> dialog.dismiss() }
            .setCancelable(true).show()
    }

    /**
     * Clears any earlier save subscription first. The loading dialog opens on subscribe and closes
     * in doFinally on both success and error. A false result or an error shows the same toast.
     */
    private fun onSaveTaskDone() {
        try {
            compositeDisposable.clear()
            val disposable = saveImage(editedBitmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingDialog!!.show() }
                .doFinally { loadingDialog!!.dismiss() }
                .subscribe({ result: Boolean? ->
                    if (!result!!) {
                        Utility.showToast(R.string.save_error)
                    }
                }) { Utility.showToast(R.string.save_error) }
            compositeDisposable.add(disposable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A failed save returns false before the rating and saved dialogs, so those run only after a
     * path comes back. The file is written on the io scheduler, and the dialogs run on the main thread.
     */
    private fun saveImage(finalBitmap: Bitmap?): Single<Boolean> {
        return Single.fromCallable {
            val s: String?
            try {
                s = Utility.saveMainImage(finalBitmap, Utility.getUniqueNumber())
            } catch (e: Throwable) {
                e.printStackTrace()
                return@fromCallable false
            }

            s!!
            AndroidSchedulers.mainThread().scheduleDirect {
                Utility.inAppRating(requireActivity())
                showDialogImage(s, mainImageUri)
            }
            true
        }
    }

    /**
     * Holds the current save subscription so onSaveTaskDone can clear it before starting another.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Passes the saved path and the original path to SaveImageDialog under IMAGE_ID and
     * IMAGE_ID_ORIGINAL, shown full screen with a home button.
     */
    private fun showDialogImage(savedImageUriString: String, originalImageUriString: String?) {
        val bundle = Bundle()
        bundle.putString("IMAGE_ID", savedImageUriString)
        bundle.putString("IMAGE_ID_ORIGINAL", originalImageUriString)
        FullScreenDialogFragment.Builder(mainActivity!!).setTitle("Saved")
                .setConfirmButton(R.string.home).setAnimation(true).setToolbar(false)
            .setOnConfirmListener(null).setOnDiscardListener(null)
                .setContent(SaveImageDialog::class.java, bundle)
            .build().show(mainActivity!!.supportFragmentManager, "")
    }

    /**
     * Closes the color popup, which was anchored to the drawing view, when that view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        colorPickerPopup?.dismiss()

    }

    // Builds the colored bitmap off the main thread and hands it to the brush
    private inner class ColorAsync(var colorCode: Int, var bitmap1: Bitmap?) : AsyncTask<Void, Void, Bitmap>() {
        /**
         * Builds the tint for whichever of multiply or replace is set; with neither set it returns
         * the current bitmapColor unchanged.
         */
        override fun doInBackground(vararg params: Void?): Bitmap? {
            if (multiply) {
                bitmapColor = setMultiplyColor(bitmap1, colorCode)

            } else {
                if (replace) {
                    bitmapColor = setReplaceColor(bitmap1, colorCode)

                }
            }

            return bitmapColor
        }

        override fun onPreExecute() {
            super.onPreExecute()

        }

        /**
         * Runs on the main thread with the new bitmap: updates the swatch, then sends source, size
         * and opacity to the drawing view, in the same order the mode buttons use.
         */
        override fun onPostExecute(bm: Bitmap?) {
            super.onPostExecute(bm)


            colorPreview!!.setBackgroundColor(colorCode)
            drawingView!!.brushEraser(bm, fl_Drawing!!.width, fl_Drawing!!.height)
            drawingView!!.setBrushEraserSize(
                    sbBrushSize!!.progress.toFloat(),
                    bm, fl_Drawing!!.width, fl_Drawing!!.height
            )
            drawingView!!.setEraserOpacity(
                    sbOpacity!!.progress,
                    bm, fl_Drawing!!.width, fl_Drawing!!.height
            )
        }
    }
}
