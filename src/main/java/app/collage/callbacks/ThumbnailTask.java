/*
 * Background Callable for the collage frames screen, with two jobs chosen by mode. Mode 0 crops
 * each selected image Uri to a square, blurs it, lightens it with a translucent white fill, saves
 * it to a temp file, and returns the files in input order. Any other mode builds a
 * StickerCategoryLoader, stores it on the activity, starts loading and returns it.
 */
package app.collage.callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import app.bitmaps.StickerCategoryLoader;
import app.util.ImageUtils;
import selfie.photo.editor.photoeditor.collagemaker.collage.filters.FastBlurFilter;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.UnitCropBitmap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

/**
 * Callable that runs on a background thread.
 * MODE_THUMBNAILS (0): builds blurred, lightened thumbnails of the selected images
 * Any other mode: creates the category loader with its date format and starts loading
 */
public final class ThumbnailTask implements Callable {

    public static final int MODE_THUMBNAILS = 0;

    public final CollageFramesActivity activity;
    public final int mode;

    public ThumbnailTask(CollageFramesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        CollageFramesActivity activity = this.activity;

        switch (mode) {
            default: {
                int defaultMode = CollageFramesActivity.DEFAULT_MODE;
                StickerCategoryLoader loader = new StickerCategoryLoader(1, false);
                loader.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The loader is stored on the activity before loadStickers runs; the return
                // statement reads it back from that field.
                activity.stickerLoader = loader;
                loader.loadStickers(17, 4, activity);
                return activity.stickerLoader;
            }
            case MODE_THUMBNAILS: {
                int defaultMode = CollageFramesActivity.DEFAULT_MODE;

                ArrayList tempUrls = new ArrayList();
                // The thumbnail edge is 100 px on small screens and 160 px otherwise; both the
                // crop and the square scale use this size.
                int thumbnailSize = ImageUtils.isSmallScreen() ? 100 : 160;

                for (int i = 0; i < activity.imageUris.size(); i++) {
                    Bitmap source = UnitCropBitmap.CropImageItem(activity, (Uri) activity.imageUris.get(i), thumbnailSize);
                    Bitmap scaled = UnitCropBitmap.cropCenterScaleBitmap(source, thumbnailSize, thumbnailSize);

                    // The cropped source is freed here because only the scaled bitmap is used from
                    // this point on.
                    if (source != null && !source.isRecycled()) {
                        source.recycle();
                    }

                    Bitmap result = null;
                    // Blur radius is 11. If blur throws, result stays null, and that null is still
                    // passed to saveTempBitmap below.
                    try {
                        result = FastBlurFilter.blur(scaled, 11, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (result != null && !result.isRecycled()) {
                        // An alpha of 51 out of 255 is a 20 percent white layer drawn over the
                        // blurred image, which lightens it.
                        new Canvas(result).drawColor(Color.argb(51, 255, 255, 255));
                    }

                    File tempPath = ImageUtils.saveTempBitmap(result);
                    // One entry is added for each Uri, even when blurring failed, so positions in
                    // tempUrls match positions in imageUris.
                    tempUrls.add(tempPath);

                    // The bitmap is recycled only after it has been handed to saveTempBitmap;
                    // recycling it earlier would leave nothing to write.
                    if (result != null && !result.isRecycled()) {
                        result.recycle();
                    }
                }
                return tempUrls;
            }
        }
    }
}
