/*
 * Holds the ad state shared across the app and builds the banner view. Each load callback writes
 * its ad into one of the nullable fields here and sets the matching ready flag, so callers should
 * check a flag before using its field. loadBanner creates a new BannerView on every call and sizes
 * it for the current window width before starting the load.
 */
package ads.admob

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics

import adsdk.AdLoadRequest
import adsdk.BannerSize
import adsdk.BannerView

import app.imaging.AdUnitIds

import com.google.android.gms.ads.`AdRequest$Builder`
import com.google.android.gms.internal.ads.Ge
import com.google.android.gms.internal.ads.Le

import interstitial.LoadedInterstitial

import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

object AdmobManager {
    @JvmField var bannerView: BannerView? = null
    @JvmField var interstitialAd: LoadedInterstitial? = null
    @JvmField var interstitialReady = false
    @JvmField var rewardedInterstitialAd: Le? = null
    @JvmField var rewardedInterstitialReady = false
    @JvmField var rewardedAd: Ge? = null
    @JvmField var rewardedReady = false
    /**
     * One listener instance is shared by every banner this object creates.
     */
    @JvmField val adListener: EncoderRule = EncoderRule()

    @JvmStatic
    fun loadBanner(activity: MainActivity): BannerView? {
        val context = activity as Context
        bannerView = BannerView(activity)
        val builder = `AdRequest$Builder`(4)
        val adRequest = AdLoadRequest(builder)
        bannerView?.setAdUnitId(AdUnitIds.bannerAdUnitId)
        bannerView?.setAdSize(adaptiveBannerSize(context, activity))

        bannerView?.load(adRequest)
        bannerView?.setAdListener(adListener)
        return bannerView
    }

    // Anchored adaptive banner size for the current window width.
    private fun adaptiveBannerSize(context: Context, activity: MainActivity): BannerSize {
        val display: DisplayMetrics? = context.resources?.displayMetrics
        // On API 30 (R) and above the width comes from the window's current bounds; below that it
        // comes from the display width in pixels.
        val adWidthPixels =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = activity.windowManager
            val windowMetrics = windowManager?.currentWindowMetrics
            val bounds = windowMetrics?.bounds
            bounds?.width()
        } else {
            display?.widthPixels
        }
        val density = display?.density
        // Converts pixels to dp, truncating: 1080 px at density 2.75 gives 392.7, so 392 dp. The
        // !! throws if either metric is null.
        val adWidth = (adWidthPixels?.div(density!!))?.toInt()!!

        val appResources = (activity.applicationContext ?: context).resources
        val appDisplay = appResources?.displayMetrics
        // Screen height in dp, rounded, taken from the application resources when they are
        // available; -1 marks missing resources and leads to BannerSize.INVALID.
        val screenHeightDp = if (appResources != null && appDisplay != null && appResources.configuration != null) {
            Math.round(appDisplay.heightPixels / appDisplay.density)
        } else {
            -1
        }
        val adSize: BannerSize
        if (screenHeightDp == -1) {
            adSize = BannerSize.INVALID
        } else {
            // The cap is 15% of the screen height but never above 90 dp: an 800 dp screen gives
            // min(90, 120) = 90.
            val maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f))
            // Scales by a standard banner aspect ratio chosen by width: over 655 dp uses 728x90,
            // 633 to 655 gives 81, 527 to 632 uses 468x60, 433 to 526 gives 68, and anything else
            // uses 320x50. For example, 392 dp gives round(61.25) = 61.
            val preferredHeight = if (adWidth > 655) Math.round(adWidth / 728.0f * 90.0f)
                else if (adWidth > 632) 81
                else if (adWidth > 526) Math.round(adWidth / 468.0f * 60.0f)
                else if (adWidth > 432) 68
                else Math.round(adWidth / 320.0f * 50.0f)
            // Clamped between 50 and the cap. A preferred 61 with a cap of 90 stays 61, and a cap
            // below 50 is overridden by the 50 floor.
            val height = Math.max(Math.min(preferredHeight, maxHeight), 50)
            adSize = BannerSize(adWidth, height)
        }
        adSize.anchoredAdaptive = true
        return adSize
    }


}
