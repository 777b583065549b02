/*
 * Runs the app's home screen. onCreateView stores the root view, and onViewCreated then looks up
 * every widget in it, wires numbered MainFragmentClickListener actions and hooks listeners onto
 * the activity's updateTask. It also requests an API key and categories from templateViewModel,
 * observes apiKey, categories and templates, and loads saved image files on a background
 * coroutine. Results from the image picker come back through onActivityResult by request code, and
 * v, w and x turn the selected MediaStore ids into content URIs for the collage, frame and cartoon
 * screens. The host context is cast to MainActivity throughout.
 */
package app.editor.listeners

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.EditImageAdapter
import app.adapters.ImagePreviewListener
import app.base.BaseTemplateFragment
import app.collage.callbacks.MiscCallbacks
import app.collage.callbacks.UpdateResultHandler
import app.templatetypes.TemplateClickListener
import app.util.ImageUtils
import com.google.android.gms.tasks.j_2
import com.google.android.gms.tasks.s_2
import gallery.SelectedImageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiKeyCallback
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity
import wrappers.ItemWrapper
import java.io.File

class MainFragment : BaseTemplateFragment(), ImagePreviewListener, TemplateClickListener {

    /**
     * Set in onViewCreated and cast to MainActivity in several methods, so the host must be a
     * MainActivity.
     */
    var fragmentContext: Context? = null
    var recyclerView: RecyclerView? = null
    var rootView: View? = null
    var previewImage: ImageView ?= null
    var adsContainer: LinearLayout ?= null
    var closeButton: Button ?= null
    var bannerLayout: ConstraintLayout ?= null
    var adapter: EditImageAdapter ?= null
    /**
     * Created empty in onViewCreated and filled by the IO job; the same list instance is handed to
     * EditImageAdapter.
     */
    var loadedFiles: ArrayList<File> ?= null
    var viewAllText: TextView ?= null
    var titleText: TextView ?= null
    var emptyText: TextView ?= null
    var firstRecycler : RecyclerView ?= null
    var secondRecycler : RecyclerView ?= null
    /**
     * Holds the observer added by the latest template-type click, so the next click can remove it
     * before adding its own.
     */
    private var templateTypeObserver: TemplateObserver? = null
    /**
     * Kept so onDestroyView can cancel the saved-file load.
     */
    private var loadFilesJob: Job? = null

    /**
     * Ignores both arguments and opens AlbumActivity for exactly one image (limit and minimum are
     * both 1), with request code 2002.
     */
    override fun FrameClick(position: Int, image: String?) {
        val pickIntent = Intent(activity, AlbumActivity::class.java)
        pickIntent.putExtra("limit", 1)
        pickIntent.putExtra("minimum", 1)
        startActivityForResult(pickIntent, 2002)
    }

    override fun showPreview(file: File, view: ImageView) {}


    /**
     * Reached from ClickHandler type 1. The image view is not used; the file goes to the
     * activity's mainHandler, which opens the preview.
     */
    override fun loadThumbnail(file: File, view: ImageView) {
        println("MainFragment.previewListener  absoluteAdapterPosition ........$file")
        val main = fragmentContext as MainActivity
        main.mainHandler.openPreview(file)
    }

