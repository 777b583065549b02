/*
 * Shows the image files of one folder in a swipeable pager. The folder path comes from the
 * argument imagePathToPreview, and its files are filtered by ImageFileFilter and sorted with
 * MediaComparators.DEFAULT. mediaList is the shared list that PreviewPagerAdapter counts and the
 * click listeners edit, so its order is the page order. onCreate must fill it before
 * onViewCreated, which disables share and open-other on an empty list and wires the header buttons
 * to listeners that get this fragment and the pager.
 */
package app.editor.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.sorting.MediaComparators
import app.util.WindowInsetsPaddingListener
import java.io.File
import java.util.ArrayList
import selfie.photo.editor.photoeditor.collagemaker.R

class PreviewFragment : Fragment() {
    var imagePath: String? = null
    lateinit var mediaList: ArrayList<File>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arguments ->
            imagePath = arguments.getString("imagePathToPreview")
        }
        // Keeps this instance, and with it mediaList, across configuration changes instead of
        // rebuilding it.
        retainInstance = true

        // imagePath!! throws if the argument is missing. listFiles returns null when the path is
        // not a readable directory, and that case yields an empty list.
        val files =
            File(imagePath!!).listFiles(ImageFileFilter())?.sortedWith(MediaComparators.DEFAULT)
        mediaList = if (files != null) {
            // toMutableList returns an ArrayList on the JVM, so this cast holds.
            files.toMutableList() as ArrayList<File>
        } else {
            ArrayList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mediaList.isEmpty()) {
            view.findViewById<ImageButton>(R.id.open_other_project_btn_id).isEnabled = false
            view.findViewById<ImageButton>(R.id.ShareButton).isEnabled = false
        }
        val viewPagerContain: ViewPager = view.findViewById(R.id.viewPagerPreview)
        // Keeps two pages alive on each side of the current one, so up to five viewer fragments
        // exist at once.
        viewPagerContain.offscreenPageLimit = 2
        val adapter = PreviewPagerAdapter(this, childFragmentManager)
        viewPagerContain.adapter = adapter
        val headerContainer: View = view.findViewById(R.id.main_header)
        // Applies the cutout insets known now; rootWindowInsets is null before the view is
        // attached, and the listener below handles later changes.
        headerContainer.rootWindowInsets?.displayCutout?.let { displayCutout ->
            headerContainer.setPadding(
                displayCutout.safeInsetLeft,
                displayCutout.safeInsetTop,
                displayCutout.safeInsetRight,
                displayCutout.safeInsetBottom
            )
        }
        headerContainer.setOnApplyWindowInsetsListener(
            WindowInsetsPaddingListener(
                headerContainer
            )
        )
        view.findViewById<ImageButton>(R.id.FragmentHeader_BackButton).setOnClickListener(
            ClickDispatcher(this, 0)
        )
        // Share and open-other use the same listener class, told apart by codes 0 and 1, and both
        // get the pager.
        view.findViewById<ImageButton>(R.id.ShareButton)
            .setOnClickListener(MediaActionClickListener(this, viewPagerContain, view, 0))
        view.findViewById<ImageButton>(R.id.open_other_project_btn_id)
            .setOnClickListener(MediaActionClickListener(this, viewPagerContain, view, 1))
        view.findViewById<ImageButton>(R.id.DeleteMediaButton)
            .setOnClickListener(ActionClickListener(0, this, viewPagerContain))
    }
}
