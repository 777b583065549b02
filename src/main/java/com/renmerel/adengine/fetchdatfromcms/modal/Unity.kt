/*
 * Five String fields, with Test_Mode and no rewarded fields, unlike GreedyX.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

data class Unity(
    val AdType: String,
    val Banner: String,
    val Interstitial: String,
    val Interstitial_Count: String,
    val Test_Mode: String
)
