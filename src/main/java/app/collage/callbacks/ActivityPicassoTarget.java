/*
 * Hides the collage activity's progress indicator when Picasso delivers a bitmap; the bitmap
 * itself is not used here. The failed and prepare callbacks have empty bodies, so only a
 * successful load hides the indicator.
 */
package app.collage.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;

/**
 * Picasso target that notifies the activity once the bitmap has loaded.
 */
public final class ActivityPicassoTarget implements Target {
    public final CollageActivity activity;

    public ActivityPicassoTarget(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapFailed(Exception exc, Drawable drawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // Hiding progress is the only reaction to a load.
        this.activity.hideProgress();
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
