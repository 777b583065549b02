/*
 * Binder interface with three remote queries: an identifier string and two boolean flags. Each
 * query may throw RemoteException.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean isOptOutEnabled() throws RemoteException;
}
