/*
 * Binder interface for preloading ads: one call queues an adapter factory, and the other submits
 * configs together with a callback.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.jc_2;

import java.util.ArrayList;

public interface AdPreloader extends IInterface
{
  void enqueueAd(jc_2 adapterFactory);

  void preloadAds(ArrayList configs, PreloadCallback callback);
}
