/*
 * Stand-in for CGE's image handler (org.wysaid android-gpuimage-plus, native, not served). It
 * holds a source bitmap and a filter chain written in CGE's config language and renders on the
 * CPU. Only "@adjust" steps are understood: brightness (-1..1, added to each channel), contrast
 * (scale around mid-grey), saturation (0 = grey, 1 = unchanged), exposure (2^value) and sharpen
 * (amount of a 3x3 sharpening kernel). Other steps are kept in the chain and leave the image
 * unchanged.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class CGEImageHandler {

    private static final class Step {
        final String name;
        float value;

        Step(String name, float value) {
            this.name = name;
            this.value = value;
        }
    }

    private Bitmap source;
    private Bitmap result;
    private final List<Step> steps = new ArrayList<>();

    public boolean initWithBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        source = bitmap;
        processFilters();
        return true;
    }

    public void setFilterWithConfig(String config) {
        steps.clear();
        if (config != null) {
            for (String part : config.split("@")) {
                String[] words = part.trim().split("\\s+");
                if (words.length == 0 || words[0].isEmpty()) {
                    continue;
                }
                if (words[0].equals("adjust") && words.length >= 3) {
                    steps.add(new Step(words[1], parse(words[2])));
                } else {
                    steps.add(new Step(words[0], 0f));
                }
            }
        }
        processFilters();
    }

    /** Sets the value of the step at index; shouldProcess renders the chain again at once. */
    public void setFilterIntensityAtIndex(float intensity, int index, boolean shouldProcess) {
        if (index >= 0 && index < steps.size()) {
            steps.get(index).value = intensity;
        }
        if (shouldProcess) {
            processFilters();
        }
    }

    /** Shows the source image again, without the chain, until the chain is processed. */
    public void revertImage() {
        result = source;
    }

    public void processFilters() {
        if (source == null) {
            return;
        }
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        for (Step step : steps) {
            out = apply(out, step);
        }
        result = out;
    }

    public Bitmap getResultBitmap() {
        return result;
    }

    private static Bitmap apply(Bitmap in, Step step) {
        ColorMatrix matrix = new ColorMatrix();
        float v = step.value;
        switch (step.name) {
            case "brightness":
                matrix.set(new float[]{1, 0, 0, 0, 255 * v, 0, 1, 0, 0, 255 * v, 0, 0, 1, 0, 255 * v, 0, 0, 0, 1, 0});
                break;
            case "contrast":
                float t = 128 * (1 - v);
                matrix.set(new float[]{v, 0, 0, 0, t, 0, v, 0, 0, t, 0, 0, v, 0, t, 0, 0, 0, 1, 0});
                break;
            case "saturation":
                matrix.setSaturation(v);
                break;
            case "exposure":
                float e = (float) Math.pow(2, v);
                matrix.setScale(e, e, e, 1);
                break;
            case "sharpen":
                return v == 0 ? in : sharpen(in, v);
            default:
                return in;
        }
        Bitmap out = Bitmap.createBitmap(in.getWidth(), in.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(in, 0, 0, paint);
        return out;
    }

    private static Bitmap sharpen(Bitmap in, float amount) {
        int w = in.getWidth();
        int h = in.getHeight();
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        in.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = src[y * w + x];
                int l = src[y * w + Math.max(x - 1, 0)];
                int r = src[y * w + Math.min(x + 1, w - 1)];
                int u = src[Math.max(y - 1, 0) * w + x];
                int d = src[Math.min(y + 1, h - 1) * w + x];
                int pixel = c & 0xff000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int cc = (c >> shift) & 0xff;
                    int around = ((l >> shift) & 0xff) + ((r >> shift) & 0xff)
                            + ((u >> shift) & 0xff) + ((d >> shift) & 0xff);
                    int value = Math.round(cc + amount * (4 * cc - around));
                    pixel |= Math.max(0, Math.min(255, value)) << shift;
                }
                dst[y * w + x] = pixel;
            }
        }
        return Bitmap.createBitmap(dst, w, h, Bitmap.Config.ARGB_8888);
    }

    private static float parse(String word) {
        try {
            return Float.parseFloat(word);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
