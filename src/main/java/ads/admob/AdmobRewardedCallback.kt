/*
 * Routes rewarded-ad load results to one of three receivers, chosen by callbackType: 0 means a
 * RewardedLoadListener, 1 a RewardedAdAdapter, and any other value a RewardedAdBridge. Type 0
 * reports only a boolean and, on success, stores the ad in AdmobManager. The other types forward
 * the error code and text to the target's scarListener. On success they notify it, attach the
 * target's contentCallback to the ad, keep the ad in the target's adHolder and notify the optional
 * loadListener. target must be the class its type expects, or the cast throws.
 */
package ads.admob

import adcallbacks.LoadCallback
import adsdk.AdLoadError

import com.google.android.gms.internal.ads.Ge

import rewards.RewardedLoadListener
import scarcurrent.RewardedAdBridge
import scarlegacy.RewardedAdAdapter

class AdmobRewardedCallback(_target: Any?, _callbackType: Int): LoadCallback() {
    val target = _target
    val callbackType = _callbackType

    override fun onLoadFailed(error: AdLoadError) {
        when (callbackType) {
            0 -> {
                System.out.println("cviengine.AdmobRewardedAd.onAdFailedToLoad")
                val gearnMachine = target as RewardedLoadListener
                gearnMachine.onLoadResult(false)
            }
            1 -> {
                val target = target as RewardedAdAdapter
                val fullScreenContentCallback = target.scarListener
                // The message passed on is the error's full string form, not error.message.
                val causeMessage = error.toString()
                fullScreenContentCallback.onAdFailedToLoad(error.code, causeMessage)
            }
            else -> {
                val target = target as RewardedAdBridge
                val fullScreenContentCallback = target.scarListener
                val causeMessage = error.toString()
                fullScreenContentCallback.onAdFailedToLoad(error.code, causeMessage)
            }
        }
    }

    override fun onLoaded(ad: Any) {
        when (callbackType) {
            0 -> {
                val rewardedAd = ad as Ge?
                System.out.println("cviengine.AdmobRewardedAd.onAdLoaded ")
                // The listener hears of success before AdmobManager is updated, so a synchronous
                // read of AdmobManager.rewardedAd inside onLoadResult still sees the previous
                // value.
                val gearnMachine = target as RewardedLoadListener
                gearnMachine.onLoadResult(true)
                AdmobManager.rewardedAd = rewardedAd
                AdmobManager.rewardedReady = true
            }
            1 -> {
                val rewardedAd = ad as Ge
                val target = target as RewardedAdAdapter
                target.scarListener.onAdLoaded()
                var fullScreenContentCallback = rewardedAd.c
                val dependency = target.contentCallback
                // The target's contentCallback is attached before the ad is stored and
                // loadListener runs, so it is already in place when they see the ad.
                fullScreenContentCallback.a = dependency
                target.adHolder.ad = rewardedAd
                val refinement = target.loadListener
                // loadListener may be null; in that case only scarListener learns of the load.
                refinement?.onAdLoaded()
            }
            else -> {
                val rewardedAd = ad as Ge
                val target = target as RewardedAdBridge
                target.scarListener.onAdLoaded()
                val fullScreenContentCallback = rewardedAd.c
                val dependency = target.contentCallback

                fullScreenContentCallback.a = dependency
                target.adHolder.ad = rewardedAd
                val refinement = target.loadListener
                refinement?.onAdLoaded()
            }
        }
    }
}
