/*
 * Background Callable for the collage activity; the blur background branch of
 * CollageActionListener runs it with mode 1 through Task.callInBackground. Mode 0 creates a
 * sticker category loader, stores it on the activity, loads it and returns it. Every other mode
 * turns each URI in the activity's itemList into a small blurred, lightened thumbnail, saves it
 * through ImageUtils and returns the saved results in itemList order.
 */
package app.collage.callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import app.bitmaps.StickerCategoryLoader;
import app.util.ImageUtils;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.filters.FastBlurFilter;

public final class CollageBitmapTask
        implements Callable {
    public final int mode;
    public final CollageActivity activity;

    public CollageBitmapTask(CollageActivity collageActivity, int mode) {
        this.mode = mode;
        this.activity = collageActivity;
    }

    @Override
    public final Object call() {
        int index = 0;
        CollageActivity collageActivity = this.activity;
        switch (this.mode) {
            case 0: {
                StickerCategoryLoader loader = new StickerCategoryLoader(1, false);
                loader.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                collageActivity.stickerCategories = loader;
                // The loader is stored on the activity before loading, so the sticker sheet can
                // reach it.
                loader.loadStickers(17, 4, collageActivity);
                return collageActivity.stickerCategories;
            }

            default: {
                // Blurred, lightened thumbnails of every collected image, for the blur background list
                ArrayList list = new ArrayList<>();
                // Thumbnails are 100 pixels square on small screens and 160 otherwise.
                int size = ImageUtils.isSmallScreen() ? 100 : 160;
                for (; index < collageActivity.itemList.size(); index++) {
                    // The source is decoded straight to a centre-cropped square.
                    Bitmap scaled;
                    try {
                        // Picasso's get loads synchronously, one reason this work runs off the
                        // main thread.
                        scaled = Picasso.get().load((Uri) collageActivity.itemList.get(index)).centerCrop().resize(size, size).get();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed load here or a failed blur below only nulls the bitmap, so one
                        // bad image does not stop the loop.
                        scaled = null;
                    }
                    Bitmap blurred;
                    try {
                        blurred = FastBlurFilter.blur(scaled, 11, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        blurred = null;
                    }
                    if (blurred != null && !blurred.isRecycled()) {
                        // Alpha 51 of 255 is 20 percent, so this white wash lightens the blurred
                        // thumbnail slightly.
                        new Canvas(blurred).drawColor(Color.argb(51, 255, 255, 255));
                    }
                    // Saved even when null, so the list keeps one entry per itemList element,
                    // which the click positions in the thumbnail list rely on.
                    list.add(ImageUtils.saveTempBitmap(blurred));
                    if (blurred != null && !blurred.isRecycled()) {
                        // Recycled after saving, since only the saved result is returned.
                        blurred.recycle();
                    }
                }
                return list;
            }
        }
    }
}
