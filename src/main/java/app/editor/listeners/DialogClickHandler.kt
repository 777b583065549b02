/*
 * Closes the dialog whose button was clicked. Mode 3 cancels it, which also fires any cancel
 * listener, and every other mode dismisses it.
 */
package app.editor.listeners

import android.content.DialogInterface
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.APITemplateActivity

class DialogClickHandler(
    val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        when (mode) {
            0 -> di!!.dismiss()

            1 -> di!!.dismiss()

            2 -> {
                MainActivity.NONE
                di!!.dismiss()
            }

            3 -> {
                MainActivity.NONE
                di!!.cancel()
            }

            else -> {
                APITemplateActivity.DEFAULT_POSITION
                // Only this branch tolerates a null dialog; the others throw on it.
                di?.dismiss()
            }
        }
    }
}
