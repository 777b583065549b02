/*
 * Creates a Meta Audience Network banner 50 dp tall for an activity, starts loading it with a
 * listener that only logs load, error, click and impression events, and returns the view for the
 * caller to place in a layout.
 */
package com.renmerel.adengine.metapack

import android.app.Activity
import com.renmerel.adengine.utils.EngineConstant
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

object MetaBannerAds {

    private val adListener: AdListener = object : AdListener {
        override fun onError(ad: Ad?, adError: AdError?) {
            println("cviengine.MetaBannerAds.onError ${adError?.errorMessage} // ${adError?.errorCode} // ${ad?.placementId}")
        }

        override fun onAdLoaded(ad: Ad?) {
            println("cviengine.MetaBannerAds.onAdLoaded")
        }

        override fun onAdClicked(ad: Ad?) {
            println("cviengine.MetaBannerAds.onAdClicked")
        }

        override fun onLoggingImpression(ad: Ad?) {
            println("cviengine.MetaBannerAds.onLoggingImpression")
        }

    }

    fun loadMetaBannerAd(activity: Activity): AdView {
        val adView = AdView(activity, EngineConstant.BANNER_AD_ID, AdSize.BANNER_HEIGHT_50)
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build())
        return adView
    }

}
