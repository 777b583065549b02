/*
 * Drives the photo editing screen. Each edit method switches the screen into one tool by setting
 * the shared mode number, showing the right horizontal list, and filling it with a new FastAdapter
 * whose click or selection listener carries out that tool's action. All tools start from the same
 * source bitmap, mainBit, except filters, which use mainBitmapThumb. Rotate and flip pass their
 * output through bmptmp, so each step builds on the last. Heavier work is handed to other classes:
 * background removal to a SegmenterProcessor behind the loading dialog, adjustment to a child
 * AdjustmentView fragment, and mirror-mode transforms to OperationCollageView. The views and
 * bitmaps are nullable fields read with !!, so they must be assigned before any edit method runs.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.text.Layout
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import org.wysaid.view.ImageGLSurfaceView
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.Enum.CollageOptionEnum
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter
import selfie.photo.editor.photoeditor.collagemaker.collage.CollageAdapter
import selfie.photo.editor.photoeditor.collagemaker.collage.adapter.CollageaListData
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AssetsData
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.AdjustmentView
import selfie.photo.editor.photoeditor.collagemaker.imagesegmentation.segmenter.SegmenterProcessor
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker
import selfie.photo.editor.photoeditor.collagemaker.text.TextListData
import selfie.photo.editor.photoeditor.collagemaker.text.TextOptionEnum
import selfie.photo.editor.photoeditor.collagemaker.text.helper.TextAdapter
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView
import selfie.photo.editor.photoeditor.collagemaker.view.StartPointSeekBar

/**
 * Besides hosting the tools, the class takes the crop result, dialog confirm and discard, freehand
 * crop, collage touch and view touch callbacks, so those components report back through it.
 */
class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener,
    FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener,
    FreeHandCropView.ImageCropListener,
    OperationCollageView.TouchView, View.OnTouchListener {

    companion object

    /**
     * Number of the active tool, set by the edit methods: 0 filters, 4 rotate, 5 text, 6 adjust, 7
     * looks, and 8 for both freehand cutting and automatic background removal.
     */
    var mode = 0
    var glSurfaceView: ImageGLSurfaceView? = null
    var mainImage: PhotoView? = null
    var stickerView: StickerView? = null
    var adjust_layout: LinearLayout? = null
    var adjustSeekBar: StartPointSeekBar? = null
    var textOpacitySeekBarContainer: LinearLayout? = null
    private var bgOptionlistView: HRecycler? = null
    private var mainFeatureOptionsList: HRecycler? = null
    private var listView: HRecycler? = null
    private var bottomGalleryAdjust: FrameLayout? = null
    private var rootView: View? = null
    /**
     * Source bitmap every tool starts from; none of the tools here reassign it.
     */
    private var mainBit: Bitmap? = null
    /**
     * Used instead of mainBit to build filter previews and to feed filter changes.
     */
    private var mainBitmapThumb: Bitmap? = null
    private var loadingDialog: Dialog? = null
    private var matrix = Matrix()
    private var context: Context? = null
    private var operationCollageView: OperationCollageView? = null
    private var adjustmentView: AdjustmentView? = null
    /**
     * Result of the latest rotate, flip or mirror. It is null until the first one; after that each
     * further transform reads from it instead of mainBit, so the steps add up.
     */
    private var bmptmp: Bitmap? = null
    private var sticker: TextSticker? = null
    private var slideUpCard: Animation? = null
    private var freeHandView: View? = null
    private var segmenterProcessor: SegmenterProcessor? = null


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
        val fastAdapter = FastAdapter.with(itemAdapter)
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
        val fastAdapter = FastAdapter.with(itemAdapter)
        // 0 is the value of View.VISIBLE.
        bgOptionlistView!!.setVisibility(0)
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
        this.glSurfaceView!!.setVisibility(0)
        mode = 6
        mainImage!!.setVisibility(0)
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
        val with = FastAdapter.with(itemAdapter)
        mainFeatureOptionsList!!.setAdapter(with)
        itemAdapter.add(TextListData.createOptionList())
        with.withSelectable(true)
        // Returning true marks every click as handled, whatever option was hit.
        with.withOnClickListener { v: View?, adapter: IAdapter<TextAdapter>?, item: TextAdapter, position: Int ->
            when (item.mode) {
                TextOptionEnum.NEW_TEXT -> {
                    // This local shadows the sticker field, which this branch leaves unchanged.
                    val sticker = TextSticker(requireContext())
                    sticker.setText(resources.getString(R.string.click_edit))
                    sticker.setTextColor(Color.BLACK)
                    sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    sticker.resizeText()
                    stickerView!!.addSticker(sticker)!!

                }

                TextOptionEnum.EDIT_TEXT -> {
                    Utility.alertDialog(a, this.stickerView)
                }

                TextOptionEnum.FONT -> {
                    clickFontBGMode()
                }

                TextOptionEnum.COLOR -> {
                    // Passes the fragment's mode, which is 5 here because editText set it.
                    clickColorBGMode(mode)
                }

                TextOptionEnum.ADJUST -> {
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
        val with = FastAdapter.with(itemAdapter)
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
        val with = FastAdapter.with(itemAdapter)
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
     * Maps each option to an OperationCollageView call: FLIP to flipVertical and MIRROR to
     * flipHorizontal. Any other enum value does nothing.
     */
    private fun selectAdjustmentMirrorMode(mode: CollageOptionEnum) {
        if (mode === CollageOptionEnum.FLIP) {
            operationCollageView!!.flipVertical()
        } else if (mode === CollageOptionEnum.MIRROR) {
            operationCollageView!!.flipHorizontal()
        } else if (mode === CollageOptionEnum.ROTATE) {
            operationCollageView!!.rotationSelectLayout()
        } else if (mode === CollageOptionEnum.ROTATE_LEFT) {
            operationCollageView!!.rotationInvertLayout()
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
            // Half turn about the center. For a 400x300 bitmap the pivot is (200, 150).
            // createBitmap moves the mapped bounds back to the origin, so the result is 400x300
            // upside down whatever the pivot. Integer division for odd sizes therefore does not
            // shift the output.
            matrix2.postRotate(
                180f,
                (bitmap.width / 2).toFloat(),
                (bitmap.height / 2).toFloat()
            )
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

}
