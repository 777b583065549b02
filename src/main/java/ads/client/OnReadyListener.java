/*
 * Binder callback with a single signal, onReady, that carries no arguments.
 */
package ads.client;

import android.os.IInterface;

public interface OnReadyListener extends IInterface
{
  void onReady();
}
