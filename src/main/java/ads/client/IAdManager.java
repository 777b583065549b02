/*
 * Defines the binder interface for configuring, loading, showing and controlling an ad, and for
 * reading its state. Every method declares RemoteException, so each caller must handle a failed
 * cross-process call, as DelegatingAdListener does around getAdInfo. Listener and callback setters
 * take binder-side objects, while getters return the values the remote side currently holds.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.B6_2;
import com.google.android.gms.internal.ads.P8_2;
import com.google.android.gms.internal.ads.me_2;

/**
 * Binder interface through which an ad is configured, loaded and controlled.
 */
public interface IAdManager extends IInterface{
  void destroy() throws RemoteException;
  String getAdUnitId() throws RemoteException;
  AdapterInfo getAdapterInfo() throws RemoteException;
  AdSize getAdSize() throws RemoteException;
  com.google.android.gms.dynamic.b_2 getWrappedContext() throws RemoteException;
  /**
   * Called by DelegatingAdListener on both load success and load failure, and its result is passed
   * on even when it is null.
   */
  AdInfo getAdInfo() throws RemoteException;
  boolean hasPendingLoad() throws RemoteException;
  AdListenerDelegate getAdListener() throws RemoteException;
  Bundle getExtras() throws RemoteException;
  String getMediationTag() throws RemoteException;
  String getResponseId() throws RemoteException;
  boolean isLoading() throws RemoteException;
  boolean isReady() throws RemoteException;
  void notifyReady() throws RemoteException;
  void pause() throws RemoteException;
  void resume() throws RemoteException;
  void activate() throws RemoteException;
  AppEventListener getAppEventListener() throws RemoteException;
  void stop() throws RemoteException;
  void prepareAd() throws RemoteException;
  void showAd() throws RemoteException;
  void clearCache() throws RemoteException;
  void setImmersiveMode(boolean enabled) throws RemoteException;
  void initialize() throws RemoteException;
  void recordImpression() throws RemoteException;
  void setAdCallback(AdCallback callback) throws RemoteException;
  void setAdErrorListener(AdErrorListener listener) throws RemoteException;
  /**
   * Sets the listener that getAdListener later returns.
   */
  void setAdListener(AdListenerDelegate listener) throws RemoteException;
  void setAdMetadataListener(AdMetadataListener listener) throws RemoteException;
  void setAdSize(AdSize adSize) throws RemoteException;
  void setAdClickListener(AdClickListener listener) throws RemoteException;
  void setAppEventListener(AppEventListener listener) throws RemoteException;
  void setManualImpressionsEnabled(boolean enabled) throws RemoteException;
  void setNativeAdOptions(P8_2 options) throws RemoteException;
  void setPaidEventListener(PaidEventListener listener) throws RemoteException;
  void setAdConfiguration(AdConfiguration configuration) throws RemoteException;
  void setRewardedCallback(me_2 callback) throws RemoteException;
  boolean canLoadAd(AdRequestData request) throws RemoteException;
  void setVideoOptions(B6_2 options) throws RemoteException;
  /**
   * Pairs with getWrappedContext, which reads back the context in its wrapped form.
   */
  void setWrappedContext(com.google.android.gms.dynamic.b_2 context) throws RemoteException;
  /**
   * Takes the request data together with a callback, so the load result comes back through the
   * callback and is not returned.
   */
  void loadAd(AdRequestData request, AdLoadCallback callback) throws RemoteException;
}
