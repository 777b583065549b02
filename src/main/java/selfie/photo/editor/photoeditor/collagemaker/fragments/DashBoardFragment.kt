/*
 * Lets the user pick a gallery photo, grouped by folder, and passes the chosen image's content URI
 * to the activity's handler for the screen chosen when the fragment was created. onCreate queries
 * MediaStore and fills the shared companion list al_images with one Model_images per bucket name.
 * onCreateView builds the folder list from that same list, and onViewCreated shows the selected
 * folder's images in a four-column grid. Tapping the folder title reveals the folder list, and
 * picking a folder hides it and rebuilds the grid. Tapping an image routes through
 * showNextFragment according to next_fragment, so newInstance must run before any image can be
 * opened.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.content.ContentUris
import android.database.Cursor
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

import com.google.firebase.inappmessaging.FirebaseInAppMessaging

import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainHandler
import selfie.photo.editor.photoeditor.collagemaker.adapter.GalleryRecyclerAdapter
import selfie.photo.editor.photoeditor.collagemaker.adapter.GridViewAdapter
import selfie.photo.editor.photoeditor.collagemaker.modal.Model_images

class DashBoardFragment : Fragment(), GalleryRecyclerAdapter.OnSelectGalleryFolderListener, GridViewAdapter.RecyclerViewClickListener , View.OnClickListener {
    companion object {
        /**
         * Stores the target in the fragment arguments, so each instance keeps its own and a
         * recreated fragment gets it back from the saved Bundle.
         */
        fun newInstance(next_fragment: MainHandler.NEXT_FRAGMENT?): DashBoardFragment {
            val fragment = DashBoardFragment()
            fragment.arguments = Bundle().apply { putSerializable("next_fragment", next_fragment) }
            return fragment
        }
        /**
         * Folder groups built by fn_imagespaths; the folder adapter and the grid adapter both
         * receive this same list, and selectedFolderPos indexes into it.
         */
        var al_images: ArrayList<Model_images> = ArrayList()
    }
    /** This instance's target, read from its arguments in onCreate. */
    private var next_fragment: MainHandler.NEXT_FRAGMENT? = null
    var rootView: View? = null
    private var errorDisplay: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var recyclerViewFolders: RecyclerView? = null
    private var adapter: GridViewAdapter? = null
    private var txtFolderName: TextView? = null
    private  var galleryRecyclerAdapter : GalleryRecyclerAdapter? = null
    /**
     * Index into al_images of the folder shown in the grid. It starts at 0, so the first group
     * found, the one holding the most recently taken image, is shown first.
     */
    private var selectedFolderPos  = 0
    /**
     * Set while scanning al_images for the current row's folder; true means a group with that name
     * already exists at pos.
     */
    private var boolean_folder = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        next_fragment = arguments?.getSerializable("next_fragment") as MainHandler.NEXT_FRAGMENT?
        // Runs before any view exists, so a null cursor in fn_imagespaths falls back to a Toast. A
        // SecurityException from the query is only logged and leaves al_images empty, which the
        // delayed check in onViewCreated then handles.
        try {
            fn_imagespaths()
        } catch (e: SecurityException) {
            Log.e("YourTag", "Security exception occurred: ${e.message}")
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Resets this instance's target; showNextFragment dereferences it with !!.
        next_fragment = null
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = inflater.inflate(R.layout.dashboard, container, false)
        // The !! and the cast in getMainActivity both require the host to be an attached
        // MainActivity.
        getMainActivity()!!.hideToolbar()
        rootView?.isFocusableInTouchMode = true
        rootView?.requestFocus()

        recyclerViewFolders = rootView?.findViewById<RecyclerView>(R.id.rv_folder)
        var linearFolderName =  rootView?.findViewById<LinearLayout>(R.id.linear_folder_name)
        txtFolderName =  rootView?.findViewById<TextView>(R.id.txt_folder_name)
        recyclerView = rootView?.findViewById<RecyclerView>(R.id.gv_folder)
        errorDisplay = rootView?.findViewById<TextView>(R.id.text_view_error)
        errorDisplay?.visibility = View.INVISIBLE
        val close = rootView?.findViewById<ImageView>(R.id.img_dashboard_close)
        // Built from al_images as filled in onCreate, so it lists one row per folder found by that
        // query.
        galleryRecyclerAdapter = GalleryRecyclerAdapter(al_images, this)
        recyclerViewFolders?.setHasFixedSize(true)
            recyclerViewFolders?.adapter = galleryRecyclerAdapter

        // Both taps go to onClick below, which tells them apart by view id.
        linearFolderName?.setOnClickListener(this)
        close?.setOnClickListener(this)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val handler = Handler()
        // Captures the fragment so the runnable can reach its context and activity later. Both can
        // be null if the fragment is detached before the delay ends, which is why getMainActivity()
        // is called with ?.
        val mContext = this
        // Leave the screen when the gallery holds no images.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (al_images.isEmpty()) {
                    // A detached fragment has a null context; the resulting NullPointerException
                    // is caught so the back call below still runs.
                    try {
                        Toast.makeText(mContext.context, "No Images Found", Toast.LENGTH_SHORT)
                            .show()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                    mContext.getMainActivity()?.onBackPressed()
                }
            }
        }, 1000)
        // Runs at once, while the empty check above waits 1000 ms. With an empty list nothing is
        // shown here, and the delayed check takes over.
        showFolderImages(selectedFolderPos)
    }
    /**
     * Points the grid at folder i of al_images. It sets the title from the folder name, attaches a
     * fresh four-column GridViewAdapter given the whole list plus i, and records i as the selected
     * folder. i must be a valid index whenever the list is non-empty.
     */
    private fun showFolderImages(i: Int) {
         if (!al_images.isEmpty()){
             txtFolderName!!.text = al_images[i].str_folder
             recyclerView!!.layoutManager = GridLayoutManager(context, 4)
             adapter = GridViewAdapter(requireContext(), al_images, i, this)
             println("DashBoardFragment.showFolderImages $adapter")
             recyclerView!!.adapter = adapter
             selectedFolderPos =  i
        }else{
             println("DashBoardFragment.showFolderImages. . $al_images")

         }
    }

    /**
     * Receives the content URI built in fn_imagespaths. The in-app messaging event is triggered
     * after navigation has been requested.
     */
    override fun onImageClick(uri: Uri) {
        showNextFragment(uri.toString())
        FirebaseInAppMessaging.getInstance().triggerEvent("on_user_free")

    }

    override fun onCameraClick() {
        getMainActivity()!!.mainHandler.showCameraXActivity(false)
    }

    /**
     * Chooses the destination by comparing next_fragment's ordinal with each NEXT_FRAGMENT
     * constant. PHOTO_EDIT and RICH_COLOR_EFFECT call handler methods with only the URI, while
     * brush, blur, mirror and overlay pass the effect on to showImageEditFragment. Any other value
     * does nothing, and a null next_fragment throws.
     */
    private fun showNextFragment(uri: String) {
        println("MainHandler.showNextFragment   show image edit$uri")
        if (next_fragment!!.ordinal == MainHandler.NEXT_FRAGMENT.PHOTO_EDIT.ordinal) {
            getMainActivity()!!.mainHandler.showImageEditFragment(uri)
        } else if (next_fragment!!.ordinal == MainHandler.NEXT_FRAGMENT.DRIP_EFFECT.ordinal) {
            // No screen is opened for the drip effect.
        } else if (next_fragment!!.ordinal == MainHandler.NEXT_FRAGMENT.BRUSH_EFFECT.ordinal) {
            getMainActivity()!!.mainHandler.showImageEditFragment(uri, next_fragment!!)
        } else if (next_fragment!!.ordinal == MainHandler.NEXT_FRAGMENT.BLUR_EFFECT.ordinal) {
            getMainActivity()!!.mainHandler.showImageEditFragment(uri, next_fragment!!)
        } else if (next_fragment!!.ordinal == MainHandler.NEXT_FRAGMENT.MIRROR_EFFECT.ordinal) {
            getMainActivity()!!.mainHandler.showImageEditFragment(uri, next_fragment!!)
        }else if (next_fragment!!.ordinal == MainHandler.NEXT_FRAGMENT.OVERLAY_EFFECT.ordinal) {
            getMainActivity()!!.mainHandler.showImageEditFragment(uri, next_fragment!!)
        }else if (next_fragment!!.ordinal == MainHandler.NEXT_FRAGMENT.RICH_COLOR_EFFECT.ordinal) {
            getMainActivity()!!.mainHandler.openRichColorFeature(uri)
        }
    }
    /**
     * Rebuilds al_images with one query over external images, newest first by date taken. Each row
     * is appended to the group whose str_folder equals its bucket name, or starts a new group at
     * the end. Example: rows A/cam, B/shots, C/cam give cam=[A,C] then shots=[B]. Groups thus
     * follow the date of their newest image, and rows with a null bucket name are skipped.
     */
    private fun fn_imagespaths() {
        // The list is shared and may still hold an earlier scan, so it is emptied first; otherwise
        // every group would be duplicated.
        al_images.clear()
        val uri: Uri
        val cursor: Cursor?
        var column_index_data: Int
        val column_index_folder_name: Int
        val column_id: Int
        var absolutePathOfImage: String
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        cursor = context?.contentResolver?.query(
            uri, projection, null, null,
            MediaStore.Images.Media.DATE_TAKEN + " DESC"
        )
        // A null cursor leaves al_images empty. When this runs from onCreate, errorDisplay is
        // still null, so the Toast branch is taken.
        if (cursor == null) {
            if (errorDisplay != null) {
                errorDisplay!!.visibility = View.VISIBLE
            } else {
                Toast.makeText(getMainActivity(), R.string.error_null_cursor, Toast.LENGTH_SHORT).show()
            }
            return
        }
        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        column_index_folder_name =
            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
        column_id = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        while (cursor.moveToNext()) {
            absolutePathOfImage = cursor.getString(column_index_data)
            val id = cursor.getLong(column_id)
            // Each image is kept both as its DATA path and as this id-based content URI, in
            // parallel lists with matching indexes.
            val contentUri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id
            )

            var i: Int
            var pos: Int
            if (cursor.getString(column_index_folder_name) != null) {
                i = 0
                pos = 0
                // Linear search, stopped at the first name match. boolean_folder starts false, so
                // the first row always creates a group, and later rows always reset it inside the
                // loop.
                while (i < al_images.size) {
                    if (al_images[i].str_folder == cursor.getString(column_index_folder_name)) {
                        boolean_folder = true
                        pos = i
                        break
                    } else {
                        boolean_folder = false
                    }
                    i++
                }
                if (boolean_folder) {
                    // The group's lists are copied into new ones with the image appended, then
                    // assigned back, keeping path and URI lists the same length.
                    val al_path = java.util.ArrayList<String>()
                    val al_imageUri = java.util.ArrayList<Uri>()

                    al_path.addAll(al_images.get(pos).al_imagepath)
                    al_imageUri.addAll(al_images.get(pos).all_imageUri)
                    al_path.add(absolutePathOfImage)
                    al_imageUri.add(contentUri)
                    al_images.get(pos).al_imagepath = al_path
                    al_images.get(pos).all_imageUri = al_imageUri
                } else {
                    val al_path = java.util.ArrayList<String>()
                    val al_imageUri = java.util.ArrayList<Uri>()
                    al_path.add(absolutePathOfImage)
                    al_imageUri.add(contentUri)
                    val obj_model = Model_images()
                    obj_model.str_folder = cursor.getString(column_index_folder_name)
                    obj_model.al_imagepath = al_path
                    obj_model.all_imageUri = al_imageUri
                    al_images.add(obj_model)
                }
            }
        }
        cursor.close()
        Log.d ("TAG", "fn_imagespaths: $al_images")
    }

    /**
     * Returns null once the fragment is detached, and throws ClassCastException if the host is
     * another Activity type.
     */
    fun getMainActivity(): MainActivity? {
        return activity as MainActivity?
    }

    /**
     * pos is an index into al_images from the folder adapter; the folder list is hidden and the
     * grid switches to that folder.
     */
    override fun onGalleryFolderSelect(pos: Int) {

        recyclerViewFolders!!.visibility = View.GONE

        showFolderImages(pos)
    }

    /**
     * The folder title bar reopens the folder list. The close icon pops the activity's fragment
     * back stack, while the empty-gallery check calls onBackPressed instead.
     */
    override fun onClick(view: View) {
        if (view.getId() == R.id.linear_folder_name) {
            recyclerViewFolders!!.visibility = View.VISIBLE
        }else if (view.getId() == R.id.img_dashboard_close) {
            getMainActivity()!!.supportFragmentManager.popBackStack()
        }
    }


}
