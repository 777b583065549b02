package app.collage.callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import app.background.BackgroundUtils;
import app.bitmaps.StickerCategoryLoader;
import app.editor.BitmapBlur;
import app.editor.BitmapScaler;
import app.util.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;

/**
 * Background job run for the collage: mode 0 loads stickers, other modes build the blur
 * thumbnails.
 */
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
                collageActivity.stickerLoader = loader;
                // The loader is stored on the activity before loading, so the callback can reach
                // it.
                loader.loadStickers(17, 4, collageActivity.loaderCallback);
                return collageActivity.stickerLoader;
            }

            default: {
                // Blurred, lightened thumbnails of every collected image, for the blur background list
                ArrayList list = new ArrayList<>();
                // Thumbnails are 100 px on small screens and 160 px elsewhere.
                int size = ImageUtils.isSmallScreen() ? 100 : 160;
                for (; index < collageActivity.blurImageUris.size(); index++) {
                    Bitmap bitmap = BackgroundUtils.decodeBitmap((Uri) collageActivity.blurImageUris.get(index), size);
                    // The source is scaled to a square, then recycled right away to free memory.
                    Bitmap scaled = BitmapScaler.scale(bitmap, size, size);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    Bitmap blurred;
                    // A blur failure leaves a null entry rather than stopping the rest of the
                    // list.
                    try {
                        blurred = BitmapBlur.blur(scaled, 11);
                    } catch (Exception e) {
                        e.printStackTrace();
                        blurred = null;
                    }
                    if (blurred != null && !blurred.isRecycled()) {
                        // Alpha 51 (about 20%) white lightens the blurred image.
                        new Canvas(blurred).drawColor(Color.argb(51, 255, 255, 255));
                    }
                    // Only the saved file is kept; the bitmap is recycled right after, and the
                    // list keeps one entry per Uri in order.
                    list.add(ImageUtils.saveTempBitmap(blurred));
                    if (blurred != null && !blurred.isRecycled()) {
                        blurred.recycle();
                    }
                }
                return list;
            }
        }
    }
}
