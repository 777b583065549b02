/*
 * Keeps at most one AdMob app open ad in object state and shows it on request. loadAd returns
 * early while a load is running or an ad is held, so repeated calls never start parallel requests.
 * showAdIfAvailable returns early while an ad is showing or EngineConstant.fullAdLoaded is set.
 * When no ad is held, it reports completion and starts a load. Otherwise it attaches a callback
 * and shows the ad. When the ad is dismissed or fails to show, that callback clears the held ad,
 * resets isShowingAd, reports completion and loads the next one.
 */
package com.renmerel.adengine.admobpack

import android.app.Activity
import android.content.Context
import com.renmerel.adengine.application.ServerApplication
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Loads and shows app open ads. */
object AppOpenAdManager {

        /**
         * Non-null means an ad is loaded and not yet shown; both show callbacks set it back to
         * null.
         */
        private var appOpenAd: AppOpenAd? = null
        /**
         * True from a load request until its success or failure callback. Both callbacks clear it,
         * so a failed load does not block the next loadAd.
         */
        private var isLoadingAd = false
        var isShowingAd = false

        /** Check if ad exists and can be shown. */
        private val isAdAvailable: Boolean
            get() = appOpenAd != null

        /** Load an ad. */
        fun loadAd(context: Context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable) {
                return
            }
            isLoadingAd = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(context, EngineConstant.APP_OPEN_AD_ID, request, object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    // Called when an app open ad has loaded.
                    this@AppOpenAdManager.appOpenAd = appOpenAd
                    isLoadingAd = false

                    println("cviengine.AppOpenAdManager.onAdLoaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Called when an app open ad has failed to load.
                    isLoadingAd = false
                    println("cviengine.AppOpenAdManager.onAdFailedToLoad .. ${loadAdError.message}")
                }
            })
        }

        /** Check if ad exists and show it, otherwise start app. */
        fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: ServerApplication.OnShowAdCompleteListener) {
            println("cviengine.AppOpenAdManager.showAdIfAvailable ... activity ... . $activity")
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd || EngineConstant.fullAdLoaded) {
                return
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable && !EngineConstant.fullAdLoaded) {
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
                return
            }else if(EngineConstant.onAdClosed){
                EngineConstant.onAdClosed = false
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
                return
            }
            appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the reference to null so isAdAvailable returns false.
                    println("cviengine.AppOpenAdManager.onAdDismissedFullScreenContent")
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    println("cviengine.AppOpenAdManager.onAdFailedToShowFullScreenContent")
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is showing.
                    println("cviengine.AppOpenAdManager.onAdShowedFullScreenContent")
                }
            }
            // Set before show so that onActivityStarted and repeated calls see an ad as on screen;
            // both callbacks above reset it.
            isShowingAd = true
            appOpenAd?.show(activity)
        }

}
