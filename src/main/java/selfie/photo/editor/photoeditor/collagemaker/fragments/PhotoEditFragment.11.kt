/*
 * Runs the photo editing screen's option strips. Each entry method sets the numeric mode, fills a
 * horizontal list with a FastAdapter of choices and changes which preview view is visible. Overlay
 * and frame editing hide the PhotoView and show the brush image plus the BrushDrawingView, and
 * initSplashView sizes the brush container once layout has been measured. Mirror editing instead
 * builds a collage layout from asset JSON and fills every cell with the same image URI. The view
 * fields and mainBit must be assigned before any of these methods run, because every access uses
 * !!, and frame downloads run on RxJava with their subscriptions kept in compositeDisposable.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

import org.wysaid.view.ImageGLSurfaceView
import selfie.photo.editor.photoeditor.collagemaker.Enum.BGenum
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity
import selfie.photo.editor.photoeditor.collagemaker.adapter.MirrorAdapter
import selfie.photo.editor.photoeditor.collagemaker.collage.create.DefaultBuilderView
import selfie.photo.editor.photoeditor.collagemaker.collage.create.ViewFactory
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.res.LayoutPManager
import selfie.photo.editor.photoeditor.collagemaker.collage.res.PExtraRes
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AssetsData
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterAdjustView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BGAdapter
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BGImageAdapterMode
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView

class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener, FullScreenDialogFragment.OnConfirmListener,
    FullScreenDialogFragment.OnDiscardListener, FreeHandCropView.ImageCropListener,
    OperationCollageView.TouchView, View.OnTouchListener {

    private var overlayOpacity: SeekBar? = null
    private var operationCollageView: OperationCollageView? = null
    /**
     * Set to 11, 12 or 13 by editOverlay, mirrorImage and editFrames respectively, and public so
     * other code can read which strip is active.
     */
    var mode = 0
    var glSurfaceView: ImageGLSurfaceView? = null
    var mainImage: PhotoView? = null
    private var topRelayContainer: RelativeLayout? = null
    private var featuresInnerOptionsList: HRecycler? = null
    private var mainFeatureOptionsList: HRecycler? = null
    private var ll_BrushView: RelativeLayout? = null
    private var fl_BrushView: RelativeLayout? = null
    private var brush_image: GraphImageView? = null
    private var brushDrawingView: BrushDrawingView? = null
    /**
     * Source bitmap shown in brush_image during overlay editing; initSplashView takes its aspect
     * ratio from it and throws if it is still null.
     */
    private var mainBit: Bitmap? = null
    /**
     * Both branches that write this store false, because the dialog branch runs only when
     * isPremium is false.
     */
    private var checkpremium: Boolean = false
    private var brushAdapterBG: FastAdapter<BGAdapter>? = null
    private var brushAdapterBGMode: FastAdapter<BGImageAdapterMode>? = null
    private var rootView: View? = null
    /**
     * Collects the frame-download subscriptions created in editFrames so they can be disposed
     * together.
     */
    private val compositeDisposable = CompositeDisposable()
    private var context: Context? = null
    private var listView: HRecycler? = null
    private var overlayType: HRecycler? = null
    /**
     * Shown when a frame download subscribes and dismissed in its doFinally, so it must exist
     * before any downloadable frame is tapped.
     */
    private var loadingDialog: Dialog? = null
    private var filterAdjustView: FilterAdjustView? = null

    /**
     * Switches the preview to overlay editing: the PhotoView is hidden, brush_image shows mainBit
     * and sends its touches to this fragment's onTouch, and the drawing view copies the
     * PhotoView's zoomed size through Utility.setLayoutZoom.
     */
    fun editOverlay() {
        mode = 11
        brush_image!!.visibility = View.VISIBLE
        brush_image!!.setImageBitmap(mainBit)
        brush_image!!.setOnTouchListener(this)
        brushDrawingView!!.visibility = View.VISIBLE
        brushDrawingView!!.layoutParams = Utility.setLayoutZoom(mainImage)
        brushDrawingView!!.removePointer(true)
        mainImage!!.visibility = View.GONE

        val itemAdapter = ItemAdapter<BGAdapter>()
        brushAdapterBG = FastAdapter.with(itemAdapter)
        mainFeatureOptionsList!!.visibility = View.VISIBLE

        mainFeatureOptionsList!!.adapter = brushAdapterBG
        itemAdapter.add(CollageActivity.getOverlayImage())

        if (brushAdapterBG != null) {
            brushAdapterBG!!.withSelectable(true)
        }
        if (brushAdapterBG != null) {
            // On each click, re-runs the container sizing and passes the item's mode to the object
            // from getA only when the clicked item is selected; returning true marks the click as
            // consumed.
            brushAdapterBG!!.withOnClickListener { v, adapter, item, position ->
                initSplashView()
                brushDrawingView!!.visibility = View.VISIBLE
                if (item.isSelected) {
                    val a = getA()
                    a?.setOverlayModeClick(item.mode)
                }
                true
            }
        }
        // Resets the opacity slider to 50 every time overlay editing is entered.
        overlayOpacity!!.progress = 50
    }

    // Once the layout is measured, fits the brush container to the bitmap's aspect ratio.
    private fun initSplashView() {
        ll_BrushView!!.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on the first call, so each registration sizes the container once
                    // rather than on every later layout pass.
                    ll_BrushView!!.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    val maxHeight = ll_BrushView!!.height
                    val maxWidth = ll_BrushView!!.width
                    // Example: a 4000x3000 bitmap in a 1080x1200 container gives a ratio of 1.333
                    // and a height of 810, which fits, so the width stays 1080.
                    val mRatio = mainBit?.width!!.toFloat() / mainBit?.height!!.toFloat()
                    var height = (maxWidth / mRatio).toInt()
                    var width = maxWidth
                    // Example: a 1000x2000 bitmap gives a ratio of 0.5 and a height of 2160, which
                    // is over 1200, so the height is clamped to 1200 and the width becomes 600.
                    if (height > maxHeight) {
                        height = maxHeight
                        width = (height * mRatio).toInt()
                    }

                    val layoutParams = fl_BrushView!!.layoutParams
                    val mParams = layoutParams as RelativeLayout.LayoutParams
                    mParams.width = width
                    mParams.height = height
                    mParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                    fl_BrushView!!.layoutParams = mParams
                }
            })
    }

    /**
     * Enters mirror mode: it lists the mirror types, marks the first one selected and applies it
     * straight away so a collage shows before any tap, then hides both the PhotoView and the GL
     * surface.
     */
    fun mirrorImage() {
        mode = 12
        val itemAdapter = ItemAdapter<MirrorAdapter>()
        val fastAdapter: FastAdapter<MirrorAdapter> = FastAdapter.with(itemAdapter)
        overlayType!!.adapter = fastAdapter
        mainFeatureOptionsList!!.visibility = View.VISIBLE
        mainFeatureOptionsList!!.adapter = fastAdapter
        itemAdapter.add(AssetsData.getMirrorType())
        fastAdapter.withSelectable(true)
        fastAdapter.withSelectWithItemUpdate(true)
        fastAdapter.withAllowDeselection(false)
        // Returning false leaves the click unconsumed; only a selected item applies its effect,
        // and the listView strip is then hidden.
        fastAdapter
            .withOnClickListener { _, _, item, _ ->
                if (item.isSelected) {
                    applyMirrorEffect(item)
                    listView!!.visibility = View.GONE
                }
                false
            }
        fastAdapter.select(0)
        // The first mirror type is applied directly here so the preview matches the item marked by
        // select(0).
        val filterType = AssetsData.getMirrorType()[0]
        applyMirrorEffect(filterType)
        mainImage!!.visibility = View.GONE
        glSurfaceView!!.visibility = View.GONE
    }

    /**
     * The item's layouttype indexes the layout resources from LayoutPManager, ViewFactory turns
     * that resource's JSON into a view through DefaultBuilderView, and the view is placed in
     * operationCollageView, which is sized like the PhotoView.
     */
    private fun applyMirrorEffect(mirrorItem: MirrorAdapter) {
        operationCollageView!!.visibility = View.VISIBLE
        operationCollageView!!.layoutParams = Utility.setLayout(mainImage)
        val builder = ViewFactory()
        val resources = LayoutPManager.getSingletManager(context).puzzleRess
        // A null entry passes this nullable cast and then fails at puzzleRes!! below.
        val puzzleRes = resources[mirrorItem.layouttype] as PExtraRes?
        val viewBuilder = DefaultBuilderView(context)
        builder.buildLayouts(puzzleRes!!.jsonObject, viewBuilder)

        // Read only after buildLayouts has filled viewBuilder.
        val currentlyPuzzleLayoutView = viewBuilder.result
        operationCollageView!!.setPuzzle(currentlyPuzzleLayoutView)
        currentlyPuzzleLayoutView.name = puzzleRes.name
        val uris = ArrayList<Uri>()
        // Every frame gets the same URI; for example frames = 4 gives four identical entries, and
        // with no selected URI an empty list is passed.
        if (selectedImageUri != null) {
            val size = mirrorItem.frames
            for (i in 0 until size) {
                uris.add(selectedImageUri!!)
            }
        }
        operationCollageView!!.setImages(uris)
    }

    /**
     * Lists frame choices in the main strip with single selection that cannot be cleared; a tap on
     * a selected item whose isPremium is true loads its image into the drawing view, and any other
     * selected item calls showPremiumDialogg instead.
     */
    fun editFrames(data: ArrayList<BGImageAdapterMode>?) {
        mode = 13

        val itemAdapter = ItemAdapter<BGImageAdapterMode>()
        brushAdapterBGMode = FastAdapter.with(itemAdapter)
        mainFeatureOptionsList!!.visibility = View.VISIBLE

        mainFeatureOptionsList!!.adapter = brushAdapterBGMode
        itemAdapter.add(data)

        if (brushAdapterBGMode != null) {
            brushAdapterBGMode!!.withSelectable(true)
        }
        if (brushAdapterBGMode != null) {
            brushAdapterBGMode!!.withSelectWithItemUpdate(true)
        }
        if (brushAdapterBGMode != null) {
            brushAdapterBGMode!!.withAllowDeselection(false)
        }
        if (brushAdapterBGMode != null) {
            brushAdapterBGMode!!.withOnClickListener { _, _, item, _ ->
                brushDrawingView!!.visibility = View.VISIBLE
                if (item.isSelected) {
                    if (item.isPremium) {

                        checkpremium = false
                        initSplashView()
                        // With a small image URL the frame is downloaded on the io scheduler; the
                        // result, the dialog calls and doFinally run on the main thread, so
                        // removeAndSet and invalidate run whether the download succeeded or
                        // failed.
                        if (item.getImageUrlSmall() != null) {
                            item.downloadImage()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe {
                                    loadingDialog!!.show()
                                }
                                .doFinally {
                                    loadingDialog!!.dismiss()
                                    brushDrawingView!!.removeAndSet(brush_image!!.imageBitmap)
                                    brushDrawingView!!.invalidate()
                                }
                                .subscribe(
                                    {
                                        // A null result and an error both end in the same
                                        // load_error toast.
                                        if (it != null) {
                                            brushDrawingView!!.setImage(it, "Frame")
                                        } else {
                                            Utility.showToast(R.string.load_error)
                                        }
                                    },
                                    {
                                        Utility.showToast(R.string.load_error)
                                    }
                                ).apply { compositeDisposable.add(this) }
                        } else {
                            // Local frames are applied at once, then the current brush_image
                            // bitmap is laid back in with removeAndSet, the same order the
                            // download path uses.
                            brushDrawingView!!.setImage(item.getLocalImageBitmap(), "Frame")
                            brushDrawingView!!.removeAndSet(brush_image!!.imageBitmap)
                            brushDrawingView!!.invalidate()
                        }
                        // applySeekBarForFrames is called only while filterAdjustView is still
                        // null.
                        if (filterAdjustView == null) {
                            applySeekBarForFrames()
                        }
                    } else {
                        checkpremium = item.isPremium
                        showPremiumDialogg()
                    }
                }
                true
            }
        }
    }

    /**
     * With no data, opens a system chooser for any image type, and the pick comes back through
     * onActivityResult with request code 101; with data, shows a sticker choice strip in the top
     * container instead.
     */
    fun clickFreeHandMode(data: ArrayList<BGImageAdapterMode>?) {
        if (data == null) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                    Intent.createChooser(intent, "Select Picture"),
                    101
            )
        } else {
            val itemAdapter = ItemAdapter<BGImageAdapterMode>()
            val fastAdapter: FastAdapter<BGImageAdapterMode> = FastAdapter.with(itemAdapter)
            topRelayContainer!!.visibility = View.VISIBLE
            featuresInnerOptionsList!!.visibility = View.VISIBLE
            featuresInnerOptionsList!!.adapter = fastAdapter
            itemAdapter.add(data)
            fastAdapter.withSelectable(true)
            fastAdapter.withSelectWithItemUpdate(true)
            fastAdapter.withAllowDeselection(false)
            fastAdapter
                .withOnClickListener { _, _, item, _ ->
                    val view =
                        rootView!!.findViewById<GraphImageView>(R.id.sticker_image)
                    // COLOR items always apply their colour bitmap whether or not they are
                    // selected and regardless of isPremium; other items change the sticker only
                    // when selected, with the same isPremium branching as editFrames.
                    if (item.mode == BGenum.COLOR) {
                        view.setImageBitmap(item.getLocalImageColorBitmap())
                    } else {
                        if (item.isSelected) {
                            if (item.isPremium) {
                                checkpremium = false
                                view.setImageBitmap(item.getLocalImageBitmap())
                            } else {
                                checkpremium = item.isPremium
                                showPremiumDialogg()
                            }
                        }
                    }
                    true
                }
        }
    }

    companion object {

        /**
         * Lives in the companion object, so its value is shared by all instances of this fragment
         * and outlives any one of them; applyMirrorEffect reads it to fill the collage cells.
         */
        private var selectedImageUri: Uri? = null
    }

}
