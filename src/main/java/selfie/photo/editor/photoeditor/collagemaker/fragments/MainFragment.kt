/*
 * Runs the app's home dashboard. It wires tiles for the collage, camera, photo editing, cartoon
 * and template flows, and fills three lists: saved edits, template labels and templates. Saved
 * images are read from disk on an IO coroutine and handed to their adapter on the main thread.
 * Label and template lists arrive through LiveData observers tied to the view lifecycle. Picker
 * screens are started with fixed request codes, and onActivityResult turns the picks into
 * MediaStore content URIs before opening the next screen, mostly through the host activity's
 * mainHandler reached via mainActivity.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renmerel.adengine.MainActivityEngine
import com.renmerel.adengine.listeners.OnAdShownListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

import java.io.File
import java.sql.DriverManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import selfie.photo.editor.photoeditor.collagemaker.BaseFragment
import selfie.photo.editor.photoeditor.collagemaker.FirebaseAnalyticsClass
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainHandler
import selfie.photo.editor.photoeditor.collagemaker.adapter.EditImageAdapter
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SelectedItem
import selfie.photo.editor.photoeditor.collagemaker.collageframes.FramesManager
import selfie.photo.editor.photoeditor.collagemaker.proapp.InAppActivity
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.APITemplateActivity
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.ApiTemplateAdapter
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.TamplateLabelAdapter
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.listener.ClickListener
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.TemplateData
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.TemplateLabelModal
import selfie.photo.editor.photoeditor.collagemaker.utils.Constants
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility

/**
 * Implements PreviewLister and ClickListener so the saved-image and template adapters can call
 * back into this fragment.
 */
class MainFragment : BaseFragment(), EditImageAdapter.PreviewLister, ClickListener {
    private var rootView: View? = null
    private var getPro: LinearLayout? = null
    private var constCallout: ConstraintLayout? = null
    private var imgCloseCallout: ImageView? = null

    var itemAdapter: ItemAdapter<*>? = null
    var fastAdapter: FastAdapter<*>? = null
    var popupWindow: PopupWindow? = null

    /**
     * Read by setDataAndOpenActivityForFrames: frameSlot is sent as the slot number and
     * selectedItemPos as the index passed to framesManager.getRes.
     */
    private var frameSlot: Int = 0
    private var selectedItemPos: Int = 0
    /**
     * Handed to showImageEditFragment when a REQUEST_IMAGE result comes back.
     */
    var imageFilePath: String? = null
    private var alertDialog: AlertDialog? = null
    private var framesManager: FramesManager? = null
    private var creatingTemplate: Button? = null
    /**
     * Cached in onViewCreated; the mainActivity property casts this value, so mainActivity stays
     * null until then.
     */
    private var context: Context? = null
    /**
     * Holds the image string from the last FrameClick.
     */
    private var template: String? = null

    private var editImageRecycler: RecyclerView? = null
    private var noSavedImages: TextView? = null
    /**
     * Recreated on every onViewCreated, so returning to the view does not add the same files twice
     * to the old list.
     */
    private var savedImages: ArrayList<File>? = null
    private var editImagesViewall: TextView? = null
    private var editImageAdapter: EditImageAdapter? = null

    private var frame_label_recycle: RecyclerView? = null
    private var frame_recyclerview: RecyclerView? = null
    private var template_viewall: TextView? = null
    private var linearMainOptions: LinearLayoutCompat? = null

