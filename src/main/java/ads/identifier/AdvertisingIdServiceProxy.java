/*
 * Client side of a Binder interface. Each query writes the interface token into a pooled Parcel,
 * sends it under a fixed transaction code through transactAndRead, then decodes the reply and
 * recycles it. The codes are 1 for getId, 2 for isLimitAdTrackingEnabled and 6 for
 * isOptOutEnabled, and they must match the codes the receiving side expects. Booleans come back as
 * ints, and any nonzero value reads as true.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy implements AdvertisingIdService, IInterface {

    public final IBinder binder;

    public AdvertisingIdServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        int flags = AdvertisingIdServiceStub.DEFAULT_FLAGS;
        // Unlike the other two queries, this one sends an int argument of 1 after the token.
        data.writeInt(1);
        Parcel reply = transactAndRead(data, 2);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transactAndRead(data, 1);
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean isOptOutEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transactAndRead(data, 6);
        int flags = AdvertisingIdServiceStub.DEFAULT_FLAGS;
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    /**
     * Owns both parcels. The finally block recycles data in every case, so callers must not touch
     * it afterwards. The reply is returned positioned past its exception header, and the caller
     * must recycle it. Flag 0 makes transact a blocking two-way call.
     */
    public final Parcel transactAndRead(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before any result is
            // read.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
