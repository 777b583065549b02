/*
 * Follows the interstitial pattern for a rewarded placement, using an InMobiInterstitial built
 * with REWARDED_AD_ID_INMOBI. inMobiRewardedAd creates and loads the ad and must run before
 * showInMobiRewardedad, which stores the listener and shows the ad. A dismissal notifies the
 * listener after a reload has been scheduled two seconds later on the main thread, and a show
 * requested while the ad is not ready notifies it at once; load failures are only logged.
 */
package com.renmerel.adengine.inmobipack

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.utils.EngineConstant
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

object InMobiRewardedAds {
    private lateinit var minterstitialAd: InMobiInterstitial
    /**
     * This stays null until the first show, and onAdDismissed checks it before calling
     * toLaunchPageInAfterAd.
     */
    private var adShownListener: OnAdShownListener? = null

    fun inMobiRewardedAd(activity: Activity) {
        val interstitialAdEventListener: InterstitialAdEventListener =
            object : InterstitialAdEventListener() {
                override fun onAdLoadSucceeded(
                    inMobiInterstitial: InMobiInterstitial,
                    info: AdMetaInfo
                ) {
                    println("cviengine.inMobiRewardedAd.onAdLoadSucceeded")
                }

                // Unlike dismissal, a failed load never calls adShownListener; showInMobiRewardedad
                // signals the caller instead when the ad is not ready.
                override fun onAdLoadFailed(
                    inMobiInterstitial: InMobiInterstitial,
                    requestStatus: InMobiAdRequestStatus
                ) {
                    super.onAdLoadFailed(inMobiInterstitial, requestStatus)
                    println("cviengine.inMobiRewardedAd.onAdLoadFailed " + requestStatus.message)
                }

                override fun onAdClicked(
                    inMobiInterstitial: InMobiInterstitial,
                    params: MutableMap<Any, Any>?
                ) {
                    super.onAdClicked(inMobiInterstitial, params)
                    println("cviengine.inMobiRewardedAd.onAdClicked")
                }

                override fun onAdDismissed(inMobiInterstitial: InMobiInterstitial) {
                    super.onAdDismissed(inMobiInterstitial)
                    println("cviengine.inMobiRewardedAd.onAdDismissed")

                    // Preload the next rewarded ad shortly after this one closes
                    Handler(Looper.getMainLooper()).postDelayed({
                        // minterstitialAd is read when this task runs, so the instance current at
                        // that moment is the one reloaded.
                        minterstitialAd.load()
                    }, 2000)

                    if (adShownListener != null) {
                        adShownListener?.toLaunchPageInAfterAd()
                    }
                }
            }

        // If the constructor throws NumberFormatException, the failure is only logged, and the
        // load below relies on an earlier call having set minterstitialAd.
        try {
            val rewardedAdIdInmobi: Long = EngineConstant.REWARDED_AD_ID_INMOBI
            minterstitialAd =
                InMobiInterstitial(activity, rewardedAdIdInmobi, interstitialAdEventListener)
        } catch (e: NumberFormatException) {
            println("cviengine.InMobiRewardedAds.inMobiRewardedAd exception " + e.message)
        }

        minterstitialAd.load()
    }

    fun showInMobiRewardedad(onAdShownListener: OnAdShownListener) {
        adShownListener = onAdShownListener
        // The listener is notified at once when the ad is not ready; otherwise the result is
        // reported only through the callbacks above.
        if (minterstitialAd.isReady) {
            minterstitialAd.show()
        } else {
            onAdShownListener.toLaunchPageInAfterAd()
        }
    }
}
