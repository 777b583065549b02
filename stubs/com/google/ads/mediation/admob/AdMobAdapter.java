/*
 * Stand-in for the Google Mobile Ads AdMob mediation adapter class. Callers only use its class
 * (name) as the key of a network extras bundle.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
