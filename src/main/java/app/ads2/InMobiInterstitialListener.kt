/*
 * Handles interstitial ad events for one of two ad slots chosen by the constructor argument: 0
 * means the plain interstitial and any other value the rewarded one. On dismissal it clears the
 * matching holder's controller and posts InterstitialReloadTask to the main looper, which loads
 * the next ad two seconds later. Only the plain slot's controller is reset when a load or display
 * fails. Every callback logs a tag naming its slot.
 */
package app.ads2

import app.imaging.InterstitialHolder
import app.imaging.RewardedInterstitialHolder

import android.os.Handler
import android.os.Looper

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

/**
 * The type is fixed for the listener's lifetime; any value of 2 or more takes the rewarded
 * branches, whose reload task is built with a literal 1.
 */
class InMobiInterstitialListener(private val type: Int) : InterstitialAdEventListener() {
    override fun onAdClicked(adView: InMobiInterstitial, info: MutableMap<Any?, Any?>?) {
        when (type) {
            0 -> {
                super.onAdClicked(adView, info)
                println("cviengine.InMobiInterstialAd.onAdClicked")
            }
            else -> {
                super.onAdClicked(adView, info)
                println("cviengine.inMobiRewardedAd.onAdClicked")
            }
        }
    }

    override fun onAdDismissed(adView: InMobiInterstitial) {
        when (type) {
            0 -> {
                super.onAdDismissed(adView)
                println("cviengine.InMobiInterstialAd.onAdDismissed")
                InterstitialHolder.getAdController()?.reset()
                // Running on the main looper puts the load on the UI thread, and the 2000 ms delay
                // lets the reset above settle first.
                Handler(
                    Looper.getMainLooper()
                ).postDelayed(InterstitialReloadTask(0), 2000L)
            }

            else -> {
               super.onAdDismissed(adView)
               println("cviengine.inMobiRewardedAd.onAdDismissed")
               // Posting comes before the reset here, but the task waits 2000 ms, so the reset on
               // the next line normally runs well ahead of the reload.
               Handler(
                Looper.getMainLooper()
               ).postDelayed(InterstitialReloadTask(1), 2000L)
                RewardedInterstitialHolder.getAdController()?.reset()

           }

        }

    }

    override fun onAdDisplayFailed(adView: InMobiInterstitial?) {
        when (type) {
            0 -> {
                super.onAdDisplayFailed(adView)
                InterstitialHolder.getAdController()?.reset()
                println("cviengine.InMobiInterstialAd.onAdDisplayFailed")
            }
            else -> super.onAdDisplayFailed(adView)

        }

    }

    override fun onAdLoadFailed(adView: InMobiInterstitial, result: InMobiAdRequestStatus) {
        when (type) {
            0 -> {
                super.onAdLoadFailed(adView, result)
                val concat: String =
                    "cviengine.InMobiInterstialAd.onAdLoadFailed " + result.message
                println(concat)
                InterstitialHolder.getAdController()?.reset()
            }
            else -> {
                super.onAdLoadFailed(adView, result)
                val concat: String =
                    "cviengine.inMobiRewardedAd.onAdLoadFailed " + result.message
                println(concat)

            }
        }

    }

    override fun onAdLoadSucceeded(inMobiInterstitial: InMobiInterstitial, info: AdMetaInfo) {
        when (type) {
            0 -> println("cviengine.InMobiInterstialAd.onAdLoadSucceeded")
            else -> println("cviengine.inMobiRewardedAd.onAdLoadSucceeded")

        }

    }
}
