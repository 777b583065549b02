/*
 * Robolectric opens the subscription screen, runs the queued main-looper work, and checks that the
 * price view shows text containing a 1. It then clicks the purchase button, idles the looper
 * again, and checks that ADVANCE_FEATURES_FREE read through AppConfigg.getTDB() is still false.
 */
package selfie.photo.editor.photoeditor.collagemaker.proapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;

/** The subscription screen lists the plan and stays unpaid after a purchase try. */
@RunWith(RobolectricTestRunner.class)
public class InAppActivityTest {
    @Test
    public void listsThePlanAndStaysUnpaidAfterAPurchaseTry() {
        InAppActivity activity = Robolectric.buildActivity(InAppActivity.class).setup().get();
        // Posted billing answers reach the screen only once the main looper runs its queue.
        ShadowLooper.idleMainLooper();
        TextView price = activity.findViewById(R.id.subscription_price);
        assertNotNull(price);
        assertTrue("price shown: " + price.getText(), price.getText().toString().contains("1"));

        activity.findViewById(R.id.subscription_purchase).performClick();
        // The cancelled-purchase answer is posted too, so it must run before the flag is read.
        ShadowLooper.idleMainLooper();
        assertFalse(AppConfigg.getTDB().getBoolean("ADVANCE_FEATURES_FREE", false));
    }
}
