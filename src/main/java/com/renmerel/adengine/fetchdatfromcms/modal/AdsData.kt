/*
 * The ad configuration the ad server sends: AdType names the network that serves ads now, and
 * each network's block holds its unit ids and how many calls pass between two full-screen ads.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

data class AdsData(
    val AdType: String,
    val Admob: Admob?,
    val Meta: Meta?,
    val Unity: Unity?,
    val InMobi: InMobi?,
    val Greedy: GreedyX?
)

data class Admob(
    val AdType: String,
    val AppOpen: String,
    val Banner: String,
    val Interstitial: String,
    val Interstitial_Count: String,
    val Native: String,
    val Rewarded: String,
    val Rewarded_Count: String,
    val RewardedInterstitial: String
)
