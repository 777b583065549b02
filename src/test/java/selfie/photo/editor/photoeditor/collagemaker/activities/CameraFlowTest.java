/*
 * Runs the app's camera screens end to end under Robolectric. Home-screen tiles start
 * CameraActivity. The plain camera's shutter writes a JPEG and shows a preview, whose buttons hand
 * the file to the editor, to a share chooser and to a delete dialog. The AI camera's start is
 * detected through DeepAR's log lines. Before each test, grant sets permissions and the intro
 * flag. After each test, shutDownCameraX waits for CameraX's process-wide provider to shut down.
 * capture stores the viewfinder size in previewWidth and previewHeight before shooting, so a test
 * can compare the saved picture against it.
 */
package selfie.photo.editor.photoeditor.collagemaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.mikepenz.fastadapter.FastAdapter;
import com.otaliastudios.cameraview.CameraView;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.adapter.CameraFilterItem;
import selfie.photo.editor.photoeditor.collagemaker.fragments.DeepArCameraFragment;
import selfie.photo.editor.photoeditor.collagemaker.fragments.ImagePreviewFragment;
import selfie.photo.editor.photoeditor.collagemaker.fragments.PhotoEditFragment;
import selfie.photo.editor.photoeditor.collagemaker.fragments.SelfieXFragment;

