/*
 * Handles update info from the in-app update library, with kind choosing the check. Kind 0 starts
 * an update flow of type 1 when availability is 3 and that type is allowed. Any other kind shows
 * the install dialog at install status 11, or the update dialog when the status is not 2 and
 * availability is 2.
 */
package app.collage.callbacks

import android.content.IntentSender
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

class UpdateResultHandler(val activity: MainActivity, val kind: Int) : (AppUpdateInfo) -> Unit {

    override fun invoke(p1: AppUpdateInfo) {

     when {

      kind != 0 -> {
       val updateAvailable: Int = p1.updateAvailability()
       Log.i("UPDATE_REQ_CODE", "Update Availability: $updateAvailable")
       if (p1.installStatus() == 11) {
        activity.showInstallDialog()
       } else if (p1.installStatus() != 2 && updateAvailable == 2) {
        try {
         activity.showUpdateDialog(activity.appUpdateManager, p1)
        } catch (e: java.lang.Exception) {
         e.printStackTrace()
        }
       }
      }

      else -> {

       if (p1.updateAvailability() == 3
           && p1.isUpdateTypeAllowed(1)
       ) {

        try {
         activity.appUpdateManager!!.startUpdateFlow(
          p1,
          activity,
          AppUpdateOptions.defaultOptions(1)
         )
        } catch (e: IntentSender.SendIntentException) {
         e.printStackTrace()
        }
       }
      }
     }
    }
   }
