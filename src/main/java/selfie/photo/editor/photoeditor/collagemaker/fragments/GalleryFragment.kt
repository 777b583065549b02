/*
 * Shows a two-column grid of the images in DashBoardFragment.al_images and, when one is tapped,
 * opens either the photo-edit or the drip screen through the host MainActivity's mainHandler. The
 * NEXT_ID argument picks which of the two screens opens. The camera tile pops this fragment off
 * the back stack and opens the camera instead. The fragment only works while attached to a
 * MainActivity.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainHandler
import selfie.photo.editor.photoeditor.collagemaker.adapter.GridViewAdapter

class GalleryFragment : Fragment(), GridViewAdapter.RecyclerViewClickListener {
    private var recyclerView: RecyclerView? = null
    private var adapter: GridViewAdapter? = null
    private var position = 0
    private var nextFragmentId = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.dashboard_main, container, false)

        mainActivity!!.hideToolbar()
        // getInt returns 0 when a key is absent, so a missing GALLERY_ID or NEXT_ID quietly
        // becomes 0; the !! only fails when there is no arguments bundle at all.
        position = arguments?.getInt("GALLERY_ID")!!
        nextFragmentId = arguments?.getInt("NEXT_ID")!!
        recyclerView = v.findViewById(R.id.gv_folder)
        recyclerView?.layoutManager = GridLayoutManager(context, 2)

        adapter = GridViewAdapter(
            mainActivity!!.applicationContext, DashBoardFragment.al_images!!,
            position, this@GalleryFragment
        )
        recyclerView?.adapter = adapter

        return v
    }

    /**
     * Null when the fragment is detached or the host is not a MainActivity; every caller
     * dereferences it with !!.
     */
    val mainActivity: MainActivity?
        get() = activity as MainActivity?

    private fun showNextFragment(path: Uri) {
        // NEXT_ID holds an enum ordinal, so PHOTO_EDIT or DRIP_EFFECT must be passed as .ordinal;
        // any other value means a tap does nothing.
        if (nextFragmentId == MainHandler.NEXT_FRAGMENT.PHOTO_EDIT.ordinal) {
            mainActivity!!.mainHandler.showImageEditFragment(path.toString())
        } else if (nextFragmentId == MainHandler.NEXT_FRAGMENT.DRIP_EFFECT.ordinal) {
            mainActivity!!.mainHandler.showDripFragment(path.toString())
        }
    }

    override fun onImageClick(uri: Uri) {
        showNextFragment(uri)
    }

    override fun onCameraClick() {
        // The gallery is popped first, so backing out of the camera does not return to this grid.
        mainActivity!!.supportFragmentManager.popBackStack()
        mainActivity!!.mainHandler.showCameraXActivity(false)
    }
}
