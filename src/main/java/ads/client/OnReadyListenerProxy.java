/*
 * Proxy for OnReadyListener. onReady sends an empty request as one-way transaction 1, using the
 * descriptor and mode given by the caller.
 */
package ads.client;

import android.os.IBinder;

import app.ipc.AbstractBinderProxy;

public final class OnReadyListenerProxy extends AbstractBinderProxy implements OnReadyListener
{
  @Override
  public final void onReady()
  {
    transactOneway(this.newRequestParcel(), 1);
  }

  public OnReadyListenerProxy(IBinder binder, String descriptor, int mode)
  {
    super(binder, descriptor, mode);
  }
}
