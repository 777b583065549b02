/*
 * Runs the single-photo editing screen. It takes the source image from its arguments, either
 * loaded in the background from a URL string or decoded from a byte array, and shows it in a
 * zoomable PhotoView with a GL surface sized to match. A bottom category bar fills a horizontal
 * recycler with lists of tool items. Each item click updates the section title, switches between
 * the edit action bar and the option navigation, and passes the chosen mode to
 * setOnClickbottomMode on the object from getA(). Background loads are collected in one
 * CompositeDisposable, and the opened URI is kept in a companion field that every instance shares.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.wysaid.view.ImageGLSurfaceView
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum
import selfie.photo.editor.photoeditor.collagemaker.activities.CameraActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainHandler
import selfie.photo.editor.photoeditor.collagemaker.adapter.BottomMode
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashView
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.data.GalleryData
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView
import selfie.photo.editor.photoeditor.collagemaker.widget.tooltip.SimpleTooltip

/**
 * The fragment registers itself as the listener for crop results, dialog confirm and discard,
 * free-hand crop, collage touches and raw touch events.
 */
class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener,
    FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener,
    FreeHandCropView.ImageCropListener, OperationCollageView.TouchView, View.OnTouchListener {
    private var brushDrawingView: BrushDrawingView? = null
    private var mainUndoRedopanel: LinearLayout? = null
    private var compare: ImageView? = null
    private var sourceFileUriString: String? = null
    private var txtCurrentEditSection: TextView? = null
    private var bottomCategoriesMain: BottomNavigationView? = null
    private var bottomNavigationView: HRecycler? = null
    private var bgRemoveAdapterItem: BottomMode? = null
    /**
     * When this is already set, getData shows it again instead of reading the arguments a second
     * time.
     */
    private var mainBit: Bitmap? = null
    private var simpleTooltip: SimpleTooltip? = null
    /**
     * This field shadows the Fragment's own context. The tooltip builder reads this field, while
     * the looks item uses getContext().
     */
    private var context: Context? = null
    /**
     * Public, so other code can read it; clickBottomView sets it to 15 when background removal is
     * picked.
     */
    var mode = 0
    private var splashView: SplashView? = null
    var glSurfaceView: ImageGLSurfaceView? = null
    var mainImage: PhotoView? = null
    /**
     * Every background load subscription is added here so the set can be cleared together.
     */
    private val compositeDisposable = CompositeDisposable()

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
                    txtCurrentEditSection!!.text = BottomEnum.BRUSH.name
                    showEditActionBar(true)
                    showMainEditOptionNav(false)
                }
                item.itemId == R.id.bottom_filter -> {
                    editFilters()
                    item.isChecked = true
                    txtCurrentEditSection!!.text = BottomEnum.FILTER.name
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
        val bottomFastAdapter = FastAdapter.with(bottomModeItemAdapter)
        bottomNavigationView!!.visibility = View.VISIBLE
        bottomNavigationView!!.adapter = bottomFastAdapter
        bottomModeItemAdapter.add(adjustImageModels)
        // Selection is turned on with item updates, so a clicked item is redrawn in its selected
        // state.
        bottomFastAdapter.withSelectable(true)
        bottomFastAdapter.withSelectWithItemUpdate(true)
        bottomFastAdapter.withOnClickListener { v: View?, _: IAdapter<BottomMode>?, bottomMode: BottomMode, _: Int ->
            txtCurrentEditSection!!.text = bottomMode.mode.name
            // The compare button is shown for every mode except crop; crop leaves it as it was.
            if (bottomMode.mode !== BottomEnum.CROP) {
                compare!!.visibility = View.VISIBLE
            }
            if (bottomMode.mode === BottomEnum.FREEHAND) {
                // The non-null assertions throw if getA() or its isFirstTime is null. On a first
                // use only the tooltip appears and the mode is not opened, so the user must tap
                // again.
                val isFirstTime = getA()!!.isFirstTime!!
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
                    getA()!!.setOnClickbottomMode(bottomMode.mode)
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
                getA()!!.setOnClickbottomMode(bottomMode.mode)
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
                txtCurrentEditSection!!.text = BottomEnum.BRUSH.name
            }
            MainHandler.NEXT_FRAGMENT.BLUR_EFFECT.ordinal -> {
                editBlur()
                txtCurrentEditSection!!.text = BottomEnum.BLUR.name
            }
            MainHandler.NEXT_FRAGMENT.MIRROR_EFFECT.ordinal -> {
                mirrorImage()
                txtCurrentEditSection!!.text = BottomEnum.MIRROR.name
            }
            MainHandler.NEXT_FRAGMENT.OVERLAY_EFFECT.ordinal -> {
                editOverlay()
                txtCurrentEditSection!!.text = BottomEnum.OVERLAY.name
            }
            MainHandler.NEXT_FRAGMENT.RICH_COLOR_EFFECT.ordinal -> {
                openRichColor()
                txtCurrentEditSection!!.text = BottomEnum.RICH_COLOR.name
            }
        }
    }

    companion object {
        /**
         * Being in the companion object, this URI outlives any single fragment and is shared by
         * all instances in the process.
         */
        private var selectedImageUri: Uri? = null
    }
}
