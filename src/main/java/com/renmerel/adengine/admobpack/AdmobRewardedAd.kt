/*
 * Loads and shows one AdMob rewarded ad, kept in a singleton slot. Either load method stores the
 * ad and sets adLoaded. showRewardedAd consumes that flag, attaches full-screen callbacks and
 * shows the ad. On dismissal it starts a silent reload. The caller's toLaunchPageInAfterAd runs in
 * every case: no ad ready, a failed show, or a dismissal. So the caller's flow always continues,
 * and a load must succeed first for an ad to actually appear.
 */
package com.renmerel.adengine.admobpack

import android.app.Activity
import com.renmerel.adengine.listeners.OnAdLoaded
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

object AdmobRewardedAd {

    /**
     * Read only inside showRewardedAd after adLoaded is true, and adLoaded becomes true only after
     * this is assigned, so it is never read uninitialized.
     */
    private lateinit var rewardedAd: RewardedAd
    /**
     * True only between a successful load and the next showRewardedAd call.
     */
    private var adLoaded = false

    /**
     * Reports the outcome to onAdLoaded: isLoaded is false on failure and true on success.
     */
    fun loadAdmobRewardedAd(activity: Activity, onAdLoaded: OnAdLoaded) {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(activity, EngineConstant.REWARDED_AD_ID, adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    println("cviengine.AdmobRewardedAd.onAdFailedToLoad")
                    onAdLoaded.adLoadedCheck(isLoaded = false)
                }

                override fun onAdLoaded(rewardAd: RewardedAd) {
                    super.onAdLoaded(rewardAd)
                    println("cviengine.AdmobRewardedAd.onAdLoaded ")
                    rewardedAd = rewardAd
                    adLoaded = true
                    onAdLoaded.adLoadedCheck(isLoaded = true)
                }
            })
    }

    /**
     * Same request as loadAdmobRewardedAd but with no listener; it refills the slot after a
     * dismissal.
     */
    fun loadInternal(activity: Activity) {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(activity, EngineConstant.REWARDED_AD_ID, adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    println("cviengine.AdmobRewardedAd.onAdFailedToLoad")
                }

                override fun onAdLoaded(rewardAd: RewardedAd) {
                    super.onAdLoaded(rewardAd)
                    println("cviengine.AdmobRewardedAd.onAdLoaded ")
                    rewardedAd = rewardAd
                    adLoaded = true
                }
            })
    }

    fun showRewardedAd(activity: Activity, onAdShownListener: OnAdShownListener) {

        if (adLoaded) {
            // Cleared before showing so a repeated call cannot show this instance again; it stays
            // false until a later load succeeds.
            adLoaded = false
            rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // The reload starts before the caller moves on, so the next show may already
                    // find an ad ready.
                    loadInternal(activity)
                    onAdShownListener.toLaunchPageInAfterAd()
                    println("cviengine.AdmobRewardedAd.onAdDismissedFullScreenContent")
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    println("cviengine.AdmobRewardedAd.onAdShowedFullScreenContent")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    // No reload on this path, so later shows fall to the else branch until a load
                    // method is called again.
                    onAdShownListener.toLaunchPageInAfterAd()
                    println("cviengine.AdmobRewardedAd.onAdFailedToShowFullScreenContent")
                }
            }
            // The reward callback only logs; no reward is passed back to the caller.
            rewardedAd.show(activity) {
                println("cviengine.AdmobRewardedAd.showRewardedAd")
            }
        } else {
            // Nothing loaded, so the caller's flow continues right away without an ad.
            onAdShownListener.toLaunchPageInAfterAd()
        }

    }
}
