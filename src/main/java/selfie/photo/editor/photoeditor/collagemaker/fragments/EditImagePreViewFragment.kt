/*
 * Shows one saved image full-screen and offers ways to share it. The constructor's File is loaded
 * into the image view with Glide, and the back arrow pops the activity's fragment back stack.
 * Three buttons each hand SingletonClass.shareImageForSocal a Uri parsed from the path string,
 * together with a fixed target package name. The generic share button goes through shareImage.
 * shareImage gets a MediaStore content Uri from getMediaContentUri, which falls back to
 * insertImageToMediaStore when no matching row exists, and offers that Uri in a system chooser.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.io.File
import selfie.photo.editor.photoeditor.collagemaker.SingletonClass
import selfie.photo.editor.photoeditor.collagemaker.databinding.FragmentEditImagePreViewBinding

/**
 * The image File given to the constructor is kept in the arguments Bundle, so the framework can
 * recreate the fragment with its no-arg constructor, and every click handler reads this same
 * property.
 */
class EditImagePreViewFragment() : Fragment() {

    constructor(imagepath: File) : this() {
        arguments = Bundle().apply { putSerializable("imagepath", imagepath) }
    }

    val imagepath: File get() = requireArguments().getSerializable("imagepath") as File

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentEditImagePreViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditImagePreViewBinding.inflate(layoutInflater)
        System.out.println("EditImagePreViewFragment.onCreateView image path..............."+imagepath)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Glide loads the file off the main thread and binds the request to the fragment's
        // context.
        Glide.with(requireContext()).load(imagepath).into(binding.imageview)
        binding.backArrow.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        binding.shareFb.setOnClickListener {
            // Uri.parse on a plain path string gives a Uri with no scheme whose path is the file
            // path; SingletonClass does the actual sharing with the given package.
            SingletonClass.shareImageForSocal(
                requireActivity(),
                Uri.parse(imagepath.toString()),
                "com.facebook.katana"
            )
        }
        binding.shareonInsta.setOnClickListener {
            SingletonClass.shareImageForSocal(
                requireActivity(),
                Uri.parse(imagepath.toString()),
                "com.instagram.android"
            )
        }
        binding.shareonWa.setOnClickListener {
            SingletonClass.shareImageForSocal(
                requireActivity(),
                Uri.parse(imagepath.toString()),
                "com.whatsapp"
            )
        }

        binding.shareonMore.setOnClickListener {
            // Share only while the fragment is attached to a context
            context?.let { shareImage(it, imagepath) }
        }
    }

    /**
     * Reads the imagepath property rather than the file argument and returns silently when that
     * file is missing. The stream extra is the MediaStore Uri, which is null if both the lookup
     * and the insert fail.
     */
    fun shareImage(context: Context, file: File) {
        // Check if the file exists
        System.out.println("EditImagePreViewFragment.shareImage...... "+imagepath)
        if (!imagepath.exists()) {
            return
        }

        // getUriForFile needs a provider declared with authority packageName + ".fileprovider" and
        // throws IllegalArgumentException if the file is outside its configured paths.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".fileprovider",
            imagepath
        )

        val mediauri = getMediaContentUri(requireContext(), imagepath)

        System.out.println("EditImagePreViewFragment.shareImage............ "+uri)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, mediauri)
        // The read grant lets the receiving app open the content Uri without holding storage
        // permission itself.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Check if there is an activity that can handle this intent
        if (shareIntent.resolveActivity(requireContext().packageManager) != null) {
            System.out.println("EditImagePreViewFragment.shareImage .. "+shareIntent)
            // The chooser starts only when some activity resolves the intent; otherwise the click
            // just logs.
            startActivity(Intent.createChooser(shareIntent, "Share Media"))
        }else{
            System.out.println("EditImagePreViewFragment.shareImage .. not share ")

        }
    }

    /**
     * Looks up the images collection for a row whose DATA column equals the absolute path, e.g. a
     * matching _ID of 42 yields EXTERNAL_CONTENT_URI with "/42" appended. Returns null for a
     * missing file and otherwise falls back to inserting a new row.
     */
    fun getMediaContentUri(context: Context, file: File): Uri? {
        // Check if the file exists
        if (!file.exists()) {
            return null
        }

        // Query the MediaStore to find the corresponding media content URI
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val selection = MediaStore.Images.Media.DATA + " = ?"
        val selectionArgs = arrayOf(file.absolutePath)

        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )

        cursor?.use {
            // Only the first matching row is used; the use block closes the cursor even on this
            // early return.
            if (it.moveToFirst()) {
                val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                return Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id.toString()
                )
            }
        }

        // If the media content URI is not found, insert the image into MediaStore
        return insertImageToMediaStore(context, file)
    }

    /**
     * Creates a new images row named after the file under a DCIM subfolder. The row is marked
     * pending during the insert and released right after, and null is returned for a missing file
     * or a failed insert.
     */
    fun insertImageToMediaStore(context: Context, file: File): Uri? {
        // Check if the file exists
        if (!file.exists()) {
            return null
        }

        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") // Change the MIME type based on your image format
        // DATE_ADDED is in seconds while DATE_TAKEN is in milliseconds, so 5000 ms stores 5 here.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())

        // Use the relative path instead of absolute path
        val relativePath = Environment.DIRECTORY_DCIM + "/B623"

        // The RELATIVE_PATH column exists only from Android 10 (API 29) onward.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
        // IS_PENDING 1 keeps the row hidden from other apps until it is reset to 0 below.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)

        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uri = context.contentResolver.insert(collection, values)

        // When the insert returns null, no update runs and the null is passed back to the caller.
        uri?.let {
            context.contentResolver.openOutputStream(it)?.use { out ->
                file.inputStream().use { input -> input.copyTo(out) }
            }
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            context.contentResolver.update(it, values, null, null)
        }

        return uri
    }
}
