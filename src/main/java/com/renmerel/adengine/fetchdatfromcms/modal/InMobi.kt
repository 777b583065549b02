/*
 * Immutable holder of six String fields, with counts as Strings rather than numbers.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

data class InMobi(
    val AdType: String,
    val Banner: String,
    val Interstitial: String,
    val Interstitial_Count: String,
    val Rewarded: String,
    val Rewarded_Count: String
)
