/*
 * Told by the ad engine whether a full-screen ad was loaded; the splash screen moves on from it.
 */
package com.renmerel.adengine.listeners

interface OnAdLoaded {
    fun adLoadedCheck(isLoaded: Boolean)
}
