/*
 * Callback interface that hands a cropped bitmap back to its caller.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap;

import android.graphics.Bitmap;

public interface OnCropBitmapListener {
    public void onBitmapCropFinish(Bitmap bitmap);
}
