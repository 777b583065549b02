/*
 * Checks that tapping the home screen's edit tile logs exactly one analytics event, the
 * photo-editing one. A Robolectric shadow replaces FirebaseAnalytics.logEvent, so each event name
 * goes into a static list that the test clears before the click and compares after it.
 */
package selfie.photo.editor.photoeditor.collagemaker;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;

/** The home screen's tiles log their analytics events. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsTest.RecordedEvents.class)
public class AnalyticsTest {

    /** Keeps the names the app hands to Firebase Analytics, which has nothing to read back here. */
    @Implements(FirebaseAnalytics.class)
    public static class RecordedEvents {
        /**
         * The list is static, so it collects names from every FirebaseAnalytics instance in the
         * run. That is why the test clears it right before the click.
         */
        static final List<String> names = new ArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            names.add(name);
        }
    }

    @Test
    public void editTileLogsThePhotoEditEvent() {
        AppConfigg.getTDB().putBoolean("FIRST_TIME_INTRO", false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Events logged while the activity was set up and the looper idled are dropped here, so
        // the assertion sees only what the click logged.
        RecordedEvents.names.clear();
        home.findViewById(R.id.edit_layout).performClick();
        // Comparing whole lists means a second event from the same click, or none at all, fails
        // the test.
        assertEquals(List.of(FirebaseAnalyticsClass.INSTANCE.getPHOTO_EDITING()), RecordedEvents.names);
    }
}
