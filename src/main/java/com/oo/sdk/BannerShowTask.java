/*
 * Runnable posted to BusinessAd's main-thread handler; it shows the banner only when the config
 * switch for banners is on and initAd has set a banner proxy.
 */
package com.oo.sdk;

import android.util.Log;

import com.oo.sdk.config.ConfigParser;

class BannerShowTask implements Runnable {
    final BusinessAd businessAd;
    BannerShowTask(BusinessAd businessAd){
       this.businessAd = businessAd;
    }

    @Override
    public void run() {
        if(!ConfigParser.getInstance().isOpenBanner()){
            Log.i("ydgame", "Banner暂未开放");
            return;
        }
        if(businessAd.bannerProxyAd != null){
            businessAd.bannerProxyAd.showBanner();
        }

    }
}
