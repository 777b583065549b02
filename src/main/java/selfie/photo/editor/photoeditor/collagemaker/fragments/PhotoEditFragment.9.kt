/*
 * Drives one photo-editing screen by switching which views are visible and which option list is
 * bound to a fresh FastAdapter for each editing feature. Each entry method sets the public mode
 * field, hides the main PhotoView and the GL surface, shows that feature's own views, and wires a
 * click listener that passes the clicked item's mode to the object returned by getA(), skipping
 * the call when that is null. mainBit is the shared source image for the background and frame
 * features, while the eraser path stores its incoming cut-out in originalBitmap. View fields are
 * nullable and dereferenced with !!, so every method here needs its views assigned before it is
 * called.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import org.wysaid.view.ImageGLSurfaceView
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.Enum.BGenum
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BGAdapter
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.data.GalleryData
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView
import selfie.photo.editor.photoeditor.collagemaker.view.SquareRelativeLayout
import selfie.photo.editor.photoeditor.collagemaker.view.zoomInZoomOut.ZoomageView
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.FreeHandAdapter

/**
 * The frame feature registers this fragment as the touch listener of its image view, so frame-mode
 * touches arrive at this class's onTouch.
 */
class PhotoEditFragment : Fragment(), View.OnTouchListener, CropIwaResultReceiver.Listener, OperationCollageView.TouchView, FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener, FreeHandCropView.ImageCropListener {

 
    /**
     * Shadows Fragment's getContext(); squareImage uses this field for its Toast but calls
     * getContext() for the blur.
     */
    private var context: Context? = null
    private var rootView: View? = null
    /**
     * Exposed as a plain Java field, so Java callers read and write it directly; each feature
     * method overwrites it, so the most recent call decides its value.
     */
    @JvmField
    var mode = 0
    private var mainFeatureOptionsList: HRecycler? = null
    private var widthContainer: LinearLayout? = null
    private var freeHandView: View? = null
    private var compare: ImageView? = null
    @JvmField
    var glSurfaceView: ImageGLSurfaceView? = null
    private var eraserProgressView: LinearLayout? = null
    private var rlImageViewContainer: RelativeLayout? = null
  
    @JvmField
    var mainImage: PhotoView? = null

    private var topRelayContainer: RelativeLayout? = null
    @JvmField
    var stickerView: StickerView? = null

    /**
     * openEraserMode centres the brush on this size; integer division runs before toFloat, so a
     * width of 1081 gives 540f, not 540.5f.
     */
    private var mainViewSize: android.graphics.Point? = null
    private var originalBitmap: Bitmap? = null
    /**
     * Read but never reassigned here; the background blur, the zoom view and the frame image all
     * draw from it.
     */
    private var mainBit: Bitmap? = null

    private var squareBAckground: SquareRelativeLayout? = null
    private var zoomImage: ZoomageView? = null

 
    private var frame_list: HRecycler? = null
    private var brush_image: selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView? = null

    private var brushDrawingView: BrushDrawingView? = null
    /**
     * Replaced with a new adapter every time the free-hand list is rebuilt, which drops the
     * listener attached to the old one.
     */
    private var brushAdapterFreehand: FastAdapter<FreeHandAdapter>? = null
    private var brushAdapterBG: FastAdapter<BGAdapter>? = null

    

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
        itemAdapter.add(CollageActivity.getBGImage())
        brushAdapterBG?.withSelectable(true)
        // A selected item forwards its mode. An unselected item does nothing unless it is the
        // GALLERY entry, which asks for a replacement background instead. Returning true marks the
        // click as handled.
        brushAdapterBG?.withOnClickListener { v, adapter, item, position ->
            if (item.isSelected) {
                val a = getA()
                if (a != null) {
                    a.setBGModeClick(item.mode)
                }
            } else {
                if (item.mode === BGenum.GALLERY) {
                    val a = getA()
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
        bgAdapterInputDataList.addAll(CollageActivity.getFrameImage())
        itemAdapter.add(bgAdapterInputDataList)
        brushAdapterBG?.withSelectable(true)
        brushAdapterBG?.withOnClickListener { v, adapter, item, position ->
            if (item.isSelected) {
                // Category entries open editFrames with that category's image list; plain entries
                // forward their mode. Unselected entries are ignored.
                if (item.stickersCategory != null) {
                    editFrames(item.stickersCategory!!.categoryDataListToBgImageList())
                } else {
                    val a = getA()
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
        initEraserViews(autoCutBitmap)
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
                val a = getA()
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
                val a = getA()
                if (a != null) {
                    a.setFreeHandModeClick(item.mode)
                }
            }
            true
        }
        glSurfaceView!!.visibility = View.GONE
        mainImage!!.visibility = View.GONE
        val sticker_image = rootView!!.findViewById<GraphImageView>(R.id.sticker_image)
        stickerView!!.visibility = View.VISIBLE
        sticker_image.setImageDrawable(resources.getDrawable(R.drawable.background))
        stickerView!!.addSticker(DrawableSticker(BitmapDrawable(resources, croppedImage)))
        stickerView!!.setTransformSticker(false)
        // Runs last, after the sticker is in place, and passes false for the main edit navigation.
        showMainEditOptionNav(false)
    }

    companion object
}
