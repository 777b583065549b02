/*
 * Stand-in for the camera frames behind CameraView (com.otaliastudios.cameraview): under
 * Robolectric its engine never opens (no camera device, no GL preview), so a picture snapshot
 * would never run. A shadow of CameraBaseEngine.takePictureSnapshot, registered in
 * src/test/resources/robolectric.properties: it takes the frame at once as a plain JPEG of the
 * preview's size (a solid colour with a circle; the front lens green, the back lens blue) and
 * hands it back through the engine's own result path, so CameraView calls the app's
 * CameraListener.onPictureTaken on the main thread, as on a device.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.engine.CameraBaseEngine;
import com.otaliastudios.cameraview.size.Size;
import java.io.ByteArrayOutputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = CameraBaseEngine.class, isInAndroidSdk = false)
public class SnapshotCameraEngine {
    @RealObject private CameraBaseEngine engine;

    @Implementation
    protected void takePictureSnapshot(PictureResult.Stub stub) {
        View preview = engine.getPreview().getView();
        int width = Math.max(1, preview.getWidth());
        int height = Math.max(1, preview.getHeight());
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(engine.getFacing() == Facing.FRONT ? Color.rgb(40, 140, 60) : Color.rgb(40, 70, 160));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 4f, paint);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        stub.location = engine.getLocation();
        stub.isSnapshot = true;
        stub.facing = engine.getFacing();
        stub.format = PictureFormat.JPEG;
        stub.size = new Size(width, height);
        stub.rotation = 0;
        stub.data = jpeg.toByteArray();
        engine.onPictureShutter(false);
        engine.onPictureResult(stub, null);
    }
}
