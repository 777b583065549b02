/*
 * Forwards full-screen ad lifecycle events to a target chosen by an integer kind fixed at
 * construction. Kind 0 logs and dismisses a ProgressDialog2. Kind 1 resets the shared
 * AppOpenAdManager state and starts the next app-open load. Kind 2 notifies an AdDisplayListener.
 * Kinds 3 to 6 relay each event to the listener of a scarshow or scarevents handler or forwarder.
 * Every callback casts target to the type that its kind expects, so kind and target must be passed
 * in agreement, or a ClassCastException follows.
 */
package ads.admob

import adsdk.AdContentCallback
import adsdk.AdLoadRequest
import android.app.Activity
import app.imaging.AdUnitIds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.cloudmessaging.o
import com.google.android.gms.internal.ads.v6_2
import dialogs.ProgressDialog2
import display.AdDisplayListener

class FullScreenContentListener : AdContentCallback {

    // Selects which target type this callback forwards to.
    @JvmField val kind: Int
    /**
     * Untyped so that one class serves every kind; each callback does its own cast.
     */
    @JvmField val target: Any?

    constructor(kind: Int, unused: Any?, target: Any?) {
        this.target = target
        this.kind = kind
    }

    /**
     * Stores the same two values as the three-argument form, with the parameters in the opposite
     * order.
     */
    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Kinds 1 and 2, and any value above 6, do nothing on a click.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> println("cviengine.AdmobRewardedInterstialAd.onAdClicked")
            3 -> (target as scarshow.AdShowHandler).listener.onAdClicked()
            4 -> (target as scarshow.AdShowForwarder).listener.onAdClicked()
            5 -> (target as scarevents.AdShowHandler).listener.onAdClicked()
            6 -> (target as scarevents.AdShowForwarder).listener.onAdClicked()
        }
    }

    override fun onAdDismissed() {
        when (kind) {
            0 -> {
                val pd = target as ProgressDialog2
                pd.dismiss()
                println("cviengine.AdmobRewardedInterstialAd.onAdDismissedFullScreenContent")
            }
            1 -> {
                println("cviengine.AppOpenAdManager.onAdDismissedFullScreenContent")
                // Because ad is cleared first, the check below skips the reload only while another
                // load is already pending.
                AppOpenAdManager.ad = null
                AppOpenAdManager.isShowingAd = false
                val activity = target as Activity
                if (!AppOpenAdManager.isLoading && AppOpenAdManager.ad == null) {
                    AppOpenAdManager.isLoading = true
                    // Builds the same request as AppOpenAdManager.loadAd, with
                    // AppOpenAdLoadCallback again receiving the result.
                    val request = AdLoadRequest(AdRequest.Builder(4))
                    v6_2.a(activity, AdUnitIds.appOpen, request, AppOpenAdLoadCallback())
                }
            }
            2 -> (target as AdDisplayListener).onAdHidden()
            3 -> (target as scarshow.AdShowHandler).listener.onAdClosed()
            4 -> (target as scarshow.AdShowForwarder).listener.onAdClosed()
            5 -> (target as scarevents.AdShowHandler).listener.onAdClosed()
            else -> (target as scarevents.AdShowForwarder).listener.onAdClosed()
        }
    }

    /**
     * Kind 2 has no branch here, so the AdDisplayListener gets no failure call; kind 1 takes the
     * same reset and reload path as a dismissal.
     */
    override fun onAdFailedToShow(adError: o) {
        when (kind) {
            0 -> {
                val pd = target as ProgressDialog2
                pd.dismiss()
                println("cviengine.AdmobRewardedInterstialAd.onAdFailedToShowFullScreenContent ... " + adError.c)
            }
            1 -> {
                println("cviengine.AppOpenAdManager.onAdFailedToShowFullScreenContent")
                AppOpenAdManager.ad = null
                AppOpenAdManager.isShowingAd = false
                val activity = target as Activity
                if (!AppOpenAdManager.isLoading && AppOpenAdManager.ad == null) {
                    AppOpenAdManager.isLoading = true
                    val request = AdLoadRequest(AdRequest.Builder(4))
                    v6_2.a(activity, AdUnitIds.appOpen, request, AppOpenAdLoadCallback())
                }
            }
            // Passes adError.b together with the error's string form.
            3 -> (target as scarshow.AdShowHandler).listener.onAdFailedToShow(adError.b, adError.toString())
            4 -> (target as scarshow.AdShowForwarder).listener.onAdFailedToShow(adError.b, adError.toString())
            5 -> (target as scarevents.AdShowHandler).listener.onAdFailedToShow(adError.b, adError.toString())
            6 -> (target as scarevents.AdShowForwarder).listener.onAdFailedToShow(adError.b, adError.toString())
        }
    }

    /**
     * Only kinds 3 to 6 react to impressions.
     */
    override fun onAdImpression() {
        when (kind) {
            3 -> (target as scarshow.AdShowHandler).listener.onAdImpression()
            4 -> (target as scarshow.AdShowForwarder).listener.onAdImpression()
            5 -> (target as scarevents.AdShowHandler).listener.onAdImpression()
            6 -> (target as scarevents.AdShowForwarder).listener.onAdImpression()
        }
    }

    override fun onAdShown() {
        when (kind) {
            0 -> println("cviengine.AdmobRewardedInterstialAd.onAdShowedFullScreenContent")
            1 -> println("cviengine.AppOpenAdManager.onAdShowedFullScreenContent")
            2 -> (target as AdDisplayListener).onAdShown()
            3 -> (target as scarshow.AdShowHandler).listener.onAdOpened()
            4 -> (target as scarshow.AdShowForwarder).listener.onAdOpened()
            5 -> (target as scarevents.AdShowHandler).listener.onAdOpened()
            else -> (target as scarevents.AdShowForwarder).listener.onAdOpened()
        }
    }
}
