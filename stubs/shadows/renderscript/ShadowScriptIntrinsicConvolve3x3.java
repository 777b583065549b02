/*
 * Stand-in for RenderScript's 3x3 convolution intrinsic (android.renderscript.
 * ScriptIntrinsicConvolve3x3), as a Robolectric shadow computing on the CPU: each channel of each
 * output pixel is the sum of the input's 3x3 neighbourhood (edges repeat the nearest pixel)
 * weighted by the coefficients the code set, row by row, rounded and clamped to 0..255.
 */
package renderscript;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicConvolve3x3;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.ForType;

@Implements(ScriptIntrinsicConvolve3x3.class)
public class ShadowScriptIntrinsicConvolve3x3 {
    @RealObject private ScriptIntrinsicConvolve3x3 real;

    @Implementation
    protected void forEach(Allocation aout) {
        Fields fields = reflector(Fields.class, real);
        float[] k = fields.getValues();
        Allocation ain = fields.getInput();
        int[] in = ShadowAllocation.pixels(ain);
        int[] out = ShadowAllocation.pixels(aout);
        int w = ShadowAllocation.width(ain);
        int h = in.length / w;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = 0;
                for (int shift = 0; shift < 32; shift += 8) {
                    float v = 0;
                    for (int j = -1; j <= 1; j++) {
                        for (int i = -1; i <= 1; i++) {
                            int p = in[Math.max(0, Math.min(h - 1, y + j)) * w + Math.max(0, Math.min(w - 1, x + i))];
                            v += k[(j + 1) * 3 + i + 1] * ((p >>> shift) & 0xff);
                        }
                    }
                    argb |= Math.max(0, Math.min(255, Math.round(v))) << shift;
                }
                out[y * w + x] = argb;
            }
        }
    }

    @ForType(ScriptIntrinsicConvolve3x3.class)
    interface Fields {
        @Accessor("mValues")
        float[] getValues();

        @Accessor("mInput")
        Allocation getInput();
    }
}
