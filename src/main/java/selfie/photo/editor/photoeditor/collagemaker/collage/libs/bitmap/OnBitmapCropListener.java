/*
 * Callback that receives the finished bitmap from a crop operation.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap;

import android.graphics.Bitmap;

public interface OnBitmapCropListener {
    void onBitmapCropFinish(Bitmap result);
}
