/*
 * Runnable posted by BusinessAd.showFullVideo that shows a full-screen video on the main thread
 * and passes the caller's listener through. It shows only when the full-screen config switch is on
 * and initAd has set a full-video proxy.
 */
package com.oo.sdk;

import android.util.Log;

import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;

class FullVideoShowTask implements Runnable {
    final BusinessAd businessAd;
    final IFullVideoProxyListener fullVideoProxyListener;

    FullVideoShowTask(BusinessAd businessAd,IFullVideoProxyListener fullVideoProxyListener){
        this.businessAd = businessAd;
        this.fullVideoProxyListener = fullVideoProxyListener;
    }

    @Override
    public void run() {
        if(!ConfigParser.getInstance().isOpenFullScreen()){
            Log.i("ydgame", "全屏视频暂未开放");
            return;
        }
        if(businessAd.fullVideoProxyAd != null){
            businessAd.fullVideoProxyAd.showFullVideo(fullVideoProxyListener);
        }

    }
}
