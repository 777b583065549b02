/*
 * The single background loader behind AsyncBitmapCropExecute: it holds one source (a Uri or a
 * Bitmap) with the size to fit it in, loads and scales it on a worker thread so that its longer
 * side is at most that size, and hands the result (null when loading fails) to the listener on the
 * main thread. initCropLoader starts the worker if none is running; shutdownCropLoder stops it.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.OnBitmapCropListener;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.UnitCropBitmap;

public class AsyncBitmapCropPool {
    private static AsyncBitmapCropPool instance;
    private static ExecutorService executor;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private Uri uri;
    private Bitmap bitmap;
    private int size;
    private OnBitmapCropListener listener;

    public static void initCropLoader(Context context) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        if (instance == null) {
            instance = new AsyncBitmapCropPool();
        }
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AsyncBitmapCropPool getInstance() {
        return instance;
    }

    public static void shutdownCropLoder() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    public void setData(Context context, Uri uri, int size) {
        this.context = context;
        this.uri = uri;
        this.bitmap = null;
        this.size = size;
    }

    public void setData(Context context, Bitmap bitmap, int size) {
        this.context = context;
        this.bitmap = bitmap;
        this.uri = null;
        this.size = size;
    }

    public void setOnBitmapCropListener(OnBitmapCropListener listener) {
        this.listener = listener;
    }

    public void execute() {
        final Context ctx = context;
        final Uri source = uri;
        final Bitmap sourceBitmap = bitmap;
        final int maxSize = size;
        final OnBitmapCropListener callback = listener;
        Runnable task = () -> {
            Bitmap loaded = source != null ? UnitCropBitmap.CropImageItem(ctx, source, maxSize) : sourceBitmap;
            final Bitmap result = fit(loaded, maxSize);
            handler.post(() -> {
                if (callback != null) {
                    callback.onBitmapCropFinish(result);
                }
            });
        };
        if (executor != null) {
            executor.execute(task);
        } else {
            new Thread(task).start();
        }
    }

    /**
     * A copy scaled so the longer side is maxSize, or the bitmap itself when it already fits.
     */
    private static Bitmap fit(Bitmap src, int maxSize) {
        if (src == null || src.isRecycled() || maxSize <= 0) {
            return src;
        }
        int w = src.getWidth(), h = src.getHeight();
        int longer = Math.max(w, h);
        if (longer <= maxSize) {
            return src;
        }
        float scale = maxSize / (float) longer;
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }
}
