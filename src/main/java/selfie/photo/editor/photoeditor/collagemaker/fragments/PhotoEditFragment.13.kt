/*
 * Hosts the photo editing screen: it holds the current edited bitmap, shows it in a zoomable
 * PhotoView, and routes every replacement through an undo controller while counting edits. Saving
 * runs from a confirmation dialog through a permission check and a full-screen ad callback into an
 * Rx Single that writes the bitmap and opens a result dialog. Gallery results either place a
 * sticker image, corrected for EXIF rotation, or set a square background through Glide. Rx work is
 * held in one CompositeDisposable that is cleared in onStop, and the undo controllers and tooltip
 * are released in onDestroyView.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.renmerel.adengine.MainActivityEngine
import com.renmerel.adengine.listeners.OnAdShownListener
import com.github.chrisbanes.photoview.PhotoView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.io.InputStream

import org.wysaid.view.ImageGLSurfaceView

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.SaveImageDialog
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SelectedItem
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerRes
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView
import selfie.photo.editor.photoeditor.collagemaker.view.SquareRelativeLayout
import selfie.photo.editor.photoeditor.collagemaker.widget.RedoUndoControl
import selfie.photo.editor.photoeditor.collagemaker.widget.tooltip.SimpleTooltip

/**
 * Acts as the listener for crop results, the saved-image dialog's confirm and discard buttons,
 * free-hand cropping, touches and collage view touches, so those components call back into this
 * fragment.
 */
