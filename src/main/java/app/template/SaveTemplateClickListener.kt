/*
 * Runs the whole save on the main thread in one pass. The selected entry of filterList is cast to
 * a Bitmap and written twice as a quality-100 JPEG: first through the ContentResolver into
 * MediaStore, then as a file under the app's external DCIM folder. Each write reports its own
 * outcome, and the two do not depend on each other. Only the second, file-based write decides what
 * follows. If it succeeds, the saved dialog is built on the activity's alertDialog field and wired
 * to TemplateClickListener kinds; either way the confirmation dialog is dismissed.
 */
package app.template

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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.APITemplateActivity
import java.io.File
import java.io.FileOutputStream

/**
 * The template screen's "Save Frame" confirmation: saves the chosen filtered template to
 * MediaStore under DCIM/<template> and to the app's own DCIM folder, then shows the saved dialog
 * with its share buttons. (The template branch of DialogClickHandler2, whose other branches serve
 * the twin brush editor and splash dialogs that stay out of the build.)
 */
class SaveTemplateClickListener(private val activity: APITemplateActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val that = activity
        // selectedPosition must index filterList and that entry must be a Bitmap, or this line
        // throws before anything is saved.
        val bitmap = that.filterList[that.selectedPosition] as Bitmap
        val templateFolder = that.templateTag
        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "DisplayName.jpg")
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        contentValues.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DCIM + "/" + templateFolder
        )
        // While IS_PENDING is 1 the new row stays hidden from other apps; it is set back to 0 only
        // after the bytes are written.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
        val resolver = that.contentResolver
        val singleUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        try {
            // If insert returned null, the !! throws here and the catch shows the not-saved toast,
            // then the file save below still runs.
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

        // The millisecond timestamp keeps names of separate saves apart; the name carries no
        // extension.
        val fileName = "template" + System.currentTimeMillis()
        val bitmap2 = that.filterList[that.selectedPosition] as Bitmap
        var success = false

        // Without mounted external storage, success stays false and only the failure toast and
        // dismissal follow.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val dir = File(that.getExternalFilesDir(Environment.DIRECTORY_DCIM), templateFolder)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, fileName)
            try {
                // use closes the stream even when compress throws; any exception in this block
                // leaves success false.
                FileOutputStream(file).use { out ->
                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
                success = true
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }

        if (success) {
            val originalImageUri = Uri.parse(that.origialImageUri)
            val filterBitmap = that.filterList[that.selectedPosition] as Bitmap

            val builder = AlertDialog.Builder(that)
            builder.setView(that.layoutInflater.inflate(R.layout.template_save_layout, null))
            that.alertDialog = builder.create()
            that.alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The views are looked up only after show(), since an AlertDialog installs its content
            // view when it is first shown.
            that.alertDialog.show()
            that.alertDialog.setCanceledOnTouchOutside(false)

            val filterViewSave = that.alertDialog.findViewById<ImageView?>(R.id.filterView)
            val originalViewSave = that.alertDialog.findViewById<ImageView?>(R.id.originalView)
            val btnOk = that.alertDialog.findViewById<TextView?>(R.id.btn_ok)
            val crossbtnsave = that.alertDialog.findViewById<ImageView?>(R.id.crossbtnsave)

            val filterRequest = Glide.with(that).`as`(Drawable::class.java).load(filterBitmap)
            val cacheStrategy = DiskCacheStrategy.NONE
            // The filtered bitmap exists only in memory, so its request skips the disk cache; the
            // original image below loads from its Uri with Glide's default caching.
            val uncachedFilterRequest = filterRequest.apply(RequestOptions().diskCacheStrategy(cacheStrategy))
            uncachedFilterRequest.into(filterViewSave!!)

            val originalRequest = Glide.with(that).load(originalImageUri)
            originalRequest.into(originalViewSave!!)

            that.alertDialog.show()
            // The click listeners are set after the Glide requests are queued; the images then
            // fill in asynchronously while the dialog is already showing.
            btnOk?.setOnClickListener(TemplateClickListener(that, 4))
            crossbtnsave?.setOnClickListener(TemplateClickListener(that, 5))

            val shareFacebook = that.alertDialog.findViewById<ImageView?>(R.id.shareFacebook)
            val shareInstagram = that.alertDialog.findViewById<ImageView?>(R.id.shareInstagram)
            val shareTwitter = that.alertDialog.findViewById<ImageView?>(R.id.shareTwitter)
            val shareWhatsApp = that.alertDialog.findViewById<ImageView?>(R.id.shareWhatsApp)

            // Share icons missing from template_save_layout are skipped by the safe calls, whereas
            // filterView and originalView must exist for the !! above.
            shareWhatsApp?.setOnClickListener(TemplateClickListener(that, 6))
            shareFacebook?.setOnClickListener(TemplateClickListener(that, 7))
            shareTwitter?.setOnClickListener(TemplateClickListener(that, 8))
            shareInstagram?.setOnClickListener(TemplateClickListener(that, 1))

            // Both branches dismiss the confirmation, so it never stays open after this tap.
            dialog?.dismiss()
        } else {
            Toast.makeText(that, "Template is not save some issue is found", Toast.LENGTH_SHORT).show()
            dialog?.dismiss()
        }
    }
}
