/*
 * Single callback through which IAccountProxy.exit reports that exit happened.
 */
package com.oo.sdk.proxy.listener;

public interface IExitProxyListener {
    void onExit();
}
