/*
 * Holds the state of a single-photo editor screen and turns its apply and close buttons into
 * actions on that state. A click goes to EditActionsClickListener, which branches on the numeric
 * mode field. Apply passes the mode's working view or pending bitmap to changeMainBitmap(...,
 * true) and tears down that mode's tool views. Close drops that work, restores mainImage from
 * getMainBit() or clears the tool views. Several modes are gated by
 * Utility.isAdvanceFeatureSubscribed() and the checkpremium flag, and each of those points
 * databaseReference at a Firebase path before calling getFirebaseValueCount. After either button,
 * a shared tail decides whether to return to the main option bar or keep the edit screen open.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashView
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterAdjustView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.AdjustmentView
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.CropFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.photoEditorFragment.StickerEditFragment
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerRes
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView
import selfie.photo.editor.photoeditor.collagemaker.view.PeekThroughImageView
import selfie.photo.editor.photoeditor.collagemaker.view.SquareRelativeLayout

/**
 * The fragment implements the touch, collage-touch, crop-result, dialog confirm/discard and
 * free-hand-crop listener interfaces, so it is itself the callback object for those views. The
 * view fields below are nullable but dereferenced with !!, so a click must only arrive once the
 * views used by the current mode have been assigned.
 */
class PhotoEditFragment : Fragment(), View.OnTouchListener, OperationCollageView.TouchView,
    CropIwaResultReceiver.Listener, FullScreenDialogFragment.OnConfirmListener,
    FreeHandCropView.ImageCropListener, FullScreenDialogFragment.OnDiscardListener {

    // Handles the apply and close buttons of the edit action bar for the current edit mode.
    private inner class EditActionsClickListener : View.OnClickListener {
        /**
         * Runs the branch for v's id and the current mode, then always runs the shared tail at the
         * end. Clicks on any other view id skip the when but still reach that tail. Modes with no
         * branch for the pressed button, such as 7 on apply or 14 on either button, only run the
         * tail.
         */
        override fun onClick(v: View) {
            when (v.getId()) {
                // Apply: each branch hands its result to changeMainBitmap with true and then hides
                // or removes that mode's working views.
                R.id.img_edit_apply -> when (mode) {
                    // Commits res, then disposes the filter view and detaches filterAdjustView
                    // only when it exists. Setting it to null means a later apply or close in this
                    // mode skips the teardown.
                    0 -> {
                        changeMainBitmap(res, true)
                        hideAllBar()
                        if (filterAdjustView != null) {
                            filterView!!.dispose()
                            filterSeekFrameContainer!!.removeView(filterAdjustView as View?)
                            filterAdjustView = null
                        }
                    }
                    1 -> {
                        // The crop is applied only when cropFragment was created; hideAllBar runs
                        // either way.
                        if (cropFragment != null) {
                            cropFragment!!.applyCropImage()
                        }
                        hideAllBar()
                    }
                    // run gives the block a label, so return@run leaves only this branch when
                    // nothing is drawn, and the shared tail still runs.
                    2 -> run {
                        // Subscribed users apply directly and checkpremium is reset. Otherwise,
                        // checkpremium true calls showPremiumDialogg instead of applying, and
                        // checkpremium false applies the same steps. For example, unsubscribed
                        // with checkpremium true commits nothing, and the tail keeps the brush
                        // screen open.
                        if (Utility.isAdvanceFeatureSubscribed()) {
                            // Points databaseReference at Advancefeatures/like/brush before
                            // getFirebaseValueCount receives it; the !! relies on
                            // setDatabaseReference having stored the reference.
                            setDatabaseReference(
                                firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                    .child("brush")
                            )
                            getFirebaseValueCount(databaseReference!!)
                            checkpremium = false
                            // removePointer(true) runs before anything is read. A null result from
                            // BitmapUtils.get(brushDrawingView) is treated as nothing drawn: the
                            // bars are hidden and no bitmap is committed.
                            brushDrawingView!!.removePointer(true)
                            if (BitmapUtils.get(brushDrawingView) == null) {
                                hideAllBar()
                                return@run
                            }
                            // The whole fl_BrushView container is captured, not brushDrawingView
                            // alone. The bitmap is built from the cache while caching is still
                            // enabled, before it is switched off again.
                            fl_BrushView!!.setDrawingCacheEnabled(true)
                            fl_BrushView!!.buildDrawingCache(true)
                            val b: Bitmap = Bitmap.createBitmap(fl_BrushView!!.getDrawingCache())
                            fl_BrushView!!.setDrawingCacheEnabled(false)
                            changeMainBitmap(b, true)
                            // iv_BrushImage is hidden once its content is part of the committed
                            // bitmap.
                            iv_BrushImage!!.setVisibility(View.GONE)
                            hideAllBar()
                        } else if (checkpremium) {
                            showPremiumDialogg()
                        } else {
                            // Same steps as the subscribed path; checkpremium is left unchanged
                            // here.
                            setDatabaseReference(
                                firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                    .child("brush")
                            )
                            getFirebaseValueCount(databaseReference!!)
                            brushDrawingView!!.removePointer(true)
                            if (BitmapUtils.get(brushDrawingView) == null) {
                                hideAllBar()
                                return@run
                            }
                            fl_BrushView!!.setDrawingCacheEnabled(true)
                            fl_BrushView!!.buildDrawingCache(true)
                            val b: Bitmap = Bitmap.createBitmap(fl_BrushView!!.getDrawingCache())
                            fl_BrushView!!.setDrawingCacheEnabled(false)
                            changeMainBitmap(b, true)
                            iv_BrushImage!!.setVisibility(View.GONE)
                            hideAllBar()
                        }
                    }
                    // hideAllBar runs first. With zero stickers nothing is committed and
                    // stickerBackToMain is not called.
                    3 -> {
                        hideAllBar()
                        if (stickerView!!.getStickerCount() > 0) {
                            changeMainBitmap(stickerView!!.createBitmap(), true)
                            stickerBackToMain()
                        }
                    }
                    // bmptmp holds the pending result of this mode; it is committed, then set to
                    // null so the pending bitmap is not kept afterwards.
                    4 -> {
                        hideAllBar()
                        changeMainBitmap(bmptmp, true)
                        bmptmp = null
                    }
                    // The sticker-edit fragment commits its own result, so stickerEditFragment
                    // must be set whenever mode is 5.
                    5 -> {
                        stickerEditFragment!!.applyStickerImage()
                        hideAllBar()
                    }
                    // hideAllBar is not called here. Because 6 is not in the tail's premium list,
                    // the tail still hides the galleries and shows the main option bar.
                    6 -> {
                        adjustmentView!!.applyAdjustedImage()
                    }
                    // Flattens stickerView into the main image only when it holds stickers, then
                    // clears it and calls setTransformSticker(true). Removing freeHandView and
                    // hiding stickerView happen in every case, with stickerView dereferenced by !!
                    // at that point.
                    8 -> run {
                        if (Utility.isAdvanceFeatureSubscribed()) {
                            setDatabaseReference(
                                firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                    .child("freehand")
                            )
                            // The same Firebase step as the brush mode, on the freehand key.
                            getFirebaseValueCount(databaseReference!!)
                            checkpremium = false
                            if (stickerView != null) {
                                if (stickerView!!.getStickerCount() > 0) {
                                    changeMainBitmap(stickerView!!.createBitmap(), true)
                                    stickerView!!.removeAllStickers()
                                    stickerView!!.setTransformSticker(true)
                                }
                            }
                            // findViewById runs on each click. removeView does nothing when
                            // freeHandView is not a child of the containers layout.
                            rootView!!.findViewById<LinearLayout>(R.id.containers)
                                .removeView(freeHandView)
                            stickerView!!.setVisibility(View.GONE)
                            hideAllBar()
                        } else if (checkpremium) {
                            showPremiumDialogg()
                        } else {
                            // Unsubscribed path with checkpremium false: same steps, and
                            // checkpremium is left unchanged.
                            setDatabaseReference(
                                firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                    .child("freehand")
                            )
                            getFirebaseValueCount(databaseReference!!)
                            if (stickerView != null) {
                                if (stickerView!!.getStickerCount() > 0) {
                                    changeMainBitmap(stickerView!!.createBitmap(), true)
                                    stickerView!!.removeAllStickers()
                                    stickerView!!.setTransformSticker(true)
                                }
                            }
                            rootView!!.findViewById<LinearLayout>(R.id.containers)
                                .removeView(freeHandView)
                            stickerView!!.setVisibility(View.GONE)
                            hideAllBar()
                        }
                    }
                    // The splash result is committed only when blurBitmap is set;
                    // splashView.getBitmap receives getMainBit(). Zoom on mainImage is re-enabled
                    // either way.
                    9 -> {
                        if (blurBitmap != null) {
                            changeMainBitmap(splashView!!.getBitmap(getMainBit()), true)
                        }
                        hideAllBar()
                        mainImage!!.setZoomable(true)
                    }

                    // stickerView1's handlingSticker is cleared before squareBAckground is
                    // captured. getDrawingCache builds the cache on demand once caching is
                    // enabled, so no buildDrawingCache call is needed. squareBgImage is set to
                    // null after the commit.
                    10 -> {
                        if (Utility.isAdvanceFeatureSubscribed()) {
                            setDatabaseReference(
                                firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                    .child("square")
                            )
                            getFirebaseValueCount(databaseReference!!)
                            checkpremium = false
                            // stickerView1 is optional here; the capture happens whether or not it
                            // exists.
                            if (stickerView1 != null) {
                                stickerView1!!.handlingSticker = null
                            }
                            squareBAckground!!.setDrawingCacheEnabled(true)
                            val bitmap1 = Bitmap.createBitmap(squareBAckground!!.getDrawingCache())
                            changeMainBitmap(bitmap1, true)
                            hideAllBar()
                            removeSeekBarContainerLayout()
                            squareBAckground!!.setDrawingCacheEnabled(false)
                            squareBgImage = null
                        } else if (checkpremium) {
                            showPremiumDialogg()
                        } else {
                            setDatabaseReference(
                                firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                    .child("square")
                            )
                            getFirebaseValueCount(databaseReference!!)
                            if (stickerView1 != null) {
                                stickerView1!!.handlingSticker = null
                            }
                            squareBAckground!!.setDrawingCacheEnabled(true)
                            val bitmap: Bitmap =
                                Bitmap.createBitmap(squareBAckground!!.getDrawingCache())
                            changeMainBitmap(bitmap, true)
                            hideAllBar()
                            removeSeekBarContainerLayout()
                            squareBAckground!!.setDrawingCacheEnabled(false)
                            squareBgImage = null
                        }

                    }
                    // Runs only when brushDrawingView already has a drawing cache. When it is null
                    // nothing is applied, but the tail still runs and returns to the main bar
                    // unless a premium dialog is pending. After the capture, clearAll empties the
                    // brush layer, and the section title is shown again if it was INVISIBLE.
                    11 -> {
                        if (brushDrawingView!!.getDrawingCache() != null) {
                            if (Utility.isAdvanceFeatureSubscribed()) {
                                setDatabaseReference(
                                    firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                        .child("overlay")
                                )
                                getFirebaseValueCount(databaseReference!!)
                                checkpremium = false
                                brushDrawingView!!.removePointer(true)
                                fl_BrushView!!.setDrawingCacheEnabled(true)
                                fl_BrushView!!.buildDrawingCache(true)
                                val b: Bitmap =
                                    Bitmap.createBitmap(fl_BrushView!!.getDrawingCache())
                                fl_BrushView!!.setDrawingCacheEnabled(false)
                                changeMainBitmap(b, true)
                                hideAllBar()
                                brushDrawingView!!.clearAll()
                                removeSeekBarContainerLayout()
                                if (txtCurrentEditSection!!.getVisibility() == View.INVISIBLE) {
                                    txtCurrentEditSection!!.setVisibility(View.VISIBLE)
                                }
                            } else {

                                println("PhotoEditFragment.onClick overlay " + checkpremium)
                                // In this unsubscribed path, checkpremium is reset only after the
                                // bitmap has been committed.
                                if (checkpremium) {
                                    println("PhotoEditFragment.onClick overlay//// " + checkpremium)
                                    showPremiumDialogg()
                                } else {
                                    println("PhotoEditFragment.onClick overlay---- " + checkpremium)
                                    setDatabaseReference(
                                        firebaseDatabase!!.getReference("Advancefeatures")
                                            .child("like").child("overlay")
                                    )
                                    getFirebaseValueCount(databaseReference!!)
                                    brushDrawingView!!.removePointer(true)
                                    fl_BrushView!!.setDrawingCacheEnabled(true)
                                    fl_BrushView!!.buildDrawingCache(true)
                                    val b: Bitmap =
                                        Bitmap.createBitmap(fl_BrushView!!.getDrawingCache())
                                    fl_BrushView!!.setDrawingCacheEnabled(false)
                                    changeMainBitmap(b, true)
                                    checkpremium = false
                                    hideAllBar()
                                    brushDrawingView!!.clearAll()
                                    removeSeekBarContainerLayout()
                                    if (txtCurrentEditSection!!.getVisibility() == View.INVISIBLE) {
                                        txtCurrentEditSection!!.setVisibility(View.VISIBLE)
                                    }
                                }
                            }

                        }
                    }

                    // getResultBitmap is read before onDestroy is called on operationCollageView,
                    // which is then hidden.
                    12 -> {
                        changeMainBitmap(operationCollageView!!.getResultBitmap(), true)
                        operationCollageView!!.onDestroy()
                        operationCollageView!!.setVisibility(View.GONE)
                        hideAllBar()
                    }
                    // Same flow as mode 11, on the frame key: it is gated on the brush drawing
                    // cache, then on subscription and checkpremium.
                    13 -> {
                        if (brushDrawingView!!.getDrawingCache() != null) {
                            if (Utility.isAdvanceFeatureSubscribed()) {
                                setDatabaseReference(
                                    firebaseDatabase!!.getReference("Advancefeatures").child("like")
                                        .child("frame")
                                )
                                getFirebaseValueCount(databaseReference!!)
                                checkpremium = false
                                brushDrawingView!!.removePointer(true)
                                fl_BrushView!!.setDrawingCacheEnabled(true)
                                fl_BrushView!!.buildDrawingCache(true)
                                val b: Bitmap =
                                    Bitmap.createBitmap(fl_BrushView!!.getDrawingCache())
                                fl_BrushView!!.setDrawingCacheEnabled(false)
                                changeMainBitmap(b, true)
                                hideAllBar()
                                brushDrawingView!!.clearAll()
                                removeSeekBarContainerLayout()
                                if (txtCurrentEditSection!!.getVisibility() == View.INVISIBLE) {
                                    txtCurrentEditSection!!.setVisibility(View.VISIBLE)
                                }
                            } else if (checkpremium) {
                                showPremiumDialogg()
                            } else {
                                setDatabaseReference(
                                    firebaseDatabase!!.getReference("Advancefeatures")
                                        .child("like").child("frame")
                                )
                                getFirebaseValueCount(databaseReference!!)
                                brushDrawingView!!.removePointer(true)
                                fl_BrushView!!.setDrawingCacheEnabled(true)
                                fl_BrushView!!.buildDrawingCache(true)
                                val b: Bitmap =
                                    Bitmap.createBitmap(fl_BrushView!!.getDrawingCache())
                                fl_BrushView!!.setDrawingCacheEnabled(false)
                                changeMainBitmap(b, true)
                                checkpremium = false
                                hideAllBar()
                                brushDrawingView!!.clearAll()
                                removeSeekBarContainerLayout()
                                if (txtCurrentEditSection!!.getVisibility() == View.INVISIBLE) {
                                    txtCurrentEditSection!!.setVisibility(View.VISIBLE)
                                }
                            }
                        }
                    }
                    // Hides the eraser containers and calls saveErasedImage without calling
                    // hideAllBar. The tail then switches mode to 8.
                    16 -> {
                        rlImageViewContainer!!.setVisibility(View.GONE)
                        widthContainer!!.setVisibility(View.GONE)
                        eraserProgressView!!.setVisibility(View.GONE)
                        topRelayContainer!!.setVisibility(View.GONE)
                        saveErasedImage()
                    }
                }

                // Close: no branch calls changeMainBitmap. Modes 0 and 4 put getMainBit() back on
                // mainImage; the others clear or hide their tool views.
                R.id.img_edit_close -> {
                    when (mode) {
                        // Restoring getMainBit() replaces any filter preview on mainImage. The
                        // filter teardown matches the apply branch.
                        0 -> {
                            mainImage!!.setImageBitmap(getMainBit())
                            if (filterAdjustView != null) {
                                filterView!!.dispose()
                                filterSeekFrameContainer!!.removeView(filterAdjustView as View?)
                                filterAdjustView = null
                            }
                            hideAllBar()
                        }
                        1 -> {
                            hideAllBar()
                            if (cropFragment != null) {
                                cropFragment!!.backToMain()
                            }
                        }
                        // Clearing checkpremium on close (here and in modes 8, 10, 11 and 13)
                        // means the tail never keeps these screens open after close.
                        2 -> {
                            checkpremium = false
                            iv_BrushImage!!.setVisibility(View.GONE)
                            checkpremium = false
                            brushDrawingView!!.clearAll()
                            hideAllBar()
                            if (txtCurrentEditSection!!.getVisibility() == View.INVISIBLE) {
                                txtCurrentEditSection!!.setVisibility(View.VISIBLE)
                            }
                        }
                        // Only calls stickerBackToMain, and only when stickerView exists. The tail
                        // handles the bars.
                        3 -> {
                            if (stickerView != null) {
                                stickerBackToMain()
                            }
                        }
                        4 -> {
                            mainImage!!.setImageBitmap(getMainBit())
                            hideAllBar()
                            bmptmp = null
                        }
                        5 -> {
                            stickerEditFragment!!.backToMain()
                            hideAllBar()
                        }
                        // adjust_layout starts slideDownCard and is set to GONE in the same step;
                        // backToMain is then called on adjustmentView.
                        6 -> {
                            adjust_layout!!.startAnimation(slideDownCard)
                            adjust_layout!!.setVisibility(View.GONE)
                            adjustmentView!!.backToMain()
                        }
                        7 -> {
                            hideAllBar()
                        }
                        // Removes freeHandView, then clears, hides and resets stickerView. It also
                        // hides the eraser containers and returns to the main option bar.
                        8 -> {
                            rootView!!.findViewById<LinearLayout>(R.id.containers)
                                .removeView(freeHandView)
                            if (stickerView != null) {
                                stickerView!!.removeAllStickers()
                                stickerView!!.setVisibility(View.GONE)
                                stickerView!!.setTransformSticker(true)
                            }
                            checkpremium = false
                            hideAllBar()
                            rootView!!.findViewById<LinearLayout>(R.id.containers)
                                .removeView(freeHandView)
                            if (stickerView != null) {
                                stickerView!!.removeAllStickers()
                                stickerView!!.setVisibility(View.GONE)
                                stickerView!!.setTransformSticker(true)
                            }
                            checkpremium = false
                            hideAllBar()
                            rlImageViewContainer!!.setVisibility(View.GONE)
                            widthContainer!!.setVisibility(View.GONE)
                            eraserProgressView!!.setVisibility(View.GONE)
                            topRelayContainer!!.setVisibility(View.GONE)
                            showEditActionBar(false)
                            showMainEditOptionNav(true)
                        }

                        // Clears the brush layer and hides peekThroughImageView. Zoom is
                        // re-enabled, as on apply.
                        9 -> {
                            brushDrawingView!!.clearAll()
                            peekThroughImageView!!.setVisibility(View.GONE)
                            mainImage!!.setZoomable(true)
                            hideAllBar()
                        }
                        // resource is cleared in place rather than replaced, so any holder of the
                        // same list sees it empty. Stickers are removed only when stickerView1 has
                        // children.
                        10 -> {
                            checkpremium = false
                            if (resource != null) {
                                resource!!.clear()
                            }
                            hideAllBar()
                            if (stickerView1 != null && stickerView1!!.getChildCount() > 0) {
                                stickerView1!!.removeAllStickers()
                            }
                            squareBgImage = null
                            removeSeekBarContainerLayout()
                        }

                        11 -> {
                            checkpremium = false
                            brushDrawingView!!.clearAll()
                            hideAllBar()
                            if (txtCurrentEditSection!!.getVisibility() == View.INVISIBLE) {
                                txtCurrentEditSection!!.setVisibility(View.VISIBLE)
                            }
                        }

                        // Same teardown as apply, without reading getResultBitmap.
                        12 -> {
                            operationCollageView!!.onDestroy()
                            operationCollageView!!.setVisibility(View.GONE)
                            hideAllBar()
                        }
                        // Clears the brush layer and removes the seek bar container without
                        // committing anything.
                        13 -> {
                            checkpremium = false
                            brushDrawingView!!.clearAll()
                            removeSeekBarContainerLayout()
                            hideAllBar()
                        }
                        15 -> {
                            hideAllBar()
                        }
                        // Mirrors the mode 8 close; the tail then sets mode to 8.
                        16 -> {
                            rootView!!.findViewById<LinearLayout>(R.id.containers)
                                .removeView(freeHandView)
                            if (stickerView != null) {
                                stickerView!!.removeAllStickers()
                                stickerView!!.setVisibility(View.GONE)
                                stickerView!!.setTransformSticker(true)
                            }
                            checkpremium = false
                            hideAllBar()
                            rlImageViewContainer!!.setVisibility(View.GONE)
                            widthContainer!!.setVisibility(View.GONE)
                            eraserProgressView!!.setVisibility(View.GONE)
                            topRelayContainer!!.setVisibility(View.GONE)
                            showEditActionBar(false)
                            showMainEditOptionNav(true)
                        }
                    }
                }
            }
            // Subscribed users return to the main option bar after any mode except 16. The else
            // branch below handles unsubscribed users and mode 16. For example, mode 10
            // unsubscribed with checkpremium true leaves the bars as they are, while mode 10
            // unsubscribed with checkpremium false falls through to the last else and hides them.
            if (Utility.isAdvanceFeatureSubscribed() && mode != 16) {
                bottomGallery!!.setVisibility(View.GONE)
                bottomGalleryAdjust!!.setVisibility(View.GONE)
                topRelayContainer!!.setVisibility(View.GONE)
                compare!!.setVisibility(View.GONE)
                showEditActionBar(false)
                showMainEditOptionNav(true)
            } else {
                // A pending premium dialog keeps the current edit screen open.
                if (mode == 11 && checkpremium == true) {

                } else if (mode == 13 && checkpremium == true) {

                } else if (mode == 10 && checkpremium == true) {

                } else if (mode == 8 && checkpremium == true) {

                } else if (mode == 2 && checkpremium == true) {

                } else {
                    // Mode 16 always ends here, subscribed or not, because the subscribed branch
                    // excludes it. The bars are left untouched.
                    if (mode == 16) {
                        // Back to the free-hand mode
                        mode = 8

                    } else {
                        // Default exit for every other case: hides the bottom galleries, the top
                        // container and compare, and shows the main option bar.
                        bottomGallery!!.setVisibility(View.GONE)
                        bottomGalleryAdjust!!.setVisibility(View.GONE)
                        topRelayContainer!!.setVisibility(View.GONE)
                        compare!!.setVisibility(View.GONE)
                        showEditActionBar(false)
                        showMainEditOptionNav(true)
                    }
                }
            }
        }
    }

    /**
     * Used to find the containers layout from which freeHandView is removed in modes 8 and 16.
     */
    private var rootView: View? = null
    private var operationCollageView: OperationCollageView? = null
    private var txtCurrentEditSection: TextView? = null
    @JvmField
    var mode = 0
    /**
     * The bitmap committed by mode 0 apply; mode 0 close ignores it.
     */
    var res: Bitmap? = null
    @JvmField
    var mainImage: PhotoView? = null
    @JvmField
    var stickerView: StickerView? = null
    @JvmField
    var adjust_layout: LinearLayout? = null
    /**
     * The sticker layer of mode 10, separate from stickerView; its handlingSticker is cleared
     * before the square layout is captured.
     */
    var stickerView1: StickerView? = null
    private var adjustmentView: AdjustmentView? = null
    private var peekThroughImageView: PeekThroughImageView? = null
    /**
     * Gates mode 9 apply: when null, the splash result is not committed.
     */
    private var blurBitmap: Bitmap? = null
    private var splashView: SplashView? = null
    var compare: ImageView? = null
    /**
     * Sticker resource list emptied by mode 10 close, which clears it only when it is non-null.
     */
    @JvmField
    var resource: MutableList<StickerRes>? = null
    /**
     * The layout captured into the main image by mode 10 apply.
     */
    private var squareBAckground: SquareRelativeLayout? = null
    var bottomGallery: FrameLayout? = null
    var bottomGalleryAdjust: FrameLayout? = null
    var eraserProgressView: LinearLayout? = null
    var freeHandView: View? = null
    private var rlImageViewContainer: RelativeLayout? = null
    private var topRelayContainer: RelativeLayout? = null
    /**
     * Non-null while a filter adjust panel is attached to filterSeekFrameContainer. Both buttons
     * in mode 0 detach it and reset it to null.
     */
    private var filterAdjustView: FilterAdjustView? = null
    private var widthContainer: LinearLayout? = null
    private var filterSeekFrameContainer: FrameLayout? = null
    private var filterView: FilterView? = null
    /**
     * Drawing layer used by modes 2, 9, 11 and 13; modes 11 and 13 check its drawing cache before
     * applying.
     */
    private var brushDrawingView: BrushDrawingView? = null
    /**
     * The container captured as the result of modes 2, 11 and 13.
     */
    private var fl_BrushView: RelativeLayout? = null
    private var iv_BrushImage: ImageView? = null
    /**
     * Source of the Advancefeatures/like/<feature> references built on each gated apply; it must
     * be set before such a click.
     */
    private var firebaseDatabase: FirebaseDatabase? = null
    /**
     * Replaced on each gated apply through setDatabaseReference, then passed to
     * getFirebaseValueCount.
     */
    private var databaseReference: DatabaseReference? = null
    private var cropFragment: CropFragment? = null

    private var stickerEditFragment: StickerEditFragment? = null
    /**
     * Animation played on adjust_layout when mode 6 is closed.
     */
    private var slideDownCard: Animation? = null
    /**
     * The pending result of mode 4, set to null on both apply and close.
     */
    private var bmptmp: Bitmap? = null

    /**
     * Set to null on both apply and close in mode 10.
     */
    private var squareBgImage: Bitmap? = null


}
