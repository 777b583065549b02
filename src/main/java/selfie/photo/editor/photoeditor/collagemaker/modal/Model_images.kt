/*
 * One gallery folder: its bucket name and its images, as file paths and as content URIs at the
 * same indexes. DashBoardFragment fills a list of these from MediaStore.
 */
package selfie.photo.editor.photoeditor.collagemaker.modal

import android.net.Uri

class Model_images {
    var str_folder: String? = null
    var al_imagepath: ArrayList<String> = ArrayList()
    var all_imageUri: ArrayList<Uri> = ArrayList()
}
