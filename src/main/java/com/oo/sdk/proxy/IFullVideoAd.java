/*
 * Full-screen video ad: bound to an activity, loaded, checked with isReady, then shown with a
 * per-show listener.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IFullVideoProxyListener;

public interface IFullVideoAd {
    void initFullVideo(Activity activity);

    void loadFullVideo();

    boolean isReady();

    void showFullVideo(IFullVideoProxyListener listener);
}
