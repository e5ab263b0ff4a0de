package com.oo.sdk.factory;

import android.util.Log;

import com.oo.sdk.proxy.IBaseProxyAd;

/**
 * 渠道广告代理工厂：渠道标签 tag 对应类 com.oo.sdk.channel.{tag}.ProxyAd
 * */
public class ProxyFactory {
    private static final String CHANNEL_PACKAGE = "com.oo.sdk.channel.";

    /**
     * Returns null when no channel class exists for the tag (or the tag is null).
     */
    public static IBaseProxyAd getProxy(String channelTag){
        try {
            // Tag "local" loads com.oo.sdk.channel.local.ProxyAd, which needs an accessible
            // no-argument constructor.
            return (IBaseProxyAd) Class.forName(CHANNEL_PACKAGE + channelTag + ".ProxyAd")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e("ydgame", "未知渠道：" + channelTag);
            return null;
        }
    }
}
