/*
 * Wraps a remote binder in the shared proxy base, fixed to a single interface descriptor passed to
 * the superclass constructor.
 */
package ads.client;

import android.os.IBinder;

import app.ipc.AbstractBinderProxy;

/**
 * Binder proxy for the {@code IAdLoaderBuilderCreator} interface.
 */
public final class AdLoaderBuilderCreatorProxy extends AbstractBinderProxy {

  public AdLoaderBuilderCreatorProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator", 2);
  }
}
