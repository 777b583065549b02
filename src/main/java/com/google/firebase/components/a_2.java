package com.google.firebase.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.imageload.BitmapLoadCallback;

/**
 * The collage's one-shot image loader (the app's own class under this name): d sets the image Uri
 * and the size its longer side should be brought down to, g is the callback, c starts the load on
 * a worker thread. The callback gets the bitmap on the main thread, or null when the Uri is null
 * or cannot be read.
 */
public final class a_2 {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public BitmapLoadCallback g;
    private Context context;
    private Uri uri;
    private int size;

    public void d(Context context, Uri uri, int size) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.uri = uri;
        this.size = size;
    }

    public void c() {
        final BitmapLoadCallback callback = g;
        EXECUTOR.execute(() -> {
            final Bitmap bitmap = load();
            MAIN.post(() -> {
                if (callback != null) {
                    callback.onBitmapLoaded(bitmap);
                }
            });
        });
    }

    // The photo editor hands over a plain file path (Uri.parse of a path has no scheme).
    private InputStream open() throws IOException {
        return uri.getScheme() == null ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri);
    }

    private Bitmap load() {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Halve while the image stays at least twice the wanted size.
            while (size > 0 && longer / (options.inSampleSize * 2) >= size) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = open()) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null || size <= 0) {
                return bitmap;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (Math.max(w, h) <= size) {
                return bitmap;
            }
            float scale = (float) size / Math.max(w, h);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            return scaled;
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }
}
