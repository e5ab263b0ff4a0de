/*
 * Rewarded ad events: shown, reward earned, and closed; there is no failure callback.
 */
package com.oo.sdk.proxy.listener;

public interface IRewardProxyListener {
    void onAdShow();

    void onAdReward();

    void onAdClose();
}
