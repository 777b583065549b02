/*
 * Stand-in for ML Kit's Segmentation entry point. There is no selfie model here, so the segmenter
 * it gives takes the background to be the colour along the image's border: each pixel's
 * confidence rises from 0 to 1 as its colour moves away from the mean border colour (0 within
 * NEAR of it, 1 beyond FAR). The mask has the bitmap's size and comes back as a finished Task.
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
    /** RGB distances (0 to about 441) at which a pixel starts and stops looking like background. */
    private static final float NEAR = 40f;
    private static final float FAR = 100f;

    private Segmentation() {
    }

    public static Segmenter getClient(SelfieSegmenterOptions options) {
        return image -> Tasks.forResult(segment(image.getBitmapInternal()));
    }

    private static SegmentationMask segment(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Mean colour of the pixels along the four edges.
        long red = 0, green = 0, blue = 0, count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y != 0 && y != height - 1 && x != 0 && x != width - 1) {
                    continue;
                }
                int color = pixels[y * width + x];
                red += Color.red(color);
                green += Color.green(color);
                blue += Color.blue(color);
                count++;
            }
        }
        float bgRed = red / (float) count;
        float bgGreen = green / (float) count;
        float bgBlue = blue / (float) count;

        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        for (int color : pixels) {
            float dr = Color.red(color) - bgRed;
            float dg = Color.green(color) - bgGreen;
            float db = Color.blue(color) - bgBlue;
            float distance = (float) Math.sqrt(dr * dr + dg * dg + db * db);
            buffer.putFloat(Math.max(0f, Math.min(1f, (distance - NEAR) / (FAR - NEAR))));
        }
        buffer.rewind();
        return new SegmentationMask(buffer, width, height);
    }
}
