/*
 * Stores the most recent OnAdShownListener given to showGreedyInterstialFullAd and, as no Greedy
 * ad is loaded, goes on at once; loadGreedyFullAd accepts an Activity but performs no work.
 */
package com.renmerel.adengine.greedypack

import android.app.Activity
import com.renmerel.adengine.listeners.OnAdShownListener

object GreedyInterstialAd {
    private var adShownListener: OnAdShownListener? = null

    fun loadGreedyFullAd(activity: Activity) {

    }

    fun showGreedyInterstialFullAd(onAdShownListener: OnAdShownListener) {
        adShownListener = onAdShownListener
        onAdShownListener.toLaunchPageInAfterAd()
    }
}
