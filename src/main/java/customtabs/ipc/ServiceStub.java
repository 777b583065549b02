package customtabs.ipc;

import android.os.Binder;

/**
 * Service-side base of the custom tabs service binder. Proxies read fallbackValue when a
 * transaction is not handled; there is no default implementation, so it is 0.
 */
public abstract class ServiceStub extends Binder implements ICustomTabsService {
    public static final int fallbackValue = 0;
}
