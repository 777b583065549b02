/*
 * Stand-in for the Play Store's in-app review service (there is no Play Store here, so the real
 * ReviewManagerFactory's manager fails every request with -1). A shadow of the Play review
 * library's ReviewManagerFactory, registered in src/test/resources/robolectric.properties: create
 * hands back the library's own FakeReviewManager, whose review flow completes without showing a
 * review card.
 */
package review;

import android.content.Context;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ReviewManagerFactory.class, isInAndroidSdk = false)
public class HostReviewManagerFactory {
    @Implementation
    protected static ReviewManager create(Context context) {
        return new FakeReviewManager(context);
    }
}
