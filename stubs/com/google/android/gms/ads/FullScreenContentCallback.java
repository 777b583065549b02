/*
 * Stand-in for the Google Mobile Ads SDK callback for full-screen ad events (app open,
 * rewarded, rewarded interstitial). Every event has an empty default.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
