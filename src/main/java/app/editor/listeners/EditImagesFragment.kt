/*
 * Lists edited images and lets the user open one or select several for deletion. onCreateView
 * inflates the layout, fails with a NullPointerException naming any missing view, and keeps the
 * views in binding. onViewCreated loads the files off the main thread, then runs
 * FragmentListSetupTask on the main thread. Adapter callbacks drive selection: showPreview starts
 * selection mode with a first file, and loadThumbnail either opens a file or toggles it in
 * selectedFiles. selecting and the delete button's visibility are kept in step.
 */
package app.editor.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.EditImageAdapter
import app.adapters.ImagePreviewListener
import app.util.ImageUtils
import app.util.RectPair
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

class EditImagesFragment : Fragment(), ImagePreviewListener {

    /**
     * Null until onCreateView runs; every access uses ?. so calls before that do nothing.
     */
    var binding: RectPair? = null
    var adapter : EditImageAdapter?=null
    /**
     * Turns on with the first selected file and off when the last one is removed.
     */
    var selecting = false
    val selectedFiles = ArrayList<File>()
    val editFiles = ArrayList<File>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_select_photo, container, false)

        val deleteImage: ShapeableImageView = root.findViewById(R.id.deleteImage)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.deleteImage)))
        val recyclerView: ImageView = root.findViewById(R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.recyclerView)))
        val fragmentContainer: RecyclerView = root.findViewById(R.id.fragmentContainer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.fragmentContainer)))

        binding = RectPair(
            root as ConstraintLayout,
            deleteImage,
            recyclerView,
            fragmentContainer
        )

        return root
    }

    override fun loadThumbnail(path: File, imageView: ImageView) {
        // In selection mode a tap toggles the file; the given imageView acts as its selected
        // marker.
        if (selecting) {
            if (selectedFiles.contains(path)) {
                selectedFiles.remove(path)
                println("EditImagesFragment.previewListener......size...." + selectedFiles.size)
                println("EditImagesFragment.previewListener......path.3333..." + selectedFiles)
                imageView.visibility = View.GONE
                // Removing the last selected file ends selection mode and hides the delete button.
                if (selectedFiles.isEmpty()) {
                    selecting = false
                    binding?.deleteButton?.visibility = View.GONE
                }
            } else {
                // If selection mode is on but nothing is selected, the tap leaves selection mode
                // and opens the file, as a normal tap would.
                if (selectedFiles.isEmpty()) {
                    selecting = false
                    println("EditImagesFragment.previewListener......764646464464464644644...." + selectedFiles.size)
                    selectedFiles.clear()
                    // The hosting context must be a MainActivity; when detached it is null and the
                    // cast throws.
                    val activity: MainActivity = context as MainActivity
                    activity.mainHandler.openEditImage(path)
                } else {
                    selectedFiles.add(path)
                    imageView.visibility = View.VISIBLE
                    println("EditImagesFragment.previewListener......size...." + selectedFiles.size)
                }
            }
        } else {
            val activity: MainActivity = context as MainActivity
            activity.mainHandler.openEditImage(path)
        }
    }

    override fun showPreview(path: File, imageView: ImageView) {
        // While already selecting this call is ignored and the file is not added; further files
        // are toggled through loadThumbnail.
        if (!selecting) {
            selecting = true
            selectedFiles.add(path)
            binding?.deleteButton?.visibility = View.VISIBLE
            imageView.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared first so that recreating the view does not append the same files twice.
        editFiles.clear()
        CoroutineScope(Dispatchers.IO).launch {
            val images = ImageUtils.getAllEditImages()
            // Filled on the IO thread before switching to Main, so the list is complete when
            // FragmentListSetupTask runs.
            editFiles.addAll(images)
            withContext(Dispatchers.Main, FragmentListSetupTask(this@EditImagesFragment))
        }

        // binding was set in onCreateView, which runs before this method, so the delete button
        // exists here.
        binding?.deleteButton?.setOnClickListener(DeleteClickListener(this, 0))
    }
}
