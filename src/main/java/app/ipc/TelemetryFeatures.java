/*
 * Builds a single Feature named CLIENT_TELEMETRY at version 1, plus a one-element array holding
 * it, once at class load.
 */
package app.ipc;

public abstract class TelemetryFeatures
{
    public static final com.google.android.gms.common.Feature telemetryFeature;
    public static final com.google.android.gms.common.Feature[] telemetryFeatures;
    static {
        telemetryFeature = new com.google.android.gms.common.Feature("CLIENT_TELEMETRY", 1L);
        // The array holds the same Feature instance as the single field, not a copy.
        telemetryFeatures = new com.google.android.gms.common.Feature[] {telemetryFeature};
    }

}
