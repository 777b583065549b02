/*
 * Logs each banner ad lifecycle callback from the InMobi SDK to standard output, passing every
 * event to the base listener first so its default handling still runs. It keeps no state and
 * starts no reload or retry, and the fetch and load failure callbacks add the request status
 * message to their log line.
 */
package app.ads2

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

class InMobiBannerListener : BannerAdEventListener() {
    override fun onAdClicked(adView: InMobiBanner, info: MutableMap<Any?, Any?>?) {
        super.onAdClicked(adView, info)
        println("cviengine.InMobiBannerAd.onAdClicked")
    }

    override fun onAdDisplayed(adView: InMobiBanner) {
        super.onAdDisplayed(adView)
        println("cviengine.InMobiBannerAd.onAdDisplayed")
    }

    override fun onAdFetchFailed(adView: InMobiBanner, result: InMobiAdRequestStatus) {
        super.onAdFetchFailed(adView, result)
        // The failure reason comes from the status object, so the logged line is the fixed tag,
        // two spaces, then that message.
        val concat: String = "cviengine.InMobiBannerAd.onAdFetchFailed  " + result.message
        println(concat)
    }

    override fun onAdFetchSuccessful(adView: InMobiBanner, metaInfo: AdMetaInfo) {
        super.onAdFetchSuccessful(adView, metaInfo)
        println("cviengine.InMobiBannerAd.onAdFetchSuccessful")
    }

    override fun onAdLoadFailed(adView: InMobiBanner, result: InMobiAdRequestStatus) {
        super.onAdLoadFailed(adView, result)
        val concat: String = "cviengine.InMobiBannerAd.onAdLoadFailed  " + result.message
        println(concat)
    }

    override fun onAdLoadSucceeded(adView: InMobiBanner, metaInfo: AdMetaInfo) {
        super.onAdLoadSucceeded(adView, metaInfo)
        println("cviengine.InMobiBannerAd.onAdLoadSucceeded")
    }

}
