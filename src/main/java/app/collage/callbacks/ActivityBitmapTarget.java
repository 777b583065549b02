/*
 * Picasso Target that hides the collage activity's loading indicator once a bitmap has been
 * delivered. The bitmap itself is not used, and the failure and prepare-load callbacks do nothing.
 */
package app.collage.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

public final class ActivityBitmapTarget implements Target {

    public final CollageFramesActivity activity;

    public ActivityBitmapTarget(CollageFramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        int s = CollageFramesActivity.DEFAULT_MODE;
        // Only the activity's loading state changes here; neither the bitmap nor its load source
        // is read.
        this.activity.hideLoading();
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
