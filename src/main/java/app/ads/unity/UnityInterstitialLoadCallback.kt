/*
 * Receives Unity Ads interstitial load results, logs them, and forwards each outcome to
 * HintView.interstitialCallback when one is set.
 */
package app.ads.unity

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class UnityInterstitialLoadCallback : IUnityAdsLoadListener {

	override fun onUnityAdsAdLoaded(placementId: String) {
		println("cviengine.UnityInterstitialAds.onUnityAdsAdLoaded")
		HintView.interstitialCallback?.onLoadFinished(true)
	}

	override fun onUnityAdsFailedToLoad(
		placementId: String,
		error: UnityAds.UnityAdsLoadError,
		message: String
	) {
		println("cviengine.UnityInterstitialAds.onUnityAdsFailedToLoad $error // $message")
		// A failed load passes true, the same value as a successful one.
		HintView.interstitialCallback?.onLoadFinished(true)
	}
}
