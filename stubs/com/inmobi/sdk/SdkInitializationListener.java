/*
 * Stand-in for the InMobi SDK init listener; error is null when init succeeded.
 */
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
