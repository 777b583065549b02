/*
 * Routes clicks from the photo editor's tool screens into the editing state held by a
 * PhotoEditFragment. Each listener carries an action code: 0 handles btn_back and btn_ok by
 * branching on the editor's currentMode, 1 asks for confirmation before saving, and any other
 * value forwards to MainActivity. Many back branches flatten an on-screen layer (drawing cache,
 * sticker capture, splash mask, collage result) into the main bitmap through setMainBitmap and
 * then call resetViews. No OK branch calls setMainBitmap; they clear, hide or reset the layer
 * instead. After any action-0 click, a shared tail decides whether the tool panels close, and it
 * turns mode 16 into mode 8.
 */
package app.editor.listeners

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.o
import app.adapters.ItemWrapper
import app.collage.editor.CropFragment
import app.drawable.CropResultHandler
import app.editor.ItemCatalog
import app.imaging.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker
import app.util.ImageUtils
import app.util.RectPair
import app.collage.callbacks.SaveImageTask
import app.dialog.ProgressDialog2
import app.startup.TaskRunner
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashView
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView

/**
 * The action code fixed at construction, not the clicked view, picks the top-level branch of
 * onClick, so one class can serve several buttons. For action 0 the clicked view's id is still
 * matched against btn_back and btn_ok.
 */
