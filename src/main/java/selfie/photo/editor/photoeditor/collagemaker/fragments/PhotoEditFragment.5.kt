/*
 * Sets up three editing tools on a photo-editing screen: blur, brush drawing and the
 * background-removal choices. Each entry method sets the numeric mode and toggles which overlays
 * and option strips are visible. It then puts a fresh FastAdapter into the shared horizontal
 * option list, and that adapter's selection or click callback configures the chosen view. View
 * fields are nullable and dereferenced with !!, so they must be assigned before these methods run,
 * or a NullPointerException is thrown.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import org.wysaid.view.ImageGLSurfaceView
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.Enum.BlurEnum
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum
import selfie.photo.editor.photoeditor.collagemaker.Enum.BrushEnum
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.adapter.BottomMode
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashSticker
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashView
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.data.GalleryData
import selfie.photo.editor.photoeditor.collagemaker.imagesegmentation.BgRemoveAdapter
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView
import selfie.photo.editor.photoeditor.collagemaker.view.PeekThroughImageView
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BlurOptAdapter
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushOptAdapter

/**
 * Registers itself for several listener interfaces; the members below only set up tools and never
 * call those callbacks directly.
 */
class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener, FullScreenDialogFragment.OnConfirmListener,
        FullScreenDialogFragment.OnDiscardListener, FreeHandCropView.ImageCropListener,
        OperationCollageView.TouchView, View.OnTouchListener {

    companion object

    private var rootView: View? = null
    @JvmField
    var mainImage: PhotoView? = null
    @JvmField
    var glSurfaceView: ImageGLSurfaceView? = null
    /**
     * Active tool code that the entry methods write: 9 for blur, 2 for brush and 15 for the
     * background-removal list; it starts at 0.
     */
    @JvmField
    var mode: Int = 0
    private var sticker: TextSticker? = null
    private var featuresInnerOptionsList: HRecycler? = null
    private var mainFeatureOptionsList: HRecycler? = null
    private var blurShapesRecycler: HRecycler? = null
    private var brushAdapterOpt: FastAdapter<BrushOptAdapter>? = null
    private var brushAdapter: FastAdapter<BlurOptAdapter>? = null
    private var splashView: SplashView? = null
    private var peekThroughImageView: PeekThroughImageView? = null

    private var brush_image: GraphImageView? = null
    private var touch_undo_redo: RelativeLayout? = null
    private var brushDrawingView: BrushDrawingView? = null
    private var topRelayContainer: RelativeLayout? = null
    private var brushProgressView: LinearLayout? = null
    private var brushTouchContainer: LinearLayout? = null
    private var iv_BrushImage: ImageView? = null

    private var brushTouch: SeekBar? = null
    private var brush: SeekBar? = null
    private var brushOpacity: SeekBar? = null


    /**
     * Source image for both the blur and the brush preview; neither path checks it for null before
     * passing it on.
     */
    private var mainBit: Bitmap? = null
    private var blurSticker: SplashSticker? = null
    private var blurBar: SeekBar? = null
    /**
     * Brush option that was clicked last, compared by identity with BrushEnum constants to decide
     * which seek bars to sync.
     */
    private var currentMode: BrushEnum? = null
    private var blur_brush_Id: LinearLayout? = null
    private var bgRemoveAdapterItem: BottomMode? = null
    /**
     * Blurred copy of mainBit, rebuilt on each editBlur call.
     */
    private var blurBitmap: Bitmap? = null
    /**
     * Shadows the fragment's own context property; showEditBgRemoveDialog inflates with this
     * field, while the dialog builder uses requireContext() and editBlur uses super.getContext().
     */
    private var context: Context? = null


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
                    brush!!.progress = brushDrawingView!!.eraserSize.toInt()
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

}
