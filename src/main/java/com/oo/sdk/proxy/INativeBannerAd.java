/*
 * Native banner, bound to an activity and shown or hidden on call, reporting to a listener set
 * through its own setter.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.INativeBannerProxyListener;

public interface INativeBannerAd {
    void initNativeBanner(Activity activity);

    void setNativeBannerListener(INativeBannerProxyListener listener);

    void showNativeBanner();

    void hideNativeBanner();
}
