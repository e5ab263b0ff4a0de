package com.oo.sdk;

class TimerInsertTask implements Runnable {
    final BusinessAd businessAd;

    /**
     * The time only delays the first show (see startTimerInsertAd); showTimerInsert then repeats
     * itself once a minute.
     */
    TimerInsertTask(BusinessAd businessAd, long time){
        this.businessAd = businessAd;
    }

    @Override
    public void run() {
        // This task never reposts itself, unlike TimerVideoTask; repeating is left to
        // showTimerInsert.
        businessAd.showTimerInsert();
    }
}
