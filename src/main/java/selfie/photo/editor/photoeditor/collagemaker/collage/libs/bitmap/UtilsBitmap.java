/*
 * Bitmap helpers for the collage and resource lists: decoding from assets, app resources or a
 * stream (optionally subsampled to fit a size), mirroring, and freeing the bitmap an ImageView
 * shows.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class UtilsBitmap {

    public static Bitmap getImageFromAssetsFile(Resources res, String fileName) {
        return getImageFromAssetsFile(res, fileName, 1);
    }

    /**
     * The asset decoded at 1/inSampleSize of its size; null when it cannot be read.
     */
    public static Bitmap getImageFromAssetsFile(Resources res, String fileName, int inSampleSize) {
        if (res == null || fileName == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, inSampleSize);
        try (InputStream is = res.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getImageFromResourceFile(Resources res, int resId) {
        if (res == null) {
            return null;
        }
        return BitmapFactory.decodeResource(res, resId);
    }

    /**
     * Only the size of the resource image (inJustDecodeBounds), to plan a subsampled decode.
     */
    public static BitmapFactory.Options bitmapOptionFromResource(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        return options;
    }

    /**
     * Decodes the stream with the largest power-of-two subsampling that keeps the image at least
     * reqWidth by reqHeight, using the size already in options (from bitmapOptionFromResource).
     */
    public static Bitmap sampledBitmapFromStream(InputStream inputStream, BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        if (options.outWidth > 0 && options.outHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        return BitmapFactory.decodeStream(inputStream, null, decode);
    }

    /**
     * The bitmap mirrored top to bottom; the source is recycled when recycleSource is true.
     */
    public static Bitmap FlipVertical(Bitmap bitmap, boolean recycleSource) {
        return flip(bitmap, 1, -1, recycleSource);
    }

    /**
     * The bitmap mirrored left to right; the source is recycled when recycleSource is true.
     */
    public static Bitmap FlipHorizontal(Bitmap bitmap, boolean recycleSource) {
        return flip(bitmap, -1, 1, recycleSource);
    }

    private static Bitmap flip(Bitmap bitmap, float sx, float sy, boolean recycleSource) {
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (recycleSource && flipped != bitmap) {
            bitmap.recycle();
        }
        return flipped;
    }

    /**
     * Clears the ImageView and recycles the bitmap it was showing.
     */
    public static void RecycleImageView(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
