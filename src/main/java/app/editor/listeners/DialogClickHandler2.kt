/*
 * Routes a dialog button press by type. Type 0 starts a brush-editor background task chain, 1
 * closes the subscription screen, 2 hands off to SplashActivity, and any other value saves the
 * current template image. target must be the class that matches type, or the cast throws
 * ClassCastException. The save path writes the selected bitmap twice: once through MediaStore and
 * once to app-specific storage. Only the second write decides between the result dialog and a
 * failure toast.
 */
package app.editor.listeners

import android.content.ContentValues
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.functions.ItemWrapper
import app.subscription.SubscriptionFragment
import app.template.TemplateClickListener
import app.editor.b6_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.SplashActivity
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.APITemplateActivity
import java.io.File
import java.io.FileOutputStream

class DialogClickHandler2(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                // The cast sits outside the try, so a wrong target throws out of onClick instead
                // of being printed.
                val that = target as BrushEditorFragment
                try {
                    // A null viewModel throws here. Like any failure below, including the wrapped
                    // NPE, it ends in the outer catch, which only prints the stack trace.
                    val disposables = that.viewModel!!
                    disposables.d()
                    val source = F7.d_2(BackgroundTask(2, that.undoBitmap, that)).d(u7.b_2.a())
                    val scheduler = u7.b_2.a()
                    val onStart = ItemWrapper(BrushTaskCallback(that, 0), 17)
                    val dismissAction = DismissDialogRunnable(that)
                    val observer = C7.a_2(
                        0,
                        ItemWrapper(ResultCallback(5), 15),
                        ItemWrapper(ResultCallback(4), 16)
                    )
                    // Subscribe the observer chain; failures other than NPE are rethrown wrapped in an NPE.
                    try {
                        source.b(F7.f_2(F7.c_2(F7.a_2(observer, dismissAction), onStart), scheduler, 0))
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        b6_2.a(e)
                        val npe = NullPointerException("subscribeActual failed")
                        npe.initCause(e)
                        throw npe
                    }
                    // The observer is added to viewModel only after the subscribe call returned;
                    // if it threw, the observer is never added.
                    disposables.b(observer)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                dialog?.dismiss()
                val t = target as SubscriptionFragment
                // A detached fragment has no activity, so in that case the press only dismisses
                // the dialog.
                if (t.activity != null) {
                    t.activity!!.finish()
                }
            }

            2 -> SplashActivity.handleDialogClick(target as SplashActivity, dialog, which)
            else -> {
                val that = target as APITemplateActivity
                // filterList holds untyped entries, so the selected one must be a Bitmap or this
                // cast throws. The same entry is read again for the private copy and the preview.
                val bitmap = that.filterList[that.selectedPosition] as Bitmap
                val templateFolder = that.templateTag
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "DisplayName.jpg")
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/" + templateFolder
                )
                // IS_PENDING 1 keeps the new item hidden from other apps until its bytes are
                // written; the update after compress clears it.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
                val resolver = that.contentResolver
                val singleUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                try {
                    // If insert returned null, the !! throws here and the catch shows the failure
                    // toast. The private copy below is still attempted.
                    val stream = resolver.openOutputStream(singleUri!!)
                    stream?.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    }
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(singleUri, contentValues, null, null)
                    Toast.makeText(that, "Image Saved", Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    Toast.makeText(that, "Image Not Saved", Toast.LENGTH_LONG).show()
                }

                // The private copy is named from the current time in milliseconds.
                val fileName = "template" + System.currentTimeMillis()
                val bitmap2 = that.filterList[that.selectedPosition] as Bitmap
                var success = false

                // If external storage is not mounted, success stays false and the failure toast
                // shows, whatever the MediaStore write did.
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    val dir = File(that.getExternalFilesDir(Environment.DIRECTORY_DCIM), templateFolder)
                    if (!dir.exists()) {
                        // The result of mkdirs is ignored; a directory that cannot be created
                        // surfaces as an exception from FileOutputStream, caught below.
                        dir.mkdirs()
                    }
                    val file = File(dir, fileName)
                    try {
                        FileOutputStream(file).use { out ->
                            bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, out)
                            out.flush()
                        }
                        // Set only after the stream was written, flushed and closed without
                        // throwing.
                        success = true
                    } catch (t: Exception) {
                        t.printStackTrace()
                    }
                }

                // Example: the MediaStore insert fails but the private write succeeds, so the user
                // sees "Image Not Saved" followed by the result dialog.
                if (success) {
                    val originalImageUri = Uri.parse(that.origialImageUri)
                    val filterBitmap = that.filterList[that.selectedPosition] as Bitmap

                    val builder = AlertDialog.Builder(that)
                    builder.setView(that.layoutInflater.inflate(R.layout.template_save_layout, null))
                    that.alertDialog = builder.create()
                    // A transparent window background lets the inflated layout's own shape show
                    // instead of the default dialog frame.
                    that.alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The dialog is shown before its views are looked up, because AlertDialog
                    // installs its content when first shown; earlier lookups return null and the
                    // !! below would throw.
                    that.alertDialog.show()
                    // Outside taps do not close the dialog; only the buttons wired below do.
                    that.alertDialog.setCanceledOnTouchOutside(false)

                    val filterViewSave = that.alertDialog.findViewById<ImageView?>(R.id.filterView)
                    val originalViewSave = that.alertDialog.findViewById<ImageView?>(R.id.originalView)
                    val btnOk = that.alertDialog.findViewById<TextView?>(R.id.btn_ok)
                    val crossbtnsave = that.alertDialog.findViewById<ImageView?>(R.id.crossbtnsave)

                    val filterRequest = Glide.with(that).`as`(Drawable::class.java).load(filterBitmap)
                    val cacheStrategy = DiskCacheStrategy.NONE
                    // The filtered bitmap is not written to Glide's disk cache, while the
                    // original-image URI load keeps default caching.
                    val uncachedFilterRequest = filterRequest.apply(RequestOptions().diskCacheStrategy(cacheStrategy))
                    uncachedFilterRequest.into(filterViewSave!!)

                    val originalRequest = Glide.with(that).load(originalImageUri)
                    originalRequest.into(originalViewSave!!)

                    that.alertDialog.show()
                    // The second argument selects the action inside TemplateClickListener: 4 for
                    // OK, 5 for the close icon, and 6, 7, 8 and 1 for the share targets.
                    btnOk?.setOnClickListener(TemplateClickListener(that, 4))
                    crossbtnsave?.setOnClickListener(TemplateClickListener(that, 5))

                    val shareFacebook = that.alertDialog.findViewById<ImageView?>(R.id.shareFacebook)
                    val shareInstagram = that.alertDialog.findViewById<ImageView?>(R.id.shareInstagram)
                    val shareTwitter = that.alertDialog.findViewById<ImageView?>(R.id.shareTwitter)
                    val shareWhatsApp = that.alertDialog.findViewById<ImageView?>(R.id.shareWhatsApp)

                    shareWhatsApp?.setOnClickListener(TemplateClickListener(that, 6))
                    shareFacebook?.setOnClickListener(TemplateClickListener(that, 7))
                    shareTwitter?.setOnClickListener(TemplateClickListener(that, 8))
                    shareInstagram?.setOnClickListener(TemplateClickListener(that, 1))

                    // The dialog that fired this click is dismissed in both branches.
                    dialog?.dismiss()
                } else {
                    Toast.makeText(that, "Template is not save some issue is found", Toast.LENGTH_SHORT).show()
                    dialog?.dismiss()
                }
            }
        }
    }
}
