package com.oo.sdk.proxy;

/**
 * Entry point of a channel's ad support, which ProxyFactory builds by reflection: one getter per
 * ad kind, plus the init and account proxies.
 */
public interface IBaseProxyAd {
    IFormProxy getFormProxy();

    IAccountProxy getAccountProxy();

    IBannerAd getBannerProxyAd();

    IInsertAd getInsertProxyAd();

    IRewardAd getRewardProxyAd();

    IFullVideoAd getFullVideoProxyAd();

    INativeBannerAd getNativeBannerProxyAd();

    INativeInsertAd getNativeInsertProxyAd();

    INativeAd getNativeProxyAd();
}
