/*
 * Receives the result of an app-open ad load: success stores the ad in AppOpenAdManager, and both
 * outcomes clear isLoading so a later load can start.
 */
package ads.admob

import adload.AdLoadListener
import adsdk.AdLoadError
import com.google.android.gms.internal.ads.v6_2

class AppOpenAdLoadCallback : AdLoadListener() {
    override fun onLoaded(ad: Any) {
        AppOpenAdManager.ad = ad as v6_2
        AppOpenAdManager.isLoading = false
        println("cviengine.AppOpenAdManager.onAdLoaded")
    }

    override fun onLoadFailed(error: AdLoadError) {
        AppOpenAdManager.isLoading = false
        println("cviengine.AppOpenAdManager.onAdFailedToLoad .. ${error.message}")
    }
}
