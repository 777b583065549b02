/*
 * Called once a full-screen ad is over (or none was shown), so the screen that asked for it goes on.
 */
package com.renmerel.adengine.listeners

interface OnAdShownListener {
    fun toLaunchPageInAfterAd()
}
