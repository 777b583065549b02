/*
 * The ad engine the screens call. loadAdsProvider fetches the ad configuration from the ad server,
 * keeps it in EngineConstant and loads a full-screen ad of the network it names; subscribers get
 * no ads. showFullAd shows that ad on every INTERSTIAL_COUNT-th call, showLaunchFullAd at once,
 * showFullRewarededAd a rewarded one; each calls its OnAdShownListener when the ad is over or
 * when none is shown. getFCMToken registers the push token with the ad server.
 */
package com.renmerel.adengine

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.messaging.FirebaseMessaging
import com.renmerel.adengine.admobpack.AdmobRewardedAd
import com.renmerel.adengine.fetchdatfromcms.apis.ServerApiClient
import com.renmerel.adengine.fetchdatfromcms.modal.AdsData
import com.renmerel.adengine.fetchdatfromcms.modal.TokenModel
import com.renmerel.adengine.greedypack.GreedyInterstialAd
import com.renmerel.adengine.inmobipack.InMobiInterstialAd
import com.renmerel.adengine.inmobipack.InMobiRewardedAds
import com.renmerel.adengine.listeners.OnAdLoaded
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.metapack.MetainterstialAds
import com.renmerel.adengine.unitypack.UnityInterstitialAds
import com.renmerel.adengine.utils.EngineConstant
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps all engine state in this companion and in EngineConstant, so every screen shares one ad
 * configuration and one cached interstitial. loadAdsProvider has to run first: it stores
 * UserHasPro, AD_TYPE, the unit ids and the show counts that every show method reads, and until
 * its response arrives those fields keep their earlier values. Loading and showing meet only
 * through that shared state: loadFullAd starts the configured network's load, showNetworkFullAd
 * picks the same network again by AD_TYPE, and each AdMob interstitial, once shown or failed,
 * loads the next one with no listener.
 */
