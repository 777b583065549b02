/*
 * Stand-in for ML Kit's Segmentation entry point (com.google.mlkit:segmentation-selfie, not
 * served; its model runs on device). The client it returns keeps ML Kit's input checks and
 * computes a plain mask instead of the model's: the background colour is the mean of the image
 * border, and a pixel's foreground confidence grows with its colour distance from it, reaching 1
 * at a distance of 96 (on 0-255 channels). The mask has the image's size; the task completes at
 * once.
 */
package com.google.mlkit.vision.segmentation;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Segmentation {
    private Segmentation() {
    }

    public static Segmenter getClient(SelfieSegmenterOptions options) {
        return new Segmenter() {
            private boolean closed;

            @Override
            public synchronized Task<SegmentationMask> process(InputImage image) {
                if (closed) {
                    return Tasks.forException(new IllegalStateException("This detector is already closed!"));
                }
                if (image.getWidth() < 32 || image.getHeight() < 32) {
                    return Tasks.forException(new IllegalArgumentException("InputImage width and height should be at least 32!"));
                }
                return Tasks.forResult(mask(image.getBitmapInternal()));
            }

            @Override
            public synchronized void close() {
                closed = true;
            }
        };
    }

    private static SegmentationMask mask(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long r = 0, g = 0, b = 0, count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y == 0 || y == height - 1 || x == 0 || x == width - 1) {
                    int p = pixels[y * width + x];
                    r += Color.red(p);
                    g += Color.green(p);
                    b += Color.blue(p);
                    count++;
                }
            }
        }
        float br = (float) r / count, bg = (float) g / count, bb = (float) b / count;
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        for (int p : pixels) {
            float dr = Color.red(p) - br, dg = Color.green(p) - bg, db = Color.blue(p) - bb;
            float distance = (float) Math.sqrt(dr * dr + dg * dg + db * db);
            buffer.putFloat(Math.min(1f, distance / 96f));
        }
        buffer.rewind();
        return new SegmentationMask(buffer, width, height);
    }
}
