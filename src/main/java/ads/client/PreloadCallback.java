/*
 * Binder callback told when a preload config finishes loading or fails.
 */
package ads.client;

import android.os.IInterface;

public interface PreloadCallback extends IInterface
{
  void onPreloadLoaded(PreloadConfigParcel config);

  void onPreloadFailed(PreloadConfigParcel config);
}
