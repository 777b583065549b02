/*
 * Stand-in for the Google Mobile Ads SDK media content of a native ad. Callers only pass it from
 * NativeAd to MediaView, so it has no members.
 */
package com.google.android.gms.ads;

public interface MediaContent {
}
