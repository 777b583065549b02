/*
 * Shared cache of the sticker thumbnails that live in assets. getIconBitmap hands a cached bitmap
 * back at once; otherwise it decodes the file on one of two background threads, keeps it and
 * delivers it on the main thread. A file that can't be read delivers null. clear() forgets every
 * cached bitmap (they are not recycled, since views may still show them).
 */
package selfie.photo.editor.photoeditor.collagemaker.stickers.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StickerBitmapPool {
    private static StickerBitmapPool instance;

    private final Map<String, Bitmap> bitmaps = new HashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized StickerBitmapPool getInstance() {
        if (instance == null) {
            instance = new StickerBitmapPool();
        }
        return instance;
    }

    public void getIconBitmap(Context context, final String fileName, final OnBitmapOperationListener listener) {
        Bitmap cached;
        synchronized (bitmaps) {
            cached = bitmaps.get(fileName);
        }
        if (cached != null && !cached.isRecycled()) {
            listener.operation(cached);
            return;
        }
        final Context appContext = context.getApplicationContext();
        executor.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = appContext.getAssets().open(fileName)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                synchronized (bitmaps) {
                    bitmaps.put(fileName, bitmap);
                }
            }
            final Bitmap result = bitmap;
            mainHandler.post(() -> listener.operation(result));
        });
    }

    public void clear() {
        synchronized (bitmaps) {
            bitmaps.clear();
        }
    }

    public interface OnBitmapOperationListener {
        void operation(Bitmap bitmap);
    }
}
