package tabs;

import android.os.Binder;

/**
 * Client-side callback binder of a custom tabs session; the service proxy passes it to the
 * service as a strong binder.
 */
public abstract class TabsCallback extends Binder {
}
