/*
 * Declares no members of its own; it only extends L0_2 under the KeepForSdk and ShowFirstParty
 * annotations.
 */
package app.analytics;

import com.google.android.gms.common.internal.ShowFirstParty;

import com.google.android.gms.measurement.internal.L0_2;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
@ShowFirstParty
public interface AnalyticsCallback extends L0_2 {
}
