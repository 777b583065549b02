/*
 * Eyeliner layer pairing a texture bitmap with the "eyeliner" game object; by default it decodes
 * the no_eyeliner drawable through the app-wide resources on each construction.
 */
package selfie.photo.editor.photoeditor.collagemaker.modal.deepar

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R

class EyeLiner(
    val bitmap: Bitmap = BitmapFactory.decodeResource(AppConfigg.appResources, R.drawable.no_eyeliner),
    override val gameObject: String = "eyeliner"
) : DeepArGameObject
