/*
 * Stand-in for the device's cameras, as camera2's CameraManager reports them (Robolectric has no
 * camera). A shadow of CameraManager, registered in src/test/resources/robolectric.properties:
 * every CameraManager the app gets knows a back camera "0" and a front camera "1", as a phone
 * does, each with what CameraX reads to bind a preview and an image analysis (hardware level,
 * sensor orientation, active array, output sizes for the preview, YUV and JPEG). CameraX reads
 * them through CameraManager; opening one is Robolectric's ShadowCameraManager.
 */
package camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadow.api.Shadow;

@Implements(CameraManager.class)
public class HostCameraManager extends ShadowCameraManager {
    /** The map takes the HAL's formats: JPEG is stored as BLOB. */
    private static final int HAL_PIXEL_FORMAT_BLOB = 0x21;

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
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, facing == CameraCharacteristics.LENS_FACING_FRONT ? 270 : 90);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1920, 1080));
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : new Size[] {new Size(1920, 1080), new Size(1280, 720), new Size(640, 480), new Size(320, 240), new Size(176, 144)}) {
            map.addOutputSize(size) // PRIVATE: SurfaceTexture, the preview
                    .addOutputSize(ImageFormat.YUV_420_888, size) // image analysis
                    .addOutputSize(HAL_PIXEL_FORMAT_BLOB, size); // JPEG, still capture
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        return characteristics;
    }
}
