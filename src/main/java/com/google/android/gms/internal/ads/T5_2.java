package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the ads client's local binder stubs (an R8 name the real artifact lacks): registers
 * itself under its descriptor, checks the interface token of each incoming call and hands the
 * call to S4; codes S4 does not handle go to Binder.
 */
public abstract class T5_2 extends Binder implements IInterface {
    public T5_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Handles one call; returns false for a code it does not know. */
    public abstract boolean S4(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return S4(code, data, reply) || super.onTransact(code, data, reply, flags);
    }
}
