/*
 * Stand-in for the device's cameras, as camera2's CameraManager reports them (Robolectric has no
 * camera). A shadow of CameraManager, registered in src/test/resources/robolectric.properties:
 * every CameraManager the app gets knows a back camera "0" and a front camera "1", as a phone
 * does. CameraX reads them through CameraManager; opening one is Robolectric's ShadowCameraManager.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadow.api.Shadow;

@Implements(CameraManager.class)
public class HostCameraManager extends ShadowCameraManager {
    @RealObject private CameraManager manager;

    @Implementation
    protected void __constructor__(Context context) throws CameraAccessException {
        Shadow.invokeConstructor(CameraManager.class, manager, ClassParameter.from(Context.class, context));
        // The cameras are the process's: a second CameraManager finds them already there.
        if (getCameraIdList().length == 0) {
            addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK));
            addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT));
        }
    }

    private static CameraCharacteristics camera(int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(characteristics)).set(CameraCharacteristics.LENS_FACING, facing);
        return characteristics;
    }
}
