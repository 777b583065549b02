/*
 * Handles Unity Ads interstitial show events: start and click are only logged, while failure and
 * completion both dismiss HintView.adController, and completion also requests the next
 * interstitial.
 */
package app.ads.unity

import app.imaging.AdUnitIds
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class UnityInterstitialShowListener : IUnityAdsShowListener {

    override fun onUnityAdsShowFailure(
        placementId: String,
        error: UnityAds.UnityAdsShowError,
        message: String
    ) {
        HintView.adController?.dismiss()
        println("cviengine.UnityInterstitialAds.onUnityAdsShowFailure $error // $message")
    }

    override fun onUnityAdsShowStart(placementId: String) {
        println("cviengine.UnityInterstitialAds.onUnityAdsShowStart")
    }

    override fun onUnityAdsShowClick(placementId: String) {
        println("cviengine.UnityInterstitialAds.onUnityAdsShowClick")
    }

    override fun onUnityAdsShowComplete(
        placementId: String,
        state: UnityAds.UnityAdsShowCompletionState
    ) {
        HintView.adController?.dismiss()
        println("cviengine.UnityInterstitialAds.onUnityAdsShowComplete")
		// Reloading right after completion, with HintView.loadListener, has the next ad loading
		// before it is needed; a show failure does not reload.
		UnityAds.load(AdUnitIds.interstitialPlacementId, HintView.loadListener)
    }

}
