/*
 * Blurs a bitmap with a stack blur and leaves its alpha channel as it was. The single static
 * method makes a horizontal pass that writes per-pixel red, green and blue averages into three int
 * arrays. A vertical pass then reads those arrays and writes the final colours back into the pixel
 * array. Both passes share one circular stack of 2r+1 entries, a lookup table for division, and a
 * vmin array that caches sample offsets, so the horizontal pass must run before the vertical one.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.filters;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class FastBlurFilter {
    /**
     * Stack blur: a horizontal pass into separate channel buffers, then a vertical pass
     * written back into the pixels, keeping the original alpha.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean inPlace) {
        if (source == null) {
            return null;
        }
        // When inPlace is false a mutable copy is blurred and the caller's bitmap is left
        // untouched. The copy is made before the radius check, so a radius below 1 still returns
        // null after copying.
        Bitmap bitmap = !inPlace ? source.copy(source.getConfig(), true) : source;
        if (radius < 1) {
            return null;
        }
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();
        int size = (bitmapW * bitmapH);
        int[] pix = new int[size];
        bitmap.getPixels(pix, 0, bitmapW, 0, 0, bitmapW, bitmapH);
        int widthMinus = bitmapW - 1;
        int heightMinus = bitmapH - 1;
        int _radius = radius + radius + 1;
        int[] r = new int[size];
        int[] g = new int[size];
        int[] b = new int[size];
        int index;
        int[] vmin = new int[Math.max(bitmapW, bitmapH)];
        // The weights radius+1-|i| across the window add up to (radius+1)^2, and _div equals that
        // sum. For radius 1 the weights are 1,2,1, so _div is 4 and the largest weighted sum is
        // 255*4=1020, which stays below the table size of 1024.
        int _div = (radius + radius + 2) >> 1;
        _div *= _div;
        int[] dv = new int[256 * _div];
        for (int i = 0; i < 256 * _div; i++) {
            dv[i] = i / _div;
        }
        // This is a circular buffer of 2r+1 RGB samples. stackpointer marks its centre, and the
        // oldest sample sits radius slots behind it.
        int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, _radius, 3);
        int radiusPlus = radius + 1;
        index = 0;
        int rowStart = 0;
        for (int y = 0; y < bitmapH; y++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int gout = 0;
            int bout = 0;
            int rinsum = 0;
            int gin = 0;
            int bin = 0;
            for (int i = -radius; i <= radius; i++) {
                // Indices to the left of column 0 or past the last column clamp to the edge pixel,
                // so the border colour is repeated.
                int p = pix[Math.min(widthMinus, Math.max(i, 0)) + index];
                int[] sir = stack[i + radius];
                sir[0] = (p & 16711680) >> 16;
                sir[1] = (p & 65280) >> 8;
                sir[2] = p & 255;
                // Each sample is weighted by its closeness to the centre. The "out" sums collect
                // the centre and left half, and the "in" sums collect the right half.
                int rbs = radiusPlus - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    gin += sir[1];
                    bin += sir[2];
                } else {
                    routsum += sir[0];
                    gout += sir[1];
                    bout += sir[2];
                }
            }
            int stackpointer = radius;
            int x = 0;
            while (x < bitmapW) {
                r[index] = dv[rsum];
                g[index] = dv[gsum];
                b[index] = dv[bsum];
                // To slide the window one pixel, the left half is removed from the weighted sum
                // and the oldest sample is dropped from outsum. The incoming pixel then takes that
                // sample's slot and joins insum.
                rsum -= routsum;
                gsum -= gout;
                bsum -= bout;
                int[] sir = stack[((stackpointer - radius) + _radius) % _radius];
                routsum -= sir[0];
                gout -= sir[1];
                bout -= sir[2];
                if (y == 0) {
                    // The index of the incoming column depends only on x, so it is computed on the
                    // first row and reused for every later row.
                    vmin[x] = Math.min(x + radius + 1, widthMinus);
                }
                int p = pix[vmin[x] + rowStart];
                sir[0] = (p & 16711680) >> 16;
                sir[1] = (p & 65280) >> 8;
                sir[2] = p & 255;
                rinsum += sir[0];
                gin += sir[1];
                bin += sir[2];
                rsum += rinsum;
                gsum += gin;
                bsum += bin;
                // After the pointer advances, the sample now at the centre moves from the in sums
                // to the out sums. This keeps both halves correct for the next step.
                stackpointer = (stackpointer + 1) % _radius;
                sir = stack[stackpointer % _radius];
                routsum += sir[0];
                gout += sir[1];
                bout += sir[2];
                rinsum -= sir[0];
                gin -= sir[1];
                bin -= sir[2];
                x++;
                index++;
            }
            rowStart += bitmapW;
        }
        for (int x = 0; x < bitmapW; x++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int gout = 0;
            int bout = 0;
            int rinsum = 0;
            int gin = 0;
            int bin = 0;
            // yp starts radius rows above the top, and Math.max clamps those rows to row 0.
            int yp = -radius * bitmapW;
            for (int i = -radius; i <= radius; i++) {
                index = (Math.max(0, yp) + x);
                int[] sir2 = stack[i + radius];
                sir2[0] = r[index];
                sir2[1] = g[index];
                sir2[2] = b[index];
                int rbs2 = radiusPlus - Math.abs(i);
                rsum += r[index] * rbs2;
                gsum += g[index] * rbs2;
                bsum += b[index] * rbs2;
                if (i > 0) {
                    rinsum += sir2[0];
                    gin += sir2[1];
                    bin += sir2[2];
                } else {
                    routsum += sir2[0];
                    gout += sir2[1];
                    bout += sir2[2];
                }
                // yp stops advancing once i reaches the last row index, so on a short image the
                // samples below the bottom repeat the last row.
                if (i < heightMinus) {
                    yp += bitmapW;
                }
            }
            int yi4 = x;
            int stackpointer = radius;
            for (int y = 0; y < bitmapH; y++) {
                // The alpha byte is kept from the original pixel, and only the RGB bits are
                // replaced with the blurred values.
                pix[yi4] = ((((dv[rsum] << 16) | (0xff000000 & pix[yi4])) | (dv[gsum] << 8)) | dv[bsum]);
                rsum -= routsum;
                gsum -= gout;
                bsum -= bout;
                int[] sir = stack[((stackpointer - radius) + _radius) % _radius];
                routsum -= sir[0];
                gout -= sir[1];
                bout -= sir[2];
                if (x == 0) {
                    // vmin is reused here as row offsets (row times width), filled while x is 0.
                    // It was sized to max(width, height) so it can hold either set of offsets.
                    vmin[y] = Math.min(y + radiusPlus, heightMinus) * bitmapW;
                }
                int p = x + vmin[y];
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rinsum += sir[0];
                gin += sir[1];
                bin += sir[2];
                rsum += rinsum;
                gsum += gin;
                bsum += bin;
                stackpointer = (stackpointer + 1) % _radius;
                sir = stack[stackpointer];
                routsum += sir[0];
                gout += sir[1];
                bout += sir[2];
                rinsum -= sir[0];
                gin -= sir[1];
                bin -= sir[2];
                yi4 += bitmapW;
            }
        }
        bitmap.setPixels(pix, 0, bitmapW, 0, 0, bitmapW, bitmapH);
        return bitmap;
    }
}
