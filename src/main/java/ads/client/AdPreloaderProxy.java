/*
 * Client proxy for AdPreloader that serializes each call into a request parcel and sends it
 * without reading a reply. enqueueAd uses transaction code 8 and preloadAds uses code 1.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import binder.BaseBinderProxy;

import com.google.android.gms.internal.ads.U5_2;
import com.google.android.gms.internal.ads.jc_2;

import java.util.ArrayList;

public final class AdPreloaderProxy extends BaseBinderProxy implements AdPreloader
{
  public AdPreloaderProxy(IBinder binder)
  {
    super(binder, "com.google.android.gms.ads.internal.client.IAdPreloader", 2);
  }

	@Override
  public final void enqueueAd(jc_2 adapterFactory)
  {
    Parcel data = this.obtainData();
    U5_2.e(data, adapterFactory);
    transactWithoutReply(data, 8);
  }

	@Override
  public final void preloadAds(ArrayList configs, PreloadCallback callback)
  {
    Parcel data = this.obtainData();
    // The configs go in as a typed list before the callback, so the receiver must read them in
    // that order.
    data.writeTypedList(configs);
    U5_2.e(data, callback);
    transactWithoutReply(data, 1);
  }
}
