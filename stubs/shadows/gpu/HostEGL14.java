/*
 * Stand-in for EGL's current display (Robolectric has no EGL; its EGL14 shadow knows no
 * eglGetCurrentDisplay, so the call answers null where a device answers a display). A shadow of
 * EGL14 on Robolectric's, registered in src/test/resources/robolectric.properties: the current
 * display is the default display, beside the context Robolectric's shadow reports as current.
 */
package gpu;

import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;

@Implements(EGL14.class)
public class HostEGL14 extends ShadowEGL14 {
    @Implementation
    protected static EGLDisplay eglGetCurrentDisplay() {
        return eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
    }
}
