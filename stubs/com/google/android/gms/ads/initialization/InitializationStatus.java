/*
 * Stand-in for the Google Mobile Ads SDK initialization status. The stand-in has no mediation
 * adapters, so the status carries nothing; callers only receive it.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
