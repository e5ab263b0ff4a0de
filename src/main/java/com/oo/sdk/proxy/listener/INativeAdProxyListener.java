/*
 * Native ad events: shown, closed, clicked, or failed to show with a code and a message.
 */
package com.oo.sdk.proxy.listener;

public interface INativeAdProxyListener {
    void onNativeShow();

    void onNativeClose();

    void onNativeClick();

    void onNativeShowFailed(int errorCode, String message);
}
