/*
 * Starts a crop through the shared AsyncBitmapCropPool, either from an image Uri or from a Bitmap
 * already in memory, and hands the result back through the caller's listener. Both entry points
 * use the same order: initialise the loader with the context, fetch the instance, set the source
 * data and size, attach a wrapping listener, then execute. The wrapper calls shutdownCropLoder
 * before it forwards the bitmap, so the caller's callback runs only after that shutdown call.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.OnBitmapCropListener;

public class AsyncBitmapCropExecute {
    public static void asyncBitmapCrop(Context context, Uri uri, int size, final OnBitmapCropListener listener) {
        // The loader is initialised before getInstance so that the instance fetched on the next
        // line belongs to this context.
        AsyncBitmapCropPool.initCropLoader(context);
        AsyncBitmapCropPool pool = AsyncBitmapCropPool.getInstance();
        pool.setData(context, uri, size);
        // Data and listener must both be set before execute, because execute runs the crop that
        // reports through this listener.
        pool.setOnBitmapCropListener(new OnBitmapCropListener() {
            @Override
            public void onBitmapCropFinish(Bitmap bitmap) {
                AsyncBitmapCropPool.shutdownCropLoder();
                listener.onBitmapCropFinish(bitmap);
            }
        });
        pool.execute();
    }

    /**
     * Same flow as asyncBitmapCrop, but the source is a Bitmap rather than a Uri.
     */
    public static void asyncBitCrop(Context context, Bitmap bitmap, int size, final OnBitmapCropListener listener) {
        AsyncBitmapCropPool.initCropLoader(context);
        AsyncBitmapCropPool pool = AsyncBitmapCropPool.getInstance();
        pool.setData(context, bitmap, size);
        pool.setOnBitmapCropListener(new OnBitmapCropListener() {
            @Override
            public void onBitmapCropFinish(Bitmap bitmap) {
                AsyncBitmapCropPool.shutdownCropLoder();
                listener.onBitmapCropFinish(bitmap);
            }
        });
        pool.execute();
    }
}
