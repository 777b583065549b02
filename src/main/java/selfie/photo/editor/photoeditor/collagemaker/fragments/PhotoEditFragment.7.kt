/*
 * Runs a photo editing screen by holding its many tool views and switching their visibility to
 * move between cropping, frames and freehand brushes. hideAllBar puts the screen back to a neutral
 * state by hiding every tool panel. Unless its bounce flag is set, it also stops brush drawing and
 * shows mainImage again. The tool entry points (cropView, openFramesAfterCrop, brushClick) then
 * show only the panels they need. brushClick loads each brush type's stored size and opacity into
 * two shared seek bars before drawing is turned on.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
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
import org.wysaid.view.ImageGLSurfaceView
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum
import selfie.photo.editor.photoeditor.collagemaker.Enum.BrushEnum
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashView
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.crop.CropIwaView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.CropFragment
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView
import selfie.photo.editor.photoeditor.collagemaker.view.PeekThroughImageView
import selfie.photo.editor.photoeditor.collagemaker.view.SquareRelativeLayout
import selfie.photo.editor.photoeditor.collagemaker.widget.RedoUndoControl

/**
 * Suppresses deprecation warnings, which covers the no-argument Handler() constructor used in
 * cropView.
 */
@Suppress("DEPRECATION")
class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener, FullScreenDialogFragment.OnConfirmListener,
        FullScreenDialogFragment.OnDiscardListener, FreeHandCropView.ImageCropListener,OperationCollageView.TouchView,
    View.OnTouchListener  {

    /**
     * Shown in place of mainImage while cropping, and given the current bitmap as a URI.
     */
    @JvmField var cropView: CropIwaView? = null
    @JvmField var glSurfaceView: ImageGLSurfaceView? = null

    /**
     * The normal preview image: cropView hides it, and hideAllBar shows it again when bounce is
     * false.
     */
    @JvmField var mainImage: PhotoView? = null
    @JvmField var seekLayout: LinearLayout? = null
    @JvmField var textOpacitySeekBarContainer: LinearLayout? = null
    /**
     * cropView sets this to 1; no other value is assigned in this class.
     */
    @JvmField var mode=0
    private var peekThroughImageView: PeekThroughImageView? = null
    private var brushDrawingView: BrushDrawingView? = null
    private var bgOptionlistView: HRecycler? = null
    private var listView: HRecycler? = null
    private var mainFeatureOptionsList: HRecycler? = null
    private var featuresInnerOptionsList: HRecycler? = null
    /**
     * Source bitmap that cropView turns into a URI for the crop view.
     */
    private var mainBit: Bitmap? = null
    /**
     * When its mEditCache is non-null, hideAllBar shows the main undo/redo panel.
     */
    private var redoUndoController: RedoUndoControl? = null
    private var eraserFliper: ViewFlipper? = null
    private var iv_BrushImage: ImageView? = null
    private var bottomGallery: FrameLayout? = null
    private var frame_list: HRecycler? = null
    private var blurShapesRecycler: HRecycler? = null
    private var brushOptionsView: HRecycler? = null
    private var cropFragment: CropFragment? = null

    private var touch_undo_redo: RelativeLayout? = null
    private var mainUndoRedopanel: LinearLayout? = null
    private var ll_OverlayEraser: LinearLayout? = null
    private var txtCurrentEditSection: TextView? = null
    private var blurId: LinearLayout? = null
    private var blur_brush_Id: LinearLayout? = null
    private var overlay_id: LinearLayout? = null

    private var frameLooksAndFilterContainer: FrameLayout? = null
    private var brush_image: GraphImageView? = null

    private var splashView: SplashView? = null
    private var colorListView: HRecycler? = null
    private var bottomCategoriesMain: BottomNavigationView? = null
    private var brushProgressView: LinearLayout? = null
    private var overlayType: HRecycler? = null
    private var squareBAckground: SquareRelativeLayout? = null
    private var viewOpacity: LinearLayout? = null
    /**
     * Brush size and opacity seek bars are shared by all brush modes, so brushClick overwrites
     * their progress with the chosen mode's stored values.
     */
    private var brush: SeekBar? = null
    private var brushOpacity: SeekBar? = null

    /**
     * Switches to the frames tool. It labels the section with the enum constant's name, builds the
     * frame list, shows the edit action bar and hides the main option navigation.
     */
    fun openFramesAfterCrop(){
        txtCurrentEditSection!!.text = BottomEnum.FRAMES.name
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

    /* FreeHand Brush Variable */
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


}
