package app.analytics;

import apivisibility.ExposedApi;

import com.google.android.gms.measurement.internal.M0_2;

import sdkapi.SdkApi;

/**
 * Adds no members beyond M0_2 and only carries API annotations.
 */
@SdkApi
@ExposedApi
public interface AnalyticsListener extends M0_2 {
}
