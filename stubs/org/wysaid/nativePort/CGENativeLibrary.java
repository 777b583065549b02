/*
 * Stand-in for CGE's native entry points (org.wysaid.nativePort, not served): filters a bitmap
 * with a config through CGEImageHandler and returns a new bitmap, mixed with the input by
 * intensity (1 is the full filter, 0 the input unchanged).
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        if (bitmap == null) {
            return null;
        }
        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(bitmap);
        handler.setFilterWithConfig(config);
        Bitmap filtered = handler.getResultBitmap();
        if (intensity >= 1.0f) {
            return filtered;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        bitmap.getPixels(in, 0, width, 0, 0, width, height);
        filtered.getPixels(out, 0, width, 0, 0, width, height);
        for (int i = 0; i < in.length; i++) {
            int mixed = out[i] & 0xff000000;
            for (int shift = 0; shift <= 16; shift += 8) {
                int a = (in[i] >> shift) & 0xff;
                int b = (out[i] >> shift) & 0xff;
                mixed |= Math.round(a + (b - a) * intensity) << shift;
            }
            out[i] = mixed;
        }
        filtered.setPixels(out, 0, width, 0, 0, width, height);
        return filtered;
    }
}
