/*
 * Shows the editing tool panels for a photo: each click method reuses the one horizontal list
 * featuresInnerOptionsList, gives it a fresh FastAdapter of colors, fonts, brush effects or blur
 * shapes, and wires its click listener to the view the choice changes (the current text sticker in
 * stickerView, brushDrawingView or splashView). All methods share nullable view fields that must
 * be assigned before any of them runs, since each dereferences them with !!. changeFilters works
 * apart from the list: it builds a FilterView inside bottomGalleryAdjust and hides the main
 * options list until filters are removed.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.content.Context
import android.graphics.Bitmap
import android.text.Layout
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import java.util.ArrayList
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashSticker
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashView
import selfie.photo.editor.photoeditor.collagemaker.brush.ColorPickerModel
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AssetsData
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.data.BrushColor
import selfie.photo.editor.photoeditor.collagemaker.data.GalleryData
import selfie.photo.editor.photoeditor.collagemaker.data.TextFonts
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker
import selfie.photo.editor.photoeditor.collagemaker.text.FontPickerModel
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BlurShapeItem
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushEffectsItem

/**
 * Besides being a Fragment, it is the listener for crop results, full-screen dialog confirm and
 * discard, free-hand crop and collage touch events, and a raw touch listener.
 */
class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener,
    FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener,
    FreeHandCropView.ImageCropListener,
    OperationCollageView.TouchView, View.OnTouchListener {
    private var compare: ImageView? = null

    /**
     * splashView shows the blurred copy of mainBit, with splashSticker as the mask and shadow
     * shape drawn over it.
     */
    private var splashView: SplashView? = null
    private var splashSticker: SplashSticker? = null
    private var blurBitmap: Bitmap? = null
    /**
     * Its progress sets the blur strength when showBlurShapes builds blurBitmap.
     */
    private var blurBar: SeekBar? = null

    private var brushDrawingView: BrushDrawingView? = null
    private var mainBit: Bitmap? = null
    private var mainFeatureOptionsList: HRecycler? = null

    /**
     * Every panel method swaps in its own adapter, so only the click listener of the most recently
     * opened panel is live.
     */
    private var featuresInnerOptionsList: HRecycler? = null

    private var brush_image: GraphImageView? = null
    private var colorListView: HRecycler? = null
    private var stickerView1: StickerView? = null
    var stickerView: StickerView? = null
    /**
     * This field, not stickerView.currentSticker, is what stickerView.replace receives after a
     * color or font change, while the style edits go to currentSticker.
     */
    private var sticker: TextSticker? = null
    var textOpacitySeekBarContainer: LinearLayout? = null
    /**
     * Shadows the Fragment's getContext(): clickFontBGMode and changeFilters read this field,
     * while the other methods call getContext().
     */
    private var context: Context? = null
    private var filterView: FilterView? = null
    private var bottomGalleryAdjust: FrameLayout? = null
    private var filterSeekFrameContainer: FrameLayout? = null

    /// Props for features
    private var topRelayContainer: RelativeLayout? = null
    private var brushTouchContainer: LinearLayout? = null
    private var checkpremium = false
    private var touch_undo_redo: RelativeLayout? = null
    /**
     * Starts at 255, the top of the 0 to 255 alpha range, and is reapplied with setAlpha whenever
     * a text color is picked.
     */
    private var currentTextStickerOpacity = 255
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

    /**
     * Empty, with no shared constants or factory methods.
     */
    companion object
}