    /**
     * The inflated view is kept because initView and clicklisteners find their children through
     * rootView with !!, so both must run after this.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_main, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before initView, because initView reaches the host through mainActivity, for
        // example when calling checkForUpdates.
        context = getContext()
        savedImages = ArrayList()
        initView()

        // The disk listing runs on the IO dispatcher so the UI thread is not blocked; every view
        // change switches back to Main first.
        CoroutineScope(Dispatchers.IO).launch {
            if (Utility.getAllEditImages() != null) {
                // The spread copies the returned array into the list; a null result leaves it
                // empty, which leads to the empty-state branch below.
                savedImages?.addAll(listOf(*Utility.getAllEditImages()))
            }
            withContext(Dispatchers.Main) {
                savedImages?.let {
                    // The fragment is passed as the preview callback, so taps on a saved image
                    // arrive in previewListener.
                    editImageAdapter = EditImageAdapter(it, "dashboard", this@MainFragment)
                    editImageRecycler?.adapter = editImageAdapter
                    // Example: with two saved files the list and the View All link show and the
                    // empty text hides; with none, only the empty text shows.
                    if (!savedImages.isNullOrEmpty()) {
                        noSavedImages?.visibility = View.GONE
                        editImageRecycler?.visibility = View.VISIBLE
                        editImagesViewall?.visibility = View.VISIBLE
                    } else {
                        noSavedImages?.visibility = View.VISIBLE
                        editImageRecycler?.visibility = View.GONE
                        editImagesViewall?.visibility = View.GONE

                    }
                }
            }
        }
    }

    private fun initView() {
        creatingTemplate = rootView!!.findViewById(R.id.template_btn)
        linearMainOptions = rootView!!.findViewById(R.id.linear_main_options)
        getPro = rootView!!.findViewById(R.id.get_pro)
        imgCloseCallout = rootView!!.findViewById(R.id.ic_close_callout)
        constCallout = rootView!!.findViewById(R.id.const_callout)
        editImageRecycler = rootView!!.findViewById(R.id.editImageRecycler)
        noSavedImages = rootView!!.findViewById(R.id.no_saved_image)

        frame_label_recycle = rootView?.findViewById(R.id.frame_label_recycle)
        frame_recyclerview = rootView?.findViewById(R.id.frame_recyclerview)
        template_viewall = rootView?.findViewById(R.id.template_viewall)

        editImagesViewall = rootView!!.findViewById(R.id.viewAllSaved)

        val editImagesViewallString = SpannableString("View All")
        // The underline spans the whole text, from index 0 to 8, the length of "View All".
        editImagesViewallString.setSpan(UnderlineSpan(), 0, "View All".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        editImagesViewall?.text = editImagesViewallString
        // The pro button hides if either subscription flag is true; onResume repeats this check so
        // the button updates after returning from the purchase screen.
        if (Utility.isAdvanceFeatureSubscribed() || Utility.isPremium()) {
            getPro?.visibility = View.GONE
        } else {
            getPro?.visibility = View.VISIBLE
        }

        // The eager or evaluates both calls but gives the same result as ||; here the callout is
        // only hidden, never shown again.
        if (Utility.isAdvanceFeatureSubscribed() or Utility.isPremium()) {
            constCallout?.visibility = View.GONE
        }

        imgCloseCallout?.setOnClickListener {
            constCallout?.visibility = View.GONE
        }

        // The safe call skips the update check while the cached context is null.
        mainActivity?.checkForUpdates()

        // Listeners are wired before the view model requests start, so a tap never finds an unset
        // listener.
        clicklisteners()
        fetchDataFromViewModel()
    }

    private fun clicklisteners() {

        template_viewall?.setOnClickListener {
            mainActivity?.mainHandler?.showTemplateFragment()
        }


        rootView!!.findViewById<RelativeLayout>(R.id.collage_layout).setOnClickListener {


            // The analytics event and the gallery launch happen only in the callback that the ad
            // engine calls after the full ad.
            MainActivityEngine.showFullAd(mainActivity!!, object : OnAdShownListener {
                override fun toLaunchPageInAfterAd() {
                    FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalyticsClass.COLLAGE, null)
                    startGallery()
                }

            })
        }
        rootView!!.findViewById<RelativeLayout>(R.id.rich_color_layout).setOnClickListener {
            mainActivity!!.mainHandler.showDashBoard(MainHandler.NEXT_FRAGMENT.RICH_COLOR_EFFECT)
        }
        // The AI camera logs its event before the ad and opens the camera with true; the plain
        // camera tile below passes false and shows no ad.
        rootView!!.findViewById<RelativeLayout>(R.id.ai_camera_layout).setOnClickListener {
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalyticsClass.BOTTOM_AICAM, null)
            MainActivityEngine.showFullAd(requireActivity(), object : OnAdShownListener {
                override fun toLaunchPageInAfterAd() {
                    mainActivity!!.mainHandler.showCameraXActivity(true)
                }

            })
        }
        rootView!!.findViewById<RelativeLayout>(R.id.camera_layout).setOnClickListener {
            mainActivity?.mainHandler?.showCameraXActivity(false)
        }


        getPro?.setOnClickListener {
             startActivity(Intent(mainActivity, InAppActivity::class.java))
        }


        rootView!!.findViewById<RelativeLayout>(R.id.edit_layout).setOnClickListener {
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalyticsClass.PHOTO_EDITING, null)

            mainActivity!!.mainHandler.showDashBoard(MainHandler.NEXT_FRAGMENT.PHOTO_EDIT)
        }

        // Only the advance-feature subscription unlocks the cartoon picker here; isPremium is not
        // checked, so other users get the dialog offering an ad or a purchase.
        rootView!!.findViewById<ConstraintLayout>(R.id.cartoon_card_layout).setOnClickListener {

            if (Utility.isAdvanceFeatureSubscribed()) {
                startGalleryForCartoon()
                DriverManager.println("CartoonFragment.onViewCreated  is premimum")
            } else {
                DriverManager.println("CartoonFragment.onViewCreated  is not premimum")
                showCartoonDialogBox()
            }

        }

        editImagesViewall?.setOnClickListener {
            mainActivity!!.mainHandler.showSavedImagesFragment()
        }

        creatingTemplate?.setOnClickListener {
            mainActivity!!.mainHandler.showTemplateFragment()

        }


    }


    /**
     * Each block first triggers a request and then observes its LiveData with viewLifecycleOwner,
     * so the observers are removed when the view is destroyed.
     */
    private fun fetchDataFromViewModel() {


        templateViewModel.getApiKeyViewModal()
        templateViewModel.apiKeyLivedata.observe(viewLifecycleOwner) { apikey ->
                println("MainFragment.onCreateView   api key received")
                // A null or empty data list is treated as a response without keys.
                val firstKeyItem = apikey.data?.firstOrNull()
                println("MainFragment.onCreateView    only key present: ${firstKeyItem?.keys != null}")
                // The shared Constants.CartoonApiKey changes only when keys are present, so an
                // earlier key survives a response without one.
                if (firstKeyItem?.keys != null) Constants.CartoonApiKey = firstKeyItem?.keys
            }


            templateViewModel.getTemplateLabel()
            templateViewModel.labels.observe(viewLifecycleOwner) { list ->
                frame_label_recycle?.adapter =
                    TamplateLabelAdapter(list as ArrayList<TemplateLabelModal.TemplateLabelModalItem>, this)

                // The first label's platform is the default selection. For example, labels [A, B]
                // load A's templates, which the observer below then shows.
                if (list.isNotEmpty()) templateViewModel.getTemplatesByTypes(list[0].platform!!)
            }



            // This one observer shows the templates from the default request above and from later
            // label clicks.
            templateViewModel.templatesByType.observe(viewLifecycleOwner) { list ->
                frame_recyclerview?.adapter = ApiTemplateAdapter(list, this)

            }

    }