class MainActivityEngine {
    companion object {
        /**
         * The AdMob interstitial ready to show, or null. A successful load sets it; a failed load
         * and the start of a show clear it, so one ad is not shown twice.
         */
        private var admobInterstitial: InterstitialAd? = null

        /**
         * UserHasPro is stored before the subscription check so that later show calls skip ads; a
         * subscriber is told true at once and no configuration is fetched.
         */
        fun loadAdsProvider(activity: Activity, isSubscribed: Boolean, onAdLoaded: OnAdLoaded) {
            EngineConstant.UserHasPro = isSubscribed
            if (isSubscribed) {
                onAdLoaded.adLoadedCheck(true)
                return
            }
            // The request is asynchronous, so this method returns before onAdLoaded hears anything
            // from this path.
            ServerApiClient.serverApi.getAdsData(EngineConstant.CMS_TOKEN, EngineConstant.CMS_VERSION)
                .enqueue(object : Callback<AdsData> {
                    override fun onResponse(call: Call<AdsData>, response: Response<AdsData>) {
                        val data = response.body()
                        // Retrofit gives a null body when the server answers with an error status;
                        // the stored configuration is then left as it was and the caller is told
                        // false.
                        if (data == null) {
                            onAdLoaded.adLoadedCheck(false)
                            return
                        }
                        // The configuration has to be stored before loading, because loadFullAd
                        // and the network loaders read AD_TYPE and the ids from EngineConstant.
                        applyConfig(data)
                        loadFullAd(activity, onAdLoaded)
                    }

                    // A network or parsing failure stores nothing and tells the caller false.
                    override fun onFailure(call: Call<AdsData>, t: Throwable) {
                        println("cviengine.MainActivityEngine.loadAdsProvider failed $t")
                        onAdLoaded.adLoadedCheck(false)
                    }
                })
        }

        /**
         * AD_TYPE is set even when the named network's block is missing; the branch then does
         * nothing and the ids and counts keep their earlier values. Each branch writes only the
         * fields its network uses, so a switch from ADMOB to UNITY leaves REWARDED_COUNT from the
         * earlier configuration. An AdType matching no constant changes only AD_TYPE.
         */
        private fun applyConfig(data: AdsData) {
            EngineConstant.AD_TYPE = data.AdType
            when (data.AdType) {
                EngineConstant.ADMOB -> data.Admob?.let {
                    EngineConstant.APP_OPEN_AD_ID = it.AppOpen
                    EngineConstant.BANNER_AD_ID = it.Banner
                    EngineConstant.INTERSTIAL_AD_ID = it.Interstitial
                    EngineConstant.NATIVE_AD_ID = it.Native
                    EngineConstant.REWARDED_AD_ID = it.Rewarded
                    EngineConstant.INTERSTIAL_REWARDED_AD_ID = it.RewardedInterstitial
                    // Counts arrive as strings: "3" gives 3, while "", "three" or a number beyond
                    // Int range gives 0.
                    EngineConstant.INTERSTIAL_COUNT = it.Interstitial_Count.toIntOrNull() ?: 0
                    EngineConstant.REWARDED_COUNT = it.Rewarded_Count.toIntOrNull() ?: 0
                }
                EngineConstant.METAAD -> data.Meta?.let {
                    EngineConstant.BANNER_AD_ID = it.Banner
                    EngineConstant.INTERSTIAL_AD_ID = it.Interstitial
                    EngineConstant.NATIVE_AD_ID = it.Native
                    EngineConstant.REWARDED_AD_ID = it.Rewarded
                    EngineConstant.INTERSTIAL_COUNT = it.Interstitial_Count.toIntOrNull() ?: 0
                    EngineConstant.REWARDED_COUNT = it.Rewarded_Count.toIntOrNull() ?: 0
                }
                EngineConstant.UNITY -> data.Unity?.let {
                    EngineConstant.BANNER_AD_ID = it.Banner
                    EngineConstant.INTERSTIAL_AD_ID = it.Interstitial
                    EngineConstant.INTERSTIAL_COUNT = it.Interstitial_Count.toIntOrNull() ?: 0
                    // toBoolean is true only for "true" in any letter case; "1" or "yes" gives
                    // false.
                    EngineConstant.TEST_MODE = it.Test_Mode.toBoolean()
                }
                EngineConstant.INMOBI -> data.InMobi?.let {
                    // These placement ids are numbers; one that does not parse as a Long becomes
                    // 0L.
                    EngineConstant.BANNER_AD_ID_INMOBI = it.Banner.toLongOrNull() ?: 0L
                    EngineConstant.INTERSTIAL_AD_ID_INMOBI = it.Interstitial.toLongOrNull() ?: 0L
                    EngineConstant.REWARDED_AD_ID_INMOBI = it.Rewarded.toLongOrNull() ?: 0L
                    EngineConstant.INTERSTIAL_COUNT = it.Interstitial_Count.toIntOrNull() ?: 0
                    EngineConstant.REWARDED_COUNT = it.Rewarded_Count.toIntOrNull() ?: 0
                }
                EngineConstant.GREEDY -> data.Greedy?.let {
                    EngineConstant.BANNER_AD_ID = it.Banner
                    EngineConstant.INTERSTIAL_AD_ID = it.Interstitial
                    EngineConstant.REWARDED_AD_ID = it.Rewarded
                    EngineConstant.INTERSTIAL_COUNT = it.Interstitial_Count.toIntOrNull() ?: 0
                    EngineConstant.REWARDED_COUNT = it.Rewarded_Count.toIntOrNull() ?: 0
                }
            }
        }

        /**
         * Only ADMOB reports its real load result here and UNITY passes onAdLoaded on. METAAD,
         * INMOBI and GREEDY start their load and report true at once without waiting, and an
         * AD_TYPE matching no network also reports true so the caller can go on.
         */
        private fun loadFullAd(activity: Activity, onAdLoaded: OnAdLoaded) {
            when (EngineConstant.AD_TYPE) {
                EngineConstant.ADMOB -> loadAdmobInterstitial(activity, onAdLoaded)
                EngineConstant.METAAD -> {
                    MetainterstialAds.loadMetaInterstialAd(activity)
                    onAdLoaded.adLoadedCheck(true)
                }
                EngineConstant.UNITY -> UnityInterstitialAds.loadUnityFullAd(activity, onAdLoaded)
                EngineConstant.INMOBI -> {
                    InMobiInterstialAd.inMobiFullAd(activity)
                    // The rewarded ad is loaded here too, because showFullRewarededAd only shows
                    // it for INMOBI and does not load it.
                    InMobiRewardedAds.inMobiRewardedAd(activity)
                    onAdLoaded.adLoadedCheck(true)
                }
                EngineConstant.GREEDY -> {
                    GreedyInterstialAd.loadGreedyFullAd(activity)
                    onAdLoaded.adLoadedCheck(true)
                }
                else -> onAdLoaded.adLoadedCheck(true)
            }
        }

        /**
         * onAdLoaded is null for the reloads after a show, so the caller of loadAdsProvider hears
         * only about the first load. fullAdLoaded follows whether admobInterstitial holds an ad.
         */
        private fun loadAdmobInterstitial(activity: Activity, onAdLoaded: OnAdLoaded?) {
            InterstitialAd.load(activity, EngineConstant.INTERSTIAL_AD_ID, AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        admobInterstitial = ad
                        EngineConstant.fullAdLoaded = true
                        onAdLoaded?.adLoadedCheck(true)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        admobInterstitial = null
                        EngineConstant.fullAdLoaded = false
                        onAdLoaded?.adLoadedCheck(false)
                    }
                })
        }

        /** Shows the loaded AdMob interstitial, or goes straight on when there is none. */
        private fun showAdmobInterstitial(activity: Activity, onAdShownListener: OnAdShownListener) {
            // Copied to a local so the field can be cleared before the ad shows; a second call
            // while it is on screen then finds null and lets its caller go on at once.
            val ad = admobInterstitial
            if (ad == null) {
                onAdShownListener.toLaunchPageInAfterAd()
                return
            }
            admobInterstitial = null
            // LOCAL_AD_COUNT goes back to 0 as soon as an ad is about to show, whether or not it
            // then displays.
            EngineConstant.LOCAL_AD_COUNT = 0
            // The callback is set before show so no event is missed. Both outcomes let the caller
            // go on and preload the next ad with no listener; only a real dismissal sets
            // onAdClosed.
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    EngineConstant.fullAdLoaded = false
                    EngineConstant.onAdClosed = true
                    onAdShownListener.toLaunchPageInAfterAd()
                    loadAdmobInterstitial(activity, null)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    EngineConstant.fullAdLoaded = false
                    onAdShownListener.toLaunchPageInAfterAd()
                    loadAdmobInterstitial(activity, null)
                }
            }
            ad.show(activity)
        }

        /**
         * Dispatches by the AD_TYPE the last configuration stored; an AD_TYPE matching no network
         * lets the caller go on at once.
         */
        private fun showNetworkFullAd(activity: Activity, onAdShownListener: OnAdShownListener) {
            when (EngineConstant.AD_TYPE) {
                EngineConstant.ADMOB -> showAdmobInterstitial(activity, onAdShownListener)
                EngineConstant.METAAD -> MetainterstialAds.showMetaInterstialAd(onAdShownListener)
                EngineConstant.UNITY -> UnityInterstitialAds.showUnityInterstialAd(activity, onAdShownListener)
                EngineConstant.INMOBI -> InMobiInterstialAd.showInMobi(onAdShownListener)
                EngineConstant.GREEDY -> GreedyInterstialAd.showGreedyInterstialFullAd(onAdShownListener)
                else -> onAdShownListener.toLaunchPageInAfterAd()
            }
        }

        /** Shows a full-screen ad on every INTERSTIAL_COUNT-th call; other calls go straight on. */
        fun showFullAd(activity: Activity, onAdShownListener: OnAdShownListener) {
            // Subscribers skip the ad; otherwise it shows only when adCountLocal() equals
            // INTERSTIAL_COUNT exactly. With INTERSTIAL_COUNT 3, a call where adCountLocal()
            // returns 2 or 4 goes straight on, and one where it returns 3 shows the ad.
            if (EngineConstant.UserHasPro || EngineConstant.adCountLocal() != EngineConstant.INTERSTIAL_COUNT) {
                onAdShownListener.toLaunchPageInAfterAd()
                return
            }
            showNetworkFullAd(activity, onAdShownListener)
        }

        /**
         * Same as showFullAd without the count check, so every call by a non-subscriber tries to
         * show an ad.
         */
        fun showLaunchFullAd(activity: Activity, onAdShownListener: OnAdShownListener) {
            if (EngineConstant.UserHasPro) {
                onAdShownListener.toLaunchPageInAfterAd()
                return
            }
            showNetworkFullAd(activity, onAdShownListener)
        }

        /**
         * ADMOB loads a fresh rewarded ad on each call and shows it only when that load succeeds,
         * so the user waits for the load and a failed load lets the caller go on. INMOBI shows the
         * ad loadFullAd preloaded. Every other network has no rewarded path here and shows its
         * full-screen ad, skipping the INTERSTIAL_COUNT check.
         */
        fun showFullRewarededAd(activity: Activity, onAdShownListener: OnAdShownListener) {
            if (EngineConstant.UserHasPro) {
                onAdShownListener.toLaunchPageInAfterAd()
                return
            }
            when (EngineConstant.AD_TYPE) {
                EngineConstant.ADMOB -> AdmobRewardedAd.loadAdmobRewardedAd(activity, object : OnAdLoaded {
                    override fun adLoadedCheck(isLoaded: Boolean) {
                        if (isLoaded) {
                            AdmobRewardedAd.showRewardedAd(activity, onAdShownListener)
                        } else {
                            onAdShownListener.toLaunchPageInAfterAd()
                        }
                    }
                })
                EngineConstant.INMOBI -> InMobiRewardedAds.showInMobiRewardedad(onAdShownListener)
                else -> showNetworkFullAd(activity, onAdShownListener)
            }
        }

        /**
         * Fetch and upload are both asynchronous and fire-and-forget: a failed fetch is only
         * logged and nothing retries.
         */
        fun getFCMToken() {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("FCM Token", "Fetching FCM token failed", task.exception)
                    return@addOnCompleteListener
                }
                println("cviengine.MainActivityEngine.getFCMToken ${task.result}")
                // CMS_TOKEN travels as the app_id form field; the server's answer and any failure
                // are ignored.
                ServerApiClient.serverApi.sendTokenToCMS(task.result, EngineConstant.CMS_TOKEN)
                    .enqueue(object : Callback<TokenModel> {
                        override fun onResponse(call: Call<TokenModel>, response: Response<TokenModel>) {
                        }

                        override fun onFailure(call: Call<TokenModel>, t: Throwable) {
                        }
                    })
            }
        }
    }
}
