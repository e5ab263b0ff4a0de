/*
 * On process start, initializes BusinessAd without a listener, then builds the app-open manager
 * that other code reads through the static field.
 */
package com.galtenex.tiles.magic.music.beat.saber;

import android.app.Application;

import com.oo.sdk.BusinessAd;

public class MyApplication extends Application {
    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        BusinessAd.getInstance().applicationInit(this, null);
        appOpenManager = new AppOpenManager(this);
    }
}
