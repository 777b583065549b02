package app.ipc;

public abstract class TelemetryFeatures
{
    public static final C2.d_2 telemetryFeature;
    public static final C2.d_2[] telemetryFeatures;
    static {
        telemetryFeature = new C2.d_2("CLIENT_TELEMETRY");
        // The array holds exactly one entry, the same instance as telemetryFeature.
        telemetryFeatures = new C2.d_2[] {telemetryFeature};
    }

}
