/*
 * Builds a 320 by 50 Unity Ads banner for an activity, starts loading it and returns the view for
 * the caller to add to a layout. Every call creates a new banner, and none is kept here. All
 * callbacks go to one shared listener that only logs events.
 */
package com.renmerel.adengine.unitypack

import android.app.Activity
import com.renmerel.adengine.utils.EngineConstant
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

object UnityBannerAds {

    fun unityBannerAds(activity: Activity):BannerView {
        var bannerView = BannerView(activity, EngineConstant.BANNER_AD_ID, UnityBannerSize(320, 50))
        bannerView.load()
        bannerView.setListener(iUnityBannerListener)
        return bannerView
    }

    /**
     * Shared by every banner that unityBannerAds builds. It only prints, so after a failed load
     * the returned view stays in place and is not retried.
     */
    var iUnityBannerListener: BannerView.IListener = object : BannerView.IListener {
        override fun onBannerLoaded(bannerAdView: BannerView) {
            println("cviengine.UnityBannerAds.onBannerLoaded")
        }

        override fun onBannerShown(bannerAdView: BannerView?) {
            println("cviengine.UnityBannerAds.onBannerShown")
        }

        override fun onBannerClick(bannerAdView: BannerView) {
            println("cviengine.UnityBannerAds.onBannerClick")
        }

        override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
            println("cviengine.UnityBannerAds.onBannerFailedToLoad -- ${errorInfo.errorMessage}")
        }

        override fun onBannerLeftApplication(bannerView: BannerView) {
            println("cviengine.UnityBannerAds.onBannerLeftApplication")
        }
    }

}
