/*
 * Stores a loaded rewarded interstitial in AdmobManager and sets rewardedInterstitialReady. In
 * both outcomes it calls the delegate's onAdLoadedCheck with true, so the delegate learns that a
 * load attempt finished but not whether it succeeded. Failures are only printed.
 */
package ads.admob

import adcallbacks.LoadCallback
import adsdk.AdLoadError

import app.util.CallbackDelegate

import com.google.android.gms.internal.ads.Le

class AdmobRewardedInterstitialCallback(_callback: CallbackDelegate): LoadCallback() {
    val callback = _callback


    override fun onLoadFailed(error: AdLoadError) {
        callback.onAdLoadedCheck(true)
        System.out.println("cviengine.AdmobRewardedInterstialAd.onAdFailedToLoad .. " + error.message as String?)

    }

    override fun onLoaded(ad: Any) {
        val rewardedAd = ad as Le?
        System.out.println("cviengine.AdmobRewardedInterstialAd.onAdLoaded ")
        AdmobManager.rewardedInterstitialAd = rewardedAd
        AdmobManager.rewardedInterstitialReady = true
        callback.onAdLoadedCheck(true)
    }
}
