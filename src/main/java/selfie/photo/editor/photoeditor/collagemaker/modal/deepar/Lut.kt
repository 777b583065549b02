/*
 * Colour lookup-table layer pairing a LUT texture bitmap with the "lut" game object; the default
 * bitmap is the blank no_eyelashes drawable, decoded through the app-wide resources on each
 * construction.
 */
package selfie.photo.editor.photoeditor.collagemaker.modal.deepar

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R

class Lut(
    val bitmap: Bitmap = BitmapFactory.decodeResource(AppConfigg.appResources, R.drawable.no_eyelashes),
    override val gameObject: String = "lut"
) : DeepArGameObject