    /**
     * Shows a modal offer before the cartoon picker: close, buy pro, or watch a rewarded ad.
     */
    private fun showCartoonDialogBox() {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = layoutInflater
        builder.setView(inflater.inflate(R.layout.viewad_dialog, null))
        val alertDialog = builder.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // findViewById on the dialog is called after show(), because the dialog builds its content
        // views when it is first shown.
        alertDialog.show()
        // A touch outside does not dismiss it; only the close, pro and ad buttons do.
        alertDialog.setCanceledOnTouchOutside(false)
        val viewAds = alertDialog.findViewById<Button>(R.id.view_ads);
        val CartoonPro = alertDialog.findViewById<Button>(R.id.cartoon_pro)
        val close = alertDialog.findViewById<ImageView>(R.id.close)
        close!!.setOnClickListener { alertDialog.dismiss() }
        val gifImage = alertDialog.findViewById<ImageView>(R.id.image_gif);
        if (gifImage != null) {
            Glide.with(requireContext()).load(R.raw.cartoon_maker).into(gifImage);
        }
        CartoonPro!!.setOnClickListener {
            startActivity(Intent(mainActivity, InAppActivity::class.java))
            alertDialog.dismiss() }

        viewAds!!.setOnClickListener {
            // The button is disabled at once so a second tap cannot ask for another ad; the dialog
            // closes right after the request, and the picker opens in the ad callback.
            viewAds.isClickable = false

            // If the fragment is detached, the click returns without showing an ad or closing the
            // dialog.
            val fragmentActivity = activity ?: return@setOnClickListener
            MainActivityEngine.showFullRewarededAd(fragmentActivity, object : OnAdShownListener {
                override fun toLaunchPageInAfterAd() {
                    println("MainFragment.toLaunchPageInAfterAd...... ")
                    startGalleryForCartoon()
                }


            })
            alertDialog.dismiss()
        }

    }

