/*
 * Abstract Binder base implementing AdvertisingIdService that leaves all three queries to
 * subclasses. DEFAULT_FLAGS is zero.
 */
package ads.identifier;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends Binder implements AdvertisingIdService, IInterface {
    public static final int DEFAULT_FLAGS = 0;
}
