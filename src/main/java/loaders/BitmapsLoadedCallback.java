package loaders;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.ThreadMultiCropBitmaps;

/**
 * Receives the decoded photos of the collage screen and hands them to the template list, which
 * draws its thumbnails with them.
 */
public final class BitmapsLoadedCallback implements ThreadMultiCropBitmaps.OnMultiCropBitmapsListener {
    public final CollageActivity activity;

    public BitmapsLoadedCallback(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiCropBitmapsStart() {
    }

    @Override
    public void onMultiCropBitmapsSuccess(List<Bitmap> bitmapList) {
        if (activity.puzzleAdapter != null) {
            activity.puzzleAdapter.setBitmaps(new ArrayList<>(bitmapList));
        }
    }

    @Override
    public void onMultiCropBitmapsFail() {
    }
}
