/*
 * Drives the app's start-up screens under Robolectric, one activity at a time, reading what each
 * screen starts or leaves behind. nextStarted pumps the main looper until an activity asks to
 * start another one, and the tests check which class that intent names. The replacement ad server
 * is fetched once for the whole class, before any test runs. Other results are read from
 * EngineConstant and from AppConfigg's stored preferences. The first-run and later-run tests
 * differ only in the FIRST_TIME_INTRO flag, which the later one stores before building
 * MainActivity.
 */
package selfie.photo.editor.photoeditor.collagemaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.google.firebase.database.FirebaseDatabase;
import com.renmerel.adengine.utils.EngineConstant;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.adsActivity.TranslaunchActivity;
import selfie.photo.editor.photoeditor.collagemaker.fragments.MainFragment;
import selfie.photo.editor.photoeditor.collagemaker.intro.IntroActivity;
import stubs.server.ReplacementServer;

/** Splash, launch ad, intro on first run, home screen, against the replacement ad server. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Taken from SharedServer.get(), so this class holds a reference to the server that helper
        // provides instead of building its own.
        server = selfie.photo.editor.photoeditor.collagemaker.SharedServer.get();
    }

    /** Runs the main looper (and the network threads) until the activity starts another one. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // Polls up to 300 times with a 20 ms sleep between tries, about six seconds in all,
        // because the next activity may start only after work on other threads posts back to the
        // main looper. Null means nothing started in that time.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns, so a later call sees only
            // activities started after this one.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void grantPermissions() {
        // Granted on the shadow application before any activity is built, so checks for these
        // three permissions succeed when the splash screen runs.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES);
    }

    @Test
    public void splashReadsTheKeyLoadsAdsAndOpensTheLaunchScreen() throws Exception {
        grantPermissions();
        // The key is written under Advancefeatures/openai_key before the splash is built, and the
        // assertion below expects the splash to copy this exact value into EngineConstant.
        FirebaseDatabase.getInstance().getReference("Advancefeatures").child("openai_key").setValue("key-1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertNotNull("splash moves on", next);
        assertEquals(TranslaunchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("key-1", EngineConstant.INSTANCE.getOPEN_AI_KEY());
        // Admob is not set anywhere in this test, so this value must come from what the
        // replacement ad server returned.
        assertEquals("ad network from the ad server", "Admob", EngineConstant.INSTANCE.getAD_TYPE());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchScreenShowsTheLaunchAdThenOpensHome() throws Exception {
        TranslaunchActivity launch = Robolectric.buildActivity(TranslaunchActivity.class).setup().get();
        Intent next = nextStarted(launch);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // launched is a field of TranslaunchActivity, read directly, and must already be true once
        // the home intent has been issued.
        assertTrue(launch.launched);
    }

    @Test
    public void firstRunShowsTheIntroOnceThenHome() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().get(); // Android runs no onStart/onResume after finish() in onCreate
        Intent intro = nextStarted(first);
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        // The finishing check confirms that MainActivity leaves itself for the intro rather than
        // staying underneath it.
        assertTrue(first.isFinishing());

        // The intro is built from the intent MainActivity sent, so any extras that intent carried
        // reach IntroActivity.
        IntroActivity introActivity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        // Calling onSkipPressed directly takes the skip path without any layout or touch. It must
        // both store the flag and send the user home.
        introActivity.onSkipPressed(new Fragment());
        // The default of true passed to getBoolean makes this fail if the flag was never stored at
        // all.
        assertFalse(AppConfigg.getTDB().getBoolean("FIRST_TIME_INTRO", true));
        assertEquals(MainActivity.class.getName(), nextStarted(introActivity).getComponent().getClassName());
    }

    @Test
    public void laterRunsShowTheHomeScreen() {
        // Storing false before MainActivity is built puts it on the path of any launch after the
        // intro has been skipped once.
        AppConfigg.getTDB().putBoolean("FIRST_TIME_INTRO", false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An extra idle lets work posted during setup run before the finishing state and the
        // placeholder fragment are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(home.isFinishing());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder) instanceof MainFragment);
    }
}
