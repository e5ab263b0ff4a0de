/*
 * Outcome of starting a channel SDK: success, or failure with a code and a message.
 */
package com.oo.sdk.proxy.listener;

public interface IInitSDKListener {
    void onInitSuccess();

    void onInitFailed(int errorCode, String errorMsg);
}
