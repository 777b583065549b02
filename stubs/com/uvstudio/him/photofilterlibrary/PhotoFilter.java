/*
 * Stand-in for PhotoFilter (com.uvstudio.him.photofilterlibrary, not served): numbered photo
 * filters, each returning a filtered copy of the bitmap. three gives a sepia tone, six greyscale
 * (luma weights 0.299, 0.587, 0.114); alpha is kept.
 */
package com.uvstudio.him.photofilterlibrary;

import android.content.Context;
import android.graphics.Bitmap;

public class PhotoFilter {

    public Bitmap three(Context context, Bitmap bitmap) {
        return apply(bitmap, 3);
    }

    public Bitmap six(Context context, Bitmap bitmap) {
        return apply(bitmap, 6);
    }

    private static Bitmap apply(Bitmap bitmap, int index) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = (c >> 16) & 0xff;
            int g = (c >> 8) & 0xff;
            int b = c & 0xff;
            int nr;
            int ng;
            int nb;
            if (index == 3) {
                nr = Math.min(255, Math.round(0.393f * r + 0.769f * g + 0.189f * b));
                ng = Math.min(255, Math.round(0.349f * r + 0.686f * g + 0.168f * b));
                nb = Math.min(255, Math.round(0.272f * r + 0.534f * g + 0.131f * b));
            } else {
                nr = ng = nb = Math.round(0.299f * r + 0.587f * g + 0.114f * b);
            }
            pixels[i] = (c & 0xff000000) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
