package app.collage.callbacks

import com.google.android.play.core.install.zza
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

/**
 * Reacts to install state changes from the update manager.
 */
class InstallStateListener(val activity: MainActivity) : U3.a_2 {

    override fun a(p0: zza) {

     val installState: Int = p0.a
     if (installState == 11) {
      activity.showInstallDialog()
     }
     // State 4 ends the flow, so the listener unregisters itself here.
     if (installState == 4) {
      activity.appUpdateManager!!.e(activity.flexibleUpdateListener!!)
     }
    }
   }
