/*
 * Stand-in for RenderScript allocations (android.renderscript.Allocation), as a Robolectric
 * shadow: Robolectric runs no RenderScript, so each allocation keeps its cells here as ARGB
 * pixels, one per cell of its type. createFromBitmap takes the bitmap's pixels, the intrinsic
 * shadows read and write the cells, copyTo puts them into a bitmap. Registered in
 * robolectric.properties.
 */
package renderscript;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(Allocation.class)
public class ShadowAllocation {
    @RealObject private Allocation real;
    private int[] pixels;

    /** The allocation's cells, blank until something writes them. */
    static int[] pixels(Allocation allocation) {
        ShadowAllocation shadow = Shadow.extract(allocation);
        if (shadow.pixels == null) {
            shadow.pixels = new int[width(allocation) * allocation.getType().getY()];
        }
        return shadow.pixels;
    }

    static int width(Allocation allocation) {
        return allocation.getType().getX();
    }

    @Implementation
    protected static Allocation createFromBitmap(RenderScript rs, Bitmap b, Allocation.MipmapControl mips, int usage) {
        Allocation allocation = reflector(AllocationReflector.class).createFromBitmap(rs, b, mips, usage);
        b.getPixels(pixels(allocation), 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return allocation;
    }

    @Implementation
    protected void copyTo(Bitmap b) {
        b.setPixels(pixels(real), 0, width(real), 0, 0, width(real), real.getType().getY());
    }

    @ForType(Allocation.class)
    interface AllocationReflector {
        @Static
        @Direct
        Allocation createFromBitmap(RenderScript rs, Bitmap b, Allocation.MipmapControl mips, int usage);
    }
}
