/*
 * Loads and shows one rewarded interstitial ad through an Ad Manager request, following the same
 * single-slot flag pattern. loadRewardedInterstialAd stores the ad and notifies OnAdLoaded.
 * showRewarededInterstialAd consumes the flag and calls toLaunchPageInAfterAd on dismissal, on a
 * failed show, or when nothing is loaded. Nothing here reloads after a show, so each new display
 * needs another load call first.
 */
package com.renmerel.adengine.admobpack

import android.app.Activity
import android.content.Context
import com.renmerel.adengine.listeners.OnAdLoaded
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

object AdmobRewardedInterstialAd {
    /**
     * Only read after adLoaded is true, which is set right after this is assigned.
     */
    private lateinit var mRewardedInterstitialAd: RewardedInterstitialAd
    /**
     * True from a successful load until the next show call.
     */
    private var adLoaded = false
    fun loadRewardedInterstialAd(context: Context, onAdLoaded: OnAdLoaded) {
        val adRequest = AdManagerAdRequest.Builder().build()
        RewardedInterstitialAd.load(
            context,
            EngineConstant.INTERSTIAL_REWARDED_AD_ID,
            adRequest,
            object : RewardedInterstitialAdLoadCallback() {

                override fun onAdFailedToLoad(loadError: LoadAdError) {
                    super.onAdFailedToLoad(loadError)
                    onAdLoaded.adLoadedCheck(false)
                    println("cviengine.AdmobRewardedInterstialAd.onAdFailedToLoad .. ${loadError.message}")
                }

                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    super.onAdLoaded(ad)
                    println("cviengine.AdmobRewardedInterstialAd.onAdLoaded ")
                    mRewardedInterstitialAd = ad
                    adLoaded = true
                    // The listener is notified after the ad and flag are stored, so a show
                    // triggered from this callback finds the ad ready.
                    onAdLoaded.adLoadedCheck(true)
                }
            })

    }

    fun showRewarededInterstialAd(context: Activity, onAdShownListener: OnAdShownListener) {
        if (adLoaded) {
            // Consumed before showing; later calls take the else branch until a new load succeeds.
            adLoaded = false
            mRewardedInterstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    println("cviengine.AdmobRewardedInterstialAd.onAdClicked")
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    onAdShownListener?.toLaunchPageInAfterAd()
                    println("cviengine.AdmobRewardedInterstialAd.onAdDismissedFullScreenContent")
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    println("cviengine.AdmobRewardedInterstialAd.onAdShowedFullScreenContent")
                }


                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    onAdShownListener?.toLaunchPageInAfterAd()
                    println("cviengine.AdmobRewardedInterstialAd.onAdFailedToShowFullScreenContent ... ${adError.message}")
                }
            }
            // The earned-reward listener only logs; no reward reaches the caller.
            mRewardedInterstitialAd.show(context,
                OnUserEarnedRewardListener { println("cviengine.AdmobRewardedInterstialAd.onUserEarnedReward") })
        } else {
            // No ad available, so navigation continues immediately.
            onAdShownListener.toLaunchPageInAfterAd()
        }
    }
}
