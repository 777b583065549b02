/*
 * Lets the user type a prompt, sends it as a TextToImageRequest through ApiClient.api.aiImage, and
 * shows the returned image URL with Glide. That URL is kept in imageurl, which the download button
 * later hands to DownloadManager. The enqueued id goes into downloadId, which is shared by the
 * cancel button and a background thread that polls the download row once per second. That thread
 * switches back to the UI thread to toggle the progress bar. imageurl stays null until a
 * generation succeeds, so the download path depends on that earlier step.
 */
package selfie.photo.editor.photoeditor.collagemaker.aiimage

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.collage.callbacks.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.button.MaterialButton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.databinding.AiImageBinding

class AiImageGeneratorActivity : BaseActivity() {
    /**
     * Set only in onResponse when a non-null generated_image arrives, and read by
     * handleDownloadClick. A failed or empty response leaves the previous URL in place.
     */
    var imageurl: String? = null
    /**
     * Assigned in onCreate before any click listener is attached, so every handler can use it.
     */
    lateinit var binding: AiImageBinding
    /**
     * Id from DownloadManager.enqueue for the most recent download. Each new download overwrites
     * it, and both cancelDownload and pollDownloadProgress act on whatever id it holds at that
     * moment.
     */
    private var downloadId: Long = 0
    /**
     * Queries MediaStore for images whose bucket display name equals folderName, newest DATE_TAKEN
     * first. It returns one content URI per row, or an empty list if the cursor is null. If an
     * exception occurs, it logs the error and returns the URIs collected up to that point.
     */
    private fun fetchImagesFromFolder(
        contentResolver: ContentResolver,
        folderName: String
    ): MutableList<Uri> {
        val imageUris = mutableListOf<Uri>()

        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATA // Full path of the image
        )

        val selection = "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} = ?"
        val selectionArgs = arrayOf(folderName)
        val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC"

        try {
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    // The row id is appended to the images collection URI, so id 42 becomes
                    // EXTERNAL_CONTENT_URI/42.
                    val contentUri = Uri.withAppendedPath(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id.toString()
                    )
                    imageUris.add(contentUri)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("FetchImages", "Error fetching images: ${e.message}")
        }
        return imageUris
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /// close activity
    private fun closeActivity() = finish()

