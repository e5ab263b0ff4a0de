/*
 * Runnable posted by BusinessAd.showNativeBanner. It shares the banner config switch with regular
 * banners and does nothing until initAd sets a native banner proxy.
 */
package com.oo.sdk;

import android.util.Log;

import com.oo.sdk.config.ConfigParser;

class NativeBannerShowTask implements Runnable {
    final BusinessAd businessAd;
    NativeBannerShowTask(BusinessAd businessAd){
        this.businessAd = businessAd;
    }
    @Override
    public void run() {
        if(!ConfigParser.getInstance().isOpenBanner()){
            Log.i("ydgame", "Banner暂未开放");
            return;
        }
        if(businessAd.nativeBannerProxyAd != null){
            businessAd.nativeBannerProxyAd.showNativeBanner();
        }

    }
}
