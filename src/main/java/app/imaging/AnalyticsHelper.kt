/*
 * Looks up gallery images in MediaStore by folder name, and shares an image with a given app only
 * when that app is installed. queryFolderImageUris runs one query against external image storage
 * and turns each row's ID into a content URI. shareImage checks installation through
 * DialogContentFragment and then passes the URI to ImageUtils; otherwise it shows a short toast.
 */
package app.imaging

import android.app.Activity
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import selfie.photo.editor.photoeditor.collagemaker.R
import app.share.DialogContentFragment
import app.util.ImageUtils

object AnalyticsHelper {

    fun queryFolderImageUris(contentResolver: ContentResolver, folderName: String): ArrayList<Uri> {
        val imageUris = ArrayList<Uri>()

        try {
            val projection = arrayOf(
                MediaStore.Images.Media._ID, // Image ID
                MediaStore.Images.Media.DISPLAY_NAME, // Name of the image
                MediaStore.Images.Media.DATE_TAKEN, // Date the image was taken
                MediaStore.Images.Media.DATA // Path to the image
            )

            // Matches on the bucket display name, so every folder with that name adds its images;
            // the name is bound as a query argument rather than pasted into the SQL.
            val selection = "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} = ?"
            val selectionArgs = arrayOf(folderName)

            val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC" // Sort by date taken

            val cursor: Cursor? = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )

            // A null cursor leaves the list empty, and use closes the cursor even when reading a
            // row throws.
            cursor?.use {
                while (it.moveToNext()) {
                    val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                    val uri = Uri.withAppendedPath(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id.toString()
                    )
                    imageUris += uri!!
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and the URIs gathered so far are returned, so callers get a
            // possibly partial or empty list instead of an exception.
            e.printStackTrace()
            Log.e("FetchImages", "Error fetching images: ${e.message}")
        }

        return imageUris
    }

    fun shareImage(activity: Activity, uri: Uri?, packageName: String) {
        if (DialogContentFragment.isAppInstalled(
                activity,
                packageName
            )) {
            ImageUtils.shareImageWithUri(activity, uri, packageName)
        }else{
            Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show()
        }
    }
}
