/*
 * Stand-in for the Meta Audience Network SDK settings. It only keeps the values it is given.
 */
package com.facebook.ads;

public final class AdSettings {
    private static boolean testMode;
    private static IntegrationErrorMode integrationErrorMode;

    private AdSettings() {
    }

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        AdSettings.integrationErrorMode = mode;
    }

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE
    }
}
