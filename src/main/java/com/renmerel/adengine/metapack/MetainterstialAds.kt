/*
 * Loads and shows a Meta Audience Network interstitial, keeping the loaded ad, the activity it was
 * loaded for and the caller's callback as shared state. loadMetaInterstialAd must run before
 * showMetaInterstialAd, because the ad field is set only there. Once the ad is dismissed or fails,
 * the caller is told to go on. A dismissal also starts loading the next ad.
 */
package com.renmerel.adengine.metapack

import android.app.Activity
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.utils.EngineConstant
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

object MetainterstialAds {

    private lateinit var interstitialAd: InterstitialAd
    /**
     * Kept so that the dismissal callback can reload with the same activity.
     */
    private var context: Activity? = null
    private var adShownListener: OnAdShownListener? = null

    fun loadMetaInterstialAd(activity: Activity) {
        context = activity
        this.interstitialAd = InterstitialAd(activity, EngineConstant.INTERSTIAL_AD_ID.toString())
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build())
    }


    fun showMetaInterstialAd(onAdShownListener: OnAdShownListener) {
        println("cviengine.MetainterstialAds.showMetaInterstialAd")
        if (!interstitialAd.isAdLoaded) {
            onAdShownListener.toLaunchPageInAfterAd()
            return
        }
        // Resets the shared counter to zero each time an ad is shown.
        EngineConstant.LOCAL_AD_COUNT = 0
        this.adShownListener = onAdShownListener
        interstitialAd.show()
    }

    var interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
        override fun onInterstitialDisplayed(ad: Ad) {
            println("cviengine.MetainterstialAds.onInterstitialDisplayed")
        }

        override fun onInterstitialDismissed(ad: Ad) {
            println("cviengine.MetainterstialAds.onInterstitialDismissed")
            adShownListener?.toLaunchPageInAfterAd()
            adShownListener = null
            // Preload the next interstitial right after the current one closes
            loadMetaInterstialAd(context!!)
        }

        override fun onError(ad: Ad?, adError: AdError) {
            println("cviengine.MetainterstialAds.onError ${adError.errorMessage} // ${adError.errorCode}")
            // An error also releases the caller, so its navigation goes ahead even when no ad
            // appears.
            adShownListener?.toLaunchPageInAfterAd()
            adShownListener = null
        }

        override fun onAdLoaded(ad: Ad) {
            println("cviengine.MetainterstialAds.onAdLoaded")
        }

        override fun onAdClicked(ad: Ad) {
        }

        override fun onLoggingImpression(ad: Ad) {
        }
    }

}
