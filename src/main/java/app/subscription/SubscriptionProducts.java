package app.subscription;

import java.util.Arrays;
import java.util.List;

/**
 * Subscription product IDs.
 */
public abstract class SubscriptionProducts {
    /** Product IDs offered by this app. */
    public static final List<String> PRODUCT_IDS =
            Arrays.asList("monthly_editor_1");
}
