/*
 * Callbacks for a native banner appearing and for it closing.
 */
package com.oo.sdk.proxy.listener;

public interface INativeBannerProxyListener {
    void onNativeBannerShow();

    void onNativeBannerClose();
}
