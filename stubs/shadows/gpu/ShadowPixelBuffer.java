/*
 * Stand-in for GPUImage's off-screen PixelBuffer (jp.co.cyberagent.android:gpuimage, served), as
 * a Robolectric shadow: Robolectric has no EGL or GL, so no surface is made and no shader runs.
 * getBitmap hands back a copy of the image the renderer was given, unchanged (the one caller,
 * AsyncGpuFliterUtil.filter, sizes the buffer to that image). Registered in robolectric.properties.
 */
package gpu;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(value = PixelBuffer.class, isInAndroidSdk = false)
public class ShadowPixelBuffer {
    private GLSurfaceView.Renderer renderer;

    @Implementation
    protected void __constructor__(int width, int height) {
    }

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    @Implementation
    protected Bitmap getBitmap() {
        ShadowGPUImageRenderer shadow = Shadow.extract(renderer);
        return shadow.image.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Implementation
    protected void destroy() {
    }
}
