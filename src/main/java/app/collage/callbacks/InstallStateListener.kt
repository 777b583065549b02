/*
 * Reacts to in-app update status changes: status 11 asks MainActivity to show its install dialog,
 * and status 4 unregisters the activity's flexibleUpdateListener so no more updates arrive.
 */
package app.collage.callbacks

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

class InstallStateListener(val activity: MainActivity) : InstallStateUpdatedListener {

    override fun onStateUpdate(p0: InstallState) {

     val installState: Int = p0.installStatus()
     if (installState == 11) {
      activity.showInstallDialog()
     }
     if (installState == 4) {
      activity.appUpdateManager!!.unregisterListener(activity.flexibleUpdateListener!!)
     }
    }
   }
