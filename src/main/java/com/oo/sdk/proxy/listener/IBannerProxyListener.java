/*
 * Callbacks a banner makes when it appears and when it closes.
 */
package com.oo.sdk.proxy.listener;

public interface IBannerProxyListener {
    void onBannerShow();

    void onBannerClose();
}
