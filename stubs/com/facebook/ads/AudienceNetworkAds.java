/*
 * Stand-in for the Meta Audience Network SDK entry point. There is no SDK to start, so
 * initialize has nothing to do.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
