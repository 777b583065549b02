/*
 * Logs Unity Ads interstitial load success, or failure with its error and message, to standard
 * output without notifying any other object.
 */
package app.ads.unity

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class UnityInterstitialLoadLogger : IUnityAdsLoadListener {

	override fun onUnityAdsAdLoaded(placementId: String) {
		println("cviengine.UnityInterstitialAds.onUnityAdsAdLoaded")
	}

	override fun onUnityAdsFailedToLoad(
		placementId: String,
		error: UnityAds.UnityAdsLoadError,
		message: String
	) {
		println("cviengine.UnityInterstitialAds.onUnityAdsFailedToLoad $error // $message")
	}
}
