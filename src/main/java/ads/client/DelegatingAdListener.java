/*
 * Forwards each ad event to an optional delegate listener, holding a private lock for every
 * delegate access. On load success or failure, it first asks the holder's manager for its ad info
 * over IPC and hands the result to the holder's info object. Only after that does it notify the
 * delegate, so the info is updated before the delegate sees the event.
 */
package ads.client;

import android.os.RemoteException;

import ads.AdListenerBase;
import ads.LoadAdError;

import loader.AdManagerHolder;

/**
 * Forwards ad events to a delegate listener under a lock.
 */
public final class DelegatingAdListener extends AdListenerBase {

  /**
   * Guards reads of the delegate, so an event is forwarded only while a delegate is set under the
   * same lock.
   */
  public final Object lock;
  /**
   * While this is null, events are silently dropped.
   */
  public AdListenerBase delegate;
  public final AdManagerHolder holder;

  public DelegatingAdListener(AdManagerHolder holder) {
    this.holder = holder;
    this.lock = new Object();
  }

  @Override
  public final void onAdClosed() {
    synchronized (lock) {
      if (delegate != null) {
        delegate.onAdClosed();
      }
    }
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError) {
    androidx.webkit.internal.o infoHolder = (androidx.webkit.internal.o) holder.infoHolder;
    IAdManager manager = (IAdManager) holder.manager;
    // Stays null if the holder has no manager or the remote call throws, and the info holder then
    // receives null.
    AdInfo adInfo = null;
    if (manager != null) {
      try {
        adInfo = manager.getAdInfo();
      } catch (RemoteException e) {
        // The remote failure is logged and swallowed, so the listener still notifies the delegate.
        com.google.android.gms.ads.internal.util.client.j_2.k("#007 Could not call remote method.", e);
      }
    }
    infoHolder.A(adInfo);
    // The lock is taken only after the IPC call, so a slow remote call does not block other
    // events.
    synchronized (lock) {
      if (delegate != null) {
        delegate.onAdFailedToLoad(loadAdError);
      }
    }
  }

  @Override
  public final void onAdImpression() {
    synchronized (lock) {
      if (delegate != null) {
        delegate.onAdImpression();
      }
    }
  }

  // On ad loaded, hand the manager's AdInfo to the info holder
  @Override
  public final void onAdLoaded() {
    androidx.webkit.internal.o infoHolder = (androidx.webkit.internal.o) holder.infoHolder;
    IAdManager manager = (IAdManager) holder.manager;
    AdInfo adInfo = null;
    if (manager != null) {
      try {
        adInfo = manager.getAdInfo();
      } catch (RemoteException e) {
        com.google.android.gms.ads.internal.util.client.j_2.k("#007 Could not call remote method.", e);
      }
    }
    infoHolder.A(adInfo);
    synchronized (lock) {
      if (delegate != null) {
        delegate.onAdLoaded();
      }
    }
  }

  @Override
  public final void onAdOpened() {
    synchronized (lock) {
      if (delegate != null) {
        delegate.onAdOpened();
      }
    }
  }

  @Override
  public final void onAdClicked() {
    synchronized (lock) {
      if (delegate != null) {
        delegate.onAdClicked();
      }
    }
  }
}
