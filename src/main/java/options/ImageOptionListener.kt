/*
 * Share buttons of the cartoon result dialog. Each shares the newest picture of the app's DCIM
 * folder (B623, where the result is downloaded): option 1 to WhatsApp, 2 to Facebook, 3 to
 * Instagram, any other to the system share sheet. With no picture there, the text "null" is
 * shared as the uri, as the other share buttons of the app do.
 */
package options

import android.net.Uri
import android.view.View
import selfie.photo.editor.photoeditor.collagemaker.SingletonClass
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity
import selfie.photo.editor.photoeditor.collagemaker.utils.Constants

class ImageOptionListener(val activity: CartoonActivity, val option: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The folder is listed newest first.
        val images = SingletonClass.fetchImagesFromFolder(activity.contentResolver, Constants.APP_NAME)
        val uri = Uri.parse(images.firstOrNull().toString())
        when (option) {
            1 -> SingletonClass.shareImageForSocal(activity, uri, Constants.WHATS_UP_PACKAGE_NAME)
            2 -> SingletonClass.shareImageForSocal(activity, uri, Constants.FACEBOOK_PACKAGE_NAME)
            3 -> SingletonClass.shareImageForSocal(activity, uri, Constants.INSTAGRAM_PACKAGE_NAME)
            else -> SingletonClass.shareImageForMore(uri, activity)
        }
    }
}
