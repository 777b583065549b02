/*
 * Drives the app under Robolectric from its launcher screen to whatever screen it settles on, with
 * no user input. The launcher class is looked up by name, so the run prints a message and ends
 * when it is absent. The shared server is started before the first activity is set up. Each hop
 * idles the main looper until the current screen starts another activity, then builds that
 * activity from the captured intent, tearing the old one down first if it is finishing. After at
 * most ten hops it logs the final screen and renders its window to a PNG.
 */
package selfie.photo.editor.photoeditor.collagemaker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: launches the launcher activity under Robolectric with the
 * permissions granted, follows the screens the app itself starts (no user input), then prints the
 * screen it reached and saves a PNG of it to target/start-screen.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Granted before any activity exists, so checks made while the first screen is created
        // already see these permissions.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        Class<? extends Activity> launcher;
        try {
            // Resolved from this test's own package plus the class name instead of a class
            // literal, so this file still compiles when the class is not there.
            launcher = Class.forName(getClass().getPackage().getName() + ".activities.SplashActivity")
                    .asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("START: SplashActivity is not in the build yet");
            return;
        }
        // Must run before the first activity is set up, since the app's REST clients keep the base
        // URL they first read.
        SharedServer.get();
        ActivityController<? extends Activity> last = Robolectric.buildActivity(launcher).setup();
        Activity current = last.get();
        // Ten hops bounds the walk, so two screens that keep starting each other cannot loop
        // forever.
        for (int hop = 0; hop < 10; hop++) {
            Intent next = null;
            // Waits at most 150 × 100 ms, which is 15 s of main-looper time, for the current
            // screen to start another; it stops at the first intent seen.
            for (int step = 0; step < 150 && next == null; step++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                next = Shadows.shadowOf(current).getNextStartedActivity();
            }
            // An intent with no component (an implicit one) names no class to build here, so the
            // walk stops at the current screen.
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("START: " + current.getClass().getSimpleName() + " -> "
                    + next.getComponent().getShortClassName());
            if (current.isFinishing()) {
                // As Android does, a finished screen is destroyed, which cancels its coroutines.
                last.pause().stop().destroy();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            // Android runs no onStart/onResume for an activity that finishes in onCreate.
            last = controller;
            // Only create() runs first; the remaining lifecycle steps follow only if the new
            // screen did not finish itself during creation.
            current = controller.create().get();
            if (!current.isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("START: reached " + current.getClass().getName());
        View root = current.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1×1, because createBitmap throws on a zero
        // width or height when the window was never laid out.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: screenshot " + png.getAbsolutePath());
    }
}
