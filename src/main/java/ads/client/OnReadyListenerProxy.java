package ads.client;

import android.os.IBinder;

import binder.BaseBinderProxy;

/**
 * Client proxy for OnReadyListener; onReady sends transaction 1 with no arguments and no reply.
 */
public final class OnReadyListenerProxy extends BaseBinderProxy implements OnReadyListener
{
  @Override
  public final void onReady()
  {
    transactWithoutReply(this.obtainData(), 1);
  }

  public OnReadyListenerProxy(IBinder binder, String descriptor, int mode)
  {
    super(binder, descriptor, mode);
  }
}
