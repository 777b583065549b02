package app.collage.callbacks

import android.content.IntentSender
import android.util.Log
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

/**
 * Serves two roles chosen by kind: nonzero reacts to update availability and install status, zero
 * starts an update flow.
 */
class UpdateResultHandler(val activity: MainActivity, val kind: Int) : (R3.a_2) -> Unit {

    override fun invoke(p1: R3.a_2) {

     when {

      kind != 0 -> {
       val updateAvailable: Int = p1.a
       Log.i("UPDATE_REQ_CODE", "Update Availability: $updateAvailable")
       // Status 11 means a download has finished, so install is offered before any new update
       // prompt.
       if (p1.b == 11) {
        activity.showInstallDialog()
       } else if (p1.b != 2 && updateAvailable == 2) {
        try {
         activity.showUpdateDialog(activity.appUpdateManager, p1)
        } catch (e: java.lang.Exception) {
         e.printStackTrace()
        }
       }
      }

      else -> {

       // Starts the flow only when both availability and type checks match; otherwise nothing
       // happens.
       if (p1.a == 3
           && p1.c == 1
       ) {

        try {
         activity.appUpdateManager!!.d(
          p1,
          1,
          activity
         )
        } catch (e: IntentSender.SendIntentException) {
         e.printStackTrace()
        }
       }
      }
     }
    }
   }
