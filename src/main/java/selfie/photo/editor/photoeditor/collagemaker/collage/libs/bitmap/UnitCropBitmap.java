/*
 * Static helpers that measure, load, crop and scale bitmaps for collage cells. The size queries
 * read only the image bounds and shrink them with getDividerNo. The loaders go through Picasso,
 * Glide or resource streams, and the resource path feeds realCropFromBitmap, which may recycle the
 * bitmap it is given. getBitmapOnTask waits for its own load and also stores it in the static
 * bitmap field.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils;

public class UnitCropBitmap {
    /**
     * Written on the UI thread by getBitmapOnTask's continuation; it is null after a failed load.
     */
    private static Bitmap bitmap;

    public static int getWidth(Uri path, int defaultValue) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so no pixel memory is allocated; a null result from
            // path.getPath() makes new File throw, and the default is returned.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(
                    new File(path.getPath()).getAbsolutePath(), options);
            int x = options.outWidth;
            if (x < 0) {
                return defaultValue;
            }
            return x / getDividerNo(x);
        } catch (Exception e) {
            return defaultValue;
        }
    }
    public static int getHeight(Uri path, int defaultValue) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(
                    new File(path.getPath()).getAbsolutePath(), options);
            int x = options.outHeight;
            if (x < 0) {
                return defaultValue;
            }
            return x / getDividerNo(x);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    // Downscale factor for large image dimensions
    public static int getDividerNo(int i) {
        // Examples: 3000 gives 3 (1000 after dividing), 2000 gives 2 (1000), and 1400 or below
        // gives 1.
        if (i > 2500) {
            return 3;
        }
        return i > 1400 ? 2 : 1;
    }


    public static Bitmap cropDrawableImage(Bitmap bitmap) {
        return bitmap;
    }

    public static Bitmap cropDrawableImage(Context context, int drawable, int maxSize) {

        final BitmapFactory.Options bitmapOptions = UtilsBitmap.bitmapOptionFromResource(context.getResources(),
                drawable);

        // Any failure while opening, decoding or scaling is swallowed, and the method returns
        // null.
        try {
            InputStream inputStream;

            inputStream = context.getResources().openRawResource(drawable);
            Bitmap bitmap = UtilsBitmap.sampledBitmapFromStream(inputStream, bitmapOptions, maxSize, maxSize);
            inputStream.close();
            // A rotation of 0 means realCropFromBitmap only scales, bounding the longer side to
            // maxSize.
            return realCropFromBitmap(bitmap, 0, maxSize);
        } catch (Exception e) {

        }
        return null;
    }

    public static Bitmap CropImageItem(Context context, Uri path, int maxSize) {
        Bitmap bitmap = null;
        try {
            if (path != null) {
                // Uri-backed items are sized to the screen dimensions rather than to maxSize;
                // maxSize applies only to the default icon.
                bitmap = BitmapUtils.getSampledBitmapFromUri(path.toString(), AppConfigg.displayWidth, AppConfigg.displayHeight);
            } else {
                // Picasso's synchronous get() blocks, so this branch needs a background thread;
                // any exception yields null.
                bitmap = Picasso.get().load(R.drawable.default_collage_icon).
                        centerCrop().
                        resize(maxSize, maxSize).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    // Center-crops the bitmap to the target aspect ratio and scales it to the target size
    public static Bitmap cropCenterScaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
        // Invalid input returns src itself rather than a new bitmap, so callers cannot assume they
        // received a copy.
        if (src == null || src.isRecycled() || dstWidth <= 0 || dstHeight <= 0) {
            return src;
        }

        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        float srcRatio = dstWidth / (float) dstHeight;
        float bitmapRatio = srcWidth / (float) srcHeight;
        Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);
        if (srcRatio > bitmapRatio) { // crop the top and bottom
            int cropHeight = (int) ((float) srcWidth * (1 / srcRatio));
            srcRect.top = (srcHeight - cropHeight) / 2;
            srcRect.bottom = srcRect.top + cropHeight;
        } else if (srcRatio < bitmapRatio) { // crop the left and right
            int cropWidth = (int) ((float) srcHeight * srcRatio);
            srcRect.left = (srcWidth - cropWidth) / 2;
            srcRect.right = srcRect.left + cropWidth;
        }
        Bitmap dst = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        Rect dstRect = new Rect(0, 0, dstWidth, dstHeight);
        // Equal ratios leave srcRect as the full image, giving a plain scale; src is never
        // recycled here.
        canvas.drawBitmap(src, srcRect, dstRect, new Paint());
        return dst;
    }

    // Rotates by the given degrees (unless 0 or -1) and scales so the longer side is at most maxSize
    protected static Bitmap realCropFromBitmap(Bitmap bitmap, int sdkEnv, int maxSize) throws Exception {
        int size;
        int width;
        int height;
        // 0 and -1 both mean no rotation; any other value rotates, and the original is recycled
        // once a distinct rotated copy exists.
        if (sdkEnv != -1 && sdkEnv != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate((float) sdkEnv, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (!(rotaBitmap == bitmap || bitmap.isRecycled())) {
                bitmap.recycle();
            }
            bitmap = rotaBitmap;
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // Example: 3000x2000 with maxSize 1000 gives a ratio of 1.5, so width becomes 1000 and
        // height 1000 / 1.5 = 666; if the longer side is already under maxSize, the size is kept.
        if (!(bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) < maxSize)) {
            float ratio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            if (ratio > 1.0f) {
                size = Math.min(width, maxSize);
                height = (int) (((float) size) / ratio);
                width = size;
            } else {
                size = Math.min(height, maxSize);
                width = (int) (((float) size) * ratio);
                height = size;
            }
        }
        Bitmap newBitmap = null;
        try {
            // Successive OutOfMemoryError catches retry with other sizes; a fourth failure
            // propagates to the caller as an Error, not an Exception.
            newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (OutOfMemoryError e1) {
            try {
                newBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) width) * 0.9f), (int) (((float) height) * 0.9f), true);
            } catch (OutOfMemoryError e2) {
                try {
                    newBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) width) * 0.8f), (int) (((float) height) * 0.8f), true);
                } catch (OutOfMemoryError e3) {
                    newBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) width) * 0.6f), (int) (((float) height) * 0.6f), true);
                }
            }
        }
        Log.v("t", new StringBuilder(String.valueOf(newBitmap.getWidth())).append(String.valueOf(newBitmap.getHeight())).toString());
        // The input is recycled whenever a new bitmap was produced, so callers must not use the
        // bitmap they passed in afterwards.
        if (!(bitmap == newBitmap || bitmap == null || bitmap.isRecycled())) {
            bitmap.recycle();
        }
        return newBitmap;
    }


    // Returns the bitmap of this load, or null when it fails; the continuation also stores it
    public static Bitmap getBitmapOnTask(final Context context, final Uri itemUri, final int maxSize) {
        // Glide's submit().get() blocks, so it runs on a background executor, and this method
        // waits for it; the continuation stores the result on the UI thread.
        Task<Bitmap> load = Task.callInBackground(new Callable<Bitmap>() {

            public Bitmap call() throws Exception {
                RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().apply(new RequestOptions()).load(new File(itemUri.toString()));
                return builder.submit(maxSize, maxSize).get();
            }
        });
        load.continueWith(new Continuation<Bitmap, Object>() {

            public Object then(Task<Bitmap> task) {
                // A failed load clears the shared field.
                if (task.isFaulted()) {
                    bitmap = null;
                } else {
                    bitmap = (Bitmap) task.getResult();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        try {
            load.waitForCompletion();
        } catch (InterruptedException e) {
            return null;
        }
        return load.isFaulted() ? null : load.getResult();
    }


}
