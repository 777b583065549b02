/*
 * Stand-in seam on GPUImage's GPUImageRenderer (served), as a Robolectric shadow: it keeps the
 * image the renderer is given, which ShadowPixelBuffer hands back since no GL draws it here. The
 * renderer's own setImageBitmap still runs.
 */
package gpu;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(value = GPUImageRenderer.class, isInAndroidSdk = false)
public class ShadowGPUImageRenderer {
    @RealObject private GPUImageRenderer real;
    Bitmap image;

    @Implementation
    protected void setImageBitmap(Bitmap bitmap, boolean recycle) {
        image = bitmap;
        reflector(RendererReflector.class, real).setImageBitmap(bitmap, recycle);
    }

    @ForType(GPUImageRenderer.class)
    interface RendererReflector {
        @Direct
        void setImageBitmap(Bitmap bitmap, boolean recycle);
    }
}
