/*
 * The outcome of a crop: the Uri the cropped image was saved to, or the error that stopped it.
 */
package selfie.photo.editor.photoeditor.collagemaker.crop.image;

import android.net.Uri;

public class CropIwaResultReceiver {

    public interface Listener {
        void onCropSuccess(Uri croppedUri);

        void onCropFailed(Throwable e);
    }
}
