/*
 * Seven String fields; of these holders, only this one adds a Native field.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

data class Meta(
    val AdType: String,
    val Banner: String,
    val Interstitial: String,
    val Interstitial_Count: String,
    val Native: String,
    val Rewarded: String,
    val Rewarded_Count: String
)