    // Validate the prompt and request an AI image for it
    private fun onGenerateClick() {
        // An empty prompt only shows a toast, and no request is sent.
        if (binding.promptInput.text.isNotEmpty()) {
            hideKeyboard()  // Hide keyboard when the generate button is clicked
            println("AiImageGeneratorActivity.onCreate...." + binding.promptInput.text)

            val prompt = TextToImageRequest(binding.promptInput.text.toString())
            // Back cannot dismiss this dialog, so it stays until one of the callbacks below
            // dismisses it.
            val progressDialog = ProgressDialog(this).apply {
                setMessage("Fetching Image...")
                setCancelable(false)
                show()
            }
            // Retrofit runs the request asynchronously and calls back on the Android main thread,
            // so the callbacks can touch views directly.
            ApiClient.api.aiImage(prompt).enqueue(object : Callback<AiData> {
                // On a network error or timeout, the error layout is shown and the download button
                // is hidden. imageurl keeps its previous value.
                override fun onFailure(call: Call<AiData>, t: Throwable) {
                    progressDialog.dismiss()
                    Toast.makeText(
                        this@AiImageGeneratorActivity,
                        "Time out please try again...",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.errorLayout.visibility = View.VISIBLE
                    println("AiImageGeneratorActivity.onFailure.." + t.message)
                    binding.imgDownload.visibility = View.GONE
                }

                override fun onResponse(call: Call<AiData>, response: Response<AiData>) {
                    println("AiImageGeneratorActivity.onResponse..." + response.body())
                    // A null body or a missing generated_image only dismisses the dialog, leaving
                    // the current image and imageurl unchanged.
                    if(response.body()?.generated_image!=null) {
                        progressDialog.dismiss()
                        imageurl = response.body()?.generated_image
                        binding.imgDownload.visibility = View.VISIBLE
                        binding.image.visibility = View.VISIBLE
                        binding.errorLayout.visibility = View.GONE

                        Glide.with(this@AiImageGeneratorActivity).load(response.body()?.generated_image).transition(
                            DrawableTransitionOptions.withCrossFade()
                        ).into(binding.image)
                    }else{
                        progressDialog.dismiss()
                    }
                }
            })
        } else {
            Toast.makeText(this, "Please enter the text...", Toast.LENGTH_SHORT).show()
        }
    }

    // Handle download click logic
    private fun handleDownloadClick() {
        // If imageurl is still null, no download starts, but the button and progress bar
        // visibility changes below still happen.
        imageurl?.let { startDownload(it) }
        binding.imgDownload.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

    }

    // Function to start the download using DownloadManager
    private fun startDownload(imageurl: String) {
        val scheme = Uri.parse(imageurl).scheme

        if (scheme == "http" || scheme == "https") {
            println("AiImageGeneratorActivity.onResponse 222 ")

            val request = DownloadManager.Request(Uri.parse(imageurl)).apply {
                setTitle("Image Download")
                setDescription("Downloading Image...")
                val destinationDirectory = Environment.DIRECTORY_DOWNLOADS
                // The name is the current time in millis inside a subfolder of the public
                // Downloads directory, so a clock value of 123 gives "/CV Image
                // Download/AI123.jpg".
                val subfolderName =
                    "/CV Image Download/" + "AI" + System.currentTimeMillis() + ".jpg"
                setDestinationInExternalPublicDir(
                    destinationDirectory,
                    subfolderName
                )
            }

            val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            downloadId = downloadManager!!.enqueue(request)

            // Show dialog or progress
            val dialogBuilder = AlertDialog.Builder(this)
            val dialogView =
                layoutInflater.inflate(R.layout.download_layout, null)
            dialogBuilder.setView(dialogView)
            val customDialog = dialogBuilder.create()
            customDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            customDialog.setCancelable(false)

            val btnCancel = dialogView.findViewById<MaterialButton>(R.id.btn_cancel)
            val btnClose = dialogView.findViewById<MaterialButton>(R.id.btn_close)
            val lottie = dialogView.findViewById<LottieAnimationView>(R.id.download_loaderr)
            lottie.playAnimation()
            // This toast appears as soon as the request is enqueued, before any bytes have been
            // downloaded.
            Toast.makeText(this, "Image is saved in storage", Toast.LENGTH_SHORT).show()

            btnCancel.setOnClickListener { cancelDownload(customDialog) }
            btnClose.setOnClickListener { dismissDialog(customDialog) }
            customDialog.show()

            // Polling sleeps between queries, so it runs on its own thread rather than the UI
            // thread. View changes are posted back through runOnUiThread.
            Thread { pollDownloadProgress(downloadManager) }.start()
        } else {
            Toast.makeText(this, "Invalid url ....", Toast.LENGTH_SHORT).show()
        }
    }

    // Dismiss dialog
    private fun dismissDialog(customDialog: AlertDialog) {
        customDialog.dismiss()
    }

    // Cancel download logic
    private fun cancelDownload(customDialog: AlertDialog) {
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        println("AiImageGeneratorActivity.showVideoDownloadDialog cancel is click11111111111111")

        // remove() deletes the download and its row, so the polling thread's next query finds no
        // row, sets progress to 100 and stops.
        if (downloadId != -1L) {
            downloadManager.remove(downloadId)
            println("AiImageGeneratorActivity.showVideoDownloadDialog cancel is click")
        }
        customDialog.dismiss()
    }

    /**
     * Polls once per second until progress reaches 100, the download fails or the download row
     * disappears, e.g. after cancel.
     */
    private fun pollDownloadProgress(downloadManager: DownloadManager) {
        var progress: Int
        do {
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor = downloadManager.query(query)

            if (cursor.moveToFirst()) {
                // Both sizes are read as Int. For example, 512 of 2048 bytes gives 512 * 100L /
                // 2048 = 25 percent. The 100L makes the multiplication Long before the division.
                val downloaded =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val total =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val status =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                cursor.close()

                // Calculate progress percentage; a failed download ends polling
                progress = if (status == DownloadManager.STATUS_FAILED) 100
                else (downloaded * 100L / total).toInt()

                // Run on UI thread to update progress bar
                runOnUiThread { showProgressBar() }
            } else {
                // No download entry left, treat it as finished
                cursor.close()
                progress = 100
            }

            // Sleep for a short period before polling again
            Thread.sleep(1000)
        } while (progress < 100)

        // Reached only after the loop sees 100 percent, a failed status, or a missing row. The bar
        // is hidden on the UI thread.
        runOnUiThread { hideProgressBar() }
    }

    /**
     * Called from the polling thread through runOnUiThread on every poll that finds a row, so the
     * bar stays visible while the download is running.
     */
    private fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }
    private fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }
    /**
     * The binding is inflated and set as the content view first, because every listener below
     * reads views from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AiImageBinding.inflate(layoutInflater);
        setContentView(binding.root)
        val contentResolver: ContentResolver = applicationContext.contentResolver
        binding.closeButton.setOnClickListener { closeActivity() }
        // The hint is cleared when the field gains focus and is not restored when focus leaves.
        binding.promptInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Clear the hint when the EditText gains focus
                binding.promptInput.hint = ""
            }
        }
        // Generation and download are triggered only by these two buttons. Download relies on
        // imageurl having been set by a successful generation.
        binding.generateButton.setOnClickListener { onGenerateClick() }
        binding.imgDownload.setOnClickListener { handleDownloadClick() }
    }

}
