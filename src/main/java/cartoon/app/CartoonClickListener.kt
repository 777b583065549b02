/*
 * One listener class serves several buttons, and the action code given at construction picks what
 * a click does. Code 0 closes the activity. Code 1 queues a download of the result image and opens
 * a dialog comparing the result with the source. Code 2 closes the activity and dismisses that
 * dialog, and any other code only dismisses it. The class reads cartoonData and imagePath from the
 * activity and stores the dialog in activity.resultDialog. The dialog's own buttons get new
 * instances with codes 2 and 3, so codes 2 and above act on the dialog that code 1 created.
 */
package cartoon.app

import android.app.DownloadManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.download.DownloadCompleteTask
import com.bumptech.glide.Glide
import options.ImageOptionListener
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity

class CartoonClickListener(val activity: CartoonActivity, val action:Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (action) {
            0 -> activity.finish()

            1 -> {

                println("MainFragment12.onViewCreated   save button is clicked")
                // A missing result yields the text "null" rather than a null value. That text
                // parses to a Uri with no scheme, so it lands in the toast branch below.
                val resultUrl = activity.cartoonData?.data?.result_url.toString()
                val uri = Uri.parse(resultUrl)
                // Only http and https URLs are passed to DownloadManager. Anything else just shows
                // a toast, and the dialog below still opens.
                if (uri != null && (uri.scheme == "http" || uri.scheme == "https")) {
                    println("AiImageGeneratorActivity.onResponse 222 ")
                    val request = DownloadManager.Request(Uri.parse(resultUrl))
                    request.setTitle("Image Download")
                    request.setDescription("Downloading Image...")

                    // The millisecond timestamp keeps repeated saves from overwriting each other,
                    // giving names like Cartoon followed by the current millisecond count and
                    // .jpg.
                    val outputPath =
                        "Cartoon${System.currentTimeMillis()}.jpg"
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DCIM,
                        "/B623/$outputPath"
                    )


                    val downloadManager =
                        activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // enqueue returns at once with an id. The id and manager go to
                    // DownloadCompleteTask on its own thread, so this click handler does not
                    // block.
                    val downloadId = downloadManager.enqueue(request)
                    // Start a new thread to handle the download task
                    val downloadThread = Thread(DownloadCompleteTask(downloadId, downloadManager))
                    downloadThread.start()
                } else {
                    Toast.makeText(activity, "invalid url ....", Toast.LENGTH_SHORT).show()
                }
                val sourceImgUri = Uri.parse(activity.imagePath)
                // The !! throws if cartoonData or its data is null, even when the download branch
                // was skipped. Callers must set a result before a code-1 click.
                val url = activity.cartoonData?.data!!

                var alertDialogBuilder = AlertDialog.Builder(activity)
                var dialogView = activity.layoutInflater.inflate(R.layout.result_dailog, null)
                alertDialogBuilder.setView(dialogView)
                activity.resultDialog = alertDialogBuilder.create()
                activity.resultDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The dialog is shown before the findViewById calls because an AlertDialog
                // installs its content view only when first shown. Looking up earlier would return
                // null views and fail at the !! below.
                activity.resultDialog?.show()
                activity.resultDialog?.setCanceledOnTouchOutside(false)

                val agerResultImg = activity.resultDialog?.findViewById<ImageView>(R.id.agerResultImg)
                val ivCompareSrc = activity.resultDialog?.findViewById<ImageView>(R.id.iv_compareSrc)
                val dTryAgian = activity.resultDialog?.findViewById<TextView>(R.id.d_tryAgian)
                val okBtn = activity.resultDialog?.findViewById<ImageView>(R.id.ok_btn)

                Glide
                    .with(activity)
                    .load(url.result_url).into(agerResultImg!!)
                Glide.with(activity).load(sourceImgUri)
                    .into(ivCompareSrc!!)

                activity.resultDialog?.show()

                // Code 2 closes the whole screen. Code 3 falls to the else branch and only
                // dismisses the dialog.
                dTryAgian?.setOnClickListener(CartoonClickListener(activity,2))
                okBtn?.setOnClickListener(CartoonClickListener(activity,3))

                val btnAiPremium = activity.resultDialog?.findViewById<ImageView>(R.id.btn_ai_premium)
                val tvSelectOriginal = activity.resultDialog?.findViewById<ImageView>(R.id.tv_select_original)
                val btnFoldSymmetry =  activity.resultDialog?.findViewById<ImageView>(R.id.btn_fold_symmetry)
                val tv4d33dSd = activity.resultDialog?.findViewById<ImageView>(R.id.tv_4d33d_effect)
                // Each option view gets ImageOptionListener with a distinct code from 1 to 4 and
                // the same activity.
                btnAiPremium?.setOnClickListener(ImageOptionListener(activity,1))
                tvSelectOriginal?.setOnClickListener(ImageOptionListener(activity,2))
                btnFoldSymmetry?.setOnClickListener(ImageOptionListener(activity,3))
                tv4d33dSd?.setOnClickListener(ImageOptionListener(activity,4))

            }
            2 -> {
                activity.finish()
                // The dialog is dismissed after finish() as well, so it is not left attached to a
                // finishing activity.
                activity.resultDialog?.dismiss()
            }
            else -> activity.resultDialog?.dismiss()

        }



    }

}
