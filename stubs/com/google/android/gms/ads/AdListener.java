/*
 * Stand-in for the Google Mobile Ads SDK listener for banner and native ad events. Every event
 * has an empty default, so callers override only what they need.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
