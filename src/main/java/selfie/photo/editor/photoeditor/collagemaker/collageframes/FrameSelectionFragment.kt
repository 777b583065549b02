/*
 * Lets the user pick a frame category, then a frame, then photos, and opens the collage editor
 * with them. Choosing a category rebuilds the frame grid from a new FramesManager. Tapping a frame
 * launches AlbumActivity for a result, with the frame's slot count as the limit. The returned
 * items become MediaStore content URIs, sent to CollageFramesActivity with the chosen frame's icon
 * path and layout data. selectedFramePos and imageLimit keep the choice across the trip to the
 * album screen, and showCategoryFrames must have set framesManager before a result arrives.
 */
package selfie.photo.editor.photoeditor.collagemaker.collageframes

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.adapter.GalleryRecyclerAdapter
import selfie.photo.editor.photoeditor.collagemaker.adapter.GridViewAdapter
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SelectedItem
import selfie.photo.editor.photoeditor.collagemaker.databinding.FragmentFrameSelectionBinding

class FrameSelectionFragment : Fragment() {

    private var _binding: FragmentFrameSelectionBinding? = null
    private lateinit var framesManager: FramesManager
    private var selectedCategory = 0
    private var selectedFramePos = 0
    /**
     * Taken from the companion list, so its indices match the DataManager.getRes positions used in
     * showCategoryFrames.
     */
    private val categoryList: ArrayList<FrameType> = DataManager.getFramesCategories()
    /**
     * Holds -1 until a frame is tapped, then that frame's slot count, which is sent on as the
     * image number.
     */
    private var imageLimit = -1

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFrameSelectionBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).hideToolbar()

        val categoriesAdapter = FramesCategoryAdapter(
            categoryList, object : GalleryRecyclerAdapter.OnSelectGalleryFolderListener {
                override fun onFrameCategorySelect(categoryPos: Int) {
                    super.onFrameCategorySelect(categoryPos)
                    selectedCategory = categoryPos
                    // Hides the category list once a choice is made; tapping the category name
                    // shows it again.
                    binding.rvFrameCat.visibility = View.GONE
                    showCategoryFrames(categoryPos)
                }
            }
        )
        binding.apply {
            rvFrameCat.setHasFixedSize(true)
            rvFrameCat.adapter = categoriesAdapter

            rvFrames.layoutManager = GridLayoutManager(context, 4)

            // initially loads
            progressLoader.visibility = View.VISIBLE
            // showCategoryFrames only sets the adapter and returns, so the loader is hidden again
            // in the same pass.
            showCategoryFrames(selectedCategory)
            progressLoader.visibility = View.GONE

            imgFramesClose.setOnClickListener {
                activity?.onBackPressed()
            }
            linearCatName.setOnClickListener {
                rvFrameCat.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 2006 matches the request code in startGallery; other codes, cancelled results and a
            // null intent are ignored.
            if (requestCode == 2006 && data != null) {
                // selected images returned by AlbumActivity
                setDataAndOpenActivity(data.getParcelableArrayListExtra<SelectedItem>("images"), selectedFramePos)
            }
        }
    }

    private fun showCategoryFrames(pos: Int) {
        // Skipped when the fragment is detached, since context is null then.
        context?.let {
            try {
                val it1 = requireContext()
                val assetManager = DataManager(it1)
                val requireContext = requireContext()
                // pos is a category index; DataManager holds one entry, so any pos but 0 throws
                // and ends in the catch below.
                var res = assetManager.getRes(pos)

                // The cast holds because DataManager builds only FramesRes items; their enum is
                // handed to the new FramesManager.
                val framesEnum = (res as FramesRes).framesEnum
                framesManager = FramesManager(requireContext, framesEnum)
                binding.apply {
                    txtCatName.visibility = View.VISIBLE
                    txtCatName.text = categoryList[pos].categoryName
                    rvFrames.setHasFixedSize(true)
                    rvFrames.adapter =
                        CollageFramesGridAdapter(
                            framesManager,
                            object : GridViewAdapter.RecyclerViewClickListener {
                                override fun onFrameSelect(pos: Int, frameImageSlots: Int) {
                                    super.onFrameSelect(pos, frameImageSlots)
                                    // The gallery is launched before the position and limit are
                                    // stored, which works because the result only comes back
                                    // later, through onActivityResult.
                                    startGallery(pos, selectedCategory, frameImageSlots)
                                    selectedFramePos = pos
                                    imageLimit = frameImageSlots
                                }

                            }
                        )
                }
            } catch (e: Throwable) {
                // Any failure, such as a bad index or cast, keeps the previous grid and shows the
                // error text.
                binding.txtViewError.visibility = View.VISIBLE
            }
        }
    }

    private fun startGallery(pos: Int, selectedCategory: Int, imageLimit: Int) {
        val intent = Intent(activity, AlbumActivity::class.java)
        intent.putExtra("cat_pos", selectedCategory)
        intent.putExtra("frame_pos", pos)
        intent.putExtra("limit", imageLimit)
        // AlbumActivity gets the frame's slot count as the limit and a fixed minimum of 2.
        intent.putExtra("minimum", 2)

        startActivityForResult(
            intent,
            2006
        )
    }

    /**
     * framePath is a frame position: onActivityResult passes selectedFramePos, and it is sent as
     * COLLAGE_IMAGE_SIZE.
     */
    private fun setDataAndOpenActivity(images: ArrayList<SelectedItem>?, framePath: Int) {
        if (images != null) {
            val uris: ArrayList<String> = arrayListOf()
            for (image in images) {
                val imageUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    image.id
                )
                uris.add(imageUri.toString())
            }
            val intent = Intent(activity, CollageFramesActivity::class.java)
            intent.putStringArrayListExtra("COLLAGE_URIS", uris)
            intent.putExtra("COLLAGE_IMAGE_SIZE", framePath)
            intent.putExtra(
                "COLLAGE_IMAGE_PATH",
                framesManager.getRes(selectedFramePos).iconFileName
            )
            intent.putExtra(
                "COLLAGE_IMAGE_LAYOUT",
                framesManager.getRes(selectedFramePos).frameData
            )
            intent.putExtra("COLLAGE_IMAGE_NUMBER", imageLimit)
            startActivity(intent)
        } else {
            // Reached when the album result has no images list.
            Toast.makeText(
                context,
                "could not pick image",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
