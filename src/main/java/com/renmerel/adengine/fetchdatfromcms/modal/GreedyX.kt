/*
 * Immutable holder of six String fields, counts included, with data-class equality and copy.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

data class GreedyX(
    val AdType: String,
    val Banner: String,
    val Interstitial: String,
    val Interstitial_Count: String,
    val Rewarded: String,
    val Rewarded_Count: String
)