/**
 * Camera from the home tiles, the shutter, preview and edit; AI camera up to
 * DeepAR's licence check. The device's cameras are the stand-ins in stubs/shadows/camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFlowTest {

    @Before
    public void grant() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // Written before any activity in the test is built, so the app reads FIRST_TIME_INTRO as
        // false from the start.
        AppConfigg.getTDB().putBoolean("FIRST_TIME_INTRO", false);
    }

    /**
     * CameraX outlives each test's application, and Robolectric marks the cameras it left open as
     * closed; it is shut down so that the next test's camera opens afresh.
     */
    @After
    public void shutDownCameraX() throws Exception {
        // The provider is process-wide, so getInstance returns the one the last test used, reached
        // here through a future.
        com.google.common.util.concurrent.ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> cameraX =
                androidx.camera.lifecycle.ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication());
        // Each of up to 500 rounds idles the main looper, where posted work runs only when idled,
        // then sleeps 10 ms so background threads can progress. If the future is still not done
        // after that, get() below blocks until it is.
        for (int i = 0; i < 500 && !cameraX.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        com.google.common.util.concurrent.ListenableFuture<Void> shutDown = cameraX.get().shutdownAsync();
        for (int i = 0; i < 500 && !shutDown.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // get() rethrows a failed shutdown as an ExecutionException, so the teardown fails instead
        // of leaving a half-closed camera for the next test.
        shutDown.get();
    }

    /**
     * Builds a fresh home screen, clicks the tile and checks that the started intent targets
     * CameraActivity with openFrag equal to the expected value. The default given to
     * getBooleanExtra is the opposite of that value, so a missing extra fails the check instead of
     * passing by chance. The same intent then starts the camera.
     */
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

    /**
     * The fragment now in fragment_container; the tests check its type to tell which camera screen
     * is showing.
     */
    private static Fragment shown(CameraActivity camera) {
        return camera.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The camera preview's size when the shutter was pressed. */
    private int previewWidth;
    private int previewHeight;

    /** Opens the camera from the home tile and presses the app's own shutter. */
    private CameraActivity captureFromCameraTile() throws Exception {
        return capture(openFromHomeTile(R.id.camera_layout, false));
    }

    /** Presses the camera's shutter and waits past its timer for the preview. */
    private CameraActivity capture(CameraActivity camera) throws Exception {
        assertTrue(shown(camera) instanceof SelfieXFragment);
        View finder = camera.findViewById(R.id.view_finder);
        // Read before the shutter is pressed, while the viewfinder is still on screen; the first
        // test expects the saved JPEG to have exactly these dimensions.
        previewWidth = finder.getWidth();
        previewHeight = finder.getHeight();
        camera.findViewById(R.id.camera_capture_button).performClick();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Afterwards polls up to 200 × 10 ms for the preview fragment, and returns even if it
        // never appears so that callers make the assertion.
        for (int i = 0; i < 200 && !(shown(camera) instanceof ImagePreviewFragment); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return camera;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraTileShutterSavesThePictureAndPreviewsIt() throws Exception {
        CameraActivity camera = openFromHomeTile(R.id.camera_layout, false);
        CollageFlowTest.tap(camera.findViewById(R.id.camera_effects_button));
        RecyclerView effects = camera.findViewById(R.id.recyclerCameraFilters);
        // Item 1 is tapped as a user would tap it; the adapter's item at the same position is then
        // read to check its selection state and its filter class.
        CollageFlowTest.tap(CollageFlowTest.item(effects, 1));
        CameraFilterItem picked = (CameraFilterItem) ((FastAdapter<?>) effects.getAdapter()).getItem(1);
        assertTrue("effect picked by tap", picked.isSelected());
        CameraView finder = camera.findViewById(R.id.view_finder);
        // Classes are compared because each newInstance call makes a new filter object; the
        // viewfinder must hold a filter of the picked item's type.
        assertEquals(picked.filter.newInstance().getClass(), finder.getFilter().getClass());
        CollageFlowTest.tap(camera.findViewById(R.id.camera_timer_button));
        CollageFlowTest.shot(camera, "camera-effects-timer");
        CollageFlowTest.tap(camera.findViewById(R.id.buttonTimer3)); // through its word
        // Choosing a timer hides the options panel, so the shutter below is pressed with the 3 s
        // timer set.
        assertEquals(View.GONE, camera.findViewById(R.id.layoutTimerOptions).getVisibility());
        camera = capture(camera);
        assertTrue("preview after capture", shown(camera) instanceof ImagePreviewFragment);
        File[] saved = CameraActivity.getOutputDirectory(camera).listFiles();
        // Exactly one file, the picture this test just took, and it is a JPEG.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals("a frame of the preview's size", previewWidth, picture.getWidth());
        assertEquals(previewHeight, picture.getHeight());
    }

    @Test
    public void previewEditsSharesAndDeletesTheCapture() throws Exception {
        CameraActivity camera = captureFromCameraTile();
        File saved = CameraActivity.getOutputDirectory(camera).listFiles()[0];

        // Editing starts another activity; its intent is replayed into a new MainActivity, because
        // Robolectric does not start it.
        camera.findViewById(R.id.edit_button).performClick();
        Intent edit = Shadows.shadowOf(camera).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, edit).setup().get();
        PhotoEditFragment editor = null;
        // getEditFragment may return null, or a fragment with no bitmap, until loading finishes,
        // so this polls up to 200 rounds, re-reading the fragment each round.
        for (int i = 0; i < 200 && (editor == null || editor.getMainBit() == null); i++) {
            ShadowLooper.idleMainLooper();
            editor = (PhotoEditFragment) main.getEditFragment();
            Thread.sleep(10);
        }
        assertNotNull("editor opened on the picture", editor.getMainBit());
        // Matching widths show that the editor loaded this capture and not some other image.
        assertEquals(BitmapFactory.decodeFile(saved.getPath()).getWidth(), editor.getMainBit().getWidth());

        camera.findViewById(R.id.share_button).performClick();
        // Sharing starts a chooser; the ACTION_SEND intent itself travels inside the chooser's
        // EXTRA_INTENT.
        Intent send = Shadows.shadowOf(camera).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        android.net.Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString(), stream.toString().endsWith(saved.getName()));

        // Delete asks for confirmation first; its positive button is clicked on the latest dialog.
        camera.findViewById(R.id.delete_button).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("file deleted", !saved.exists());
        assertTrue("back to the camera once the folder is empty", !(shown(camera) instanceof ImagePreviewFragment));
    }

    /**
     * True once DeepAR has logged its licence error, which these tests take as the sign that the
     * AI camera started it.
     */
    private static boolean deepArStarted() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DeepAR")) {
            if (item.msg.startsWith("error: license error")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aiCameraStartsOnceCameraAndMicrophoneAreGranted() throws Exception {
        // Revoked first, so opening the AI camera has to request them instead of finding them
        // granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraActivity camera = openFromHomeTile(R.id.ai_camera_layout, true);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked =
                Shadows.shadowOf(camera).getLastRequestedPermission();
        assertNotNull("the AI camera asks for its permissions", asked);
        assertTrue("nothing starts before the answer", !deepArStarted());

        // From API 30 storage is never granted; the user allows the camera and the microphone.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Answers follow the requested order: WRITE_EXTERNAL_STORAGE is denied and every other
        // permission is granted, matching the grants just made to the application.
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(asked.requestedPermissions[i])
                    ? android.content.pm.PackageManager.PERMISSION_DENIED : android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        // Delivered by hand because Robolectric shows no system permission dialog that could
        // answer the request.
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("DeepAR starts after the answer", deepArStarted());
    }

    @Test
    public void aiCameraTileOpensTheCameraAndStopsAtTheDeepArLicence() throws Exception {
        CameraActivity camera = openFromHomeTile(R.id.ai_camera_layout, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown(camera) instanceof DeepArCameraFragment);
        assertTrue("the AI camera stays open", !camera.isFinishing());
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DeepAR")) {
            // Same test as deepArStarted, done inline: any DeepAR log line starting with the
            // licence error counts.
            refused |= item.msg.startsWith("error: license error");
        }
        assertTrue("DeepAR refuses the placeholder licence key", refused);

        // CameraX binds the preview to the front camera, which opens.
        com.google.common.util.concurrent.ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> cameraX =
                androidx.camera.lifecycle.ProcessCameraProvider.getInstance(camera);
        androidx.camera.core.CameraState.Type front = null;
        // Polls up to 200 rounds of 20 ms. The front camera's state is read only once the provider
        // future is done; until then an empty list is walked. A null state means none has been
        // reported yet.
        for (int i = 0; i < 200 && front != androidx.camera.core.CameraState.Type.OPEN; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            for (androidx.camera.core.CameraInfo info : cameraX.isDone() ? cameraX.get().getAvailableCameraInfos() : java.util.List.<androidx.camera.core.CameraInfo>of()) {
                androidx.camera.core.CameraState state = info.getCameraState().getValue();
                if (info.getLensFacing() == androidx.camera.core.CameraSelector.LENS_FACING_FRONT && state != null) {
                    front = state.getType();
                }
            }
        }
        assertEquals(androidx.camera.core.CameraState.Type.OPEN, front);

        // Timed across the back press and the pause and stop that follow; the whole sequence must
        // take under 2 s of real time.
        long back = System.nanoTime();
        camera.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(camera.isFinishing());
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pause and stop are driven through Instrumentation, since the back press only marks the
        // activity finishing.
        system.callActivityOnPause(camera);
        system.callActivityOnStop(camera);
        assertTrue("closes at once on back", System.nanoTime() - back < 2_000_000_000L);
        // After stop, the camera fragment must have dropped back to CREATED, showing that its own
        // lifecycle followed the activity down.
        assertEquals(androidx.lifecycle.Lifecycle.State.CREATED, shown(camera).getLifecycle().getCurrentState());
    }
}
