/*
 * Shows every JPG in a folder as a swipeable pager of PhotoFragment pages, with back, edit, share
 * and delete buttons. onCreate reads the folder path argument and builds mediaList once. The pager
 * adapter, the button handlers and shareMedia all index into that same list by the pager's current
 * position. Deleting removes the file from disk and from the list, then the adapter is refreshed.
 * When the last image is gone, the screen backs out. Edit restarts MainActivity with the chosen
 * file's content URI.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.otaliastudios.cameraview.PictureResult
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.utils.padWithDisplayCutout
import selfie.photo.editor.photoeditor.collagemaker.utils.showImmersive
import java.io.File
import java.util.Locale

/**
 * Image preview screen
 * @property previewImageRootDirPath The folder path to preview of type String.
 * @property mediaList List of images from folder path for display.
 */
class ImagePreviewFragment : Fragment() {

    private var previewImageRootDirPath: String? = null
    private lateinit var mediaList: MutableList<File>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            previewImageRootDirPath = it.getString(ARG_PARAM_IMAGE_PATH)
        }
        // With the instance retained across configuration changes, mediaList and the path survive
        // rotation and onCreate is not run again.
        retainInstance = true

        /** Load the file list of the file extensions available from the folder path */
        mediaList = previewImageRootDirPath?.let { File(it) }?.listFiles { file ->
            EXTENSION_WHITELIST.contains(file.extension.uppercase(Locale.ROOT))
        }?.sortedDescending()?.toMutableList() ?: mutableListOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_image_preview, container, false)
    }

    /** When there is no images to display, then disable the share and delete button. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty folder still shows the screen, with an empty pager; edit and back stay active,
        // and edit does nothing because of getOrNull.
        if(mediaList.isEmpty()) {
            view.findViewById<ImageButton>(R.id.delete_button).isEnabled = false
            view.findViewById<ImageButton>(R.id.share_button).isEnabled = false
        }

        val viewPager = view.findViewById<ViewPager>(R.id.photo_view_pager).apply {
            // Keeps two pages on each side of the current one alive, so nearby swipes do not
            // rebuild their fragments.
            offscreenPageLimit = 2
            adapter = MediaPagerAdapter(childFragmentManager)
        }

        val photoSafeAreaView: View = view.findViewById(R.id.cutout_safe_area)

        photoSafeAreaView.padWithDisplayCutout()

        /** Handle back button press */
        view.findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            requireActivity().onBackPressed()
        }

        /** Open edit screen when edit button is clicked */
        view.findViewById<ImageButton>(R.id.edit_button).setOnClickListener {
            // getOrNull turns an out-of-range index, for example on an empty list, into a no-op
            // instead of a crash.
            mediaList.getOrNull(viewPager.currentItem)?.let {
                // The authority is the app's package name plus ".provider", so the file is handed
                // over as a content URI rather than a file path.
                val photoFileUri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().applicationContext.packageName}.provider",
                    it
                )
                // CLEAR_TASK together with CLEAR_TOP replaces the whole task, so MainActivity
                // starts fresh with the "openEdit" extra and this preview is gone.
                startActivity(
                    Intent(requireContext(), MainActivity::class.java)
                        .putExtra("openEdit", photoFileUri.toString())
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }

        /** Handle share button press */
        view.findViewById<ImageButton>(R.id.share_button).setOnClickListener {
            shareMedia(viewPager.currentItem, view.context)
        }

        /** Handle delete button press */
        view.findViewById<ImageButton>(R.id.delete_button).setOnClickListener {
            mediaList.getOrNull(viewPager.currentItem)?.let { mediaFile ->
                AlertDialog.Builder(view.context)
                    .setTitle(getString(R.string.confirm))
                    .setMessage(getString(R.string.delete_confirm))
                    .setPositiveButton(android.R.string.yes) { _, _ ->
                        mediaFile.delete()
                        // Rescanning the deleted path lets the media store drop its entry for the
                        // file.
                        MediaScannerConnection.scanFile(
                            view.context, arrayOf(mediaFile.absolutePath), null, null
                        )
                        // The index is read when the user confirms, not when the dialog opened, so
                        // it still matches the page on screen.
                        mediaList.removeAt(viewPager.currentItem)
                        // Because getItemPosition returns POSITION_NONE, this rebuilds every page,
                        // and the pages after the removed one shift left.
                        viewPager.adapter?.notifyDataSetChanged()

                        /** If there are no more images in the folder to preview then jump back */
                        if (mediaList.isEmpty()) {
                            requireActivity().onBackPressed()
                        }
                    }
                    .setNegativeButton(android.R.string.no, null).create().showImmersive()
            }
        }
    }

    /**
     * Does nothing when position is outside mediaList. The MIME type comes from the file's
     * extension, for example "jpg" gives image/jpeg. The read-URI grant lets the chosen receiving
     * app open the content URI.
     */
    private fun shareMedia(position: Int, context: Context) {
        mediaList.getOrNull(position)?.let {
            val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(it.extension)
            val intent = Intent()
            // Unlike the edit button, this uses a fixed authority string instead of one built from
            // the package name.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,"selfie.photo.editor.photoeditor.collagemaker.provider",it))

            intent.type = mimeType
            intent.action = Intent.ACTION_SEND
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.share_image_using)
                )
            )
        }
    }

    /** Pager adapter showing one PhotoFragment per media file */
    inner class MediaPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * The adapter reads the outer mediaList live, so deletes show up after
         * notifyDataSetChanged.
         */
        override fun getCount(): Int = mediaList.size
        override fun getItem(position: Int): Fragment = PhotoFragment.create(mediaList[position])

        /**Getting position for updating the view */
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE
    }

    /**
     * pictureResult lives in the companion object, so it is shared by every instance of this
     * fragment rather than held per instance.
     */
    companion object {

        private var pictureResult: PictureResult? = null


        /**
         * Sorting for given the file list
         * @param filesList  file list for sorting
         * @return Sorted file list
         */
        @JvmStatic
        fun getSortedFilesList(filesList: Array<File>?): List<File> = filesList?.sortedDescending() ?: ArrayList()

        /**
         * Get the object of of ImagePreviewFragment class and passing the image folder path to fragment
         *
         * @param param1 The folder path for loading the files list.
         * @return Returns a object of of ImagePreviewFragment class.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            ImagePreviewFragment().apply {
                // The path is stored under ARG_PARAM_IMAGE_PATH, which is the key onCreate reads,
                // so a fragment built this way loads that folder.
                arguments = Bundle().apply {
                    putString(ARG_PARAM_IMAGE_PATH, param1)
                }
            }

        /**
         * Creating new instance of ImagePreviewFragment and keeping the captured picture result
         * @param result Captured image result object
         */
        @JvmStatic
        fun newInstanceWithPictureResult(result: PictureResult) =
            ImagePreviewFragment().apply {
                // This writes the companion field rather than instance state and sets no
                // arguments, so the new fragment has no folder path.
                pictureResult = result
            }
    }
}
