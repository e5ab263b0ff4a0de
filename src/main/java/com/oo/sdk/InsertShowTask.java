/*
 * Runnable posted by BusinessAd.showInsert that shows an insert only when the insert switch is on
 * and the cooldown has elapsed.
 */
package com.oo.sdk;

import android.util.Log;

import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.proxy.listener.IInsertProxyListener;

class InsertShowTask implements Runnable {
    final BusinessAd businessAd;
    final IInsertProxyListener insertProxyListener;
    InsertShowTask(BusinessAd businessAd, IInsertProxyListener insertProxyListener){
        this.businessAd = businessAd;
        this.insertProxyListener = insertProxyListener;
    }
    @Override
    public void run() {
        if(!ConfigParser.getInstance().isOpenInsert()){
            Log.i("ydgame", "插屏暂未开放");
            return;
        }

        // When the insert is refused here, the listener gets no callback at all.
        if(businessAd.isCanPlayInsert() == false){
            Log.i("ydgame", "插屏播放的间隔过短");

            return;
        }
        if(businessAd.insertProxyAd != null) {

            businessAd.insertProxyAd.showInsert(insertProxyListener);
        }

        // Records the attempt time even if no proxy showed anything.
        businessAd.setShowInsert();
    }
}
