/*
 * Full-screen preview of one recent image. The arguments carry the stored path under "URL" and
 * its content Uri under "uri_string"; the image is loaded from the Uri into the zoomable image
 * view, the toolbar shows the file name, and its navigation button closes the dialog.
 */
package selfie.photo.editor.photoeditor.collagemaker.DialogFragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.mikepenz.community_material_typeface_library.CommunityMaterial
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon
import java.io.File

class ImageDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.image_view, container, false)
        val path = arguments?.getString("URL")
        val uriString = arguments?.getString("uri_string")

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = path?.let { File(it).name }
        toolbar.navigationIcon = Icon.getIcon(CommunityMaterial.Icon.cmd_close)
        toolbar.setNavigationOnClickListener { dismiss() }

        val imageView = view.findViewById<ImageView>(R.id.image_view)!!
        Glide.with(this).load(if (uriString != null) Uri.parse(uriString) else path).into(imageView)
        return view
    }
}
