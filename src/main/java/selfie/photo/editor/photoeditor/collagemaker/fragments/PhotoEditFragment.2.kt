/*
 * Sets up a photo editing screen: it sizes the image preview area from the screen, inflates the
 * layout, restores the brush mode, handles the back key and loads the slide animations.
 * onCreateView first reads the screen metrics and passes the computed width and height to
 * CollageUtilConfig.InitMaxShowSize, then calls initView. The brush mode is saved as its enum
 * ordinal under "current_brush_mode" in onSaveInstanceState, and onCreateView reads it back.
 * selectedImageUri lives in the companion object, so every instance shares it and it is not saved
 * in the Bundle.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.google.firebase.database.FirebaseDatabase
import java.io.File
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.Enum.BrushEnum
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.collage.CollageUtilConfig
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.utils.MobResolutionInfoUtil
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView

class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener,
    FullScreenDialogFragment.OnConfirmListener,
    FullScreenDialogFragment.OnDiscardListener,
    FreeHandCropView.ImageCropListener, OperationCollageView.TouchView, View.OnTouchListener {
    private var context: Context? = null
    /**
     * Stays null unless a saved state holds a mode, and nothing is saved while it is null.
     */
    private var currentMode: BrushEnum? = null
    private var rootView: View? = null
    private var sWidth = 0
    private var sHeight = 0
    private var slideUpCard: Animation? = null
    private var slideDownCard: Animation? = null
    private var firebaseDatabase: FirebaseDatabase? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context = getContext()
        getA()!!.getSupportActionBar()!!.hide()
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
                        getA()!!.onBack()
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

    companion object {
        /**
         * Kept in the companion object, so the value outlives the fragment's recreation only while
         * the process lives.
         */
        private var selectedImageUri: Uri? = null
    }
}
