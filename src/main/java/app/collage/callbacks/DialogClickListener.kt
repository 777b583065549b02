/*
 * Handles a dialog button in MainActivity: kind 0 completes the downloaded app update, and any
 * other kind clears the fragments and then goes back.
 */
package app.collage.callbacks

import android.content.DialogInterface
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

class DialogClickListener(val activity: MainActivity, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(p0: DialogInterface?, p1: Int) {

     when {

      kind != 0 -> {
       activity.clearFragments()
       activity.onBackPressed()
      }

      else -> { activity.appUpdateManager!!.completeUpdate() }
     }
    }
   }
