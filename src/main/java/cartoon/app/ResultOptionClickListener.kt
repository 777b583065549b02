/*
 * The offer dialog's button that goes on with the chosen style: it turns itself off so repeated
 * taps start no second upload, uploads the activity's image with that style and closes the dialog.
 */
package cartoon.app

import android.app.Dialog
import android.view.View
import android.widget.Button
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity

class ResultOptionClickListener(
    val activity: CartoonActivity,
    val dialog: Dialog,
    val button: Button,
    val styleIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        button.isClickable = false
        activity.uploadImage(styleIndex, activity.imagePath.toString())
        dialog.dismiss()
    }
}
