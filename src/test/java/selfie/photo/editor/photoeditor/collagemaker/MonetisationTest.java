/*
 * Drives MainActivity under Robolectric through its paying and prompting paths: update offers from
 * a FakeAppUpdateManager, the rate dialog kept in the "ES_rating" preferences, a push message
 * turned into a notification, interstitial and rewarded ads from the ad engine, and the in-app
 * review after a save. Each test first marks the intro as seen. Because these flows post their
 * work, results are read from Robolectric shadows (latest dialog, next started activity, posted
 * notifications) only after the main looper has been idled.
 */
package selfie.photo.editor.photoeditor.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.messaging.RemoteMessage;
import com.renmerel.adengine.MainActivityEngine;
import com.renmerel.adengine.listeners.OnAdLoaded;
import com.renmerel.adengine.utils.EngineConstant;
import java.io.File;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.StartFlowTest;
import selfie.photo.editor.photoeditor.collagemaker.activities.SplashActivity;
import selfie.photo.editor.photoeditor.collagemaker.fcm.PushNotificationService;
import stubs.server.ReplacementServer;

/** In-app update on resume, rate dialog, push notification, full and rewarded ads. */
@RunWith(RobolectricTestRunner.class)
public class MonetisationTest {
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = selfie.photo.editor.photoeditor.collagemaker.SharedServer.get();
    }

    @Before
    public void laterRun() {
        // This runs before every test, so each one builds MainActivity with FIRST_TIME_INTRO false
        // in the app's store.
        AppConfigg.getTDB().putBoolean("FIRST_TIME_INTRO", false);
    }

    /** The home screen offers an available update; the flexible update downloads, then installs. */
    @Test
    public void homeOffersTheUpdateAndInstallsTheDownload() {
        // Only create() is called here, so the fake update manager and its info task are put in
        // place before start and resume, where the home screen checks for updates.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity home = controller.get();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(home);
        // In the Play Core testing API the second argument is the allowed update type, and 0 is
        // AppUpdateType.FLEXIBLE.
        updates.setUpdateAvailable(2, 0);
        home.setAppUpdateManager(updates);
        home.setUpdateTask(updates.getAppUpdateInfo());
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        // The first dialog is the home screen's update offer. Its positive button starts the
        // flexible flow, which the fake reports as its visible confirmation dialog.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("flexible update asked", updates.isConfirmationDialogVisible());

        // These three calls walk the fake through acceptance, download start and download end.
        // After idling, the latest AlertDialog is a second one, and its positive button brings up
        // the fake's install screen.
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("install started", updates.isInstallSplashScreenVisible());
    }

    /** onResume only resumes an immediate update already in progress; a merely available one opens nothing. */
    @Test
    public void resumeLeavesAnAvailableUpdateToTheUser() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity home = controller.get();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(home);
        // Type 1 is AppUpdateType.IMMEDIATE. The update is only available, not already running,
        // and no update task is given, so resume must open no flow and no dialog.
        updates.setUpdateAvailable(2, 1);
        home.setAppUpdateManager(updates);
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        assertFalse(updates.isImmediateFlowVisible());
        assertFalse(updates.isConfirmationDialogVisible());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogComesWhenLaunchesAreDueAndRateOpensTheStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // These are the same preferences file and key that PrefsHelper reads. Storing
        // rate_launch_times + 1 passes its strict check, for example 4 > 3 when the limit is 3,
        // even though the days check is false on a fresh first-hit date.
        SharedPreferences prefs = context.getSharedPreferences("ES_rating", Context.MODE_PRIVATE);
        prefs.edit().putInt("ES_KEY_LAUNCH_TIMES",
                context.getResources().getInteger(R.integer.rate_launch_times) + 1).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("rate dialog", dialog);
        assertTrue(dialog.isShowing());
        // The positive button starts an ACTION_VIEW on the store page for this package and commits
        // ES_KEY_WAS_RATED, which the last assertion reads back.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = StartFlowTest.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(),
                store.getDataString());
        assertTrue(prefs.getBoolean("ES_KEY_WAS_RATED", false));
    }

    @Test
    public void noRateDialogOnEarlyLaunches() {
        // Fresh preferences give 0 launches and a missing first-hit date, which counts as now, so
        // 0 days. Neither value is above its limit, so no dialog is created.
        Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pushMessagePostsANotificationThatOpensSplash() {
        // The bundle uses the key layout that RemoteMessage parses: the title and body keys give
        // the notification text, and google.c.sender.id comes back as the channel id, as the
        // assertions check.
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New frames");
        data.putString("gcm.n.body", "Fifty frames added");
        data.putString("google.c.sender.id", "sender-7");
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 must hold the post, so the service is expected to notify under that
        // id.
        Notification notification = Shadows.shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        assertEquals("sender-7", notification.getChannelId());
        assertEquals("New frames", notification.extras.getString(Notification.EXTRA_TITLE));
        // The body is read from EXTRA_BIG_TEXT, so the service must post it in big-text style.
        assertEquals("Fifty frames added", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The saved intent inside the content PendingIntent must target SplashActivity, so tapping
        // the notification opens the app through the splash screen.
        Intent open = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }

    /**
     * Loads the ad engine for a subscriber or a non-subscriber and waits up to 300 rounds of
     * idling plus 20 ms sleep, about 6 seconds, for adLoadedCheck(true). It then zeroes
     * LOCAL_AD_COUNT and clears OnAdClosed, so each test counts its taps from zero whatever setup
     * did.
     */
    private static MainActivity homeWithAdsLoaded(boolean subscriber) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the anonymous callback hand a result back, because captured
        // Java locals must be effectively final.
        boolean[] loaded = new boolean[1];
        MainActivityEngine.Companion.loadAdsProvider(home, subscriber, new OnAdLoaded() {
            @Override
            public void adLoadedCheck(boolean isLoaded) {
                loaded[0] = isLoaded;
            }
        });
        for (int i = 0; i < 300 && !loaded[0]; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("ads loaded", loaded[0]);
        EngineConstant.INSTANCE.setLOCAL_AD_COUNT(0);
        EngineConstant.INSTANCE.setOnAdClosed(false);
        return home;
    }

    @Test
    public void collageTileShowsTheInterstitialOnItsTurnThenOpensThePicker() throws Exception {
        MainActivity home = homeWithAdsLoaded(false);
        // Example: if INTERSTIAL_COUNT were 3, taps 1 and 2 open AlbumActivity with OnAdClosed
        // still false. Tap 3 also opens the picker, and OnAdClosed is true after it.
        for (int tap = 1; tap <= EngineConstant.INSTANCE.getINTERSTIAL_COUNT(); tap++) {
            home.findViewById(R.id.collage_layout).performClick();
            Intent picker = StartFlowTest.nextStarted(home);
            assertEquals("selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity",
                    picker.getComponent().getClassName());
            assertEquals(tap == EngineConstant.INSTANCE.getINTERSTIAL_COUNT(), EngineConstant.INSTANCE.getOnAdClosed());
        }
    }

    @Test
    public void greedyNetworkTileStillOpensThePickerOnTheAdsTurn() throws Exception {
        MainActivity home = homeWithAdsLoaded(false);
        String network = EngineConstant.INSTANCE.getAD_TYPE();
        // The engine is switched to the GREEDY network for this test only. Each tap, the ad's turn
        // included, must still start AlbumActivity. The assertion message shows the raw intent or
        // null instead of failing on a null component.
        EngineConstant.INSTANCE.setAD_TYPE(EngineConstant.INSTANCE.getGREEDY());
        try {
            for (int tap = 1; tap <= EngineConstant.INSTANCE.getINTERSTIAL_COUNT(); tap++) {
                home.findViewById(R.id.collage_layout).performClick();
                Intent picker = StartFlowTest.nextStarted(home);
                assertEquals("the picker on tap " + tap, "selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity",
                        picker == null || picker.getComponent() == null ? picker : picker.getComponent().getClassName());
            }
        } finally {
            // EngineConstant is a single shared object, so the network chosen by the helper is put
            // back even when an assertion fails.
            EngineConstant.INSTANCE.setAD_TYPE(network);
        }
    }

    @Test
    public void cartoonRewardedAdOpensThePicker() throws Exception {
        MainActivity home = homeWithAdsLoaded(false);
        // The cartoon tile shows an offer dialog, and its view_ads button starts the rewarded ad.
        // The 100 idles give the ad and reward callbacks time to run before the picker is looked
        // for.
        home.findViewById(R.id.cartoon_card_layout).performClick();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.view_ads).performClick();
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult picker =
                Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("picker after the rewarded ad", picker);
        // The picker must be started for a result with both minimum and limit set to one picture.
        // The default of 0 makes a missing extra fail.
        assertEquals(1, picker.intent.getIntExtra("minimum", 0));
        assertEquals(1, picker.intent.getIntExtra("limit", 0));
        assertFalse(offer.isShowing());
    }

    @Test
    public void subscribersGetNoAds() throws Exception {
        // The engine is loaded as for a subscriber. Three collage taps must each start an activity
        // while OnAdClosed keeps the false value the helper set.
        MainActivity home = homeWithAdsLoaded(true);
        for (int tap = 0; tap < 3; tap++) {
            home.findViewById(R.id.collage_layout).performClick();
            assertNotNull(StartFlowTest.nextStarted(home));
        }
        assertFalse(EngineConstant.INSTANCE.getOnAdClosed());
    }

    /** A save (home rich colour tile, a gallery picture, apply, Yes) runs the in-app review flow to its end. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void reviewFlowRunsAfterASave() throws Exception {
        // Builds a 200x120 PNG and registers it as an input stream for a new MediaStore image row,
        // so the gallery can list and open it. The native graphics mode makes compress write real
        // image bytes.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(200, 120, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, "picture.png");
        row.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/png");
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Shadows.shadowOf(resolver).registerInputStreamSupplier(resolver.insert(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row), () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.rich_color_layout).performClick();
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView grid = home.findViewById(R.id.gv_folder);
        // The grid is measured and laid out by hand at 1080x1920. Without a layout,
        // findViewHolderForAdapterPosition finds no bound holder at position 1.
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performClick();
        // Waits up to 250 rounds of 20 ms for the editor's fl_Drawing to exist and have a width,
        // because the picture loads and is laid out after the click.
        for (int i = 0; i < 250 && (home.findViewById(R.id.fl_Drawing) == null || home.findViewById(R.id.fl_Drawing).getWidth() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        // The end of the review flow shows only as a line printed to System.out. Output is
        // therefore captured into a buffer, and the finally block restores the console even if a
        // click throws.
        java.io.PrintStream console = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            // Apply, then Yes in the confirmation dialog, saves the picture. The loop polls until
            // the review flow has printed its inAppRating line.
            home.findViewById(R.id.img_edit_apply).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 100 && !printed.toString().contains("inAppRating"); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } finally {
            System.setOut(console);
        }
        assertTrue("the review flow runs to its end", printed.toString().contains("Utility.inAppRating......inapp sucessful"));
    }
}
