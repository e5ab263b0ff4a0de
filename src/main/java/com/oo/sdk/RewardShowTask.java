/*
 * Runnable that shows a rewarded video with the given listener, but only when initAd has set a
 * reward proxy and that proxy reports ready. Otherwise it returns without calling the listener.
 */
package com.oo.sdk;

import com.oo.sdk.proxy.listener.IRewardProxyListener;

class RewardShowTask implements Runnable {
    final BusinessAd businessAd;
    final IRewardProxyListener rewardProxyListener;
    RewardShowTask(BusinessAd businessAd,IRewardProxyListener rewardProxyListener){
        this.businessAd = businessAd;
        this.rewardProxyListener = rewardProxyListener;
    }
    @Override
    public void run() {

        if(businessAd.rewardProxyAd != null){
            if(businessAd.rewardProxyAd.isReady()) {
                businessAd.rewardProxyAd.showReward(rewardProxyListener);
            }
        }

    }
}
