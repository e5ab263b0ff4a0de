/*
 * Account actions a channel proxy supplies: login and exit report through listeners, while privacy
 * takes only the activity.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;

public interface IAccountProxy {
    void login(Activity activity, ILoginProxyListener listener);

    void exit(Activity activity, IExitProxyListener listener);

    void privacy(Activity activity);
}
