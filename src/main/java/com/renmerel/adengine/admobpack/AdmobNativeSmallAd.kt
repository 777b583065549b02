/*
 * Builds a compact native ad with the same flow as the full loader but uses
 * NativeAdSmallViewBinding. It registers only the headline, call-to-action, icon and star-rating
 * views. The binding's root is returned right away, and the lambda given to forNativeAd later fills
 * that same view through populateNativeAdView. The listener only logs load events.
 */
package com.renmerel.adengine.admobpack

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import android.app.Activity
import android.view.View
import com.renmerel.adengine.databinding.NativeAdSmallViewBinding
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

object AdmobNativeSmallAd {

    private fun populateNativeAdView(
        nativeAd: NativeAd,
        unifiedAdBinding: NativeAdSmallViewBinding
    ) {
        val nativeAdView = unifiedAdBinding.root
        // Set the media view.
        nativeAdView.mediaView?.setMediaContent(nativeAd.g())
        // Set other ad assets.
        nativeAdView.setHeadlineView(unifiedAdBinding.adHeadline)
        nativeAdView.setCallToActionView(unifiedAdBinding.adCallToAction)
        nativeAdView.setIconView(unifiedAdBinding.adAppIcon)
        nativeAdView.setStarRatingView(unifiedAdBinding.adStars)

        // Populate the native ad view with the ad's assets.
        unifiedAdBinding.adHeadline.text = nativeAd.e()

        // These assets may be missing, so check before trying to display them.
        if (nativeAd.d() == null) {
            unifiedAdBinding.adCallToAction.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adCallToAction.visibility = View.VISIBLE
            unifiedAdBinding.adCallToAction.text = nativeAd.d()
        }

        if (nativeAd.f() == null) {
            unifiedAdBinding.adAppIcon.visibility = View.GONE
        } else {
            unifiedAdBinding.adAppIcon.setImageDrawable(
                nativeAd.f()?.b)
            unifiedAdBinding.adAppIcon.visibility = View.VISIBLE
        }

        if (nativeAd.j() == null) {
            unifiedAdBinding.adStars.visibility = View.INVISIBLE
        } else {
            // The rating is converted with toFloat for the rating property.
            unifiedAdBinding.adStars.rating = nativeAd.j()!!.toFloat()
            unifiedAdBinding.adStars.visibility = View.VISIBLE
        }

        // The ad is bound only after the headline, call-to-action, icon and rating are filled or
        // hidden.
        nativeAdView.setNativeAd(nativeAd)
    }

    fun loadAdMobNativeAD(activity: Activity): NativeAdView {
        val builder: AdLoader.Builder =
            AdLoader.Builder(
                activity,
                EngineConstant.NATIVE_AD_ID
            )
        // The view is inflated through the activity's layoutInflater without a parent, so the
        // caller must add the returned root to a layout.
        val binding = NativeAdSmallViewBinding.inflate(activity.layoutInflater)
        // This binding is captured by the lambda, so each received ad refills the view that was
        // already returned.
        builder.forNativeAd {
            populateNativeAdView(it, binding)
        }
        builder.withAdListener(object : AdListener() {

            override fun onAdFailedToLoad(adError: LoadAdError) {
                println("cviengine.AdmobNativeAd.onAdFailedToLoad")
            }

            override fun onAdLoaded() {
                println("cviengine.AdmobNativeAd.onAdLoaded")
            }
        })
        val adLoader: AdLoader = builder.build()
        adLoader.loadAd(AdRequest(AdRequest.Builder(5)))
        val ads: NativeAdView = binding.root

        return ads
    }

}
