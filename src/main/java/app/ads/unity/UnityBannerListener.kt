/*
 * Logs each Unity Ads banner event to standard output and changes no app state; loads, clicks,
 * failures and shows are only recorded.
 */
package app.ads.unity

import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

class UnityBannerListener : BannerView.IListener{

	override fun onBannerLoaded(bannerAdView: BannerView) {
		println("cviengine.UnityBannerAds.onBannerLoaded")
	}

	override fun onBannerClick(bannerAdView: BannerView) {
		println("cviengine.UnityBannerAds.onBannerClick")
	}

	override fun onBannerFailedToLoad(
		bannerAdView: BannerView,
		errorInfo: BannerErrorInfo
	) {
		// The failure line alone carries detail, the SDK's error message.
		println(
			"cviengine.UnityBannerAds.onBannerFailedToLoad -- " + errorInfo.errorMessage
		)
	}

	override fun onBannerLeftApplication(bannerView: BannerView) {
		println("cviengine.UnityBannerAds.onBannerLeftApplication")
	}

	override fun onBannerShown(view: BannerView?) {
		println("cviengine.UnityBannerAds.onBannerShown")
	}
}
