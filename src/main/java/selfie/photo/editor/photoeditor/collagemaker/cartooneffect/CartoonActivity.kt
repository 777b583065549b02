/*
 * Shows the picked image and a list of cartoon styles, then either uploads the image for the
 * tapped style or opens an offer dialog, depending on the advanced-feature subscription. `onStart`
 * reads the image path from the intent, loads it, wires the back and done buttons and fills the
 * style adapter, whose taps come back through `cartoonclick`. `uploadImage` copies the content URI
 * into the cache folder, wraps it as a multipart part and starts the upload and polling coroutines
 * on `lifecycleScope`, so both stop when the activity is destroyed.
 */
package selfie.photo.editor.photoeditor.collagemaker.cartooneffect

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.collage.callbacks.DismissClickListener
import app.editor.listeners.RetryClickListener
import cartoon.app.CartoonClickListener
import cartoon.app.PollCartoonResultCoroutine
import cartoon.app.ResultOptionClickListener
import cartoon.app.UploadPartCoroutine
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.adapter.CartoonTypeAdapter
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoongetmodal.CartoonGetData
import selfie.photo.editor.photoeditor.collagemaker.databinding.CartoonBinding
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import java.io.File
import java.io.FileOutputStream

class CartoonActivity : AppCompatActivity(), CartoonTypeAdapter.CartoonListener {
    lateinit var binding: CartoonBinding
    /**
     * Set in `onStart` from the first entry of the "imagetocartoon" list; null when that extra is
     * absent.
     */
    var imagePath: String? = null
    var cartoonData: CartoonGetData? = null
    var progressDialog: ProgressDialog? = null
    var resultDialog: AlertDialog? = null
    /**
     * Cleared at the start of every upload.
     */
    var text: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding2 = CartoonBinding.inflate(layoutInflater)
        binding = binding2
        setContentView(binding2.root)
    }

    /**
     * Runs each time the screen becomes visible, so listeners and the adapter are rebuilt on every
     * return to this screen.
     */
    override fun onStart() {
        super.onStart()
        val list = intent.getStringArrayListExtra("imagetocartoon")
        // An empty list throws IndexOutOfBoundsException here; a missing extra leaves the path
        // null.
        imagePath = list?.get(0)
        System.out.println("CartoonActivity.onStart   original image......" + imagePath)
        binding.imageBack.setOnClickListener(
            CartoonClickListener(
                this@CartoonActivity, DEFAULT_INDEX
            )
        )
        Glide.with(this@CartoonActivity)
            .load(imagePath)
            .into(binding.imageOriginal)

        // The subscription state is only logged here; the choice that depends on it is made in
        // `cartoonclick`.
        if (Utility.isAdvanceFeatureSubscribed()) {
            System.out.println("MainFragment12.onViewCreated  is premimum")
        } else {
            System.out.println("MainFragment12.onViewCreated  is not premimum")
        }
        binding.imageDone.setOnClickListener(
            CartoonClickListener(
                this@CartoonActivity, 1
            )
        )

        // Nine previews whose order must match `items` below, since the adapter pairs them by
        // position and `cartoonclick` treats position 0 as "None".
        val stylePreview = arrayListOf(R.drawable.cs_none, R.drawable.cs_1, R.drawable.cs_2, R.drawable.cs_3, R.drawable.cs_4)
        stylePreview.add(R.drawable.cs_5)
        stylePreview.add(R.drawable.cs_6)
        stylePreview.add(R.drawable.cs_7)
        stylePreview.add(R.drawable.cs_8)

        val items = arrayListOf("None", "Vintage", "Fairy Tale", "2-D", "Elegant" )
        items.add("Future")
        items.add("Chinese Art")
        items.add("Colorful")
        items.add("Battle General")

        // Passing `this` as the listener routes every style tap to `cartoonclick`.
        val adapter = CartoonTypeAdapter(stylePreview, items, this)
        binding.styleList.adapter = adapter
        System.out.println("MainFragment12.onViewCreated")


    }






    /**
     * A style tap: positions 1 to 8 pick styles 0 to 7, and position 0 ("None") does nothing.
     * With the advanced features the image is uploaded at once; otherwise the offer dialog opens
     * for that style.
     */
    override fun cartoonclick(position: Int) {
        if (position in 1..8) {
            if (Utility.isAdvanceFeatureSubscribed()) {
                // For example, position 3 ("2-D") uploads with style index 2; a null path is
                // passed as the text "null".
                uploadImage(position - 1, imagePath.toString())
            } else {
                showResultDialog(position - 1)
            }
        }
    }

    fun uploadImage(styleIndex: Int, imageUri: String) {
        text = ""
        try {
            // Indeterminate and kept in the field so the catch below can close it.
            progressDialog = ProgressDialog.show(
                this,
                "Cartoon Loading ",
                "Please wait...",
                true
            )
            // --- Convert URI to File ---
            val uri = Uri.parse(imageUri)
            // Throws when the cursor is empty or the stream cannot be opened; the catch below
            // closes the progress dialog and tells the user.
            val file = saveUriToCacheFile(this, uri)!!
            // --- Prepare multipart request ---
            val requestFile =
                file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            // Sent under the form field "image", with the cached file's display name as the file
            // name.
            val multipartBody = MultipartBody.Part.createFormData(
                "image",
                file.name,
                requestFile
            )
            // --- Call API ---
            lifecycleScope.launch {
                // Started only if every step above succeeded; any exception skips this launch.
                UploadPartCoroutine(styleIndex, multipartBody, this@CartoonActivity).invokeSuspend()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            progressDialog?.dismiss()
            Toast.makeText(this, "Could not load the image", Toast.LENGTH_SHORT).show()
        }

        // Launched after the try block, so polling starts whether or not the upload coroutine was
        // started.
        lifecycleScope.launch {
            PollCartoonResultCoroutine(this@CartoonActivity).invokeSuspend()
        }
    }

    /**
     * Opens the offer dialog for style `index` (0 to 7), whose buy button is tied to that style.
     */
    fun showResultDialog(index: Int) {
        val alertDialog =
            androidx.appcompat.app.AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog_show_cartoon, null)
        alertDialog.setView(view)
        val dialog = alertDialog.create()
        // The window exists once the dialog is created; the transparent background lets the
        // layout's own shape show.
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.show()
        // Taps outside are ignored, so the close icon, retry or buy controls end the dialog.
        dialog.setCanceledOnTouchOutside(false)

        // Views are looked up after `show()`, since the dialog installs its content view when it
        // is shown.
        val buyBtn = dialog.findViewById<Button>(R.id.button_buy)
        val retryBtn =
            dialog.findViewById<Button>(R.id.button_retry)
        val cancelBtn =
            dialog.findViewById<ImageView>(R.id.imageView_close)
        cancelBtn!!.setOnClickListener(DismissClickListener(dialog, 1))
        val imageResult =
            dialog.findViewById<ImageView>(R.id.imageView_result)
        Glide.with(this).load(R.raw.cartoon_maker)
            .into(imageResult!!)
        retryBtn!!.setOnClickListener(
            RetryClickListener(
                5,
                this@CartoonActivity, dialog
            )
        )
        // Unlike the other views, a missing buy button is tolerated and simply gets no listener.
        buyBtn?.setOnClickListener(
            ResultOptionClickListener(
                this@CartoonActivity,
                dialog,
                buyBtn,
                index
            )
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Copies the URI's content into the cache folder under its display name and returns that
         * file, overwriting any cached file of the same name. Returns null when the query gives no
         * cursor, the cursor has no rows or the stream cannot be opened.
         */
        fun saveUriToCacheFile(
            activity: CartoonActivity,
            uri: Uri
        ): File? {
            val contentResolver = activity.contentResolver
            val cursor = contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                if (!it.moveToFirst()) return null

                // Throws IllegalArgumentException when the provider offers no display-name column.
                val columnIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                val fileName = it.getString(columnIndex)

                // Returning here still closes the cursor, since it is inside `use`.
                val inputStream = contentResolver.openInputStream(uri) ?: return null
                inputStream.use { input ->
                    // Only the last path segment is used so the name cannot leave the cache folder
                    val file = File(activity.cacheDir, File(fileName).name)
                    val outputStream = FileOutputStream(file)
                    outputStream.use { output ->
                        val buffer = ByteArray(4 * 1024)
                        var read: Int
                        while (input.read(buffer).also { read = it } != -1) {
                            output.write(buffer, 0, read)
                        }
                        output.flush()
                    }
                    // Returning from inside the `use` blocks closes the input stream and the
                    // cursor first.
                    return file
                }
            }
            // Reached only when `query` returned a null cursor.
            return null
        }
    }


}
