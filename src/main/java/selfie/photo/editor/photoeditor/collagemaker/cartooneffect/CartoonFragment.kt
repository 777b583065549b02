/*
 * Turns the first image of the passed list into a cartoon by uploading it to a remote service and
 * showing the styled result. A tap on a style arrives in cartoonclick. It either uploads at once
 * or, for users without the needed subscription, first shows an offer dialog whose ad button leads
 * to the same upload. getPostCartoon copies the picked content into the cache, posts it with a
 * style index and stores the returned task id in a shared field. Seventeen seconds later a
 * main-thread task passes that id to getCarttonBYTaskId, which loads the result into the preview
 * and reveals the save button, and saving opens a before-and-after dialog with share buttons.
 */
package selfie.photo.editor.photoeditor.collagemaker.cartooneffect

import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.SingletonClass
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.adapter.CartoonTypeAdapter
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoongetmodal.CartoonGetData
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoongetmodal.Data
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoonpostmodal.CartoonData
import selfie.photo.editor.photoeditor.collagemaker.databinding.FragmentCartoonBinding
import selfie.photo.editor.photoeditor.collagemaker.proapp.InAppActivity
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility

/**
 * Only the first entry of images is ever read; it is treated as a content Uri string both for
 * Glide and for the upload copy. The fragment receives style taps as the adapter's listener
 * through cartoonclick.
 */
class CartoonFragment() : Fragment(), CartoonTypeAdapter.CartoonListener {

    // Kept in the arguments Bundle, so the framework can recreate the fragment with its no-arg
    // constructor.
    constructor(images: ArrayList<String>) : this() {
        arguments = Bundle().apply { putStringArrayList("images", images) }
    }

    val images: ArrayList<String> get() = requireArguments().getStringArrayList("images")!!
    private var binding: FragmentCartoonBinding? = null
    /**
     * Set only by the task-id fetch; the save click dereferences its data with !!, so saving
     * before a result has been stored throws.
     */
    private var cartoonresponse: CartoonGetData? = null
    /**
     * Cached in onViewCreated for the share handlers, which force-unwrap it.
     */
    private var contentResolver: ContentResolver? = null
    private var alertDialog: AlertDialog? = null
    private var originalImageUrl: String? = null
    /**
     * Written by the upload callback and read by the delayed fetch; it is cleared when each upload
     * starts.
     */
    var taskId = ""
    /**
     * Shared so that either network callback or the delayed task can dismiss the dialog started by
     * the latest upload.
     */
    var progressDialog: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout? {
        println("MainFragment12.onCreateView......image in array...$images")
        // Inflates with the fragment's own inflater and no parent, so the root is not attached
        // here; the returned root becomes the fragment's view.
        binding = FragmentCartoonBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentResolver = requireContext().contentResolver
        // An empty images list throws here, since index 0 is read without a check.
        originalImageUrl = images[0]
        Glide.with(requireContext()).load(originalImageUrl).into(binding?.imageview!!)
        if (Utility.isAdvanceFeatureSubscribed()) {
            println("MainFragment12.onViewCreated  is premimum")
        } else {
            println("MainFragment12.onViewCreated  is not premimum")
        }
        binding?.let {
            it.cartoonSave?.setOnClickListener {
                println("MainFragment12.onViewCreated   save button is clicked")
                // The result url is turned into a string before saving, so a missing url arrives
                // as the text "null". The comparison dialog then reuses the original uri and the
                // stored data.
                SingletonClass.saveCartoon(cartoonresponse?.data?.result_url.toString(),requireContext())
                showCartoonDialog(
                    Uri.parse(originalImageUrl),
                    cartoonresponse?.data!!
                )
            }
        }


        val addressmenu = ArrayList<Int>()
        addressmenu.add(R.drawable.cartoon_none_ic)
        addressmenu.add(R.drawable.cartoon_3)
        addressmenu.add(R.drawable.cartoon_2)
        addressmenu.add(R.drawable.cartoon_1)
        addressmenu.add(R.drawable.cartoon_4)
        addressmenu.add(R.drawable.cartoon_5)
        addressmenu.add(R.drawable.cartoon_6)
        addressmenu.add(R.drawable.cartoon_7)
        addressmenu.add(R.drawable.cartoon_8)

        val addressnamemenu = arrayListOf<String>()
        addressnamemenu.add("None")
        addressnamemenu.add("Vintage")
        addressnamemenu.add("Fairy Tale")
        addressnamemenu.add("2-D")
        addressnamemenu.add("Elegant")
        addressnamemenu.add("Future")
        addressnamemenu.add("Chinese Art")
        addressnamemenu.add("Colorful")
        addressnamemenu.add("Battle General")
        binding?.cartoonTypeRecyclerview?.adapter = CartoonTypeAdapter(addressmenu, addressnamemenu, this)

        println("MainFragment12.onViewCreated")

    }

