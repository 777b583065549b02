package app.analytics;

import apivisibility.ExposedApi;

import com.google.android.gms.measurement.internal.L0_2;

import sdkapi.SdkApi;

/**
 * Adds no members beyond L0_2 and only carries API annotations.
 */
@SdkApi
@ExposedApi
public interface AnalyticsCallback extends L0_2 {
}