    override fun onDestroyView() {

        super.onDestroyView()


    }

    /**
     * Re-applies the pro-button visibility on every return; newAPiTemplalet is only logged here.
     */
    override fun onResume() {
        super.onResume()

        println("MainFragment.onResume..............$newAPiTemplalet")
        if (newAPiTemplalet.isNotEmpty()) {
            println("MainFragment.onResume ... template.. ")
        }
        println("MainFragment.onResume ... .. ")

        if (Utility.isAdvanceFeatureSubscribed() || Utility.isPremium()) {
            getPro!!.visibility = View.GONE
        } else {
            getPro!!.visibility = View.VISIBLE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Its result comes back under code 2000 and goes to setDataAndOpenActivity; the extras pass
     * limit 13 and minimum 2 to the album screen.
     */
    fun startGallery() {
        val intent = Intent(activity, AlbumActivity::class.java)
        intent.putExtra("limit", 13)
        intent.putExtra("minimum", 2)
        startActivityForResult(intent, 2000)
    }

    /**
     * Same picker with limit 1 and minimum 1 under code 2001; the result goes to
     * setDataAndOpenCartoonFragment.
     */
    fun startGalleryForCartoon() {
        val intent = Intent(activity, AlbumActivity::class.java)
        intent.putExtra("limit", 1)
        intent.putExtra("minimum", 1)
        startActivityForResult(intent, 2001)
    }

    private fun startRecent() {
        mainActivity!!.mainHandler.showRecentFile()
    }


    /**
     * Casts the cached context on each read: null before onViewCreated, and a ClassCastException
     * if the host is not a MainActivity.
     */
    val mainActivity: MainActivity?
        get() = context as MainActivity?

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        // Exceptions thrown by any branch, including !! on a null intent or manager, are caught
        // and printed instead of escaping the callback.
        try {
            when (requestCode) {
                REQUEST_IMAGE -> {
                    mainActivity!!.mainHandler.showImageEditFragment(imageFilePath)
                }

                2000 -> {
                    if (data != null) {

                        setDataAndOpenActivity(data.getParcelableArrayListExtra("images"))

                    }
                }

                2001 -> {
                    if (data != null) {
                        val images = data.getParcelableArrayListExtra<SelectedItem>("images")
                        println("MainFragment12.onActivityResult   image.....${images}")

                        setDataAndOpenCartoonFragment(images)
                    }
                }

                2002 -> {
                    if (data != null) {
                        val images = data.getParcelableArrayListExtra<SelectedItem>("images")
                        val intent = Intent(requireContext(), APITemplateActivity::class.java)
                        intent.putExtra("image_key", template)
                        intent.putExtra("user_Pic", ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images!![0].id).toString())
                        startActivity(intent)
                    }
                }

                2006 -> {
                    // selectedItemPos is passed both as the frames method's framePath argument and
                    // as its lookup index.
                    setDataAndOpenActivityForFrames(data!!.getParcelableArrayListExtra("images"), selectedItemPos)
                }
                123 -> {

                    // The returned URI is turned into a file path; if no path is found, nothing
                    // opens.
                    Utility.getPathFromURI(data!!.data)?.let { path ->
                        val uri: Uri = Uri.fromFile(File(path))
                        mainActivity!!.mainHandler.showImageEditFragment("${uri.path}")
                    }


                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun setDataAndOpenActivityForFrames(images: ArrayList<SelectedItem>?, framePath: Int) {
        if (images != null) {
            val list = ArrayList<String>()
            for (item in images) {
                val uri: Uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id)
                list.add(uri.toString())
            }

            val intent = Intent(mainActivity, CollageFramesActivity::class.java)
            intent.putStringArrayListExtra("COLLAGE_URIS", list)
            intent.putExtra("COLLAGE_IMAGE_SIZE", framePath)
            // framesManager must be set before this result arrives; if it is not, !! throws and
            // onActivityResult's catch absorbs it.
            intent.putExtra("COLLAGE_IMAGE_PATH", framesManager!!.getRes(selectedItemPos).iconFileName)
            intent.putExtra("COLLAGE_IMAGE_LAYOUT", framesManager!!.getRes(selectedItemPos).frameData)
            intent.putExtra("COLLAGE_IMAGE_NUMBER", frameSlot)
            startActivity(intent)
        } else {
            Toast.makeText(context, "could not pick image", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * COLLAGE_IMAGE_SIZE is the number of picked images, so three picks send 3.
     */
    private fun setDataAndOpenActivity(images: ArrayList<SelectedItem>?) {
        if (images != null) {
            val list = ArrayList<String>()

            for (item in images) {
                val uri: Uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id)
                list.add(uri.toString())



            }
            val intent = Intent(activity, CollageActivity::class.java)
            intent.putStringArrayListExtra("COLLAGE_URIS", list)
            intent.putExtra("COLLAGE_IMAGE_SIZE", list.size)
            startActivity(intent)
        } else {
            Toast.makeText(context, "could not pick image", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unlike the collage paths, the cartoon URIs go to mainHandler.showCartoon instead of starting
     * an activity here.
     */
    private fun setDataAndOpenCartoonFragment(images: ArrayList<SelectedItem>?) {
        if (images != null) {
            val list = ArrayList<String>()

            for (item in images) {
                val uri: Uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id)
                list.add(uri.toString())
            }

            println("MainFragment12.setDataAndOpenCartoonFragment images for cartoon...$list")
            mainActivity!!.mainHandler.showCartoon(list)
        } else {
            Toast.makeText(context, "could not pick image", Toast.LENGTH_SHORT).show()
            println("MainFragment12.setDataAndOpenCartoonFragment not pick images for cartoon...")
        }
    }

    /**
     * Called by EditImageAdapter when a saved image is tapped; opens its preview with the file.
     */
    override fun previewListener(imagepath: File, selectIcon: ImageView) {
        println("MainFragment.previewListener  absoluteAdapterPosition ........$imagepath")

        mainActivity!!.mainHandler.showEditImagePreViewFragment(imagepath)


    }

    /**
     * Requests the templates for the tapped label; the templatesByType observer set in
     * fetchDataFromViewModel replaces the template grid's adapter with the new list.
     */
    override fun onTemplateTypeClick(position: Int, platform: String?) {
        templateViewModel.getTemplatesByTypes(platform!!)

    }

    /**
     * The picker is launched before template is stored, but the result arrives later, so template
     * is set by then.
     */
    override fun FrameClick(position: Int, image: String) {
        startGalleryForNewTemplate()
        template = image
    }

    /**
     * Starts the single-image picker with request code 2002.
     */
    private fun startGalleryForNewTemplate() {
        val intent = Intent(activity, AlbumActivity::class.java)
        intent.putExtra("limit", 1)
        intent.putExtra("minimum", 1)
        startActivityForResult(intent, 2002)
    }

    /**
     * Delete requests from the dashboard's saved-image list do nothing here.
     */
    override fun deleteImageListener(absoluteAdapterPosition: File, editImage: ImageView) {

    }

    companion object {
        const val FIRST_TIME_DEMO: String = "FIRST_TIME_DEMO_TIPS"
        const val REQUEST_IMAGE: Int = 100
        /**
         * Shared by all instances through the companion object; this class only reads it in
         * onResume.
         */
        var newAPiTemplalet:ArrayList<TemplateData> = arrayListOf()

        /**
         * Returns false when getPackageInfo throws NameNotFoundException; packageName must not be
         * null, because !! throws an exception this catch does not handle.
         */
        fun isAppInstalled(context: Context, packageName: String?): Boolean {
            return try {
                val packageManager = context.packageManager
                packageManager.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

}
