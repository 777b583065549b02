package customtabs.ipc;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import tabs.TabsCallback;

/**
 * Binder interface of the custom tabs service.
 */
public interface ICustomTabsService extends IInterface {

    /**
     * Starts a new session with the service.
     * @param callback Client binder passed to the service.
     * @return Whether the call was successful.
     */
    boolean newSession(TabsCallback callback) throws RemoteException;

    /**
     * Asks the service to warm up.
     * @return Whether the call was successful.
     */
    boolean warmup() throws RemoteException;

    /**
     * Tells the service that the given url may be launched.
     * @param callback Client binder passed to the service.
     * @param url The url, may be null.
     * @return Whether the call was successful.
     */
    boolean mayLaunchUrl(TabsCallback callback, Uri url) throws RemoteException;

    /**
     * Sends an extra command to the service.
     * @param callback Client binder passed to the service.
     * @param command Command name.
     * @param args Command arguments.
     * @return The value returned by the service.
     */
    int extraCommand(TabsCallback callback, String command, Bundle args) throws RemoteException;

}
