/*
 * Binder proxy bound to the ad preloader creator descriptor; it declares no calls beyond its
 * constructor.
 */
package ads.client;

import android.os.IBinder;

import app.ipc.AbstractBinderProxy;

public final class AdPreloaderCreatorProxy extends AbstractBinderProxy
{
  public AdPreloaderCreatorProxy(IBinder binder)
  {
    super(binder, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator", 2);
  }
}
