/*
 * One page of ImagePreviewFragment's pager: shows the image file handed to create, fitted to the
 * page. The file's path travels in the arguments, so a page rebuilt by the pager shows it again.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.io.File

class PhotoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val path = arguments?.getString(FILE_NAME_KEY) ?: return
        Glide.with(view).load(File(path)).into(view as ImageView)
    }

    companion object {
        private const val FILE_NAME_KEY = "file_name"

        @JvmStatic
        fun create(image: File) = PhotoFragment().apply {
            arguments = Bundle().apply { putString(FILE_NAME_KEY, image.absolutePath) }
        }
    }
}
