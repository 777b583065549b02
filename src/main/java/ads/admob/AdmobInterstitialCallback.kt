/*
 * Receives interstitial load results. On success it stores the loaded ad in
 * AdmobManager.interstitialAd and sets interstitialReady; on failure it only prints the error
 * message. Both branches of each method run identical code, so the value of callbackType does not
 * change what happens.
 */
package ads.admob

import adcallbacks.LoadCallback
import adsdk.AdLoadError

import interstitial.LoadedInterstitial

class AdmobInterstitialCallback(_callbackType: Int): LoadCallback() {
    val callbackType = _callbackType

    override fun onLoadFailed(error: AdLoadError) {
        when (callbackType) {
            0 -> System.out.println("cviengine.AdmobInterstitialAd.onAdFailedToLoad .. " + error.message as String?)
            else -> System.out.println("cviengine.AdmobInterstitialAd.onAdFailedToLoad .. " + error.message as String?)
        }
    }

    override fun onLoaded(ad: Any) {
        when (callbackType) {
            0 -> {
                // The cast throws ClassCastException if the SDK delivers anything other than a
                // LoadedInterstitial, and then the ready flag is never set.
                AdmobManager.interstitialAd = ad as LoadedInterstitial?
                AdmobManager.interstitialReady = true
                System.out.println("cviengine.AdmobInterstitialAd.onAdLoaded ")
            }
            else -> {
                AdmobManager.interstitialAd = ad as LoadedInterstitial?
                AdmobManager.interstitialReady = true
                System.out.println("cviengine.AdmobInterstitialAd.onAdLoaded ")
            }
        }
    }
}
