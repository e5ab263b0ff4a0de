/*
 * Interstitial events: shown, failed to show with a code and a message, closed, and clicked.
 */
package com.oo.sdk.proxy.listener;

public interface IInsertProxyListener {
    void onInsertShow();

    void onInsertShowFailed(int errorCode, String errorMsg);

    void onInsertClose();

    void onInsertClick();
}
