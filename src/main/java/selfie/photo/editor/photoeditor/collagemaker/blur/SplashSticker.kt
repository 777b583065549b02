/*
 * A blur shape for SplashView: the opaque part of mask is the area kept sharp, and shadow is
 * drawn over it as its outline while editing. matrix places both on the blurred image; SplashView
 * sets it when the shape is added and changes it as the user moves and pinches the shape.
 */
package selfie.photo.editor.photoeditor.collagemaker.blur

import android.graphics.Bitmap
import android.graphics.Matrix

class SplashSticker(val mask: Bitmap?, val shadow: Bitmap?) {
    @JvmField
    val matrix = Matrix()
}
