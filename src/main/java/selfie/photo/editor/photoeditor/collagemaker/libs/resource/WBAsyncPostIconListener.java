/*
 * Callback that receives one Bitmap through postIcon.
 */
package selfie.photo.editor.photoeditor.collagemaker.libs.resource;

import android.graphics.Bitmap;

public interface WBAsyncPostIconListener {
  public abstract void postIcon(final Bitmap bitmap);
}
