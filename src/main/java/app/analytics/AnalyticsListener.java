/*
 * Declares no members of its own; it only extends M0_2 under the KeepForSdk and ShowFirstParty
 * annotations.
 */
package app.analytics;

import com.google.android.gms.common.internal.ShowFirstParty;

import com.google.android.gms.measurement.internal.M0_2;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
@ShowFirstParty
public interface AnalyticsListener extends M0_2 {
}
