/*
 * Client-side binder proxy that asks a remote creator to build an ad manager. createAdManager
 * packs its arguments into one request, runs transaction 2, and returns the strong binder read
 * from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import app.ipc.AbstractBinderProxy;

import com.google.android.gms.internal.ads.U5_2;
import com.google.android.gms.internal.ads.jc_2;

public final class AdManagerCreatorProxy extends AbstractBinderProxy
{
  public AdManagerCreatorProxy(IBinder binder)
  {
    super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 2);
  }
  
  public final IBinder createAdManager(com.google.android.gms.dynamic.IObjectWrapper wrapper, AdSizeInfo adSize, String adUnitId, jc_2 adapterFactory, int type)
  {
    Parcel data = newRequestParcel();
    // The write order is wrapper, size, unit id, factory, the fixed int, then type. The remote
    // side reads in that same order, so reordering breaks the call.
    U5_2.e(data, wrapper);
    U5_2.c(data, adSize);
    data.writeString(adUnitId);
    U5_2.e(data, adapterFactory);
    data.writeInt(243220000);
    data.writeInt(type);
    Parcel reply = transactForResultWrapped(data, 2);
    IBinder binder = reply.readStrongBinder();
    reply.recycle();
    return binder;
  }
}
