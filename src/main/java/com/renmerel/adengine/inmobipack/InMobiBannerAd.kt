/*
 * Creates an InMobi banner for an Activity, starts its load and returns it to the caller. Its
 * event listener forwards every SDK callback to the base implementation and then prints a
 * cviengine-prefixed line, so no result reaches the caller. The single bannerAd field is
 * overwritten on every call.
 */
package com.renmerel.adengine.inmobipack

import android.app.Activity
import com.renmerel.adengine.utils.EngineConstant
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

object InMobiBannerAd {
    private lateinit var bannerAd: InMobiBanner

    fun inMobiBannerAd(activity: Activity): InMobiBanner {
        // Each override calls super first and then logs, so this listener has no effect beyond
        // logging and the base behaviour.
        val bannerAdEventListener: BannerAdEventListener = object : BannerAdEventListener() {
            override fun onAdLoadSucceeded(inMobiBanner: InMobiBanner, info: AdMetaInfo) {
                super.onAdLoadSucceeded(inMobiBanner, info)
                println("cviengine.InMobiBannerAd.onAdLoadSucceeded")
            }

            override fun onAdFetchSuccessful(inMobiBanner: InMobiBanner, info: AdMetaInfo) {
                super.onAdFetchSuccessful(inMobiBanner, info)
                println("cviengine.InMobiBannerAd.onAdFetchSuccessful")
            }

            override fun onAdLoadFailed(
                inMobiBanner: InMobiBanner,
                requestStatus: InMobiAdRequestStatus
            ) {
                super.onAdLoadFailed(inMobiBanner, requestStatus)
                // requestStatus.message carries the SDK's reason text, which is appended to the
                // log line.
                println("cviengine.InMobiBannerAd.onAdLoadFailed  " + requestStatus.message)
            }

            override fun onAdFetchFailed(
                inMobiBanner: InMobiBanner,
                requestStatus: InMobiAdRequestStatus
            ) {
                super.onAdFetchFailed(inMobiBanner, requestStatus)
                println("cviengine.InMobiBannerAd.onAdFetchFailed  " + requestStatus.message)
            }

            override fun onAdClicked(inMobiBanner: InMobiBanner, params: MutableMap<Any, Any>?) {
                super.onAdClicked(inMobiBanner, params)
                println("cviengine.InMobiBannerAd.onAdClicked")
            }

            override fun onAdDisplayed(inMobiBanner: InMobiBanner) {
                super.onAdDisplayed(inMobiBanner)
                println("cviengine.InMobiBannerAd.onAdDisplayed")
            }
        }

        // A NumberFormatException is only logged here. The lines below use bannerAd
        // unconditionally, so it must already hold a banner, which on a first call it does not.
        try {
            bannerAd =
                InMobiBanner(activity, EngineConstant.BANNER_AD_ID_INMOBI)
        } catch (e: NumberFormatException) {
            println("cviengine.InMobiBannerAd.inMobiBannerAd exception " + e.message)
        }

        bannerAd.load()
        bannerAd.setListener(bannerAdEventListener)
        // The returned object is the same instance held in bannerAd, and a later call replaces it.
        return bannerAd
    }
}
