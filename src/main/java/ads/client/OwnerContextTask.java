/*
 * Runs an owner's initialize with a given context while holding the owner's lock, so the work can
 * be deferred through a Runnable.
 */
package ads.client;

import android.content.Context;

/**
 * Container for an AdsInitializer and a Context, used to defer initialization for
 * AdsInitializer.
 */
public final class OwnerContextTask implements Runnable {
  public final AdsInitializer owner;
  public final Context context;
  public final int mode;

  public OwnerContextTask(AdsInitializer owner, Context context, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.context = context;
  }

  @Override
  public final void run() {
    // Every mode value leads to the same locked initialize call.
    switch(this.mode) {
      case 0:
        AdsInitializer owner = this.owner;
        Context context = this.context;
        // Locking on the owner's lock keeps initialization from overlapping with other code that
        // synchronizes on it.
        synchronized (owner.lock) {
          owner.initialize(context);
        }
        break;
      default:
        owner = this.owner;
        context = this.context;
        synchronized (owner.lock) {
          owner.initialize(context);
        }
        break;
    }
  }
}
