/*
 * Creates an adaptive-width banner view on each showBanner call and keeps only the newest one in
 * mAdView. adSize converts the screen width from pixels to density-independent units and passes
 * that value with the activity to AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize. Every banner shares the single mListener, which only logs
 * click, load and failure events. showBanner returns the stored view, which the caller must add to
 * a layout.
 */
package com.renmerel.adengine.admobpack

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object AdmobBannerAd {

    private val mListener = object : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            println("cviengine.AdmobBannerAd.onAdClicked")
        }

        override fun onAdFailedToLoad(p0: LoadAdError) {
            println("cviengine.AdmobBannerAd.onAdFailedToLoad ${p0.message}")
        }

        override fun onAdLoaded() {
            println("cviengine.AdmobBannerAd.onAdLoaded")
        }
    }

    private fun adSize(activity: Activity): AdSize {
        // Determine the screen width to use for the ad width.
        val display: DisplayMetrics?
        display =
            activity.resources?.displayMetrics
        // From API 30 the current window bounds are used, so split-screen or windowed modes get
        // the window width rather than the full display width.
        val adWidthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager?.currentWindowMetrics
            windowMetrics?.bounds?.width()
        } else {
            display?.widthPixels
        }

        val density = display?.density

        // Pixels are divided by density to get a width in dp. For example, 1080 px at density 2.75
        // gives 392.7, which toInt truncates to 392.
        val adWidth = adWidthPixels?.let { (it.toFloat() / density!!).toInt() }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth!!)
    }

    private fun releaseOnDestroy(activity: Activity, view: AdView) {
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {
                if (a !== activity) return
                activity.application.unregisterActivityLifecycleCallbacks(this)
                view.destroy()
                if (mAdView === view) mAdView = null
            }
        })
    }

    /**
     * Each showBanner call overwrites this field, so only the most recent banner stays referenced.
     */
    var mAdView: AdView? = null

    fun showBanner(activity: Activity): AdView? {
        mAdView = AdView(activity)
        val adRequest = AdRequest.Builder().build()
        mAdView?.setAdUnitId(EngineConstant.BANNER_AD_ID)
        mAdView?.setAdSize(adSize(activity))
        mAdView?.loadAd(adRequest)
        mAdView?.setAdListener(mListener)
        mAdView?.let { releaseOnDestroy(activity, it) }
        return mAdView;
    }

}
