/*
 * Gathers image helpers: querying MediaStore for pictures in a named folder, sharing a Uri through
 * Utility, downloading a remote image with DownloadManager, encoding a Bitmap as Base64, and
 * writing a Bitmap either to shared DCIM or to the app's own external files folder. The functions
 * share no state. Most failures are reported by a Toast, a log entry or a false return.
 */
package selfie.photo.editor.photoeditor.collagemaker

import android.app.Activity
import android.app.DownloadManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.widget.Toast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.SaveImageDialog
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility

object SingletonClass {

    /**
     * Returns content Uris of images whose bucket name equals folderName, with the newest
     * DATE_TAKEN first. Each Uri is the external images Uri with the row id appended, so id 42
     * gives .../images/media/42. On an exception the Uris collected so far are returned, so a
     * failure partway through gives a partial list.
     */
    fun fetchImagesFromFolder(contentResolver: ContentResolver, folderName: String): List<Uri> {
        val imageUris = mutableListOf<Uri>()
        try {
            val projection = arrayOf (
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATA
            )
            // The ? placeholder passes folderName as a bound argument instead of splicing it into
            // the SQL.
            val selection = "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} = ?"
            val selectionArgs = arrayOf(folderName)
            val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC"

            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val contentUri = Uri.withAppendedPath(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id.toString()
                    )
                    imageUris.add(contentUri)
                }
            }
            return imageUris
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("FetchImages", "Error fetching images: ${e.message}")
            return imageUris
        }

    }

    fun shareImageForMore(uri: Uri?, context: Activity?) {
        Utility.shareImageWithUri(context, uri, null)
    }

    /**
     * Shares only when SaveImageDialog.isAppInstalled reports the target package as present;
     * otherwise shows the app_not_found toast.
     */
    fun shareImageForSocal(ctx: Activity?, uri: Uri?, packageName: String?) {
        if (SaveImageDialog.isAppInstalled(ctx, packageName)) {
            Utility.shareImageWithUri(ctx, uri, packageName)
        }else{
            Toast.makeText(ctx, R.string.app_not_found, Toast.LENGTH_SHORT).show()

        }

    }

    /**
     * Queues an http or https download into DCIM/B623 under a name such as
     * Cartoon1700000000000.jpg, built from the current millis. Any other scheme shows an
     * invalid-url toast instead.
     */
    fun saveCartoon(imageurl: String, context: Context) {
        var url: Uri? = null
        url = Uri.parse(imageurl)
        if (url != null && (url!!.scheme == "http" || url!!.scheme == "https")
        ) {
            System.out.println("AiImageGeneratorActivity.onResponse 222 ")

            val request = DownloadManager.Request(Uri.parse(imageurl))
            request.setTitle("Image Download")
            request.setDescription("Downloading Image...")

            val fileName = "Cartoon" + System.currentTimeMillis() + ".jpg"
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DCIM,
                "/B623/$fileName"
            )
            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadId = downloadManager.enqueue(request)

            // Polls the download progress once per second until it completes
            Thread {
                var progress = 0
                while (progress < 100) {
                    val query = DownloadManager.Query().setFilterById(downloadId)
                    downloadManager.query(query).use { cursor ->
                    if (cursor.moveToFirst()) {
                        val status =
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        val bytesDownloaded =
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val totalBytes =
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        // Whole percent, computed in Long so the multiplication cannot overflow
                        // Int: 512000 of 1024000 bytes gives 50. If no row is found, progress is
                        // set to 100 and polling stops.
                        progress = if (status == DownloadManager.STATUS_FAILED) 100
                        else ((bytesDownloaded * 100L) / totalBytes).toInt()
                        cursor.close()
                    } else {
                        progress = 100
                    }
                    }
                    Thread.sleep(1000)
                }
            }.start()

        } else {
            Toast.makeText(context, "invalid url ....", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Encodes the bitmap as lossless PNG, where the quality value is ignored, and then as Base64
     * with DEFAULT flags, which wraps the output at 76 characters per line.
     */
    fun BitMapToString(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val b = baos.toByteArray()
        val temp: String = Base64.encodeToString(b, Base64.DEFAULT)
        return temp
    }


    /**
     * Writes the bitmap as JPEG into DCIM/folderName through MediaStore; RELATIVE_PATH and
     * IS_PENDING exist from API 29. The row is inserted with IS_PENDING=1 so other apps don't see
     * a partly written file, and the flag is cleared after the bytes are written. A failure in
     * either step shows "Image Not Saved".
     */
    fun store(bitmap: Bitmap, context: Context, folderName: String) {

        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "DisplayName.jpg")
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + folderName)
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)


        val contentResolver = context.contentResolver
        var uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        try {
            uri?.let {
                contentResolver.openOutputStream(it)?.use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
            }

        } catch (e: Exception) {
            Toast.makeText(context, "Image Not Saved", Toast.LENGTH_LONG).show()
            return
        }

        try {
            // Cleared first so that the update changes only IS_PENDING and does not rewrite the
            // name and path.
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            contentResolver.update(uri!!, contentValues, null, null)
            Toast.makeText(context, "Image Saved", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Toast.makeText(context, "Image Not Saved", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Writes a JPEG at quality 100 to folderName/fileName under the app's own external DCIM
     * directory, which is removed when the app is uninstalled. An existing file with the same name
     * is overwritten. Returns true only if compression and flush finish without an exception, and
     * false when storage is not mounted.
     */
    fun saveTemplete(context: Context, bitmap: Bitmap, folderName: String, fileName: String): Boolean {
        var isSaved: Boolean = false
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {

            val folder = File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), folderName)
            // mkdirs also creates missing parent directories. If creation fails, opening the
            // stream throws and the function returns false.
            if (!folder.exists()) folder.mkdirs()
            var fos : FileOutputStream? = null
            try {
                val imageFile = File(folder, fileName)
                fos = FileOutputStream(imageFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                isSaved = true
            }catch (e: Exception) {
                e.printStackTrace()
            } finally {
                fos?.close()
            }
        }
        return isSaved
    }

}
