/*
 * Proxy for AppEventListener that writes the name and then the info into a request. It sends them
 * through transactOneway with code 1, and no reply is read.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import app.ipc.AbstractBinderProxy;

public final class AppEventListenerProxy extends AbstractBinderProxy implements AppEventListener
{
  public AppEventListenerProxy(IBinder binder)
  {
    super(binder, "com.google.android.gms.ads.internal.client.IAppEventListener", 2);
  }

  @Override
  public final void onAppEvent(String name, String info)
  {
    Parcel data = newRequestParcel();
    data.writeString(name);
    data.writeString(info);
    transactOneway(data, 1);
  }
}
