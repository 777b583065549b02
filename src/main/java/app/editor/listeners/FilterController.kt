/*
 * Serves a camera screen in two roles. As a save callback, it asks MediaScannerConnection to index
 * each saved file. If the output directory holds any files, it then replaces the camera container
 * with a PreviewFragment. As a click listener for filter icons, it switches the DeepAR filter
 * effect for enabled items.
 */
package app.editor.listeners

import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.fragment.app.commit
import app.adapters.IconItem
import com.mikepenz.fastadapter.f_2
import com.mikepenz.fastadapter.listeners.d_2
import media.MediaScanCallback
import selfie.photo.editor.photoeditor.collagemaker.R
import java.io.File

class FilterController(val fragment: CameraScreen) :
    MediaScanCallback, d_2<IconItem> {
    override fun onFileSaved(file: File?) {
        if (file != null) {
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg")
            MediaScannerConnection.scanFile(
                fragment.requireContext(),
                arrayOf<String>(file.absolutePath), arrayOf<String?>(
                    mimeType
                ),
                MediaScanListener(file, 0)
            )

            // The preview opens only when the output directory is non-empty. It receives the
            // directory path, not the saved file's path.
            if (fragment.outputDir!!.listFiles().size > 0) {
                // Get the FragmentManager from the FragmentActivity
                val fragmentManager = fragment.requireActivity().supportFragmentManager

                val imagePath = fragment.outputDir!!.absolutePath
                val previewFragment = PreviewFragment()
                val bundle = Bundle().apply {
                    putString("imagePathToPreview", imagePath)
                }
                previewFragment.arguments = bundle

                // Replace the current fragment with the new one
                fragmentManager.commit {
                    replace(R.id.camera_fragment_container, previewFragment)
                    // The back stack entry is named after CameraFragment, so Back pops the preview
                    // and returns to the camera.
                    addToBackStack(CameraFragment::class.java.name)
                }
            }
        }
    }

    override fun o(
        v: View,
        adapter: f_2<IconItem>,
        item: IconItem,
        position: Int,
    ): Boolean {
        // Clicks on disabled items change nothing but still report the click as handled.
        if (item.isEnabled) {
            // "none" clears the effect, anything else is loaded from the assets
            fragment.deepAR!!.switchEffect(
                "filter",
                if (item.title == "none") null else "file:///android_asset/" + item.title
            )
            // The sensitivity is set again after every effect switch.
            fragment.deepAR!!.setFaceDetectionSensitivity(3)
        }
        return true
    }
}
