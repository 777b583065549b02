/*
 * Loads collage cells one after another: each callback fills its cell and then starts loading the
 * index after it, with the same items and settings.
 */
package app.collage.callbacks;

import android.graphics.Bitmap;

import java.util.ArrayList;

import app.imageload.BitmapLoadCallback;
import app.layout.curve.CollageImageView;
import models.ImageSettings;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

/**
 * One step of CollageFramesActivity.loadCollageImage: the bitmap loaded for a cell is put into
 * that cell, then the next index is loaded.
 */
public final class LayoutLoadCallback implements BitmapLoadCallback {
    public final CollageFramesActivity activity;
    public final ArrayList items;
    public final int index;
    public final ImageSettings settings;
    public final CollageImageView imageLayout;
    public final int mode;

    public LayoutLoadCallback(CollageFramesActivity activity, ArrayList items, int index,
                              ImageSettings settings, CollageImageView imageLayout, int mode) {
        this.activity = activity;
        this.items = items;
        this.index = index;
        this.settings = settings;
        this.imageLayout = imageLayout;
        this.mode = mode;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap is passed to the cell as it is, and the chain still advances, so one
        // failed load does not stop the rest.
        imageLayout.setImageBitmap(bitmap);
        // The next load starts from inside this callback, so a cell's load begins only after the
        // previous one has finished.
        CollageFramesActivity.loadCollageImage(activity, items, index + 1, settings);
    }
}
