/*
 * Holds the app-open ad state that AppOpenAdLoadCallback and FullScreenContentListener share, and
 * starts a load only when no load is pending and no loaded ad is waiting.
 */
package ads.admob

import adsdk.AdLoadRequest
import adsdk.RewardListener
import android.content.Context
import app.imaging.AdUnitIds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.internal.ads.Zs
import com.google.android.gms.internal.ads.v6_2

object AppOpenAdManager : RewardListener {
    @JvmField var ad: v6_2? = null
    @JvmField var isLoading = false
    @JvmField var isShowingAd = false

    @JvmStatic
    fun loadAd(context: Context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || ad != null) {
            return
        }
        // Set before the asynchronous load so that a repeat call returns early;
        // AppOpenAdLoadCallback clears it on success and on failure.
        isLoading = true
        val request = AdLoadRequest(AdRequest.Builder(4))
        // A new AppOpenAdLoadCallback is passed on each load.
        v6_2.a(context, AdUnitIds.appOpen, request, AppOpenAdLoadCallback())
    }

    override fun onUserEarnedReward(reward: Zs) {
        println("cviengine.AdmobRewardedInterstialAd.onUserEarnedReward")
    }
}
