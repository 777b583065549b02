/*
 * Stand-in for CGE's image handler (org.wysaid.nativePort, the native GL renderer of
 * android-gpuimage-plus, not served). It holds a source bitmap and a filter config, and computes
 * the result on the CPU. A config is a chain of steps, each starting with '@', for example
 * "@adjust brightness 0 @adjust contrast 1 @adjust saturation 1 @adjust sharpen 0". The steps
 * worked out here are "@adjust" with brightness (-1..1, added to each channel as a fraction of
 * 255), contrast (factor around mid grey), saturation (factor away from the pixel's grey) and
 * sharpen (amount of the difference from the 3x3 mean added back); any other step leaves the
 * pixels as they are. A step's first number is its intensity, which setFilterIntensityAtIndex
 * replaces.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class CGEImageHandler {
    private Bitmap source;
    private Bitmap result;
    private final List<String[]> steps = new ArrayList<>();
    private final List<Float> intensities = new ArrayList<>();

    /** Takes the image to filter; the result starts as an unfiltered copy. */
    public boolean initWithBitmap(Bitmap bitmap) {
        source = bitmap;
        revertImage();
        return bitmap != null;
    }

    /** Replaces the filter chain by the steps of config (null or empty: no steps) and applies it. */
    public void setFilterWithConfig(String config) {
        steps.clear();
        intensities.clear();
        if (config != null) {
            for (String step : config.split("@")) {
                String[] words = step.trim().split("\\s+");
                if (words.length == 0 || words[0].isEmpty()) {
                    continue;
                }
                steps.add(words);
                intensities.add(words.length > 2 ? parse(words[2]) : 1.0f);
            }
        }
        processFilters();
    }

    /**
     * Sets the intensity of step index (ignored when there is no such step); with shouldProcess
     * the result is computed again at once, otherwise on the next processFilters.
     */
    public void setFilterIntensityAtIndex(float intensity, int index, boolean shouldProcess) {
        if (index < 0 || index >= intensities.size()) {
            return;
        }
        intensities.set(index, intensity);
        if (shouldProcess) {
            processFilters();
        }
    }

    /** Sets the result back to an unfiltered copy of the source. */
    public void revertImage() {
        result = source == null ? null : source.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Computes the result from the source through every step of the chain. */
    public void processFilters() {
        if (source == null) {
            result = null;
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < steps.size(); i++) {
            pixels = applyStep(steps.get(i), intensities.get(i), pixels, width, height);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        result = out;
    }

    /** The current result (the handler's own bitmap), or null before an image is set. */
    public Bitmap getResultBitmap() {
        return result;
    }

    private static float parse(String word) {
        try {
            return Float.parseFloat(word);
        } catch (NumberFormatException e) {
            return 1.0f;
        }
    }

    private static int[] applyStep(String[] step, float value, int[] in, int width, int height) {
        if (!"adjust".equals(step[0]) || step.length < 2) {
            return in;
        }
        if ("sharpen".equals(step[1])) {
            return sharpen(in, width, height, value);
        }
        int[] out = new int[in.length];
        for (int i = 0; i < in.length; i++) {
            int c = in[i];
            float r = (c >> 16) & 0xff;
            float g = (c >> 8) & 0xff;
            float b = c & 0xff;
            switch (step[1]) {
                case "brightness":
                    r += value * 255f;
                    g += value * 255f;
                    b += value * 255f;
                    break;
                case "contrast":
                    r = (r - 128f) * value + 128f;
                    g = (g - 128f) * value + 128f;
                    b = (b - 128f) * value + 128f;
                    break;
                case "saturation":
                    float grey = 0.299f * r + 0.587f * g + 0.114f * b;
                    r = grey + (r - grey) * value;
                    g = grey + (g - grey) * value;
                    b = grey + (b - grey) * value;
                    break;
                default:
                    break;
            }
            out[i] = (c & 0xff000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
        }
        return out;
    }

    private static int[] sharpen(int[] in, int width, int height, float amount) {
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = in[y * width + x];
                int[] sum = new int[3];
                int count = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx;
                        int ny = y + dy;
                        if (nx < 0 || ny < 0 || nx >= width || ny >= height) {
                            continue;
                        }
                        int n = in[ny * width + nx];
                        sum[0] += (n >> 16) & 0xff;
                        sum[1] += (n >> 8) & 0xff;
                        sum[2] += n & 0xff;
                        count++;
                    }
                }
                int rgb = c & 0xff000000;
                for (int ch = 0; ch < 3; ch++) {
                    int shift = 16 - ch * 8;
                    float v = (c >> shift) & 0xff;
                    rgb |= clamp(v + amount * (v - sum[ch] / (float) count)) << shift;
                }
                out[y * width + x] = rgb;
            }
        }
        return out;
    }

    private static int clamp(float v) {
        return v < 0f ? 0 : v > 255f ? 255 : Math.round(v);
    }
}
