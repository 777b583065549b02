/*
 * Binder callback that receives a named app event together with its info string.
 */
package ads.client;

import android.os.IInterface;

public interface AppEventListener extends IInterface
{
  void onAppEvent(String name, String info);
}
