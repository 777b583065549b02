package com.google.android.gms.measurement.internal;

/**
 * The measurement SDK's event-interceptor supertype under its shrunk name (the real artifact names
 * it otherwise); app.analytics.AnalyticsListener extends it and uses no members of it.
 */
public interface M0_2 {
}
