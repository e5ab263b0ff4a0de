/*
 * Login reports only success, through this single callback.
 */
package com.oo.sdk.proxy.listener;

public interface ILoginProxyListener {
    void onLoginSuccess();
}
