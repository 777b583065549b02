package com.google.android.gms.measurement.internal;

/**
 * The measurement SDK's event-listener supertype under its shrunk name (the real artifact names it
 * otherwise); app.analytics.AnalyticsCallback extends it and uses no members of it.
 */
public interface L0_2 {
}
