/*
 * Stand-in for the Google Mobile Ads SDK base load callback of the full-screen formats; AdT is
 * the ad type that a successful load hands over.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
