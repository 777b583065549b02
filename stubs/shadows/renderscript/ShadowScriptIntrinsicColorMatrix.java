/*
 * Stand-in for RenderScript's colour-matrix intrinsic (android.renderscript.
 * ScriptIntrinsicColorMatrix), as a Robolectric shadow computing on the CPU: each output channel
 * is the matrix the code set (setColorMatrix, setGreyscale; column-major as in Matrix4f) times the
 * input pixel's red, green, blue and alpha, rounded and clamped to 0..255.
 */
package renderscript;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Matrix4f;
import android.renderscript.ScriptIntrinsicColorMatrix;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.ForType;

@Implements(ScriptIntrinsicColorMatrix.class)
public class ShadowScriptIntrinsicColorMatrix {
    @RealObject private ScriptIntrinsicColorMatrix real;

    @Implementation
    protected void forEach(Allocation ain, Allocation aout) {
        float[] m = reflector(Fields.class, real).getMatrix().getArray();
        int[] in = ShadowAllocation.pixels(ain);
        int[] out = ShadowAllocation.pixels(aout);
        int[] c = new int[4];
        for (int i = 0; i < in.length; i++) {
            int p = in[i];
            for (int j = 0; j < 4; j++) {
                float v = m[j] * Color.red(p) + m[4 + j] * Color.green(p) + m[8 + j] * Color.blue(p) + m[12 + j] * Color.alpha(p);
                c[j] = Math.max(0, Math.min(255, Math.round(v)));
            }
            out[i] = Color.argb(c[3], c[0], c[1], c[2]);
        }
    }

    @ForType(ScriptIntrinsicColorMatrix.class)
    interface Fields {
        @Accessor("mMatrix")
        Matrix4f getMatrix();
    }
}
