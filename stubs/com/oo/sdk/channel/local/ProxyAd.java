package com.oo.sdk.channel.local;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.oo.sdk.proxy.IAccountProxy;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.IBaseProxyAd;
import com.oo.sdk.proxy.IFormProxy;
import com.oo.sdk.proxy.IFullVideoAd;
import com.oo.sdk.proxy.IInsertAd;
import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.proxy.INativeBannerAd;
import com.oo.sdk.proxy.INativeInsertAd;
import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.INativeAdProxyListener;
import com.oo.sdk.proxy.listener.INativeBannerProxyListener;
import com.oo.sdk.proxy.listener.INativeInsertProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;

/**
 * Stand-in for a channel's ad SDK (the "local" channel; ad services are not rebuilt). Init and
 * login succeed, exit lets the game exit; a load makes its slot ready; a show clears it and
 * reports show then close (a reward in between for the reward video). Every step is logged
 * under the tag "LocalChannel"; null listeners are skipped.
 */
public class ProxyAd implements IBaseProxyAd, IFormProxy, IAccountProxy {
    private static final String TAG = "LocalChannel";

    private final BannerAd bannerAd = new BannerAd();
    private final InsertAd insertAd = new InsertAd();
    private final RewardAd rewardAd = new RewardAd();
    private final FullVideoAd fullVideoAd = new FullVideoAd();
    private final NativeBannerAd nativeBannerAd = new NativeBannerAd();
    private final NativeInsertAd nativeInsertAd = new NativeInsertAd();
    private final NativeAd nativeAd = new NativeAd();

    @Override
    public IFormProxy getFormProxy() {
        return this;
    }

    @Override
    public IAccountProxy getAccountProxy() {
        return this;
    }

    @Override
    public IBannerAd getBannerProxyAd() {
        return bannerAd;
    }

    @Override
    public IInsertAd getInsertProxyAd() {
        return insertAd;
    }

    @Override
    public IRewardAd getRewardProxyAd() {
        return rewardAd;
    }

    @Override
    public IFullVideoAd getFullVideoProxyAd() {
        return fullVideoAd;
    }

    @Override
    public INativeBannerAd getNativeBannerProxyAd() {
        return nativeBannerAd;
    }

    @Override
    public INativeInsertAd getNativeInsertProxyAd() {
        return nativeInsertAd;
    }

    @Override
    public INativeAd getNativeProxyAd() {
        return nativeAd;
    }

    @Override
    public void applicationInit(Context context, IInitSDKListener listener) {
        Log.i(TAG, "applicationInit");
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    @Override
    public void initSDK(Activity activity, IInitSDKListener listener) {
        Log.i(TAG, "initSDK");
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    @Override
    public void login(Activity activity, ILoginProxyListener listener) {
        Log.i(TAG, "login");
        if (listener != null) {
            listener.onLoginSuccess();
        }
    }

    @Override
    public void exit(Activity activity, IExitProxyListener listener) {
        Log.i(TAG, "exit");
        if (listener != null) {
            listener.onExit();
        }
    }

    @Override
    public void privacy(Activity activity) {
        Log.i(TAG, "privacy");
    }

    /** One ad slot: a load makes it ready, a show clears it. */
    private static class Slot {
        private final String name;
        boolean ready;

        Slot(String name) {
            this.name = name;
        }

        void init() {
            Log.i(TAG, "init " + name);
        }

        void load() {
            ready = true;
            Log.i(TAG, "load " + name);
        }

        void show() {
            ready = false;
            Log.i(TAG, "show " + name);
        }

        void hide() {
            Log.i(TAG, "hide " + name);
        }
    }

    private static class BannerAd extends Slot implements IBannerAd {
        private IBannerProxyListener listener;

        BannerAd() {
            super("banner");
        }

        @Override
        public void initBanner(Activity activity) {
            init();
        }

        @Override
        public void setBannerListener(IBannerProxyListener listener) {
            this.listener = listener;
        }

        @Override
        public void showBanner() {
            show();
            if (listener != null) {
                listener.onBannerShow();
            }
        }

        @Override
        public void hideBanner() {
            hide();
            if (listener != null) {
                listener.onBannerClose();
            }
        }
    }

    private static class NativeBannerAd extends Slot implements INativeBannerAd {
        private INativeBannerProxyListener listener;

        NativeBannerAd() {
            super("native banner");
        }

        @Override
        public void initNativeBanner(Activity activity) {
            init();
        }

        @Override
        public void setNativeBannerListener(INativeBannerProxyListener listener) {
            this.listener = listener;
        }

        @Override
        public void showNativeBanner() {
            show();
            if (listener != null) {
                listener.onNativeBannerShow();
            }
        }

        @Override
        public void hideNativeBanner() {
            hide();
            if (listener != null) {
                listener.onNativeBannerClose();
            }
        }
    }

    private static class InsertAd extends Slot implements IInsertAd {
        InsertAd() {
            super("insert");
        }

        @Override
        public void initInsert(Activity activity) {
            init();
        }

        @Override
        public void loadInsert() {
            load();
        }

        @Override
        public void showInsert(IInsertProxyListener listener) {
            show();
            if (listener != null) {
                listener.onInsertShow();
                listener.onInsertClose();
            }
        }
    }

    private static class NativeInsertAd extends Slot implements INativeInsertAd {
        NativeInsertAd() {
            super("native insert");
        }

        @Override
        public void initNativeInsert(Activity activity) {
            init();
        }

        @Override
        public void loadNativeInsert() {
            load();
        }

        @Override
        public void showNativeInsert(INativeInsertProxyListener listener) {
            show();
            if (listener != null) {
                listener.onNativeInsertShow();
                listener.onNativeInsertClose();
            }
        }
    }

    private static class NativeAd extends Slot implements INativeAd {
        NativeAd() {
            super("native");
        }

        @Override
        public void initNative(Activity activity) {
            init();
        }

        @Override
        public void loadNative() {
            load();
        }

        @Override
        public void showNative(INativeAdProxyListener listener) {
            show();
            if (listener != null) {
                listener.onNativeShow();
                listener.onNativeClose();
            }
        }
    }

    private static class RewardAd extends Slot implements IRewardAd {
        RewardAd() {
            super("reward");
        }

        @Override
        public void initReward(Activity activity) {
            init();
        }

        @Override
        public void loadReward() {
            load();
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void showReward(IRewardProxyListener listener) {
            show();
            if (listener != null) {
                listener.onAdShow();
                listener.onAdReward();
                listener.onAdClose();
            }
        }
    }

    private static class FullVideoAd extends Slot implements IFullVideoAd {
        FullVideoAd() {
            super("full video");
        }

        @Override
        public void initFullVideo(Activity activity) {
            init();
        }

        @Override
        public void loadFullVideo() {
            load();
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void showFullVideo(IFullVideoProxyListener listener) {
            show();
            if (listener != null) {
                listener.onFullVideoShow();
                listener.onFullVideoClose();
            }
        }
    }
}
