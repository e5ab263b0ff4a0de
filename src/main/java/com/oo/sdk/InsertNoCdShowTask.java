/*
 * Runnable posted by BusinessAd.showInsertNoCD that shows an insert, bypassing the cooldown but
 * not the insert open switch.
 */
package com.oo.sdk;

import android.util.Log;

import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.proxy.listener.IInsertProxyListener;

class InsertNoCdShowTask implements Runnable {
    final BusinessAd businessAd;
    final IInsertProxyListener insertProxyListener;
    InsertNoCdShowTask(BusinessAd businessAd, IInsertProxyListener insertProxyListener){
        this.businessAd = businessAd;
        this.insertProxyListener = insertProxyListener;
    }
    @Override
    public void run() {
        if(!ConfigParser.getInstance().isOpenInsert()){
            Log.i("ydgame", "插屏暂未开放");
            return;
        }

        if(businessAd.insertProxyAd != null) {

            businessAd.insertProxyAd.showInsert(insertProxyListener);
        }

        // Restarts the cooldown even when no insert proxy exists, so InsertShowTask must wait a
        // full cooldown after this.
        businessAd.setShowInsert();
    }
}
