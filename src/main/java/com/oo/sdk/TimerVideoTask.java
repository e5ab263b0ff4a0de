package com.oo.sdk;

class TimerVideoTask implements Runnable {
    final BusinessAd businessAd;
    /**
     * The delay between tries, used the same way on every run.
     */
    final long time;

    TimerVideoTask(BusinessAd businessAd, long time){
        this.businessAd = businessAd;
        this.time = time;
    }

    @Override
    public void run() {
        // Shown without a listener, so the game gets no callback for a timed video.
        if(businessAd.rewardProxyAd != null && businessAd.rewardProxyAd.isReady()){
            businessAd.rewardProxyAd.showReward(null);
        }
        // The task reposts on every run, ready or not, so an ad that is not ready is simply tried
        // again next period.
        businessAd.mHandler.postDelayed(this, time);
    }
}
