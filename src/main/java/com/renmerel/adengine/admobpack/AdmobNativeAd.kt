/*
 * Inflates a NativeAdViewBinding, builds a native-ad request for the configured ad unit through AdLoader.Builder, and
 * returns the binding's root view. That root is the same view that the lambda given to forNativeAd
 * fills through populateNativeAdView whenever it receives a NativeAd. populateNativeAdView first
 * registers each child view with the NativeAdView for its asset role. It then writes the headline,
 * shows or hides each optional asset, and binds the ad object last. The AdListener only logs
 * success and failure.
 */
package com.renmerel.adengine.admobpack

import com.google.android.gms.ads.AdLoader
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.renmerel.adengine.databinding.NativeAdViewBinding
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.LoadAdError

object AdmobNativeAd {

    private fun populateNativeAdView(
        nativeAd: NativeAd,
        unifiedAdBinding: NativeAdViewBinding
    ) {
        // The binding root is the NativeAdView itself, and the set*View calls below tell it which
        // child holds which asset for click and impression tracking.
        val nativeAdView = unifiedAdBinding.root
        // Set the media view.
        nativeAdView.setMediaView(unifiedAdBinding.adMedia)
        // Set other ad assets.


        nativeAdView.setHeadlineView(unifiedAdBinding.adHeadline)
        nativeAdView.setBodyView(unifiedAdBinding.adBody)
        nativeAdView.setCallToActionView(unifiedAdBinding.adCallToAction)
        nativeAdView.setIconView(unifiedAdBinding.adAppIcon)
        nativeAdView.setPriceView(unifiedAdBinding.adPrice)
        nativeAdView.setStarRatingView(unifiedAdBinding.adStars)
        nativeAdView.setStoreView(unifiedAdBinding.adStore)
        nativeAdView.setAdvertiserView(unifiedAdBinding.adAdvertiser)

        // Populate the native ad view with the ad's assets.
        unifiedAdBinding.adHeadline.text = nativeAd.e()

        // These assets may be missing, so check before trying to display them.
        nativeAd.g()?.let {
            unifiedAdBinding.adMedia.setMediaContent(it)
        }

        // Missing text assets use INVISIBLE rather than GONE, so each keeps its space in the
        // layout and the neighbouring views do not shift.
        if (nativeAd.c() == null) {
            unifiedAdBinding.adBody.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adBody.visibility = View.VISIBLE
            unifiedAdBinding.adBody.text = nativeAd.c()
        }

        if (nativeAd.d() == null) {
            unifiedAdBinding.adCallToAction.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adCallToAction.visibility = View.VISIBLE
            unifiedAdBinding.adCallToAction.text = nativeAd.d()
        }

        // Only the icon uses GONE, so a missing icon frees its space and the other views can take
        // it.
        if (nativeAd.f() == null) {
            unifiedAdBinding.adAppIcon.visibility = View.GONE
        } else {
            unifiedAdBinding.adAppIcon.setImageDrawable(
                nativeAd.f()?.b)
            unifiedAdBinding.adAppIcon.visibility = View.VISIBLE
        }

        if (nativeAd.h() == null) {
            unifiedAdBinding.adPrice.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adPrice.visibility = View.VISIBLE
            unifiedAdBinding.adPrice.text = nativeAd.h()
        }

        if (nativeAd.k() == null) {
            unifiedAdBinding.adStore.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adStore.visibility = View.VISIBLE
            unifiedAdBinding.adStore.text = nativeAd.k()
        }

        if (nativeAd.j() == null) {
            unifiedAdBinding.adStars.visibility = View.INVISIBLE
        } else {
            // The rating is converted with toFloat because the rating property takes a Float.
            unifiedAdBinding.adStars.rating = nativeAd.j()!!.toFloat()
            unifiedAdBinding.adStars.visibility = View.VISIBLE
        }

        if (nativeAd.b() == null) {
            unifiedAdBinding.adAdvertiser.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adAdvertiser.text = nativeAd.b()
            unifiedAdBinding.adAdvertiser.visibility = View.VISIBLE
        }



        // The ad is bound last, after every asset view has been registered and filled, so the
        // NativeAdView is attached to complete content.
        nativeAdView.setNativeAd(nativeAd)
    }

    fun loadAdMobNativeAD(activity: Activity): NativeAdView {
        val builder: AdLoader.Builder =
            AdLoader.Builder(
                activity,
                EngineConstant.NATIVE_AD_ID
            )
        // The view is inflated without a parent, so the caller must attach the returned root to
        // its own layout.
        val binding = NativeAdViewBinding.inflate(LayoutInflater.from(activity))
        // The lambda captures this one binding, so every NativeAd it receives rewrites the same
        // views that were returned to the caller.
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
