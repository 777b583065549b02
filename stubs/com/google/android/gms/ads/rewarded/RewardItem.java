/*
 * Stand-in for the Google Mobile Ads SDK reward handed to OnUserEarnedRewardListener.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
