/*
 * A client-side Binder proxy that turns each ICustomTabsService call into a Parcel transaction on
 * the remote binder. Every method writes the interface token first and then its arguments in a
 * fixed order the remote side must read back in the same order. Each method then calls
 * readException, so an exception recorded by the service is rethrown here, and it recycles both
 * parcels in finally. remote must be set before any call.
 */
package customtabs.ipc;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import tabs.TabsCallback;

public final class CustomTabsServiceProxy implements ICustomTabsService {

    /**
     * Returned by asBinder and used for every transaction.
     */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public boolean newSession(TabsCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result = false;
        try {
            _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            _data.writeStrongBinder(callback);
            // Codes 3, 2, 7 and 8 pick the method on the remote side and must match the service's
            // numbering.
            if (!remote.transact(3, _data, _reply, 0)) {
                int fallback = ServiceStub.fallbackValue;
            }
            _reply.readException();
            // The service answers with an int, and any non-zero value is read as true.
            if (0 != _reply.readInt()) {
                _result = true;
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean warmup() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result = false;
        try {
            _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            // warmup sends a single long 0 as its only argument.
            _data.writeLong(0L);

            if (!remote.transact(2, _data, _reply, 0)) {
                int fallback = ServiceStub.fallbackValue;
            }
            _reply.readException();
            if (0 != _reply.readInt()) {
                _result = true;
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean mayLaunchUrl(TabsCallback callback, Uri url) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result = false;
        try {
            _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            _data.writeStrongBinder(callback);
            // A nullable Uri is sent as a presence flag, either 1 followed by the Uri or 0 alone,
            // so the service can tell null apart.
            if ((url != null)) {
                _data.writeInt(1);
                url.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (!remote.transact(7, _data, _reply, 0)) {
                int fallback = ServiceStub.fallbackValue;
            }
            _reply.readException();
            if (0 != _reply.readInt()) {
                _result = true;
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int extraCommand(TabsCallback callback, String commandName, Bundle args) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result = -1;
        try {
            _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            _data.writeStrongBinder(callback);
            _data.writeString(commandName);
            // args is marked present unconditionally and written directly, so it must be non-null.
            _data.writeInt(1);
            args.writeToParcel(_data, 0);
            if (!remote.transact(8, _data, _reply, 0)) {
                int fallback = ServiceStub.fallbackValue;
            }
            _reply.readException();
            // The reply's raw int is returned as the command result.
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
