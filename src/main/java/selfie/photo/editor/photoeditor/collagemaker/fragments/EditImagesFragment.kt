/*
 * Lists edited image files and lets the user either open one for preview or select several and
 * delete them. Files are loaded from Utility.getAllEditImages on an IO coroutine into the shared
 * list, and a new adapter is built on the main thread. The adapter calls back through
 * PreviewLister. deleteImageListener starts selection mode with a first file, and previewListener
 * then toggles further files or opens a preview through MainActivity. The delete button asks for
 * confirmation, deletes the selected files and reloads the list the same way.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.adapter.EditImageAdapter
import selfie.photo.editor.photoeditor.collagemaker.databinding.EditImagesFragmentBinding
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility

class EditImagesFragment : Fragment(), EditImageAdapter.PreviewLister {
    /**
     * Nullable; every later access uses ?., so a null binding silently skips the UI update.
     */
    var binding: EditImagesFragmentBinding? = null
    /**
     * Set only after a load returns to the main thread; reading it earlier throws.
     */
    lateinit var eAdapter: EditImageAdapter
    /**
     * Turned on by deleteImageListener, and turned off when the selection empties or after a
     * deletion.
     */
    private var isSelectionMode = false
    /**
     * Shared by both adapter callbacks and the delete dialog; the same instance is passed to
     * deleteImages, which clears it.
     */
    private val selectedImages = ArrayList<File>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditImagesFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * One ArrayList instance is handed to every adapter; it is cleared before each reload and then
     * filled from an IO thread.
     */
    val list = ArrayList<File>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list.clear()
        // The cross button gets its listener only after this load returns to Main, so it does
        // nothing until then.
        CoroutineScope(Dispatchers.IO).launch {
            list.addAll(
                Utility.getAllEditImages()
            )
            withContext(Dispatchers.Main) {
                eAdapter = EditImageAdapter(list, "fragment", this@EditImagesFragment)
                binding?.savedImagesRecycler?.adapter = eAdapter
                binding?.cross?.setOnClickListener {
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        }
        // Wired immediately, unlike the cross button; it always confirms against the current
        // selectedImages contents.
        binding?.deleteEditImage?.setOnClickListener {
            showDeleteConfirmationDialog(selectedImages)
        }
    }

    private fun showDeleteConfirmationDialog(selectedImages: ArrayList<File>) {
        AlertDialog.Builder(requireContext())
            .setTitle("Delete Images")
            .setMessage("Are you sure you want to delete the selected images?")
            .setPositiveButton("Yes") { dialog, which ->
                deleteImages(selectedImages)
                binding?.deleteEditImage?.visibility = View.GONE
            }
            .setNegativeButton("No", null)
            .show()
    }

    /**
     * Shows one toast per existing file attempted: two deleted files give two "deleted" toasts,
     * while missing files are skipped without a toast.
     */
    private fun deleteImages(selectedImages: ArrayList<File>) {
        // Delete all selected images
        for (file in selectedImages) {
            if (file.exists()) {
                if (file.delete()) {
                    Toast.makeText(requireContext(), "Images are deleted", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(requireContext(), "Images are not deleted", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

        // Clear the selectedImages list
        selectedImages.clear()
        isSelectionMode = false
        // Reloads from disk, so the rebuilt adapter reflects whatever files actually remain.
        CoroutineScope(Dispatchers.IO).launch {
            val images = Utility.getAllEditImages()
            withContext(Dispatchers.Main) {
                list.clear()
                list.addAll(images)
                eAdapter = EditImageAdapter(list, "fragment", this@EditImagesFragment)
                binding?.savedImagesRecycler?.adapter = eAdapter
            }
        }
    }

    /**
     * The parameter named absoluteAdapterPosition holds the tapped File. For example, with
     * selection {A} in selection mode, tapping A removes it, empties the set, leaves the mode and
     * hides the delete button. Tapping B instead adds it, giving {A, B}.
     */
    override fun previewListener(absoluteAdapterPosition: File, selectIcon: ImageView) {

        if (isSelectionMode) {
            if (selectedImages.contains(absoluteAdapterPosition)) {
                selectedImages.remove(absoluteAdapterPosition)
                System.out.println("EditImagesFragment.previewListener......size...." + selectedImages.size)
                System.out.println("EditImagesFragment.previewListener......path.3333..." + selectedImages)
                selectIcon.visibility = View.GONE

                if (selectedImages.size == 0) {
                    isSelectionMode = false
                    binding?.deleteEditImage?.visibility = View.GONE
                }
            } else {
                // In selection mode with nothing selected, a tap on an unselected image opens the
                // preview instead of selecting it.
                if (selectedImages.size == 0) {
                    isSelectionMode = false
                    System.out.println("EditImagesFragment.previewListener......764646464464464644644...." + selectedImages.size)
                    selectedImages.clear()
                    mainActivity.mainHandler.showEditImagePreViewFragment(absoluteAdapterPosition)

                } else {
                    selectedImages.add(absoluteAdapterPosition)
                    selectIcon.visibility = View.VISIBLE
                    System.out.println("EditImagesFragment.previewListener......size...." + selectedImages.size)
                }
            }

        } else {
            mainActivity.mainHandler.showEditImagePreViewFragment(absoluteAdapterPosition)
        }
    }

    /**
     * Casting the context fails when the fragment is detached or hosted by another activity, so
     * callers must run while attached to MainActivity.
     */
    val mainActivity: MainActivity
        get() = context as MainActivity

    /**
     * Acts only outside selection mode: it enters the mode with this file as the first selection.
     * Later calls while selecting are ignored, and further picks go through previewListener.
     */
    override fun deleteImageListener(imagePath: File, editImage: ImageView) {
        if (!isSelectionMode) {
            isSelectionMode = true
            selectedImages.add(imagePath)
            binding?.deleteEditImage?.visibility = View.VISIBLE
            editImage.visibility = View.VISIBLE
        }
    }


}
