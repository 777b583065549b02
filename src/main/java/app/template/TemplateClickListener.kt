/*
 * Handles the buttons of the template screen, with one listener class choosing its behaviour by
 * the action number given at construction. Share actions take the last image in the folder named
 * by the activity's templateTag and hand it to a Facebook, WhatsApp, Instagram or general share.
 * Action 3 snapshots the template layout and passes the snapshot to templateFilterCoroutine on the
 * IO dispatcher.
 */
package app.template

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.editor.listeners.DialogClickHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import selfie.photo.editor.photoeditor.collagemaker.SingletonClass
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.APITemplateActivity
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility

class TemplateClickListener(
    private val activity: APITemplateActivity,
    val action: Int,
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val instagramUri: Uri?
        val imageUris: List<Uri>?
      when (action) {
            // Asks before saving; Yes hands the work to SaveTemplateClickListener.
            0-> {
                val APITemplateActivity: APITemplateActivity = activity
                val builder = AlertDialog.Builder(APITemplateActivity)
                builder.setTitle("Save Frame")
                builder.setMessage("Do you want to save the frame")
                builder.setPositiveButton("Yes", SaveTemplateClickListener(APITemplateActivity))
                builder.setNegativeButton("No", DialogClickHandler(4))
                val create = builder.create()
                create.show()
            }

            1-> {
                val photoUris: List<Uri> =
                    SingletonClass.fetchImagesFromFolder(activity.contentResolver, activity.templateTag)
                // An empty folder ends onClick here without sharing anything.
                val uri = Uri.parse((photoUris.lastOrNull() ?: return).toString())
                SingletonClass.shareImageForSocal(activity, uri, "com.facebook.katana")
            }

            2-> {
                activity.finish()
            }

            // The progress dialog stored here is the one TemplateBitmapLoader.load dismisses.
            3 -> {
                activity.progressDialog = ProgressDialog.show(
                    activity,
                    "Templete Filter",
                    "Please wait...",
                    true
                )

                val binding = activity.binding
                val constraintLayout = binding.templateLayout as ConstraintLayout
                constraintLayout.isDrawingCacheEnabled = true
                // The copy is made before the cache is disabled, because disabling it discards the
                // cached bitmap.
                activity.currentBitmap = Bitmap.createBitmap(constraintLayout.drawingCache)
                constraintLayout.isDrawingCacheEnabled = false
                // Taken into a local non-null value so the coroutine does not read the activity
                // field again later.
                val currentBitmap = activity.currentBitmap!!

                // GlobalScope is not tied to the activity, so the work continues even if the
                // screen is closed.
                GlobalScope.launch(Dispatchers.IO) {
                    templateFilterCoroutine(activity, currentBitmap)
                }
            }

            // Opens MainActivity and then closes the activity's alertDialog; action 5 only closes
            // it.
            4-> {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.alertDialog.dismiss()
            }
            5->{
                activity.alertDialog.dismiss()

            }
            6 ->{
                val photoUris: List<Uri> =
                    SingletonClass.fetchImagesFromFolder(activity.contentResolver, activity.templateTag)
                instagramUri = Uri.parse((photoUris.lastOrNull() ?: return).toString())
                Utility.shareImageWithUri(activity, instagramUri, null)
            }
            7-> {
                imageUris = SingletonClass.fetchImagesFromFolder(activity.contentResolver, activity.templateTag)
                SingletonClass.shareImageForSocal(
                    activity,
                    Uri.parse((imageUris!!.lastOrNull() ?: return).toString()),
                    "com.whatsapp"
                )
            }

            else-> {
                // Any action not listed above, including negative values, shares to Instagram.
                imageUris = SingletonClass.fetchImagesFromFolder(activity.contentResolver, activity.templateTag)
                SingletonClass.shareImageForSocal(
                    activity,
                    Uri.parse((imageUris!!.lastOrNull() ?: return).toString()),
                    "com.instagram.android"
                )
            }

        }
    }
}
