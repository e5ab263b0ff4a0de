/*
 * Native interstitial, bound to an activity, loaded, then shown with a listener passed on each
 * show.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.INativeInsertProxyListener;

public interface INativeInsertAd {
    void initNativeInsert(Activity activity);

    void loadNativeInsert();

    void showNativeInsert(INativeInsertProxyListener listener);
}
