package selfie.photo.editor.photoeditor.collagemaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import androidx.fragment.app.Fragment;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.fragments.DeepArCameraFragment;
import selfie.photo.editor.photoeditor.collagemaker.fragments.ImagePreviewFragment;
import selfie.photo.editor.photoeditor.collagemaker.fragments.SelfieXFragment;

/** Jobs 29 to 31: camera from the home tiles, capture, preview and edit; AI camera up to DeepAR's licence check. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraFlowTest.CameraDevice.class)
public class CameraFlowTest {

    /**
     * The camera device: Robolectric has no camera frames (CameraView's snapshot waits for GL
     * preview frames), so a snapshot yields a generated 320x240 JPEG frame that CameraView hands
     * to its listeners as a finished picture.
     */
    @Implements(CameraView.class)
    public static class CameraDevice extends ShadowViewGroup {
        @RealObject CameraView view;

        @Implementation
        protected void takePictureSnapshot() throws Exception {
            Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            canvas.drawColor(Color.BLUE);
            Paint paint = new Paint();
            paint.setColor(Color.YELLOW);
            canvas.drawCircle(160, 120, 80, paint);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

            Constructor<PictureResult.Stub> make = PictureResult.Stub.class.getDeclaredConstructor();
            make.setAccessible(true);
            PictureResult.Stub stub = make.newInstance();
            stub.isSnapshot = true;
            stub.size = new Size(320, 240);
            stub.facing = view.getFacing();
            stub.format = PictureFormat.JPEG;
            stub.data = jpeg.toByteArray();
            Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
            callbacks.setAccessible(true);
            Object engineCallback = callbacks.get(view);
            Method dispatch = engineCallback.getClass().getMethod("dispatchOnPictureTaken", PictureResult.Stub.class);
            dispatch.setAccessible(true);
            dispatch.invoke(engineCallback, stub);
        }
    }

    @Before
    public void grant() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        AppConfigg.getTDB().putBoolean("FIRST_TIME_INTRO", false);
    }

    private static CameraActivity openFromHomeTile(int tileId, boolean openFrag) throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(tileId).performClick();
        Intent open = StartFlowTest.nextStarted(home);
        assertNotNull(open);
        assertEquals(CameraActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(openFrag, open.getBooleanExtra("openFrag", !openFrag));
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        return camera;
    }

    private static Fragment shown(CameraActivity camera) {
        return camera.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void cameraTileCapturesSavesPreviewsThenEditsSharesAndDeletes() throws Exception {
        CameraActivity camera = openFromHomeTile(R.id.camera_layout, false);
        assertTrue(shown(camera) instanceof SelfieXFragment);

        camera.findViewById(R.id.camera_capture_button).performClick();
        for (int i = 0; i < 200 && !(shown(camera) instanceof ImagePreviewFragment); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("preview after capture", shown(camera) instanceof ImagePreviewFragment);
        File[] saved = CameraActivity.getOutputDirectory(camera).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), size);
        assertEquals(320, size.outWidth);

        camera.findViewById(R.id.edit_button).performClick();
        Intent edit = Shadows.shadowOf(camera).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("openEdit").endsWith(saved[0].getName()));

        camera.findViewById(R.id.share_button).performClick();
        Intent send = Shadows.shadowOf(camera).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        android.net.Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString(), stream.toString().endsWith(saved[0].getName()));

        camera.findViewById(R.id.delete_button).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("file deleted", !saved[0].exists());
        assertTrue("back to the camera once the folder is empty", !(shown(camera) instanceof ImagePreviewFragment));
    }

    @Test
    public void aiCameraTileReachesTheDeepArLicenceCheck() throws Exception {
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        Shadows.shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("1", front);
        CameraActivity camera = openFromHomeTile(R.id.ai_camera_layout, true);
        assertTrue(shown(camera) instanceof DeepArCameraFragment);
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DeepAR")) {
            refused |= item.msg.startsWith("error: license error");
        }
        assertTrue("DeepAR refuses the placeholder licence key", refused);
    }
}
