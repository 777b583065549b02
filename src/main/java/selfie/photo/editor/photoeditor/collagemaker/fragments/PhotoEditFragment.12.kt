/*
 * A photo editing screen that switches its lower area between an overlay-type picker, a looks
 * (filter) picker, and a sticker browser shown in a bottom sheet. Each picker is built on demand
 * as a FastAdapter list, and its clicks send the chosen value to the brush view or the GL filter
 * view. Picking a sticker swaps the photo view for a sticker canvas drawn over mainBit, then adds
 * either a downloaded or a local bitmap. The views, the bottom sheet behavior and the loading
 * dialog must be assigned before these methods run, since they are dereferenced with !!.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.View.OnKeyListener
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.wysaid.view.ImageGLSurfaceView
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterAdjustView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.StickerEditFragment
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.Sticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.OnlineSticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerRes
import selfie.photo.editor.photoeditor.collagemaker.stickers.view.StickerComponent
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView

/**
 * Implements the crop result, full-screen dialog confirm and discard, freehand crop, collage touch
 * and view touch listeners, so the fragment itself can be registered with those components.
 */
class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener,
        FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener, FreeHandCropView.ImageCropListener,
        OperationCollageView.TouchView, View.OnTouchListener {

    private lateinit var loadingDialog: Dialog
    /**
     * Starts as MODE_TEXT and becomes MODE_STICKER once a sticker is picked in the browser.
     */
    var mode = MODE_TEXT
    private lateinit var rootView: View
    internal var res: Bitmap? = null
    var glSurfaceView: ImageGLSurfaceView? = null
    /**
     * Bitmap placed in sticker_image behind the sticker canvas whenever the canvas is shown.
     */
    private var mainBit: Bitmap? = null
    var mainImage: PhotoView? = null
    private var filterAdjustView: FilterAdjustView? = null
    private var sticker: TextSticker? = null
    private var stickerEditFragment: StickerEditFragment? = null
    var stickerView: StickerView? = null
    private var stickerView1: StickerView? = null
    private var brushDrawingView: BrushDrawingView? = null
    /**
     * Non-null exactly while the sticker browser is attached to stickerMenu; addStickerSelect and
     * removeStickerSelect use it as the open flag.
     */
    private var stickerComponent: StickerComponent? = null

    private var stickerMenu: FrameLayout? = null
    /**
     * Holds the resource list passed along with the most recently picked sticker.
     */
    var resource: List<StickerRes>? = null
    private var bottomGalleryAdjust: FrameLayout? = null
    private var bottomGallery: FrameLayout? = null
    private var topRelayContainer: RelativeLayout? = null
    /**
     * Holds at most one sticker download, because it is cleared before each new online download
     * starts.
     */
    private val compositeDisposable = CompositeDisposable()
    private var colorListView: HRecycler? = null
    private var filterSeekFrameContainer: FrameLayout? = null
    private var compare: ImageView? = null
    var seekLayout: LinearLayout? = null
    /**
     * Root layout of the last highlighted look item, kept so its background can be cleared when
     * another look is picked.
     */
    private var lastClicked: FrameLayout? = null
    private var overlay_id: LinearLayout? = null
    private var overlayType: HRecycler? = null

    /**
     * Posts the delayed removal of filterAdjustView after its slide-out animation.
     */
    private val handler = Handler()
    private var behavior: BottomSheetBehavior<View>? = null

    /**
     * Toggles the overlay-type list. When the list is hidden, it is shown with a new adapter and
     * the first type is applied; when visible, it is hidden. overlay_id ends up visible in both
     * branches, and data must not be empty because data[0] is read.
     */
    fun clickOverlayModeType(data: java.util.ArrayList<selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter>) {

        if (overlayType!!.visibility == View.GONE ||
                overlayType!!.visibility == View.INVISIBLE) {
            overlayType!!.visibility = View.VISIBLE
            val itemAdapter: ItemAdapter<selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter> = ItemAdapter()
            val fastAdapter: FastAdapter<selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter> = FastAdapter.with(itemAdapter)
            overlayType!!.adapter = fastAdapter

            itemAdapter.add(data)

            // Single selection that cannot be cleared, so a highlighted item never loses its
            // highlight by a second tap.
            fastAdapter.withSelectable(true)
            fastAdapter.withSelectWithItemUpdate(true)
            fastAdapter.withAllowDeselection(false)
            fastAdapter.withOnClickListener(OnClickListener{ v, item: IAdapter<selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter>, item1: selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter, position: Int ->
                brushDrawingView!!.overlayType = item1.layouttype
                true
            })
            // Applies the first entry's layout type before any click, so the brush has a type as
            // soon as the list opens.
            brushDrawingView!!.overlayType = data[0].layouttype
            fastAdapter.notifyItemChanged(0)
            overlay_id!!.visibility = View.VISIBLE

        } else {
            overlayType!!.visibility = View.GONE
            overlay_id!!.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the adapter on every call. Selection is not tracked by the adapter; the highlight
     * is drawn by swapping item backgrounds through lastClicked.
     */
    fun clickLookMode(allLooks: java.util.ArrayList<selfie.photo.editor.photoeditor.collagemaker.adapter.LooksAdapter>) {
        colorListView!!.visibility = View.VISIBLE
        val itemAdapter: ItemAdapter<selfie.photo.editor.photoeditor.collagemaker.adapter.LooksAdapter> = ItemAdapter()
        val fastAdapter: FastAdapter<selfie.photo.editor.photoeditor.collagemaker.adapter.LooksAdapter> = FastAdapter.with(itemAdapter)
        colorListView!!.adapter = fastAdapter

        itemAdapter.add(allLooks)

        fastAdapter.withSelectable(false)
        fastAdapter.withAllowDeselection(false)

        fastAdapter.withOnClickListener(OnClickListener{ v: View?, item: IAdapter<selfie.photo.editor.photoeditor.collagemaker.adapter.LooksAdapter>, item1: selfie.photo.editor.photoeditor.collagemaker.adapter.LooksAdapter, position: Int ->

            if (lastClicked === null) {
                val rootLayout: FrameLayout? = v!!.findViewById(R.id.root_layout)
                lastClicked = rootLayout
                rootLayout?.setBackground(resources.getDrawable(R.drawable.icon_collage_mask_shape))
            } else {

                val rootLayout: FrameLayout = v!!.findViewById(R.id.root_layout)
                rootLayout.setBackground(resources.getDrawable(R.drawable.icon_collage_mask_shape))
                lastClicked!!.background = null
                lastClicked = rootLayout
            }

            // Position 0 hides the seek layout and any other position shows it. For example,
            // clicking the look at position 2 makes seekLayout visible.
            seekLayout!!.visibility = if (position > 0) View.VISIBLE else View.GONE

            // Sends the look's mode config to the GL surface, which re-renders the image with that
            // filter.
            glSurfaceView!!.setFilterWithConfig(item1.getMode())

            true
        })
    }

    /**
     * Slides filterAdjustView down by its own height over 300 ms, then removes it after the same
     * 300 ms delay so removal matches the end of the animation. Once it is nulled, later calls do
     * nothing.
     */
    private fun removeSeekBarContainerLayout() {
        if (filterAdjustView != null) {
            val anim = TranslateAnimation(0.0f, 0.0f, 0.0f, filterAdjustView!!.getHeight().toFloat())
            anim.duration = 300
            filterAdjustView!!.startAnimation(anim)
            handler.postDelayed({
                filterSeekFrameContainer!!.removeView(filterAdjustView)
                filterAdjustView = null
            }, 300)
        }
    }


    /**
     * Returns early if the browser is already open, so repeated taps do not stack a second
     * component.
     */
    fun addStickerSelect() {
        if (stickerComponent != null) {
            return
        }

        stickerComponent = StickerComponent(requireContext())
        stickerMenu!!.addView(stickerComponent)

        // The sheet cannot be dragged away, peeks at 150 dp, and opens fully expanded.
        behavior?.setHideable(false)
        behavior?.setPeekHeight(Utility.dpToPixels(getContext(), 150))
        behavior?.state = (BottomSheetBehavior.STATE_EXPANDED)

        // Casts the app config's online sticker resource to OnlineSticker; any other type throws a
        // ClassCastException here. The pager then starts on the first category.
        val res: OnlineSticker = AppConfigg.instance!!.onlineStickerResource as OnlineSticker
        stickerComponent!!.setOnlineStickerResList(res.stickersCategoryList, res.allStickers)
        stickerComponent!!.setPagerItem(0)

        // Picking a sticker sets sticker mode, keeps the given resource list, swaps in the sticker
        // canvas, adds the sticker and shows the edit action bar.
        stickerComponent!!.OnStickerItemClickListener { stickerRes, _, _, resources ->
            mode = MODE_STICKER
            this@PhotoEditFragment.resource = resources
            setStickerView()
            addSticker(stickerRes)

            showEditActionBar(true)

        }
        // The browser's own back control hides the edit bar, restores the toolbar and detaches the
        // browser.
        stickerComponent!!.setBackClickListener { v: View? ->
            showEditActionBar(false)
            showToolbar(true)
            removeStickerSelect()
        }
        stickerComponent!!.setFocusableInTouchMode(true)
        stickerComponent!!.requestFocus()
        // Back key: an expanded sheet is first reduced to half, otherwise sticker editing is closed
        stickerComponent!!.setOnKeyListener(OnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (behavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    // A ratio of 0.2 makes the half-expanded sheet take 20 percent of the parent
                    // height, leaving most of the canvas visible.
                    behavior!!.halfExpandedRatio = 0.2f
                    behavior!!.state = (BottomSheetBehavior.STATE_HALF_EXPANDED)

                } else {
                    if (stickerView != null) {
                        stickerBackToMain()
                    }
                    showEditActionBar(false)
                    showToolbar(true)
                    bottomGallery!!.visibility = View.GONE
                    bottomGalleryAdjust!!.visibility = View.GONE

                    topRelayContainer!!.visibility = View.GONE

                    compare!!.visibility = View.GONE

                }

                // Consumes only the key-up of Back. Key-down and other keys return false and keep
                // propagating.
                return@OnKeyListener true
            }
            false
        })

        // stickerView must already exist here. Only touch-down acts: it shrinks an expanded sheet
        // so the touched sticker is not covered.
        stickerView!!.setOnStickerOperationListener(object : StickerView.OnStickerOperationListener {
            override fun onStickerAdded(sticker: Sticker) {

            }

            override fun onStickerDeleted(sticker: Sticker) {

            }

            override fun onStickerDragFinished(sticker: Sticker) {

            }

            override fun onStickerTouchedDown(sticker: Sticker) {
                if (behavior!!.state
                        == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior!!.halfExpandedRatio = 0.2f
                    behavior!!.state = (BottomSheetBehavior.STATE_HALF_EXPANDED)

                }
            }

            override fun onStickerClicked(sticker: Sticker) {

            }

            override fun onStickerDoubleTapped(sticker: Sticker) {

            }

            override fun onStickerZoomFinished(sticker: Sticker) {

            }

            override fun onStickerFlipped(sticker: Sticker) {

            }
        })
    }

    /**
     * Hides the photo view and shows the sticker canvas with mainBit behind it. When asked, it
     * also replaces the bottom_gallery content with a new StickerEditFragment.
     */
    private fun setTextStickerView(showEditFragment: Boolean) {

        mainImage!!.visibility = View.GONE
        stickerView!!.visibility = View.VISIBLE
        (rootView.findViewById(R.id.sticker_image) as ImageView).setImageBitmap(mainBit)
        if (showEditFragment) {
            stickerEditFragment = StickerEditFragment()
            childFragmentManager.beginTransaction()
                    .replace(R.id.bottom_gallery, stickerEditFragment!!).commit()
        }
    }

    /**
     * Clears and shows the bottom gallery. It passes false, so no edit fragment is placed in it.
     */
    private fun setStickerView() {
        bottomGallery!!.visibility = View.VISIBLE
        bottomGallery!!.removeAllViews()
        setTextStickerView(false)
    }

    /**
     * Online stickers download on the io scheduler and are delivered on the main thread. The
     * loading dialog shows on subscribe and is dismissed in doFinally on both success and error. A
     * null bitmap or an error shows the load_error toast.
     */
    private fun addSticker(data: StickerRes) {
        if (data.imageType == PESRes.LocationType.ONLINE) {
            compositeDisposable.clear()
            compositeDisposable.add(data.downloadSticker()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loadingDialog!!.show() }
                    .doFinally { loadingDialog!!.dismiss() }
                    .subscribe(Consumer { res: Bitmap? ->
                        if (res != null) {
                            stickerView!!.addSticker(DrawableSticker(BitmapDrawable(resources, res)))
                        } else {
                            Utility.showToast(R.string.load_error)
                        }
                    }, Consumer { t: Throwable? -> Utility.showToast(R.string.load_error) }))
        } else {
            // Local stickers are added at once from their stored bitmap, with no dialog.
            stickerView!!.addSticker(DrawableSticker(BitmapDrawable(resources, data.localImageBitmap)))
        }
    }

    /**
     * Reverses addStickerSelect: it detaches and disposes the component, then nulls it so the next
     * addStickerSelect builds a fresh one. Exceptions are printed and not rethrown.
     */
    private fun removeStickerSelect() {
        try {
            if (stickerComponent == null) {
                return
            }
            stickerMenu!!.removeView(stickerComponent)
            stickerComponent!!.dispose()
            stickerComponent = null
            return
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Values stored in mode; sticker selection sets MODE_STICKER.
     */
    companion object {
        const val MODE_TEXT = 0
        const val MODE_STICKER = 3
    }
}
