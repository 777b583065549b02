/*
 * Loads one shared InMobi interstitial and shows it on request, telling an OnAdShownListener
 * through toLaunchPageInAfterAd when the ad is no longer in the way. inMobiFullAd must run before
 * showInMobi, because both use the lateinit minterstitialAd. The listener passed to showInMobi is
 * kept in adShownListener and is called on load failure, dismissal or display failure. After a
 * dismissal, the same interstitial object is reloaded two seconds later on the main thread, ready
 * for the next show.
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

object InMobiInterstialAd {
    private lateinit var minterstitialAd: InMobiInterstitial
    /**
     * This stays null until the first showInMobi call, so a load failure before any show notifies
     * no one.
     */
    private var adShownListener: OnAdShownListener? = null

    fun inMobiFullAd(activity: Activity) {
        val interstitialAdEventListener: InterstitialAdEventListener =
            object : InterstitialAdEventListener() {
                override fun onAdLoadSucceeded(
                    inMobiInterstitial: InMobiInterstitial,
                    info: AdMetaInfo
                ) {
                    println("cviengine.InMobiInterstialAd.onAdLoadSucceeded")
                }

                override fun onAdLoadFailed(
                    inMobiInterstitial: InMobiInterstitial,
                    requestStatus: InMobiAdRequestStatus
                ) {
                    super.onAdLoadFailed(inMobiInterstitial, requestStatus)
                    println("cviengine.InMobiInterstialAd.onAdLoadFailed " + requestStatus.message)

                    // A failed load also calls the listener stored by the last show, so a caller
                    // waiting on it proceeds even without an ad.
                    if (adShownListener != null) {
                        adShownListener?.toLaunchPageInAfterAd()
                    }
                    adShownListener = null
                }

                override fun onAdClicked(
                    inMobiInterstitial: InMobiInterstitial,
                    params: MutableMap<Any, Any>?
                ) {
                    super.onAdClicked(inMobiInterstitial, params)
                    println("cviengine.InMobiInterstialAd.onAdClicked")
                }

                override fun onAdDismissed(inMobiInterstitial: InMobiInterstitial) {
                    super.onAdDismissed(inMobiInterstitial)
                    println("cviengine.InMobiInterstialAd.onAdDismissed")
                    // The listener is notified before the reload is scheduled, so the caller moves
                    // on immediately.
                    if (adShownListener != null) {
                        adShownListener?.toLaunchPageInAfterAd()
                    }
                    adShownListener = null

                    // Preload the next interstitial shortly after this one closes
                    Handler(Looper.getMainLooper()).postDelayed({
                        // minterstitialAd is read when the delayed task runs after 2000 ms, so if
                        // inMobiFullAd was called meanwhile, the newer instance is the one
                        // reloaded.
                        minterstitialAd.load()
                    }, 2000)

                }

                override fun onAdDisplayFailed(inMobiInterstitial: InMobiInterstitial) {
                    super.onAdDisplayFailed(inMobiInterstitial)
                    // A display failure takes the same route as a dismissal but schedules no
                    // reload.
                    if (adShownListener != null) {
                        adShownListener?.toLaunchPageInAfterAd()
                    }
                    adShownListener = null
                    println("cviengine.InMobiInterstialAd.onAdDisplayFailed")
                }
            }

        try {
            // The placement id is read from EngineConstant as a Long and passed to the constructor
            // together with the listener.
            val interstialAdIdInmobi: Long = EngineConstant.INTERSTIAL_AD_ID_INMOBI
            minterstitialAd =
                InMobiInterstitial(activity, interstialAdIdInmobi, interstitialAdEventListener)
        } catch (e: NumberFormatException) {
            println("cviengine.InMobiInterstialAd.inMobiFullAd exception " + e.message)
        }

        minterstitialAd.load()
    }

    fun showInMobi(onAdShownListener: OnAdShownListener) {
        this.adShownListener = onAdShownListener
        // No readiness check happens here. The outcome of show() arrives only through the
        // callbacks above.
        minterstitialAd.show()
    }
}