class PhotoEditFragment : Fragment(),
    CropIwaResultReceiver.Listener,
    FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener,
    FreeHandCropView.ImageCropListener, View.OnTouchListener,
    OperationCollageView.TouchView {

    /**
     * Only source for the activity reference a, which casts this field rather than the fragment's
     * own host context.
     */
    private var context: Context? = null

    private var loadingDialog: Dialog? = null
    /**
     * Holds the save subscription so onStop can drop it if the fragment stops before the save
     * finishes.
     */
    private val compositeDisposable = CompositeDisposable()

    var resource: MutableList<StickerRes>? = null
    var mainImage: PhotoView? = null
    /**
     * GL view whose layout params are copied from mainImage in changeMain, so it stays the same
     * size as the displayed photo.
     */
    var glSurfaceView: ImageGLSurfaceView? = null
    /**
     * Bitmap being edited, and the one passed to saveImage; replaced only through changeMain or
     * changeMainBitmap.
     */
    private var mainBit: Bitmap? = null
    /**
     * Quarter-size copy of mainBit, rebuilt on each changeMain; a 1200x800 image gives a 300x200
     * thumbnail.
     */
    private var mainBitmapThumb: Bitmap? = null
    private var relayToolbar: RelativeLayout? = null
    private var relayEditActionBar: RelativeLayout? = null
    private var redoUndoController: RedoUndoControl? = null
    private var redoUndoControllerOnChange: RedoUndoControl? = null
    private var rootView: View? = null
    private var txtSaveImage: ImageView? = null

    /**
     * Target size passed to getSampledBitmapFromUri by loadImage.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0

    /**
     * Replaces the edited bitmap, optionally records the old one for undo, resizes the GL view to
     * match, rebuilds the thumbnail, and opens a bottom feature when openFeature is not 0.
     */
    fun changeMain(newBit: Bitmap?, needPushUndoStack: Boolean, openFeature: Int) {

        // Null or a bitmap equal to the current one is ignored, so no undo step or operation count
        // is added for a no-op.
        if (newBit == null || newBit == mainBit) return
        if (needPushUndoStack) {
            // The undo entry is recorded before mainBit is overwritten, because it needs the old
            // bitmap as well as the new one.
            redoUndoController!!.switchMainBit(this.mainBit, newBit)
            increaseOpTimes()
        }
        this.mainBit = newBit
        mainImage!!.setImageBitmap(mainBit)
        glSurfaceView!!.layoutParams = Utility.setLayout(mainImage) as ViewGroup.LayoutParams?
        mainBitmapThumb = Bitmap.createScaledBitmap(
            mainBit!!, mainBit!!.getWidth() / 4, mainBit!!.getHeight() / 4,
            true
        )

        if (openFeature != 0) {
            openFeatureInBottomView(openFeature)
        }

    }

    /**
     * Lighter form of changeMain that only swaps and displays the bitmap, without resizing the GL
     * view, rebuilding the thumbnail or opening a feature.
     */
    fun changeMainBitmap(newBit: Bitmap?, needPushUndoStack: Boolean) {

        if (newBit == null || newBit == this.mainBit) return

        if (needPushUndoStack) {
            redoUndoController!!.switchMainBit(this.mainBit, newBit)
            increaseOpTimes()
        }
        this.mainBit = newBit
        try {
            mainImage!!.setImageBitmap(mainBit)

        } catch (e: Exception) {

            // When the bitmap can't be shown, the screen is left and a short error toast is shown.
            a!!.onBack()
            Toast.makeText(a, "Picture Error", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }

    }

    private var numberOfOperations = 0
    private var squareBAckground: SquareRelativeLayout? = null
    private var squareBgImage: Bitmap? = null
    /**
     * Decoding is deferred until subscription, so the caller chooses the thread through its
     * schedulers.
     */
    private fun loadImage(filePathUri: String): Single<Bitmap?> {
        return Single.fromCallable {
            BitmapUtils.getSampledBitmapFromUri(
                filePathUri, imageWidth, imageHeight
            )
        }
    }

    /**
     * Every recorded edit raises the count that onSaveTaskDone checks, marks the image unsaved and
     * makes the save button fully opaque.
     */
    fun increaseOpTimes() {
        numberOfOperations++
        isBeenSaved = false
        txtSaveImage!!.alpha = 1f
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // clear disposes pending work but keeps the composite usable, so saves started after the
        // fragment restarts can still be added.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        // Shows the activity's action bar again on the way out, when the activity and its bar
        // exist.
        if (a != null && a!!.getSupportActionBar() != null) {
            a!!.getSupportActionBar()!!.show()
        }
        super.onDestroy()

        // The companion value outlives this instance, so it is reset here.
        selectedImageUri = null

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each undo controller is released only if it was created.
        if (redoUndoController != null)
            redoUndoController!!.onDestroy()
        if (redoUndoControllerOnChange != null)
            redoUndoControllerOnChange!!.onDestroy()
        if (simpleTooltip != null && simpleTooltip!!.isShowing) {
            simpleTooltip!!.dismiss()
        }
    }

    /**
     * Null whenever the context field is null; callers use !! and assume it is set.
     */
    val a: MainActivity?
        get() = context as MainActivity?

    override fun onCropFailed(e: Throwable) {

        e.printStackTrace()
    }


    /**
     * On confirm, API 33 and above goes straight to the full-screen ad. Older versions first need
     * write-storage permission: if it is missing, only the request (code 200) is made and nothing
     * is saved this time.
     */
    private fun showSaveDialog() {
        AlertDialog.Builder(a!!)
            .setTitle("Save")
            .setMessage("Are you sure you want to save this file?")
            .setPositiveButton(
                "Yes",
                DialogInterface.OnClickListener { dialog, which ->



                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The save starts in the ad listener whether or not the ad was shown,
                        // since isShown is not checked.
                        MainActivityEngine.showFullAd(a!!,object : OnAdShownListener {
                            override fun onAdShownDone(isShown: Boolean) {
                                onSaveTaskDone()

                            }

                        })
                    } else if (ContextCompat.checkSelfPermission(
                            context!!,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions( activity!!,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            200
                        )
                    } else {
                        MainActivityEngine.showFullAd(a!!,object : OnAdShownListener {
                            override fun onAdShownDone(isShown: Boolean) {
                                onSaveTaskDone()
                            }

                        })
                    }
                }
            ).setNeutralButton(
                "No"
            ) { di, i ->
                di.dismiss()
            }
            .setCancelable(true)
            .show()
    }
    private  var isBeenSaved = false
    private  var sourceFileUriString: String? = null
    /**
     * Refuses to save an image with no recorded edits, otherwise saves mainBit while the loading
     * dialog is showing.
     */
    private fun onSaveTaskDone() {
        try {
            // numberOfOperations is never reduced by a save, so the same edited image can be saved
            // again.
            if (numberOfOperations <= 0) {

                Toast.makeText(context, resources.getString(R.string.editImage), Toast.LENGTH_SHORT).show()
                return
            }

            println("PhotoEditFragment.onSaveTaskDone $mainBit")


            // Both schedulers are the main thread, so the callable, including the dialog shown by
            // showDialogImage, runs on the UI thread.
            val disposable = saveImage(mainBit).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingDialog!!.show() }
                .doFinally { loadingDialog!!.dismiss() }
                .subscribe(
                    { result ->
                        println("PhotoEditFragment.onSaveTaskDone result..... $result")

                        // A false result means saveImage caught an exception while writing or
                        // showing the dialog.
                        if (result) {
                            println("PhotoEditFragment.onSaveTaskDone  $result")
                            // Only marks the image saved; the edit count stays as it is.
                            resetOpTimes()

                            Utility.inAppRating(requireActivity())


                        } else {
                            Utility.showToast(R.string.save_error)
                        }
                    }
                 )  { throwable ->
                    Toast.makeText( this.context,
                        "save error in loew device", Toast.LENGTH_SHORT
                    ).show()
                }
            // Kept so onStop can dispose it.
            compositeDisposable.add(disposable)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Writes the bitmap under a unique number, then opens the result dialog for the written path.
     * It emits true on success and false for any Throwable caught inside.
     */
    private fun saveImage(finalBitmap: Bitmap?): Single<Boolean> {
        return Single.fromCallable<Boolean> {
            try {
                val path =
                    Utility.saveMainImage(
                        finalBitmap,
                        Utility.getUniqueNumber()
                    )
                // sourceFileUriString goes along as the original path and may be null.
                showDialogImage(path, sourceFileUriString)

            } catch (e: Throwable) {
                println("PhotoEditFragment.saveImage${e.message}")
                e.printStackTrace()
                return@fromCallable false
            }
            true
        }
    }

    /**
     * Passes the saved path and the original path to SaveImageDialog under IMAGE_ID and
     * IMAGE_ID_ORIGINAL, with this fragment handling confirm and discard.
     */
    fun showDialogImage(uriString: String?, originalImagePath: String?) {

        println("PhotoEditFragment.showDialogImage")

        val arg = Bundle()
        println("Utility.showDialogImage....   $uriString")
        arg.putString("IMAGE_ID", uriString)
        arg.putString("IMAGE_ID_ORIGINAL", originalImagePath)
        println("PhotoEditFragment.showDialogImage ... . . .. $arg")


        FullScreenDialogFragment.Builder(a!!)
            .setTitle("Saved")
            .setConfirmButton("Home")
            .setAnimation(true)
            .setToolbar(false)
            .setOnConfirmListener(this)
            .setOnDiscardListener(this)
            .setContent(SaveImageDialog::class.java, arg)
            .build()
            .show(a!!.supportFragmentManager, "")
    }

    /**
     * Leaves numberOfOperations unchanged and only flips the saved flag.
     */
    private fun resetOpTimes() {
        isBeenSaved = true
    }

    /**
     * Handles two requests: GALLERY_REQUEST puts the chosen picture into the sticker view, and
     * 2001 loads the first selected item as the square background.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == GALLERY_REQUEST) {

            when (resultCode) {
                Activity.RESULT_OK -> if (data != null) {

                    var bitmap: Bitmap? = null
                    var input: InputStream? = null
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(
                            activity?.contentResolver,
                            data.data
                        )
                        // A second stream is opened because EXIF orientation is read separately
                        // from the decoded bitmap.
                        input = AppConfigg.getInstance()!!.contentResolver.openInputStream(data.data!!)

                        val exif: ExifInterface?
                        exif = ExifInterface(input!!)
                        // Missing orientation tags default to 1, the normal orientation, which
                        // rotateBitmap receives unchanged.
                        val orientation =
                            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
                        val rotatedBitmap: Bitmap? = BitmapUtils.rotateBitmap(bitmap, orientation)

                        rootView!!.findViewById<GraphImageView>(R.id.sticker_image).setImageBitmap(rotatedBitmap)
                    } catch (io: IOException) {
                        io.printStackTrace()
                        if (bitmap != null) {
                            rootView!!.findViewById<GraphImageView>(R.id.sticker_image).setImageBitmap(bitmap)
                        }
                    } finally {
                        // The stream is closed on every path, and a close failure is ignored.
                        try {
                            input?.close()
                        } catch (ioe: IOException) {
                            // ignored
                        }
                    }

                }
                Activity.RESULT_CANCELED -> {
                }
            }
        }
        if (requestCode == 2001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the first selected item is used, and Glide decodes it off the main thread.
                val share = data.getParcelableArrayListExtra<SelectedItem>("images")
                val path = share!![0].path
                if (path != null) {
                    Glide.with(requireContext())
                        .asBitmap()
                        .load(share[0].path)
                        .into(object : CustomTarget<Bitmap?>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onResourceReady( resource: Bitmap,  transition: Transition<in Bitmap?>?) {
                                // The bitmap is kept in squareBgImage as well as being wrapped as
                                // the layout background.
                                squareBgImage = resource
                                squareBAckground!!.background = BitmapDrawable(
                                    AppConfigg.getAppResources(),
                                    resource
                                )

                            }

                        })

                }

            }
        }
    }

    /**
     * Edit bar and main toolbar are shown one at a time: showing either one hides the other.
     */
    private  fun showEditActionBar(show: Boolean) {
        if (show) {
            relayEditActionBar!!.visibility = View.VISIBLE
            relayToolbar!!.visibility = View.GONE
        } else {
            relayEditActionBar!!.visibility = View.GONE
            relayToolbar!!.visibility = View.VISIBLE
        }
    }



    private  fun showToolbar(show: Boolean) {
        relayToolbar!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    private var simpleTooltip: SimpleTooltip? = null

    companion object {
        /**
         * Shared by all instances and cleared in onDestroy.
         */
        private var selectedImageUri: Uri? = null

        /**
         * Must match the code used when the gallery is launched, or onActivityResult ignores the
         * result.
         */
        private const val GALLERY_REQUEST = 101
    }
}