class ToolClickListener(
    private val action: Int,
    private val editor: PhotoEditFragment
) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        // Only action 0 reaches the shared panel tail at the end, since actions 1 and the else
        // branch return directly. Under action 0, a view id other than btn_back or btn_ok matches
        // no inner branch but still runs that tail.
        when (action) {
            0 -> {
                when (v.id) {
                    // Modes with no back branch here, such as 7, 14 and 15, only run the shared
                    // tail below.
                    R.id.btn_back -> when (editor.currentMode) {

                        0 -> {
                            // Mode 0 back reverts to savedBitmap. The filter view releases its
                            // bitmap before the bottom panel is detached from frameOverlay, and
                            // the reference is nulled so a later press skips this block.
                            editor.setMainBitmap(editor.savedBitmap, true)
                            editor.resetViews()
                            if (editor.bottomPanel != null) {
                                editor.filterView!!.releaseBitmap()
                                editor.frameOverlay!!.removeView(editor.bottomPanel)
                                editor.bottomPanel = null
                            }
                        }

                        /* ==================== CROP ==================== */
                        1 -> {
                            // A null filterTask skips straight to the resetViews call at the end
                            // of this branch.
                            val crop = editor.filterTask
                            if (crop != null) {
                                val cropView = crop.cropView
                                // With no image in the crop view there is nothing to save, so the
                                // cropped image is deleted instead of starting a save task.
                                if (cropView.settings.image == null) {
                                    crop.deleteCroppedImage()
                                } else {
                                    // The handler is read from the static
                                    // CropFragment.cropSettings, and the cast throws
                                    // ClassCastException if a handler of another type is stored
                                    // there.
                                    val handler = CropFragment.cropSettings.handler as CropResultHandler

                                    cropView.imageView.updateImageRect()
                                    val cropViewPort = RectF(cropView.imageView.imageRect)
                                    cropView.imageView.updateImageRect()
                                    val cropOverlayView = RectF(cropView.imageView.imageRect)
                                    // Each rect is taken as a new RectF built from the view's
                                    // rect, so later changes to the live view rects do not alter
                                    // the values handed to the save task.
                                    val cropBorder = RectF(cropView.overlayView.cropRect)

                                    // Both mapped rects use cropViewPort as the first argument to
                                    // RectPair.mapRect. They are then bundled into the RectPair
                                    // that SaveImageTask reads through its rects field.
                                    val viewPortCropRect = RectPair.mapRect(
                                        cropViewPort,
                                        cropOverlayView
                                    )
                                    val imageBlockCropRect = RectPair.mapRect(
                                        cropViewPort,
                                        cropBorder
                                    )

                                    val rectPair = RectPair(viewPortCropRect, imageBlockCropRect)
                                    val mask = cropView.settings.shape.createMask()
                                    // Context, rects, mask, uri and result handler are all
                                    // assigned before execute() starts the task. The context given
                                    // is the application context rather than the crop view's own.
                                    val task = SaveImageTask()
                                    task.context = cropView.context.applicationContext
                                    task.rects = rectPair
                                    task.mask = mask
                                    task.uri = cropView.imageUri
                                    task.resultHandler = handler
                                    task.execute()
                                    // The dialog is stored in crop.progressDialog before it is
                                    // shown, so code holding the crop object can reach it later.
                                    val dialog = ProgressDialog2()
                                    crop.progressDialog = dialog
                                    dialog.show(crop.context, "Processing Image..")
                                    // TaskRunner(crop, 4) is posted on a Handler for the current
                                    // thread with a fixed 1500 ms delay. It is not triggered by
                                    // SaveImageTask finishing.
                                    Handler().postDelayed(TaskRunner(crop, 4), 1500L)
                                }
                            }
                            // resetViews runs in every crop case, including a null filterTask and
                            // an empty crop image.
                            editor.resetViews()
                        }

                        /* ==================== BRUSH ==================== */
                        2 -> if (!ImageUtils.isAdvanceFeaturesFree()) {
                            // When advanced features are not free, isLoaded decides between
                            // applying the strokes (false) and showing a confirmation dialog
                            // (true). When they are free, the else branch below applies directly.
                            if (!editor.isLoaded) {
                                // A usage record is written under the like/brush child of
                                // animationHelper2's root before anything is captured.
                                PhotoEditFragment.recordUsage(
                                    editor.animationHelper2!!.root().child("like").child("brush")
                                )

                                // Invalidating first asks the brush view to redraw its strokes. A
                                // null result from captureView is treated as nothing to apply, and
                                // only resetViews runs.
                                editor.brushDrawingView!!.invalidate()
                                if (BitmapUtils.captureView(editor.brushDrawingView) != null) {
                                    // The layoutBase cache is enabled and rebuilt, read through
                                    // Bitmap.createBitmap, and only then disabled, so the bitmap
                                    // comes from a cache built for this press. The capture covers
                                    // the whole of layoutBase, not just the brush view.
                                    editor.layoutBase!!.isDrawingCacheEnabled = true
                                    editor.layoutBase!!.buildDrawingCache(true)
                                    val bitmap: Bitmap =
                                        Bitmap.createBitmap(editor.layoutBase!!.drawingCache)
                                    editor.layoutBase!!.isDrawingCacheEnabled = false
                                    editor.setMainBitmap(bitmap, true)
                                    // previewImage is hidden once the strokes are part of the main
                                    // bitmap.
                                    editor.previewImage!!.visibility = View.GONE
                                    editor.resetViews()
                                } else {
                                    editor.resetViews()
                                }
                            } else {
                                // With isLoaded true nothing is captured, and the shared tail
                                // keeps the panels open while the dialog is up.
                                editor.showConfirmDialog()
                            }
                        } else {
                            // Free path: records usage, resets isLoaded to false, then runs the
                            // same invalidate, capture and apply sequence as above without any
                            // prompt.
                            PhotoEditFragment.recordUsage(
                                editor.animationHelper2!!.root().child("like").child("brush")
                            )
                            editor.isLoaded = false

                            editor.brushDrawingView!!.invalidate()
                            if (BitmapUtils.captureView(editor.brushDrawingView) != null) {
                                editor.layoutBase!!.isDrawingCacheEnabled = true
                                editor.layoutBase!!.buildDrawingCache(true)
                                val bitmap: Bitmap =
                                    Bitmap.createBitmap(editor.layoutBase!!.drawingCache)
                                editor.layoutBase!!.isDrawingCacheEnabled = false
                                editor.setMainBitmap(bitmap, true)
                                editor.previewImage!!.visibility = View.GONE
                                editor.resetViews()
                            } else {
                                editor.resetViews()
                            }
                        }
                        /* ==================== STICKER ==================== */
                        3 -> {
                            // Views are reset first. With at least one sticker, the sticker view
                            // is captured into the main bitmap and resetEditor clears the sticker
                            // state. With zero stickers the main bitmap is left unchanged.
                            editor.resetViews()
                            if (editor.stickerView!!.stickerCount > 0) {
                                editor.setMainBitmap(editor.stickerView!!.captureBitmap(), true)
                                editor.resetEditor()
                            }
                        }

                        4 -> {
                            // Mode 4 back makes rotatedBitmap the main bitmap and then clears the
                            // field.
                            editor.resetViews()
                            editor.setMainBitmap(editor.rotatedBitmap, true)
                            editor.rotatedBitmap = null
                        }

                        5 -> {
                            // This branch works through dialogFragment's own editor reference. Its
                            // items are cleared in both cases, and the sticker layer is captured
                            // into that editor's main bitmap only when it holds at least one
                            // sticker.
                            val dialogFragment = editor.dialogFragment!!
                            if (dialogFragment.editor.stickerView!!.stickerCount == 0) {
                                dialogFragment.clearItems()
                            } else {
                                dialogFragment.editor.setMainBitmap(
                                    dialogFragment.editor.stickerView!!.captureBitmap(), true
                                )
                                dialogFragment.clearItems()
                            }
                            editor.resetViews()
                        }

                        6 -> {
                            // Mode 6 hands its work to the GL surface through queueEvent instead
                            // of running it inline, then posts TaskRunner(eff, 3) after 200 ms.
                            // This branch makes no resetViews call.
                            val eff = editor.effectHolder!!
                            val surface = eff.editor.glSurfaceView!!
                            surface.queueEvent(org.wysaid.view.a_2(surface, ItemWrapper(eff, 20)))
                            Handler().postDelayed(TaskRunner(eff, 3), 200L)
                        }

                        /* ==================== HAND DRAW ==================== */
                        8 -> if (!ImageUtils.isAdvanceFeaturesFree()) {
                            // Hand-draw back uses the same isLoaded gate as the brush mode.
                            // Applying captures stickers only when stickerView exists and holds at
                            // least one, then clears them and sets setTransformSticker back to
                            // true.
                            if (!editor.isLoaded) {
                                PhotoEditFragment.recordUsage(
                                    editor.animationHelper2!!.root().child("like").child("freehand")
                                )
                                val sv = editor.stickerView
                                if (sv != null && sv.stickerCount > 0) {
                                    editor.setMainBitmap(sv.captureBitmap(), true)
                                    sv.clearStickers()
                                    sv.setTransformSticker(true)
                                }
                                // textOverlay is detached from stickerContainer and the sticker
                                // view is hidden even when there were no stickers to capture.
                                editor.rootView!!.findViewById<LinearLayout>(R.id.stickerContainer)
                                    .removeView(editor.textOverlay)
                                editor.stickerView!!.visibility = View.GONE
                                editor.resetViews()
                            } else {
                                editor.showConfirmDialog()
                            }
                        } else {
                            // Free path: records usage under the freehand key, resets isLoaded,
                            // and applies the same capture and teardown without prompting.
                            PhotoEditFragment.recordUsage(
                                editor.animationHelper2!!.root().child("like").child("freehand")
                            )
                            editor.isLoaded = false
                            val sv = editor.stickerView
                            if (sv != null && sv.stickerCount > 0) {
                                editor.setMainBitmap(sv.captureBitmap(), true)
                                sv.clearStickers()
                                sv.setTransformSticker(true)
                            }
                            editor.rootView!!.findViewById<LinearLayout>(R.id.stickerContainer)
                                .removeView(editor.textOverlay)
                            editor.stickerView!!.visibility = View.GONE
                            editor.resetViews()
                        }

                        9 -> {
                            // The splash is applied only when pendingSplash is set. Otherwise just
                            // resetViews and the zoom re-enable below run.
                            if (editor.pendingSplash != null) {
                                val splashView: SplashView = editor.splashView!!
                                val bg = editor.currentBitmap

                                // offscreen bitmap yaratamiz
                                val w = splashView.width
                                val h = splashView.height
                                // The mask bitmap matches the splash view's on-screen size, so the
                                // view must be laid out. createBitmap rejects a zero width or
                                // height with an IllegalArgumentException.
                                val maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                                val maskCanvas = Canvas(maskBitmap)

                                // 1) background draw qilamiz
                                maskCanvas.drawBitmap(
                                    splashView.sourceBitmap,
                                    null,
                                    RectF(0f, 0f, w.toFloat(), h.toFloat()),
                                    null
                                )

                                // 2) mask path'larni to‘g‘ri chizamiz
                                if (splashView.drawMode == 0) {
                                    // With drawMode 0, overlayDrawer paints onto the mask canvas,
                                    // and the call is skipped if overlayDrawer is null. invalidate
                                    // only refreshes the on-screen view and does not touch
                                    // maskBitmap.
                                    splashView.overlayDrawer?.draw(maskCanvas)
                                    splashView.invalidate()
                                } else {
                                    // Any other draw mode replays every stored path with its own
                                    // paint, in list order, so later strokes cover earlier ones.
                                    for (layer in splashView.paths) {
                                        maskCanvas.drawPath(layer.path, layer.paint)
                                    }
                                }

                                // 3) final canvas yaratamiz
                                val finalBitmap = Bitmap.createBitmap(
                                    bg.width,
                                    bg.height,
                                    Bitmap.Config.ARGB_8888
                                )
                                // The final bitmap takes the current bitmap's size, not the
                                // view's, so the result keeps the image resolution. Example: a
                                // 1080×1440 view over a 2160×2880 image draws the mask stretched
                                // by a factor of 2 in each direction across the full image.
                                val finalCanvas = Canvas(finalBitmap)

                                // asl rasmni chizamiz
                                finalCanvas.drawBitmap(
                                    bg, null, RectF(0f, 0f, bg.width.toFloat(), bg.height.toFloat()), null
                                )

                                // maskBitmap’ni scale qilib qo‘shamiz
                                finalCanvas.drawBitmap(
                                    maskBitmap, null,
                                    RectF(0f, 0f, bg.width.toFloat(), bg.height.toFloat()), null
                                )

                                // 4) natijani qaytaramiz
                                editor.setMainBitmap(finalBitmap, true)
                            }
                            // These two calls run whether or not a splash was applied, and zoom is
                            // turned back on for photoView.
                            editor.resetViews()
                            editor.photoView!!.setZoomable(true)
                        }

                        /* ==================== SQUARE ==================== */
                        10 -> {
                            if (!ImageUtils.isAdvanceFeaturesFree()) {
                                // Square back follows the same isLoaded gate. The overlay's
                                // selected sticker is cleared before capture. Reading drawingCache
                                // while the cache is enabled builds it on demand, so no explicit
                                // buildDrawingCache call comes first.
                                if (!editor.isLoaded) {
                                    PhotoEditFragment.recordUsage(
                                        editor.animationHelper2!!.root().child("like").child("square")
                                    )
                                    editor.stickerOverlayView?.selectedSticker = null
                                    editor.squareLayout!!.isDrawingCacheEnabled = true
                                    val bm: Bitmap =
                                        Bitmap.createBitmap(editor.squareLayout!!.drawingCache)
                                    editor.setMainBitmap(bm, true)
                                    // resetViews and resetLayers run before the cache is switched
                                    // off, and tempBitmap is dropped last.
                                    editor.resetViews()
                                    editor.resetLayers()
                                    editor.squareLayout!!.isDrawingCacheEnabled = false
                                    editor.tempBitmap = null
                                } else {
                                    editor.showConfirmDialog()
                                }
                            } else {
                                // Free path: records usage under the square key, resets isLoaded,
                                // and captures squareLayout the same way without a prompt.
                                PhotoEditFragment.recordUsage(
                                    editor.animationHelper2!!.root().child("like").child("square")
                                )
                                editor.isLoaded = false
                                editor.stickerOverlayView?.selectedSticker = null
                                editor.squareLayout!!.isDrawingCacheEnabled = true
                                val bm: Bitmap =
                                    Bitmap.createBitmap(editor.squareLayout!!.drawingCache)
                                editor.setMainBitmap(bm, true)
                                editor.resetViews()
                                editor.resetLayers()
                                editor.squareLayout!!.isDrawingCacheEnabled = false
                                editor.tempBitmap = null
                            }
                        }

                        /* ==================== OVERLAY ==================== */
                        11 -> {
                            // Overlay back does nothing unless the brush view already has a
                            // drawing cache. In that case only the shared tail runs.
                            if (editor.brushDrawingView!!.drawingCache != null) {
                                if (!ImageUtils.isAdvanceFeaturesFree()) {
                                    println("PhotoEditFragment.onClick overlay " + editor.isLoaded)
                                    if (!editor.isLoaded) {
                                        println("PhotoEditFragment.onClick overlay---- " + editor.isLoaded)
                                        PhotoEditFragment.recordUsage(
                                            editor.animationHelper2!!.root().child("like").child("overlay")
                                        )
                                        editor.brushDrawingView!!.invalidate()
                                        editor.layoutBase!!.isDrawingCacheEnabled = true
                                        editor.layoutBase!!.buildDrawingCache(true)
                                        val bitmap: Bitmap =
                                            Bitmap.createBitmap(editor.layoutBase!!.drawingCache)
                                        editor.layoutBase!!.isDrawingCacheEnabled = false
                                        // Strokes are cleared and layers reset after the capture,
                                        // since their pixels are now part of the main bitmap.
                                        editor.setMainBitmap(bitmap, true)
                                        editor.isLoaded = false
                                        editor.resetViews()
                                        editor.brushDrawingView!!.clearAll()
                                        editor.resetLayers()
                                        // Visibility 4 is View.INVISIBLE. A label hidden that way
                                        // is shown again, while one set to GONE stays hidden.
                                        if (editor.labelView!!.visibility == 4) {
                                            editor.labelView!!.visibility = View.VISIBLE
                                        }
                                    } else {
                                        println("PhotoEditFragment.onClick overlay//// " + editor.isLoaded)
                                        editor.showConfirmDialog()
                                    }
                                } else {
                                    // Free path: the same capture, clear and label restore as
                                    // above, with isLoaded reset first and no confirmation.
                                    PhotoEditFragment.recordUsage(
                                        editor.animationHelper2!!.root().child("like").child("overlay")
                                    )
                                    editor.isLoaded = false
                                    editor.brushDrawingView!!.invalidate()
                                    editor.layoutBase!!.isDrawingCacheEnabled = true
                                    editor.layoutBase!!.buildDrawingCache(true)
                                    val bitmap: Bitmap =
                                        Bitmap.createBitmap(editor.layoutBase!!.drawingCache)
                                    editor.layoutBase!!.isDrawingCacheEnabled = false
                                    editor.setMainBitmap(bitmap, true)
                                    editor.resetViews()
                                    editor.brushDrawingView!!.clearAll()
                                    editor.resetLayers()
                                    if (editor.labelView!!.visibility == 4) {
                                        editor.labelView!!.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }

                        /* ==================== COLLAGE ==================== */
                        12 -> {
                            // resultBitmap is read and applied before the collage view is reset
                            // and hidden.
                            editor.setMainBitmap(editor.collageView!!.resultBitmap, true)
                            editor.collageView!!.reset()
                            editor.collageView!!.visibility = View.GONE
                            editor.resetViews()
                        }

                        /* ==================== FRAME ==================== */
                        13 -> {
                            // Frame back repeats the overlay sequence under its own usage key,
                            // with the same drawing-cache precondition and isLoaded gate.
                            if (editor.brushDrawingView!!.drawingCache != null) {
                                if (!ImageUtils.isAdvanceFeaturesFree()) {
                                    if (!editor.isLoaded) {
                                        PhotoEditFragment.recordUsage(
                                            editor.animationHelper2!!.root().child("like").child("frame")
                                        )
                                        editor.brushDrawingView!!.invalidate()
                                        editor.layoutBase!!.isDrawingCacheEnabled = true
                                        editor.layoutBase!!.buildDrawingCache(true)
                                        val bitmap: Bitmap =
                                            Bitmap.createBitmap(editor.layoutBase!!.drawingCache)
                                        editor.layoutBase!!.isDrawingCacheEnabled = false
                                        editor.setMainBitmap(bitmap, true)
                                        editor.isLoaded = false
                                        editor.resetViews()
                                        editor.brushDrawingView!!.clearAll()
                                        editor.resetLayers()
                                        if (editor.labelView!!.visibility == 4) {
                                            editor.labelView!!.visibility = View.VISIBLE
                                        }
                                    } else {
                                        editor.showConfirmDialog()
                                    }
                                } else {
                                    PhotoEditFragment.recordUsage(
                                        editor.animationHelper2!!.root().child("like").child("frame")
                                    )
                                    editor.isLoaded = false
                                    editor.brushDrawingView!!.invalidate()
                                    editor.layoutBase!!.isDrawingCacheEnabled = true
                                    editor.layoutBase!!.buildDrawingCache(true)
                                    val bitmap: Bitmap =
                                        Bitmap.createBitmap(editor.layoutBase!!.drawingCache)
                                    editor.layoutBase!!.isDrawingCacheEnabled = false
                                    editor.setMainBitmap(bitmap, true)
                                    editor.resetViews()
                                    editor.brushDrawingView!!.clearAll()
                                    editor.resetLayers()
                                    if (editor.labelView!!.visibility == 4) {
                                        editor.labelView!!.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }

                        16 -> {
                            // Mode 16 back hides the tool layouts and opens a sticker-based editor
                            // over a copy of drawBitmap.
                            editor.layoutLeft!!.visibility = View.GONE
                            editor.layoutTool!!.visibility = View.GONE
                            editor.layoutOptions!!.visibility = View.GONE
                            editor.layoutRecycler!!.visibility = View.GONE

                            var bitmap: Bitmap? = null
                            // A mutable copy is made only when drawBitmap has a non-null config.
                            // Otherwise bitmap stays null, and the sticker below is built from a
                            // BitmapDrawable holding no bitmap.
                            val config = editor.drawBitmap!!.config
                            if (config != null) {
                                bitmap = editor.drawBitmap!!.copy(config, true)
                            }

                            // A fresh item adapter and FastAdapter are created on each press,
                            // installed on recyclerTool, filled from
                            // ItemCatalog.buildNumberedItems, and given a FilterListener for this
                            // editor.
                            val itemAdapter = ItemAdapter()
                            editor.fastAdapter = FastAdapter.with(itemAdapter)

                            editor.recyclerTool!!.visibility = View.VISIBLE
                            editor.recyclerTool!!.adapter = editor.fastAdapter
                            itemAdapter.d(ItemCatalog.buildNumberedItems())

                            editor.fastAdapter?.m(true)
                            editor.fastAdapter?.m = FilterListener(editor)
                            // The GL and photo views are hidden and the preview is set to
                            // ic_black, so the sticker view holding the copied image is the
                            // visible layer.
                            editor.glSurfaceView!!.visibility = View.GONE
                            editor.photoView!!.visibility = View.GONE
                            val preview =
                                editor.rootView!!.findViewById<GraphImageView>(R.id.image_preview)
                            editor.stickerView!!.visibility = View.VISIBLE
                            preview.setImageDrawable(
                                editor.getResources().getDrawable(R.drawable.ic_black)
                            )
                            editor.stickerView!!.addSticker(
                                DrawableSticker(
                                    BitmapDrawable(editor.getResources(), bitmap)
                                )
                            )
                            // Transforms are switched off for the added sticker. The mode 8 and 16
                            // OK branches turn them back on.
                            editor.stickerView!!.setTransformSticker(false)
                            // The bottom bar is animated with false here. The shared tail then
                            // changes currentMode to 8 rather than hiding panels.
                            editor.animateBottomBar(false)
                        }
                    }

                    R.id.btn_ok -> when (editor.currentMode) {

                        0 -> {
                            // Mode 0 OK shows currentBitmap and detaches the bottom panel the same
                            // way the back branch does.
                            editor.photoView!!.setImageBitmap(editor.currentBitmap)
                            if (editor.bottomPanel != null) {
                                editor.filterView!!.releaseBitmap()
                                editor.frameOverlay!!.removeView(editor.bottomPanel)
                                editor.bottomPanel = null
                            }
                            editor.resetViews()
                        }

                        /* ==================== CROP ==================== */
                        1 -> {
                            // Crop OK resets the views first, then deletes the cropped image when
                            // a filterTask exists, without starting a save task.
                            editor.resetViews()
                            val crop = editor.filterTask
                            if (crop != null) {
                                crop.deleteCroppedImage()
                            }
                        }

                        /* ==================== BRUSH ==================== */
                        2 -> {
                            // Brush OK discards the strokes, hides the preview, and makes a label
                            // that was left INVISIBLE visible again.
                            editor.isLoaded = false
                            editor.previewImage!!.visibility = View.GONE
                            editor.isLoaded = false
                            editor.brushDrawingView!!.clearAll()
                            editor.resetViews()
                            if (editor.labelView!!.visibility == 4) editor.labelView!!.visibility =
                                View.VISIBLE
                        }

                        /* ==================== STICKER ==================== */
                        3 -> {
                            // Sticker OK resets the editor only when stickerView exists. Nothing
                            // is captured into the main bitmap.
                            if (editor.stickerView != null) editor.resetEditor()
                        }

                        4 -> {
                            // Mode 4 OK shows currentBitmap and drops rotatedBitmap without
                            // applying it.
                            editor.photoView!!.setImageBitmap(editor.currentBitmap)
                            editor.resetViews()
                            editor.rotatedBitmap = null
                        }

                        5 -> {
                            // Mode 5 OK clears the dialog fragment's items and resets the views.
                            // dialogFragment must be non-null here.
                            editor.dialogFragment!!.clearItems()
                            editor.resetViews()
                        }

                        6 -> {
                            // Mode 6 OK slides the panel out, hides it and resets the effect
                            // holder, without calling resetViews.
                            editor.layoutPanel!!.startAnimation(editor.slideOutAnimation)
                            editor.layoutPanel!!.visibility = View.GONE
                            editor.effectHolder!!.reset()
                        }

                        7 -> {
                            // Mode 7 has only an OK branch. Back in mode 7 reaches just the shared
                            // tail.
                            editor.resetViews()
                        }

                        /* ==================== HAND DRAW ==================== */
                        8 -> {
                            // Hand-draw OK detaches textOverlay, clears and hides the sticker
                            // view, and restores sticker transforms without capturing anything. It
                            // then hides the left, tool, options and recycler layouts and the top
                            // panel, and animates the bottom bar with true.
                            editor.rootView!!.findViewById<LinearLayout>(R.id.stickerContainer)
                                .removeView(editor.textOverlay)
                            editor.stickerView?.let {
                                it.clearStickers()
                                it.visibility = View.GONE
                                it.setTransformSticker(true)
                            }
                            editor.isLoaded = false
                            editor.resetViews()
                            editor.rootView!!.findViewById<LinearLayout>(R.id.stickerContainer)
                                .removeView(editor.textOverlay)
                            editor.stickerView?.let {
                                it.clearStickers()
                                it.visibility = View.GONE
                                it.setTransformSticker(true)
                            }
                            editor.isLoaded = false
                            editor.resetViews()
                            editor.layoutLeft!!.visibility = View.GONE
                            editor.layoutTool!!.visibility = View.GONE
                            editor.layoutOptions!!.visibility = View.GONE
                            editor.layoutRecycler!!.visibility = View.GONE
                            editor.setTopPanelVisible(false)
                            editor.animateBottomBar(true)
                        }

                        9 -> {
                            // Splash OK drops the brush strokes, hides brushLayout and re-enables
                            // zoom. pendingSplash is not consulted.
                            editor.brushDrawingView!!.clearAll()
                            editor.brushLayout!!.visibility = View.GONE
                            editor.photoView!!.setZoomable(true)
                            editor.resetViews()
                        }

                        /* ==================== SQUARE ==================== */
                        10 -> {
                            // Square OK clears isLoaded and the sticker list and resets views.
                            // Overlay stickers are cleared only when the overlay has at least one
                            // child view.
                            editor.isLoaded = false
                            editor.stickerList?.clear()
                            editor.resetViews()

                            editor.stickerOverlayView?.let { overlay ->
                                if (overlay.childCount > 0) {
                                    overlay.clearStickers()
                                }
                            }
                            editor.tempBitmap = null
                            editor.resetLayers()
                        }

                        /* ==================== OVERLAY ==================== */
                        11 -> {
                            // Overlay OK clears strokes without capturing them and restores an
                            // INVISIBLE label.
                            editor.isLoaded = false
                            editor.brushDrawingView!!.clearAll()
                            editor.resetViews()
                            if (editor.labelView!!.visibility == 4) {
                                editor.labelView!!.visibility = View.VISIBLE
                            }
                        }

                        /* ==================== COLLAGE ==================== */
                        12 -> {
                            // Collage OK resets and hides the collage view without taking its
                            // result.
                            editor.collageView!!.reset()
                            editor.collageView!!.visibility = View.GONE
                            editor.resetViews()
                        }

                        /* ==================== FRAME ==================== */
                        13 -> {
                            // Frame OK clears strokes and layers before resetViews, and nothing is
                            // applied.
                            editor.isLoaded = false
                            editor.brushDrawingView!!.clearAll()
                            editor.resetLayers()
                            editor.resetViews()
                        }

                        15 -> {
                            // Mode 15 appears only under OK and just resets the views.
                            editor.resetViews()
                        }

                        16 -> {
                            // Mode 16 OK tears down the sticker layer the same way mode 8 OK does.
                            // The tail then sets currentMode to 8.
                            editor.rootView!!.findViewById<LinearLayout>(R.id.stickerContainer)
                                .removeView(editor.textOverlay)
                            editor.stickerView?.let {
                                it.clearStickers()
                                it.visibility = View.GONE
                                it.setTransformSticker(true)
                            }
                            editor.isLoaded = false
                            editor.resetViews()
                            editor.layoutLeft!!.visibility = View.GONE
                            editor.layoutTool!!.visibility = View.GONE
                            editor.layoutOptions!!.visibility = View.GONE
                            editor.layoutRecycler!!.visibility = View.GONE
                            editor.setTopPanelVisible(false)
                            editor.animateBottomBar(true)
                        }
                    }
                }

                // Panels stay open while a confirmation dialog is pending; mode 16 falls back to mode 8
                if (ImageUtils.isAdvanceFeaturesFree() && editor.currentMode != 16) {
                    // When advanced features are free, every mode except 16 hides the frame,
                    // filter, recycler and compare views and the top panel, then animates the
                    // bottom bar in.
                    editor.frameContainer!!.visibility = View.GONE
                    editor.filterContainer!!.visibility = View.GONE
                    editor.layoutRecycler!!.visibility = View.GONE
                    editor.compareButton!!.visibility = View.GONE
                    editor.setTopPanelVisible(false)
                    editor.animateBottomBar(true)
                } else {
                    val mode = editor.currentMode
                    // Panels stay only for modes 2, 8, 10, 11 and 13 while isLoaded is true, which
                    // are the modes whose gated back branches prompt instead of applying. Example:
                    // paid features, mode 11 with isLoaded true leaves everything open, while mode
                    // 11 with isLoaded false hides it. Mode 16 is not in that list, so it always
                    // reaches the check below.
                    if ((mode != 11 || !editor.isLoaded) && (mode != 13 || !editor.isLoaded) &&
                        (mode != 10 || !editor.isLoaded) && (mode != 8 || !editor.isLoaded) &&
                        (mode != 2 || !editor.isLoaded)
                    ) {
                        // Mode 16 switches to mode 8 without hiding panels, so the sticker editor
                        // it opened stays on screen.
                        if (mode == 16) {
                            editor.currentMode = 8
                        } else {
                            editor.frameContainer!!.visibility = View.GONE
                            editor.filterContainer!!.visibility = View.GONE
                            editor.layoutRecycler!!.visibility = View.GONE
                            editor.compareButton!!.visibility = View.GONE
                            editor.setTopPanelVisible(false)
                            editor.animateBottomBar(true)
                        }
                    }
                }
            }

            1 -> {run {
                // Saving needs saveCount above zero. A count of zero or below shows the
                // first_change_image_toast message and no dialog.
                if (editor.saveCount <= 0) {
                    Toast.makeText(
                        editor.appContext,
                        editor.resources.getString(R.string.first_change_image_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The confirmation is titled Save, with Yes wired to
                    // DialogActionListener(editor, 0) and No to DialogClickHandler(0). appContext
                    // must be a MainActivity, or the cast throws ClassCastException.
                    val alertBuilder: o =
                        o(editor.appContext as MainActivity)
                            .setTitle("Save")
                    alertBuilder.a.f = "Are you sure you want to save this file?"
                    alertBuilder.b("Yes", DialogActionListener(editor, 0))
                    val noListener = DialogClickHandler(0)
                    val params = alertBuilder.a
                    params.k = "No"
                    params.l = noListener
                    params.m = true
                    alertBuilder.c()
                }
                return
            }}

            else -> {
                // Any other action code forwards to the MainActivity held in appContext. A null
                // context skips the call, while a non-null one that is not a MainActivity makes
                // the cast throw.
                val mainActivity = editor.appContext as MainActivity?

                if (mainActivity != null) {
                    mainActivity.o()
                }
                return
            }
        }
    }
}
