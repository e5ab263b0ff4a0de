/*
 * Callbacks for a native interstitial appearing and closing; it has no failure or click callback.
 */
package com.oo.sdk.proxy.listener;

public interface INativeInsertProxyListener {
    void onNativeInsertShow();

    void onNativeInsertClose();
}
