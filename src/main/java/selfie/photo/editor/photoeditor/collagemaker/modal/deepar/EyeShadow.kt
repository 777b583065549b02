/*
 * Eye shadow layer pairing a texture bitmap with the "eyeshadow3Colors" game object; the default
 * bitmap is decoded from a drawable through app-wide resources on each construction.
 */
package selfie.photo.editor.photoeditor.collagemaker.modal.deepar

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R

class EyeShadow(
    val bitmap: Bitmap = BitmapFactory.decodeResource(AppConfigg.appResources, R.drawable.no_eyelashes),
    override val gameObject: String = "eyeshadow3Colors"
) : DeepArGameObject
