/*
 * Rewarded ad: bound to an activity, loaded, checked with isReady, and shown with a listener,
 * which TimerVideoTask passes as null.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IRewardProxyListener;

public interface IRewardAd {
    void initReward(Activity activity);

    void loadReward();

    boolean isReady();

    void showReward(IRewardProxyListener listener);
}
