/*
 * Stand-in for RenderScript's blur intrinsic (android.renderscript.ScriptIntrinsicBlur), as a
 * Robolectric shadow computing on the CPU: a Gaussian blur of the input with the radius the code
 * set (sigma 0.4 * radius + 0.6, as RenderScript takes it), across then down, edges repeating the
 * nearest pixel, all four channels. setRadius still checks its range as RenderScript does.
 */
package renderscript;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    @RealObject private ScriptIntrinsicBlur real;
    private float radius = 5f; // RenderScript's default

    @Implementation
    protected void setRadius(float radius) {
        reflector(Fields.class, real).setRadius(radius);
        this.radius = radius;
    }

    @Implementation
    protected void forEach(Allocation aout) {
        Allocation ain = reflector(Fields.class, real).getInput();
        int w = ShadowAllocation.width(ain);
        int[] in = ShadowAllocation.pixels(ain);
        int h = in.length / w;
        float sigma = 0.4f * radius + 0.6f;
        int r = (int) Math.ceil(radius);
        float[] weights = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) {
            weights[i + r] = (float) Math.exp(-i * i / (2 * sigma * sigma));
            sum += weights[i + r];
        }
        for (int i = 0; i < weights.length; i++) {
            weights[i] /= sum;
        }
        int[] across = pass(in, w, h, weights, 1, 0);
        System.arraycopy(pass(across, w, h, weights, 0, 1), 0, ShadowAllocation.pixels(aout), 0, in.length);
    }

    /** One direction of the blur: (dx, dy) is (1, 0) across or (0, 1) down. */
    private static int[] pass(int[] in, int w, int h, float[] weights, int dx, int dy) {
        int r = weights.length / 2;
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = 0;
                for (int shift = 0; shift < 32; shift += 8) {
                    float v = 0;
                    for (int i = -r; i <= r; i++) {
                        int sx = Math.max(0, Math.min(w - 1, x + i * dx));
                        int sy = Math.max(0, Math.min(h - 1, y + i * dy));
                        v += weights[i + r] * ((in[sy * w + sx] >>> shift) & 0xff);
                    }
                    argb |= Math.min(255, Math.round(v)) << shift;
                }
                out[y * w + x] = argb;
            }
        }
        return out;
    }

    @ForType(ScriptIntrinsicBlur.class)
    interface Fields {
        @Accessor("mInput")
        Allocation getInput();

        @Direct
        void setRadius(float radius);
    }
}
