/*
 * Banner ad bound to an activity, shown or hidden on call, reporting to a separately set listener.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IBannerProxyListener;

public interface IBannerAd {
    void initBanner(Activity activity);

    void setBannerListener(IBannerProxyListener listener);

    void showBanner();

    void hideBanner();
}
