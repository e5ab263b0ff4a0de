/*
 * Callbacks for a full-screen video appearing and closing, passed on each show.
 */
package com.oo.sdk.proxy.listener;

public interface IFullVideoProxyListener {
    void onFullVideoShow();

    void onFullVideoClose();
}
