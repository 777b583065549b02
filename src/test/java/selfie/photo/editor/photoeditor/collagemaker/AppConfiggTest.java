package selfie.photo.editor.photoeditor.collagemaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;
import com.renmerel.adengine.admobpack.AppOpenAdManager;
import com.renmerel.adengine.utils.EngineConstant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The Application starts the SDKs and shows an app-open ad when the app comes back. */
@RunWith(RobolectricTestRunner.class)
public class AppConfiggTest {
    @Test
    public void applicationKeepsStateAndShowsAppOpenAdOnReturnToForeground() {
        AppConfigg app = (AppConfigg) RuntimeEnvironment.getApplication();
        assertSame(app, AppConfigg.getInstance());
        assertNotNull(AppConfigg.getTDB());
        assertTrue(AppConfigg.displayWidth > 0);

        // On a device the manifest's startup provider does this before any activity starts.
        Robolectric.buildContentProvider(InitializationProvider.class)
                .create("selfie.photo.editor.photoeditor.collagemaker.androidx-startup");
        EngineConstant.INSTANCE.setAD_TYPE("Admob");
        // First start: no ad is loaded yet, so the app goes on and one is loaded.
        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(AppOpenAdManager.INSTANCE.isShowingAd());
        first.pause().stop();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        // Back in the foreground: the loaded ad is shown over the tracked activity.
        first.start();
        assertTrue(AppOpenAdManager.INSTANCE.isShowingAd());
        ShadowLooper.idleMainLooper();
        assertFalse("dismissed ad is released", AppOpenAdManager.INSTANCE.isShowingAd());
    }
}
