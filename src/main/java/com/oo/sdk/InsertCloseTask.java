package com.oo.sdk;

/**
 * An interstitial under InsertShowTask's rules, with no listener.
 */
class InsertCloseTask extends InsertShowTask {
    /**
     * Every show through this task goes out with a null listener, so it reports nothing back.
     */
    InsertCloseTask(BusinessAd businessAd){
        super(businessAd, null);
    }
}
