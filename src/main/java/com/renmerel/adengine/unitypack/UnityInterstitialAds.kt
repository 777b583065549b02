/*
 * Loads and shows a Unity Ads interstitial through the static UnityAds API, which knows the ad
 * only by its placement id. loadUnityFullAd stores the activity and a load callback, and the
 * shared load listener reports to that callback. showUnityInterstialAd stores the caller's
 * after-ad callback, which the show listener calls on failure or on completion. A completed show
 * starts a fresh load through a second listener that only logs, so the caller's load callback is
 * not called again.
 */
package com.renmerel.adengine.unitypack

import android.app.Activity
import com.renmerel.adengine.listeners.OnAdLoaded
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.utils.EngineConstant
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAds.UnityAdsLoadError
import com.unity3d.ads.UnityAds.UnityAdsShowCompletionState
import com.unity3d.ads.UnityAds.UnityAdsShowError
import com.unity3d.ads.UnityAdsShowOptions

object UnityInterstitialAds {

    private var context: Activity? = null
    private var adShownListener: OnAdShownListener? = null
    /**
     * Replaced on each loadUnityFullAd call, so only the latest callback receives load results.
     */
    private var onLoad: OnAdLoaded? = null

    fun loadUnityFullAd(activity: Activity, onAdLoaded: OnAdLoaded) {
        UnityAds.load(EngineConstant.INTERSTIAL_AD_ID, loadListener)
        context = activity
        onLoad=onAdLoaded
    }

    fun showUnityInterstialAd(activity: Activity, onAdShownListener: OnAdShownListener) {
        // Resets the shared counter to zero on every show attempt, before the ad actually plays.
        EngineConstant.LOCAL_AD_COUNT = 0
        this.adShownListener = onAdShownListener
        UnityAds.show(activity, EngineConstant.INTERSTIAL_AD_ID, UnityAdsShowOptions(), showListener)
    }


    private val loadListener: IUnityAdsLoadListener = object : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String) {
            println("cviengine.UnityInterstitialAds.onUnityAdsAdLoaded")
            onLoad?.adLoadedCheck(true)
        }

        override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAdsLoadError, message: String) {
            println("cviengine.UnityInterstitialAds.onUnityAdsFailedToLoad $error // $message")
            // A failure also reports true, so the caller gets the same signal from either outcome.
            onLoad?.adLoadedCheck(true)
        }
    }

    /**
     * Used only for reloads after a completed show. It logs the results and reaches no caller
     * callback.
     */
    private val loadListenerInternal: IUnityAdsLoadListener = object : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String) {
            println("cviengine.UnityInterstitialAds.onUnityAdsAdLoaded")
        }

        override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAdsLoadError, message: String) {
            println("cviengine.UnityInterstitialAds.onUnityAdsFailedToLoad $error // $message")
        }
    }

    private val showListener: IUnityAdsShowListener = object : IUnityAdsShowListener {
        override fun onUnityAdsShowFailure(placementId: String, error: UnityAdsShowError, message: String) {
            // A failed show still sends the caller on, just as a completed one does.
            adShownListener?.toLaunchPageInAfterAd()
            println("cviengine.UnityInterstitialAds.onUnityAdsShowFailure $error // $message")
        }

        override fun onUnityAdsShowStart(placementId: String) {
            println("cviengine.UnityInterstitialAds.onUnityAdsShowStart")
        }

        override fun onUnityAdsShowClick(placementId: String) {
            println("cviengine.UnityInterstitialAds.onUnityAdsShowClick")
        }

        // Runs for every completion state, whether the ad was skipped or finished.
        override fun onUnityAdsShowComplete(placementId: String, state: UnityAdsShowCompletionState) {
            adShownListener?.toLaunchPageInAfterAd()
            println("cviengine.UnityInterstitialAds.onUnityAdsShowComplete")
            // Preload the next interstitial without notifying the caller's load listener
            UnityAds.load(EngineConstant.INTERSTIAL_AD_ID, loadListenerInternal)
        }
    }


}
