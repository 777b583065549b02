/*
 * Builds a folder-by-folder image gallery from MediaStore. onCreate queries all external images
 * newest first and groups them by bucket name into the companion folders list. onCreateView binds
 * that list to the top RecyclerView through ContentAdapter. onViewCreated schedules a TaskRunner
 * and shows the current folder as a four-column grid through GalleryAdapter. Because folders lives
 * in the companion object, every instance shares it, and each load clears it first.
 */
package app.editor.listeners

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ContentAdapter
import app.adapters.FolderListener
import app.adapters.GalleryAdapter
import app.adapters.ImageSelectListener
import app.collage.callbacks.BaseActivity
import app.collage.callbacks.EffectType
import app.startup.TaskRunner
import model.FolderInfo
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

class GalleryFragment : Fragment(), FolderListener, ImageSelectListener, View.OnClickListener {
    /**
     * This holds the result of the bucket search for the current cursor row. loadImages reads it
     * right after the search loop.
     */
    var folderFound = false
    var folderImageAdapter: GalleryAdapter? = null
    var folderTitle: TextView? = null
    var emptyView: TextView? = null

    var imageRecycler: RecyclerView? = null

    /**
     * This is the folders index shown in the grid. Only showFolder updates it.
     */
    var currentFolder = 0

    var imageAdapter: ContentAdapter? = null

    var topRecycler: RecyclerView? = null
    var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before any view exists, so emptyView is still null here and an empty result
        // falls through to the Toast. A query made without read permission throws
        // SecurityException; it is logged and folders stays empty.
        try {
            loadImages()
        } catch (e: SecurityException) {
            Log.e("YourTag", "Security exception occurred: ${e.message}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_gallery, container, false)
        // The hosting activity must be MainActivity, or this cast throws.
        val mainActivity: BaseActivity = activity as MainActivity // Cast to MainActivity
        val toolbar = mainActivity.toolbar // Access the toolbar
        toolbar?.visibility = View.GONE
        // Making the root focusable in touch mode lets requestFocus actually give it focus.
        rootView?.isFocusableInTouchMode = true
        rootView?.requestFocus()

        topRecycler = rootView?.findViewById(R.id.top_recycler)
        val folderLayout: LinearLayout? = rootView?.findViewById(R.id.linear_folder)
        folderTitle = rootView?.findViewById(R.id.text_view_folder_title)
        imageRecycler = rootView?.findViewById(R.id.recycler_view_images)
        emptyView = rootView?.findViewById(R.id.text_view_message)
        emptyView?.visibility = View.INVISIBLE
        val baseActivity: ImageView? = rootView?.findViewById(R.id.base_activity)
        imageAdapter =
            ContentAdapter().apply {
                // The adapter receives the companion folders list, which onCreate has already
                // filled.
                items = folders
                callback = this@GalleryFragment
            }
        topRecycler?.setHasFixedSize(true)
        topRecycler?.setAdapter(imageAdapter)
        folderLayout?.setOnClickListener(this)
        baseActivity?.setOnClickListener(this)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared instance on destroy keeps the companion from pointing at a dead
        // screen.
        instance = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The no-argument Handler uses the current thread's looper, so TaskRunner with type 1 runs
        // on the main thread about 1000 ms later.
        Handler().postDelayed(
            TaskRunner(this, 1),
            1000.toLong(),
        )
        // On first display currentFolder is 0, the folder holding the newest image.
        showFolder(currentFolder)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.linear_folder) {
            // Tapping the folder header reveals the folder list above the grid.
            topRecycler!!.visibility = View.VISIBLE
        } else if (view.id == R.id.base_activity) {
            val mainActivity: MainActivity = activity as (MainActivity) // Cast to MainActivity
            mainActivity.supportFragmentManager.M()
        }
    }

    fun loadImages() {
        folders.clear()
        val images: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection =
            arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            )
        val cur: Cursor?
        cur = context?.contentResolver?.query(images, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC")

        // A null cursor shows the empty message if the view exists. Otherwise it shows a short
        // Toast.
        if (cur == null) {
            if (emptyView != null) {
                emptyView!!.visibility = View.VISIBLE
            } else {
                Toast.makeText(activity as (MainActivity), R.string.no_image, Toast.LENGTH_SHORT).show() // Cast
            }
        } else {
            val dataColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val bucketNameColumn: Int =
                cur.getColumnIndexOrThrow(
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                )
            val idColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            var folderIndex = 0
            // Each row yields a file path and a content Uri built from its _ID. paths and uris
            // stay index-aligned per folder.
            while (cur.moveToNext()) {
                val imagePath: String = cur.getString(dataColumn)
                val imageId = cur.getLong(idColumn)
                val imageUri: Uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)

                // Rows with no bucket name are skipped entirely.
                if (cur.getString(bucketNameColumn) != null) {
                    // This is a linear search by bucket name, so each row costs one pass over the
                    // folders found so far.
                    for (i in folders.indices) {
                        folderFound =
                            folders[i].bucketName == cur.getString(bucketNameColumn)
                        if (folderFound) {
                            folderIndex = i
                            break
                        }
                    }
                    if (folderFound) {
                        // A new list is built from the old entries plus this image and assigned
                        // back. For example, a folder with 2 paths gets a 3-element list, with the
                        // new image last.
                        val localPathList: ArrayList<String> = arrayListOf()
                        val localUriList: ArrayList<Uri> = arrayListOf()
                        localPathList.addAll(folders[folderIndex].paths)
                        localUriList.addAll(folders[folderIndex].uris)
                        localPathList.add(imagePath)
                        localUriList.add(imageUri)
                        folders[folderIndex].paths = localPathList
                        folders[folderIndex].uris = localUriList
                    } else {
                        // The first image of an unseen bucket creates its FolderInfo. Folders are
                        // therefore ordered by the date of their newest image.
                        val imagePaths: ArrayList<String> = arrayListOf()
                        val imageUris: ArrayList<Uri> = arrayListOf()
                        imagePaths.add(imagePath)
                        imageUris.add(imageUri)
                        val folderInfo = FolderInfo()
                        folderInfo.bucketName = cur.getString(bucketNameColumn)
                        folderInfo.paths = imagePaths
                        folderInfo.uris = imageUris
                        folders.add(folderInfo)
                    }
                }
            }
            Log.d("TAG", "fn_imagespaths: $folders")
            cur.close()
        }
    }

    fun showFolder(index: Int) {
        // With no folders nothing is bound. Otherwise index must lie within folders.indices, or
        // the lookup throws.
        if (folders.isNotEmpty()) {
            folderTitle!!.text = folders[index].bucketName
            // Each call installs a fresh 4-column layout manager and a fresh adapter rather than
            // updating the old ones.
            imageRecycler!!.setLayoutManager(GridLayoutManager(context, 4))
            folderImageAdapter = GalleryAdapter().apply {
                items = folders
                context = requireContext()
                // selectedIndex tells the adapter which folder of the shared list to show, and
                // this fragment receives its add events.
                selectedIndex = index
                addListener = this@GalleryFragment
            }
            println("DashBoardFragment.showFolderImages $folderImageAdapter")
            imageRecycler!!.setAdapter(folderImageAdapter)
            currentFolder = index
        } else {
            println("DashBoardFragment.showFolderImages. . $folders")
        }
    }

    companion object {
        var instance: EffectType? = null
        /**
         * This list is shared by all instances and is filled only by loadImages.
         */
        val folders = ArrayList<FolderInfo>()
    }
}
