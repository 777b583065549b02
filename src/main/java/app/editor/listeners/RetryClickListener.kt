/*
 * The offer dialog's second button: opens the in-app purchase screen and closes the dialog. No
 * upload is started from here; kind is kept as the caller passes it.
 */
package app.editor.listeners

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import selfie.photo.editor.photoeditor.collagemaker.proapp.InAppActivity

class RetryClickListener(val kind: Int, val activity: Activity, val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, InAppActivity::class.java))
        dialog.dismiss()
    }
}