    // Copies the content behind the uri into the cache dir under its display name
    private fun getFileFromContentUri(context: Context, contentUri: Uri): File? {
        val contentResolver = context.contentResolver
        // A null projection returns all columns, which is what lets DISPLAY_NAME be looked up
        // below; a null cursor falls through ?.use and yields null.
        val cursor = contentResolver.query(contentUri, null, null, null, null)
        return cursor?.use {
            if (it.moveToFirst()) {
                val displayName = it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                // Returns null from the whole function when the provider cannot open a stream.
                var inputStream = contentResolver.openInputStream(contentUri) ?: return null
                inputStream.use { input ->
                    var file = File(context.cacheDir, File(displayName).name)
                    if (file.canonicalFile.parentFile != context.cacheDir.canonicalFile) {
                        return null
                    }
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(4 * 1024)
                        var byteRead: Int
                        // Copies in 4 KB chunks: a 10,000-byte source is read as 4096, 4096 and
                        // 1808 bytes, then read returns -1 and the loop ends.
                        while (input.read(buffer).also { byteRead = it } != -1) {
                            output.write(buffer, 0, byteRead)
                        }
                        output.flush()
                    }


                    return file
                }
            }
            // Reached when the cursor has no rows.
            return null
        }
    }

    private fun getPostCartoon(image: String, index: Int) {
        // Indeterminate; it stays up until one of the callbacks or the delayed task dismisses it.
        progressDialog = ProgressDialog.show(requireContext(), "Cartoon Loading ", "Please wait...", true)
        taskId = ""
        var waited = false
        var file = getFileFromContentUri(requireContext(), Uri.parse(image))
        // A null copy result throws here before any request is made. The part is labelled
        // image/jpeg whatever the source format, under the form field "image" with the cached
        // file's name.
        var resquestBody = file!!.asRequestBody("image/jpeg".toMediaTypeOrNull())
        var multimedia = MultipartBody.Part.createFormData("image", file.name, resquestBody)
        // enqueue is already asynchronous, so the IO coroutine only issues the call; Retrofit
        // delivers the callbacks below on the main thread on Android.
        var uplodremoveliveole = CoroutineScope(Dispatchers.IO).launch {
            // The style index travels as a plain form field next to the image part.
            val indexes = MultipartBody.Part.createFormData("index", index.toString())
            val api = CartoonClient.cartoonApi
            api.uploadAttachment(multimedia, indexes)
                .enqueue(object : Callback<CartoonData> {
                    override fun onResponse(
                        call: Call<CartoonData>,
                        response: Response<CartoonData>
                    ) {
                        println("CartoonFragment11.onResponse cartoon... ${response.body()}")

                        if (response.isSuccessful) {
                            if (response.body()?.task_id != null) {
                                println("CartoonFragment.onResponse  get modthod is called    ${response.body()?.task_id}")

                                // Stores the id; the delayed task below starts the fetch, or this
                                // does once that task has already run.
                                taskId = response.body()!!.task_id!!
                                if (waited) {
                                    getCarttonBYTaskId(taskId)
                                }

                            }
                        }
                        // The dialog is dismissed here only when there is no body; a successful
                        // upload leaves it showing for the delayed task.
                        if (response.body() == null) {
                            progressDialog?.dismiss()
                        }
                    }

                    override fun onFailure(call: Call<CartoonData>, t: Throwable) {
                        println("CartoonFragment.onFailure  ${t.message}")
                        // The toast is skipped when the fragment is no longer attached.
                        if (isAdded) {
                            Toast.makeText(
                                requireContext(),
                                "Please Check In",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        progressDialog?.dismiss()
                    }
                })
        }
        // Fetches the result once, after giving the upload time to finish
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Runs a fixed 17,000 ms (17 s) after the upload starts, whether or not the upload
                // has answered. An empty id skips the fetch and leaves the dialog to the
                // callbacks. Otherwise the fetch is started and the dialog is dismissed at once,
                // though the fetch callback also dismisses it.
                waited = true
                if (taskId.length > 0) {
                    getCarttonBYTaskId(taskId)
                    println("CartoonFragment11.getPostCartoon task id $taskId   and taskid list size $taskId")
                    progressDialog?.dismiss()
                }
            },
            17000
        )
    }

    private fun getCarttonBYTaskId(taskId: String) {
        val getapi = CartoonClient.cartoonApi
        getapi.getCartoonByTaskId(taskId)
            .enqueue(object : Callback<CartoonGetData> {
                override fun onResponse(
                    call: Call<CartoonGetData>, response: Response<CartoonGetData>
                ) {
                    if (!isAdded) {
                        progressDialog?.dismiss()
                        return
                    }
                    // A non-success status skips everything but the log, leaving the preview on
                    // the original image.
                    if (response.isSuccessful) {
                        println("CartoonFragment.onResponse  get method  ${response.body()}")
                        // Stored before the null checks, with !! throwing if the body is missing;
                        // this is the value the save click reads.
                        cartoonresponse = response.body()!!
                        if (response.body() != null) {

                            if (response.body()?.data != null) {
                                progressDialog?.dismiss()
                                // Replaces the preview with the remote result and only then makes
                                // the save button visible, so a visible save button follows a
                                // loaded result.
                                Glide.with(requireContext())
                                    .load(response.body()!!.data!!.result_url)
                                    .into(binding?.imageview!!)
                                binding?.cartoonSave?.visibility  = View.VISIBLE

                            }
                        }

                    }
                    println("CartoonFragment.onResponse  get method  ${response.body()}")
                }

                override fun onFailure(call: Call<CartoonGetData>, t: Throwable) {
                    println("CartoonFragment.onFailure   get mothod fail  ${t.message}")
                    // On failure only the dialog is closed; taskId and any earlier result are left
                    // as they were.
                    progressDialog?.dismiss()
                }
            })

    }

    private fun showCartoonDialog(origialImageUri: Uri, cartoonimageData: Data) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setView(layoutInflater.inflate(R.layout.custom_cartoon_dialog, null))
        // Stored in the field, replacing any earlier comparison dialog reference.
        alertDialog = dialogBuilder.create()
        alertDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Shown before its views are looked up, because an AlertDialog's content views can be
        // found only once it has been shown.
        alertDialog?.show();
        alertDialog?.setCanceledOnTouchOutside(false)
        var originalImage = alertDialog?.findViewById<ImageView>(R.id.original_image)
        var editimage = alertDialog?.findViewById<ImageView>(R.id.edit_image)
        var homeBtn = alertDialog?.findViewById<TextView>(R.id.home)
        var backBtn = alertDialog?.findViewById<ImageView>(R.id.back)

        // Loads the styled result and the original into the two image views for comparison; both
        // views are force-unwrapped, so the layout must contain these ids.
        Glide.with(requireContext()).load(cartoonimageData.result_url).into(editimage!!)
        Glide.with(requireContext()).load(origialImageUri).into(originalImage!!)

        alertDialog?.show()

        homeBtn?.setOnClickListener {
            // Casts the host to MainActivity, so this dialog assumes that host; the back stack is
            // cleared before the main fragment is shown.
            var mainActivity = (activity as MainActivity)
            mainActivity.clearStack()
            mainActivity?.mainHandler?.showMainFragment()

            alertDialog?.dismiss()
        }
        backBtn?.setOnClickListener {
            alertDialog?.dismiss()
        }

        val shareWhats = alertDialog?.findViewById<ImageView>(R.id.shareWhats)
        val shareFacebook = alertDialog?.findViewById<ImageView>(R.id.shareFacebook)
        val shareInsta = alertDialog?.findViewById<ImageView>(R.id.shareInsta)
        val shareMore = alertDialog?.findViewById<ImageView>(R.id.shareMore)
        shareMore?.setOnClickListener {
            // Each share button lists the folder at click time and takes its last entry; an empty
            // folder gives lastOrNull null, which becomes the uri string "null".
            val images = SingletonClass.fetchImagesFromFolder(contentResolver!!, "CV Cartoon Download")
            var uri =
                Uri.parse(images.lastOrNull().toString())

            SingletonClass.shareImageForMore(uri, requireActivity())
        }

        shareWhats?.setOnClickListener {
            val images = SingletonClass.fetchImagesFromFolder(contentResolver!!, "CV Cartoon Download")
            var uri =
                Uri.parse(images.lastOrNull().toString())


            // The package name limits the share to that one app; the other social buttons differ
            // only in the package passed.
            SingletonClass.shareImageForSocal(requireActivity(), uri, "com.whatsapp")
        }
        shareInsta?.setOnClickListener {
            val images = SingletonClass.fetchImagesFromFolder(contentResolver!!, "CV Cartoon Download")
            var uri =
                Uri.parse(images.lastOrNull().toString())
            SingletonClass.shareImageForSocal(requireActivity(), uri, "com.instagram.android")

        }
        shareFacebook?.setOnClickListener {
            val images = SingletonClass.fetchImagesFromFolder(contentResolver!!, "CV Cartoon Download")
            var uri =
                Uri.parse(images.lastOrNull().toString())
            SingletonClass.shareImageForSocal(requireActivity(), uri, "com.facebook.katana")

        }
    }

    override fun cartoonclick(position: Int) {
        // Maps adapter position p to style index p - 1, e.g. position 3 sends index 2; position 0
        // and anything above 8 do nothing. Position 1 is gated by Utility.isPremium, the rest by
        // isAdvanceFeatureSubscribed. A user without access gets the offer dialog carrying the
        // same index.
        when (position) {
            1 -> {
                if (Utility.isPremium) {
                    // This branch force-unwraps the url, while the others pass it through
                    // toString.
                    getPostCartoon(originalImageUrl!!, 0)
                } else {

                    showCartoonDialogBox(0)
                }
            }
            2 -> {
                if (Utility.isAdvanceFeatureSubscribed()) {
                    getPostCartoon(originalImageUrl.toString(), 1)
                } else {

                    showCartoonDialogBox(1)

                }
            }
            3 -> {
                if (Utility.isAdvanceFeatureSubscribed()) {
                    getPostCartoon(originalImageUrl.toString(), 2)
                } else {
                    showCartoonDialogBox(2)

                }
            }
            4 -> {
                if (Utility.isAdvanceFeatureSubscribed()) {
                    getPostCartoon(originalImageUrl.toString(), 3)
                } else {
                    showCartoonDialogBox(3)
                }
            }
            5 -> {
                if (Utility.isAdvanceFeatureSubscribed()) {
                    getPostCartoon(originalImageUrl.toString(), 4)
                } else {
                    showCartoonDialogBox(4)
                }
            }
            6 -> {
                if (Utility.isAdvanceFeatureSubscribed()) {
                    getPostCartoon(originalImageUrl.toString(), 5)
                } else {

                    showCartoonDialogBox(5)
                }
            }
            7 -> {
                if (Utility.isAdvanceFeatureSubscribed()) {
                    getPostCartoon(originalImageUrl.toString(), 6)
                } else {

                    showCartoonDialogBox(6)
                }
            }
            8 -> {
                if (Utility.isAdvanceFeatureSubscribed()) {
                    getPostCartoon(originalImageUrl.toString(), 7)

                } else {
                    showCartoonDialogBox(7)
                }
            }
        }
    }

    private fun showCartoonDialogBox(index: Int) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setView(layoutInflater.inflate(R.layout.viewad_dialog, null))
        // A local dialog shadows the alertDialog field, so this offer dialog never replaces the
        // comparison dialog reference.
        var alertDialog = dialogBuilder.create()
        alertDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog?.show();
        alertDialog.setCanceledOnTouchOutside(false)
        val view_ads = alertDialog?.findViewById<Button>(R.id.view_ads)
        var cartoon_pro = alertDialog?.findViewById<Button>(R.id.cartoon_pro)
        var close = alertDialog.findViewById<ImageView>(R.id.close)
        // The close, pro and ad buttons are force-unwrapped, so viewad_dialog must contain all
        // three ids.
        close!!.setOnClickListener {
            alertDialog.dismiss()
        }
        var imageGif = alertDialog.findViewById<ImageView>(R.id.image_gif)
        // Glide loads the raw resource into image_gif by its resource id.
        Glide.with(requireContext()).load(R.raw.cartoon_maker).into(imageGif!!)

        cartoon_pro!!.setOnClickListener {
            // Opens the purchase screen and closes the offer; no upload is started from this path.
            startActivity(
                Intent(
                    requireContext(),
                    InAppActivity::class.java
                )
            )
            alertDialog.dismiss()

        }

        view_ads!!.setOnClickListener {
            // Disabled before the upload so repeated taps cannot start more uploads from this
            // dialog; the upload then runs without a subscription check.
            view_ads.isClickable = false

            getPostCartoon(originalImageUrl.toString(), index)
            alertDialog.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only logs after the superclass call.
        println("MainFragment12.onDestroyView")

    }

    override fun onDestroy() {
        // Only logs after the superclass call.
        super.onDestroy()
        println("MainFragment12.onDestroy")

    }

}
