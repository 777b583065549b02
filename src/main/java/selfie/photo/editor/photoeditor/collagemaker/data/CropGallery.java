/*
 * Makes the empty file in the app's cache folder that a crop is saved into, and gives its Uri.
 */
package selfie.photo.editor.photoeditor.collagemaker.data;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;

public class CropGallery {

    public static Uri createNewEmptyFile() {
        File file = new File(AppConfigg.getInstance().getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }
}