    /**
     * Only RESULT_OK (-1) is handled, and each request code selects one branch. Any exception
     * inside, such as a failed cast or a null hit by !!, is printed and swallowed, so a bad result
     * leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: kotlin.Int, resultCode: kotlin.Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == -1) {
            try {
                // Code 100 shows the web page with no path.
                if (requestCode == 100) {
                    val main = fragmentContext as MainActivity
                    val mainHandler = main.mainHandler
                    mainHandler.showWebPage(null)
                }
                if (requestCode == 123) {
                    val selectedImage = data!!.data
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                    val contentResolver = AppConfigg.instance.contentResolver

                    // The picked content URI is queried for its DATA column to recover a file
                    // path. A missing column makes getColumnIndexOrThrow throw, and that is caught
                    // by the outer catch.
                    val cursor = contentResolver.query(
                        selectedImage!!, filePathColumn, null, null, null
                    )
                    var path: String? = null
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                path =
                                    cursor.getString(cursor.getColumnIndexOrThrow(filePathColumn[0]))
                            }
                        } finally {
                            // Closing in finally releases the cursor even when reading the column
                            // throws.
                            cursor.close()
                        }
                    }
                    // If the cursor is null or empty, the path stays null and nothing is shown.
                    if (path != null) {
                        val mPhotoUri = Uri.fromFile(File(path))

                        val main = fragmentContext as MainActivity
                        val mainHandler = main.mainHandler
                        mainHandler.showWebPage(mPhotoUri.path.toString())
                    }
                }
                // Codes 2000, 2001 and 2006 each read the images list and route it to v, x and w
                // respectively. The first two skip a null intent, while 2006 asserts it with !!.
                if (requestCode == 2000) {
                    if (data != null) {
                        val p = data.getParcelableArrayListExtra<SelectedImageItem>("images")
                        v(p)
                    }
                }
                if (requestCode == 2001) {
                    if (data != null) {
                        val p = data.getParcelableArrayListExtra<SelectedImageItem>("images")
                        println("MainFragment12.onActivityResult   image.....$p")
                        x(p)
                    }
                }
                if (requestCode == 2006) {
                    val p = data!!.getParcelableArrayListExtra<SelectedImageItem>("images")
                    w(p)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every lookup in onViewCreated goes through rootView, so it has to be stored here first.
        rootView = inflater.inflate(R.layout.fragment_main, container, false)
        return rootView!!
    }

    override fun onResume() {
        super.onResume()
        println("MainFragment.onResume...............$templateList")



        if (templateList.isNotEmpty()) {
            println("MainFragment.onResume ... template.. ")
        }

        println("MainFragment.onResume ... .. ")

        // Visibility is checked again on every resume, so a change to the premium flags made while
        // another screen was open shows on return. onViewCreated has already set adsContainer by
        // this point.
        if (ImageUtils.isAdvanceFeaturesFree || ImageUtils.isPremium) {
            adsContainer!!.visibility = View.GONE
        } else {
            adsContainer!!.visibility = View.VISIBLE
        }

    }

    override fun onTemplateTypeClick(position: Int, platform: String?) {
        // A null platform throws here. Each click replaces the previous click's observer on
        // templates.
        templateViewModel.selectPlatform(platform!!)
        // Observing with viewLifecycleOwner also drops this observer when the view is destroyed.
        templateTypeObserver?.let { templateViewModel.templates.removeObserver(it) }
        val observer = TemplateObserver(this, 2)
        templateTypeObserver = observer
        templateViewModel.templates.observe(viewLifecycleOwner, observer)
    }

    override fun onDestroyView() {
        // Cancelling stops the IO job from building an adapter for a view that no longer exists.
        loadFilesJob?.cancel()
        loadFilesJob = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentContext = getContext()
        loadedFiles = ArrayList()
        closeButton = rootView!!.findViewById(R.id.template_btn)
        val layout_AdMob = rootView!!.findViewById<LinearLayoutCompat>(R.id.linear_main_options)
        adsContainer = rootView!!.findViewById(R.id.get_pro)
        previewImage = rootView!!.findViewById(R.id.ic_close_callout)
        bannerLayout = rootView!!.findViewById(R.id.const_callout)
        recyclerView = rootView!!.findViewById(R.id.editImageRecycler)
        titleText = rootView!!.findViewById(R.id.no_saved_image)
        firstRecycler = rootView?.findViewById(R.id.frame_label_recycle)
        secondRecycler = rootView?.findViewById(R.id.frame_recyclerview)
        emptyText = rootView?.findViewById(R.id.template_viewall)
        viewAllText = rootView!!.findViewById(R.id.viewAllSaved)

        val content = SpannableString("View All")
        // The span covers indexes 0 to 8, which is all eight characters of "View All".
        content.setSpan(UnderlineSpan(), 0, 8, 33)
        viewAllText?.text = content

        if (ImageUtils.isAdvanceFeaturesFree || ImageUtils.isPremium) {
            adsContainer?.visibility = View.GONE
        } else {
            adsContainer?.visibility = View.VISIBLE
        }

        // The banner is only hidden here; nothing in this method makes it visible.
        if (ImageUtils.isAdvanceFeaturesFree or ImageUtils.isPremium) {
            bannerLayout?.visibility = View.GONE
        }

        // MainFragmentClickListener gets this fragment and a number that selects its action; each
        // view is given a different number.
        previewImage?.setOnClickListener(MainFragmentClickListener(this, 0))
        val contextR = fragmentContext
        if (contextR != null) {
            val main = contextR as MainActivity
            // updateTask must be non-null here. It gets a listener through e with j_2.a and an
            // ItemWrapper around UpdateResultHandler, then c with MiscCallbacks(3).
            val dealTask = main.updateTask!!
            (dealTask as s_2).e(
                j_2.a,
                ItemWrapper(UpdateResultHandler(main, 1), 29)
            )
            main.updateTask!!.c(MiscCallbacks(3))
        }

        emptyText?.setOnClickListener(MainFragmentClickListener(this, 2))
        rootView!!.findViewById<RelativeLayout>(R.id.collage_layout)
            .setOnClickListener(MainFragmentClickListener(this, 3))
        rootView!!.findViewById<RelativeLayout>(R.id.rich_color_layout)
            .setOnClickListener(MainFragmentClickListener(this, 4))
        rootView!!.findViewById<RelativeLayout>(R.id.ai_camera_layout)
            .setOnClickListener(MainFragmentClickListener(this, 5))
        rootView!!.findViewById<RelativeLayout>(R.id.camera_layout)
            .setOnClickListener(MainFragmentClickListener(this, 6))
        adsContainer?.setOnClickListener(MainFragmentClickListener(this, 7))
        rootView!!.findViewById<RelativeLayout>(R.id.edit_layout)
            .setOnClickListener(MainFragmentClickListener(this, 8))
        rootView!!.findViewById<CardView>(R.id.cartoon_card_view)
            .setOnClickListener(MainFragmentClickListener(this, 9))
        viewAllText?.setOnClickListener(MainFragmentClickListener(this, 10))
        closeButton?.setOnClickListener(MainFragmentClickListener(this, 1))

        val viewModel = templateViewModel
        // The API key request is enqueued with ApiKeyCallback holding the view model. Each apiKey
        // value then reaches ApiKeyResultAction(0) through ObserverAdapter.
        viewModel.repository.apiService.getApiKey().enqueue(ApiKeyCallback(viewModel))

        templateViewModel.apiKey.observe(viewLifecycleOwner, ObserverAdapter(ApiKeyResultAction(0)))
        templateViewModel.loadCategories()

        // Categories and templates get TemplateObserver modes 0 and 1. The mode-1 observer is not
        // stored, so onTemplateTypeClick removes only the mode-2 observers it added itself.
        templateViewModel.categories.observe(viewLifecycleOwner, TemplateObserver(this, 0))

        templateViewModel.templates.observe(viewLifecycleOwner, TemplateObserver(this, 1))
        // Files are read on the IO dispatcher and the adapter is set on Main, because views may
        // only be touched from the main thread. If savedImageFiles is null, loadedFiles stays
        // empty and the adapter shows an empty list.
        loadFilesJob = CoroutineScope(Dispatchers.IO).launch {
            val res = ImageUtils.savedImageFiles
            if (res != null) {
                loadedFiles?.addAll(ImageUtils.savedImageFiles!!.toList())
            }
            withContext(Dispatchers.Main) {
                adapter = EditImageAdapter(loadedFiles!!, this@MainFragment)
                recyclerView?.adapter = adapter
            }
        }

    }

    fun v(p: ArrayList<SelectedImageItem>?) {
        if (p != null) {
            val paths = ArrayList<String>()
            for (j in p) {
                val uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        j.id
                    )
                paths.add(uri.toString())
            }
            val intent = Intent(activity, CollageActivity::class.java)
            intent.putStringArrayListExtra("COLLAGE_URIS", paths)
            intent.putExtra("COLLAGE_IMAGE_SIZE", paths.size)
            startActivity(intent)
        } else {
            // A null list, as when the result intent has no images extra, shows a toast instead.
            Toast.makeText(
                fragmentContext!!,
                "could not pick image",
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Builds URIs the same way as v, but opens CollageFramesActivity and passes 0 as
     * COLLAGE_IMAGE_SIZE instead of the count.
     */
    fun w(p: ArrayList<SelectedImageItem>?) {
        if (p != null) {
            val paths = ArrayList<String>()
            for (j in p) {
                val uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        j.id
                )
                paths.add(uri.toString())
            }
            val intent = Intent(fragmentContext as MainActivity?, CollageFramesActivity::class.java)
            intent.putStringArrayListExtra("COLLAGE_URIS", paths)
            intent.putExtra("COLLAGE_IMAGE_SIZE", 0)
            startActivity(intent)
        } else {
            Toast.makeText(
                fragmentContext!!,
                "could not pick image",
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Builds URIs the same way as v, then starts CartoonActivity from mainHandler's activity,
     * which must be non-null because of the !!.
     */
    fun x(p: ArrayList<SelectedImageItem>?) {
        if (p != null) {
            val paths = ArrayList<String>()
            for (j in p) {
                val uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        j.id
                    )
                paths.add(uri.toString())
            }

            println("MainFragment12.setDataAndOpenCartoonFragment images for cartoon...$paths")
            val main = fragmentContext as MainActivity
            val mainHandler = main.mainHandler
            val activity = mainHandler.activity
            val i = Intent(activity, CartoonActivity::class.java)
            // For an ArrayList, putExtra resolves to the Serializable overload, so the list
            // travels under imagetocartoon as a Serializable.
            i.putExtra("imagetocartoon", paths)
            activity!!.startActivity(i)
        } else {
            Toast.makeText(
                fragmentContext!!,
                "could not pick image",
                Toast.LENGTH_SHORT
            ).show()
            println("MainFragment12.setDataAndOpenCartoonFragment not pick images for cartoon...")
        }
    }

    companion object {
        /**
         * One list is shared by every MainFragment instance. In this code onResume only logs it
         * and checks whether it is empty.
         */
        @JvmField
        val templateList = ArrayList<Any>()
    }

}
