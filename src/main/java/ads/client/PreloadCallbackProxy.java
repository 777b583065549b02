/*
 * Proxy for PreloadCallback that writes the config into a request and sends it without reading a
 * reply. It uses code 1 for loaded and code 2 for failed, the same codes PreloadCallbackStub.S4
 * dispatches on.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import binder.BaseBinderProxy;

import com.google.android.gms.internal.ads.U5_2;

public final class PreloadCallbackProxy extends BaseBinderProxy implements PreloadCallback
{
  public PreloadCallbackProxy(IBinder binder, String descriptor, int mode)
  {
    super(binder, descriptor, mode);
  }

  @Override
  public final void onPreloadLoaded(PreloadConfigParcel config)
  {
    Parcel data = this.obtainData();
    U5_2.c(data, config);
    transactWithoutReply(data, 1);
  }

  @Override
  public final void onPreloadFailed(PreloadConfigParcel config)
  {
    Parcel data = this.obtainData();
    U5_2.c(data, config);
    transactWithoutReply(data, 2);
  }
}
