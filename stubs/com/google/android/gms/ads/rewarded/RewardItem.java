package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' RewardItem: the reward handed to the listener (none of its
 * members is read here).
 */
public interface RewardItem {
}
