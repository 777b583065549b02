/*
 * Routes interstitial and rewarded ad requests to the network named in AdUnitIds.adNetwork,
 * handing the caller's AdController to that network's holder or callback instead of resuming it.
 * In every branch where no ad is started (ads disabled, unknown network, interval not reached,
 * Admob interstitial not loaded, Greedy), controller.proceed() is called at once. Both methods
 * share the counter, interval and ids in AdUnitIds; only showFullAd advances the counter.
 */
package app.startup

import android.app.Activity
import app.adcallback.AdController
import app.admob.AdmobContentCallback
import app.admob.AdmobInterstitialAds
import app.admob.AdmobLoadCallback
import app.adrequest.RequestConfig
import app.imaging.AdUnitIds
import app.ads.InMobiRewardedHolder
import app.imaging.InterstitialHolder
import app.imaging.RewardedInterstitialHolder
import app.meta.MetaInterstitialAds
import app.rewarded.RewardedAdHandler
import app.unity.UnityAdsHolder
import app.unityrewards.RewardedLoadHandler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.internal.ads.Ge
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

object AdDisplayer {
    // Shows an interstitial only on every adInterval-th call; otherwise the controller proceeds directly.
    @JvmStatic
    fun showFullAd(activity: Activity, controller: AdController) {
        if (AdUnitIds.adsDisabled == false) {
            // The counter advances here, inside the log message, so moving or dropping this line
            // changes when ads appear. Example: with adInterval 3, calls one and two proceed, and
            // call three reaches the show step and resets the counter to 0.
            println("cviengine.MainActivityEngine.showFullAd " + ++AdUnitIds.adCounter + " // " + AdUnitIds.adNetwork)
            if (AdUnitIds.adNetwork == "Admob") {
                if (AdUnitIds.adCounter == AdUnitIds.adInterval) {
                    // The counter is reset before isLoaded is checked, so a due but unloaded ad
                    // still uses up the interval and the next attempt waits a full cycle.
                    AdUnitIds.adCounter = 0

                    if (AdmobInterstitialAds.isLoaded) {
                        // The flag is cleared before showing so a repeated call cannot show the
                        // same ad object twice; nothing in this object sets it back to true.
                        AdmobInterstitialAds.isLoaded = false
                        // The controller goes to the content callback rather than being resumed
                        // here, so this path does not call proceed.
                        AdmobInterstitialAds.mInterstitialAd.setContentCallback(AdmobContentCallback(activity, controller, 0))

                        AdmobInterstitialAds.mInterstitialAd.show(activity)
                    } else {
                        controller.proceed()
                    }
                } else {
                    controller.proceed()
                }
            } else if (AdUnitIds.adNetwork == "Meta") {
                if (AdUnitIds.adCounter == AdUnitIds.adInterval) {
                    println("cviengine.MetainterstialAds.showMetaInterstialAd")
                    AdUnitIds.adCounter = 0
                    // Meta's show() takes no callback argument, so the controller is parked in a
                    // shared field; a later call overwrites it.
                    MetaInterstitialAds.adController = controller

                    MetaInterstitialAds.interstitialAd.show()
                } else {
                    controller.proceed()
                }
            } else if (AdUnitIds.adNetwork == "InMobi") {
                if (AdUnitIds.adCounter == AdUnitIds.adInterval) {
                    AdUnitIds.adCounter = 0
                    InterstitialHolder.adController = controller
                    InterstitialHolder.minterstitialAd.show()
                } else {
                    controller.proceed()
                }
            } else if (AdUnitIds.adNetwork == "Unity") {
                if (AdUnitIds.adCounter == AdUnitIds.adInterval) {
                    AdUnitIds.adCounter = 0
                    UnityAdsHolder.adController = controller
                    // The controller is not passed to UnityAds.show; it is left in
                    // UnityAdsHolder.adController, set just above, alongside the shared
                    // showListener.
                    UnityAds.show(
                        activity,
                        AdUnitIds.placementId,
                        UnityAdsShowOptions(),
                        UnityAdsHolder.showListener
                    )
                } else {
                    controller.proceed()
                }
            } else if (AdUnitIds.adNetwork == "Greedy") {
                if (AdUnitIds.adCounter == AdUnitIds.adInterval) {
                    // No Greedy ad is shown, so at the interval the counter is reset and the flow
                    // goes on.
                    AdUnitIds.adCounter = 0
                    // The controller is stored in RewardedInterstitialHolder even though it is
                    // resumed on the next line.
                    RewardedInterstitialHolder.adController = controller
                    controller.proceed()
                } else {
                    controller.proceed()
                }
            } else {
                controller.proceed()
            }
        } else {
            controller.proceed()
        }
    }

    @JvmStatic
    fun showRewardedAd(activity: Activity, controller: AdController) {
        if (AdUnitIds.adsDisabled == false) {
            // Unlike showFullAd, this log reads the counter without incrementing it, so rewarded
            // requests never advance adCounter.
            println("cviengine.MainActivityEngine.showRewardedAd " + AdUnitIds.adCounter + " // " + AdUnitIds.adNetwork)
            if (AdUnitIds.adNetwork == "Admob") {
                // A rewarded ad is loaded on each request, not taken from a preloaded one: the
                // handler holding the controller is wrapped in AdmobLoadCallback and passed along
                // with the rewarded ad unit id and request.
                val handler = RewardedAdHandler(
                    2,
                    activity,
                    controller
                )
                val builder = AdRequest.Builder(4)
                val request = RequestConfig(builder)
                Ge.a(
                    activity,
                    AdUnitIds.admobRewardedId,
                    request,
                    AdmobLoadCallback(handler, 0)
                )
            } else if (AdUnitIds.adNetwork == "Meta") {
                // This reuses the Meta interstitial and its interval check; since rewarded calls
                // do not increment the counter, an ad is shown only when earlier showFullAd calls
                // left it exactly at adInterval.
                if (AdUnitIds.adCounter == AdUnitIds.adInterval) {
                    println("cviengine.MetainterstialAds.showMetaInterstialAd")
                    AdUnitIds.adCounter = 0
                    MetaInterstitialAds.adController = controller

                    MetaInterstitialAds.interstitialAd.show()
                } else {
                    controller.proceed()
                }
            } else if (AdUnitIds.adNetwork == "InMobi") {
                // InMobi has no interval or load check here, so every rewarded request on InMobi
                // tries to show the holder's ad.
                InMobiRewardedHolder.adController = controller

                InMobiRewardedHolder.minterstitialAd.show()
            } else if (AdUnitIds.adNetwork == "Unity") {
                // For Unity the handler carrying the controller is kept in
                // UnityAdsHolder.loadHandler while the placement loads with the shared
                // loadListener.
                val handler = RewardedLoadHandler(
                    3,
                    activity,
                    controller
                )
                UnityAds.load(AdUnitIds.placementId, UnityAdsHolder.loadListener)
                UnityAdsHolder.loadHandler = handler
            } else if (AdUnitIds.adNetwork == "Greedy") {
                // Both outcomes resume at once; unlike the Meta branch, this one leaves the
                // counter unchanged.
                if (AdUnitIds.adCounter == AdUnitIds.adInterval) {
                    RewardedInterstitialHolder.adController = controller
                    controller.proceed()
                } else {
                    controller.proceed()
                }
            } else {
                controller.proceed()
            }
        } else {
            controller.proceed()
        }
    }
}
