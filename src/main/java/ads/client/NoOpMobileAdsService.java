/*
 * Ad manager whose methods load and show nothing. Setters other than setAdListener ignore their
 * input, and queries return null, false or an empty Bundle. loadAd passes a message to j_2.f,
 * posts a q_2 task through d_2.b and reports failure. setAdListener is the only method that
 * changes state.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.B6_2;
import com.google.android.gms.internal.ads.P8_2;
import com.google.android.gms.internal.ads.me_2;

public final class NoOpMobileAdsService extends AdManagerStub
{
  /**
   * Written by setAdListener and null until it is called.
   */
  public ClientAdListener listener;

	@Override
	public final ClientAdListener getAdListener()
  {
    return null;
  }

  @Override
  public final void destroy()
  {
  }

  @Override
  public final void pause()
  {
  }

	@Override
	public final void setAdMetadataListener(AdMetadataListener metadataListener)
  {
  }

  @Override
  public final void setCorrelationIdProvider(CorrelationIdProvider provider)
  {
  }

	@Override
	public final void setAdListener(ClientAdListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void resume()
  {
  }

	@Override
	public final void setVideoOptions(VideoOptionsParcel options)
  {
  }

  @Override
  public final void setManualImpressionsEnabled(boolean enabled)
  {
  }

	@Override
	public final AppEventListener getAppEventListener()
  {
    return null;
  }

  @Override
  public final void setAppEventListener(AppEventListener appEventListener)
  {
  }

  @Override
  public final void showInterstitial()
  {
  }

	@Override
	public final void setPurchaseListener(P8_2 purchaseListener)
  {
  }

  @Override
  public final void loadAdWithCallback(AdRequestParcel request, LoadResultCallback callback)
  {
  }

  @Override
  public final void setImmersiveMode(boolean enabled)
  {
  }

  @Override
  public final void recordManualImpression()
  {
  }

	@Override
	public final void setRewardListener(me_2 rewardListener)
  {
  }

  @Override
  public final void stopLoading()
  {
  }

  @Override
  public final boolean isReady()
  {
    // isReady, isLoading and isShowing all return false whatever calls came before.
    return false;
  }

  @Override
  public final void refresh()
  {
  }

  @Override
  public final void reset()
  {
  }

	@Override
	public final boolean loadAd(AdRequestParcel request)
  {
    // The message goes to j_2.f. Then a q_2 task, built with this service and the value 18, is
    // posted through d_2.b. The method returns false, and no request data is read.
    com.google.android.gms.ads.internal.util.client.j_2.f("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
    com.google.android.gms.ads.internal.util.client.d_2.b.post(new com.bumptech.glide.q_2(this, 18));
    return false;
  }

  @Override
  public final boolean isLoading()
  {
    return false;
  }

	@Override
	public final void recordImpression()
  {
  }

	@Override
	public final void setAdSize(AdSizeParcel adSize)
  {
  }

	@Override
	public final AdSizeParcel getAdSize()
  {
    return null;
  }

  @Override
  public final Bundle getAdMetadata()
  {
		// Unlike the other getters, this returns a new empty Bundle on each call and never null.
		return new Bundle();
  }

  @Override
  public final void show()
  {
  }

	@Override
	public final com.google.android.gms.dynamic.b_2 getView()
  {
    // The view, response info and video controller getters all return null, so callers must handle
    // a missing value.
    return null;
  }

	@Override
	public final ImageTask getResponseInfo()
  {
    return null;
  }

	@Override
	public final VideoControllerHandle getVideoController()
  {
    return null;
  }

  @Override
  public final void cancel()
  {
  }

	@Override
	public final void setVerificationOptions(VerificationOptions options)
  {
  }

	@Override
	public final void attachView(com.google.android.gms.dynamic.b_2 view)
  {
  }

	@Override
	public final void setAdClickListener(AdClickListener clickListener)
  {
  }

	@Override
	public final void setPaidEventListener(PhotoEditFragment paidEventListener)
  {
  }

	@Override
	public final void setContentCallback(B6_2 contentCallback)
  {
  }

	@Override
	public final boolean isShowing()
  {
    return false;
  }

	@Override
	public final String getAdapterClassName()
  {
    // The adapter class name, response id and ad unit id are all null here.
    return null;
  }

	@Override
	public final String getResponseId()
  {
    return null;
  }

	@Override
	public final String getAdUnitId()
  {
    return null;
  }
}
