/*
 * Describes a frame resource that remembers a frame image path and picks how its icon bitmap is
 * loaded. Icons located in assets are read through UtilsBitmap with an extra argument of 4 on
 * low-memory devices, 2 on middle-memory devices and none otherwise. All other icon locations use
 * the PESRes behaviour.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.res;

import android.graphics.Bitmap;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.UtilsBitmap;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;

public class ImageFrameRes extends PESRes {
    private String frameImagePath;


    @Override
    public Bitmap getIconBitmap() {

        if (getIconType() != LocationType.ASSERT) {
            return super.getIconBitmap();
        }

        // The low-memory flag is tested first, so a device flagged as both low and middle memory
        // gets the argument 4.
        if (AppConfigg.isLowMemoryDevice) {
            return UtilsBitmap.getImageFromAssetsFile(getResources(), getIconFileName(), 4);
        } else {
            if (AppConfigg.isMiddleMemoryDevice) {
                return UtilsBitmap.getImageFromAssetsFile(getResources(), getIconFileName(), 2);
            } else {
                return UtilsBitmap.getImageFromAssetsFile(getResources(), getIconFileName());
            }

        }


    }

    public String getFrameImagePath() {
        return frameImagePath;
    }

    public void setFrameImagePath(String frameImagePath) {
        this.frameImagePath = frameImagePath;
    }
}
