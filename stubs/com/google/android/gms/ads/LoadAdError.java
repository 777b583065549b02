/*
 * Stand-in for the Google Mobile Ads SDK load failure passed to onAdFailedToLoad. The stand-in
 * loads never fail, so it only exists for the callers' signatures.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
