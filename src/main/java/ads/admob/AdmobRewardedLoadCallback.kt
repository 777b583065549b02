/*
 * A minimal rewarded-ad load callback. Success stores the ad in AdmobManager and sets
 * rewardedReady; failure only prints a line and leaves earlier state untouched.
 */
package ads.admob

import adcallbacks.LoadCallback
import adsdk.AdLoadError

import com.google.android.gms.internal.ads.Ge

class AdmobRewardedLoadCallback(): LoadCallback() {


    override fun onLoadFailed(error: AdLoadError) {

        System.out.println("cviengine.AdmobRewardedAd.onAdFailedToLoad")

    }

    override fun onLoaded(ad: Any) {
        val rewardedAd = ad as Ge?
        System.out.println("cviengine.AdmobRewardedAd.onAdLoaded ")
        AdmobManager.rewardedAd = rewardedAd
        AdmobManager.rewardedReady = true
    }
}
