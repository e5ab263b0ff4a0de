/*
 * Runnable posted by BusinessAd.showNativeInsert that passes the listener to the native insert
 * proxy. Unlike the other insert tasks, it checks no config switch and neither reads nor resets
 * the insert cooldown.
 */
package com.oo.sdk;

import com.oo.sdk.proxy.listener.INativeInsertProxyListener;

class NativeInsertShowTask implements Runnable {
    final BusinessAd businessAd;
    final INativeInsertProxyListener nativeInsertProxyListener;

    NativeInsertShowTask(BusinessAd businessAd, INativeInsertProxyListener nativeInsertProxyListener){
        this.businessAd = businessAd;
        this.nativeInsertProxyListener = nativeInsertProxyListener;
    }

    @Override
    public void run() {

        if(businessAd.nativeInsertProxyAd != null){
            businessAd.nativeInsertProxyAd.showNativeInsert(nativeInsertProxyListener);
        }

    }
}
