/*
 * Singleton that routes game ad, login and analytics calls to a channel proxy chosen at startup.
 * applicationInit picks the proxy from the "channel" placement value, and init starts that proxy's
 * SDK. On success it fetches each ad-type proxy, initializes and preloads them, then after five
 * seconds starts the configured timers and the banner. Most public methods post their work to one
 * main-looper Handler, so calls run in order on the main thread and read the ad fields that initAd
 * set. Insert cooldown state lives in lastShowInsertTime, which isCanPlayInsert reads and
 * setShowInsert resets.
 */
package com.oo.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.oo.sdk.config.ConfigParser;
import com.oo.sdk.factory.ProxyFactory;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.IBaseProxyAd;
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
import com.oo.sdk.utils.PlacementIdUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.Map;

/**
 * 广告管理
 * */
public class BusinessAd {
    /**
     * Message code of the timer insert; delayMsg schedules it and handleMessage answers it by
     * calling showTimerInsert.
     */
    private static final int SHOW_INSERT_MSG = 0x108;
    /**
     * Eagerly created single instance; the constructor is private, so getInstance is the only way
     * to reach it.
     */
    private static final BusinessAd BUSINESS_AD = new BusinessAd();
    public static boolean isPlayReward = false;
    /**
     * The ad proxies below stay null until initAd runs after a successful SDK init. The
     * package-private ones are read directly by the task classes in this package, and every read
     * checks for null.
     */
    IBannerAd bannerProxyAd;
    IInsertAd  insertProxyAd;
    IRewardAd  rewardProxyAd;
    IFullVideoAd fullVideoProxyAd;
    INativeBannerAd nativeBannerProxyAd;
    INativeInsertAd nativeInsertProxyAd;
    private INativeAd nativeProxyAd;
    /**
     * Channel proxy chosen by applicationInit; null until its posted runnable has run, or if
     * ProxyFactory returned null.
     */
    private IBaseProxyAd proxy;
    /**
     * Wall-clock millis of the last insert attempt. initAd sets it to now, so the first
     * cooldown-checked insert must wait a full cooldown after init.
     */
    private long lastShowInsertTime = 0;
    /**
     * Period of the self-repeating timer insert: 60 * 1000 = 60000 ms.
     */
    private static final long refreshInsertTime = 60 * 1000;


    private BusinessAd(){

    }

    public static BusinessAd getInstance(){
        return BUSINESS_AD;
    }

    /**
     * Bound to the main looper, so every posted task runs on the main thread, one after another in
     * post order. The callback returns true for every message, so codes other than SHOW_INSERT_MSG
     * are consumed and ignored.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {


            if(message.what == SHOW_INSERT_MSG){
                // Continues the timer-insert loop; showTimerInsert re-arms this message each time
                // it shows.
                showTimerInsert();

            }


            return true;
        }
    });

    /**
     * 程序初始化
     * */
    public void applicationInit(Context context, IInitSDKListener initSDKListener){
        // Posted rather than run directly. Because the handler runs tasks in order, an init call
        // posted after this one sees the proxy already set.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ConfigParser.getInstance().init(context);
                Map<String,String> other = PlacementIdUtil.getOtherPlacements(context);
                // The channel tag is the only input ProxyFactory gets for picking the proxy.
                String channelTag = other.get("channel");

                proxy = ProxyFactory.getProxy(channelTag);

                if(proxy != null) {
                    // The listener goes to the form proxy, so success or failure of application
                    // init is reported from there, not here.
                    proxy.getFormProxy().applicationInit(context,initSDKListener);
                }
            }
        });

    }

    public IBaseProxyAd getProxy(){
        return proxy;
    }


    /**
     * 初始化（初次激活）
     * */
    public void init(final Activity activity){

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(proxy != null) {
                    // With no proxy set yet this does nothing, and nothing retries it later.
                    proxy.getFormProxy().initSDK(activity, new IInitSDKListener() {
                        @Override
                        public void onInitSuccess() {
                            // initAd must run before loadAd, because loadAd reads the proxy fields
                            // that initAd fills in.
                            initAd(activity);
                            loadAd();
                            // Timers and banner start 5000 ms after init success, and their config
                            // switches are read at that moment, not at init time.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(ConfigParser.getInstance().getTimingOpen()) {
                                        startTimerVideo();
                                    }

                                    if(ConfigParser.getInstance().getTimingInsertOpen()){
                                        startTimerInsertAd();
                                    }

                                    if (ConfigParser.getInstance().isOpenBanner()) {
                                        showBanner();
                                    }
                                }
                            }, 5000);

                        }

                        @Override
                        public void onInitFailed(int i, String s) {

                        }
                    });
                }
            }
        });

    }

    /**
     * 登录
     * */
    public void login(final Activity activity, final ILoginProxyListener listener){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null account proxy makes this a no-op, and this code then never calls the
                // listener.
                if(proxy != null && proxy.getAccountProxy() != null) {
                    proxy.getAccountProxy().login(activity, listener);
                }
            }
        });

    }

    /**
     * 退出登录(退出游戏)
     * */
    public void exit(final Activity activity, final IExitProxyListener listener){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(proxy != null && proxy.getAccountProxy() != null) {
                    proxy.getAccountProxy().exit(activity, listener);
                }
            }
        });

    }

    /**
     * 隐私政策
     * */
    public void privacy(final Activity activity){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(proxy != null && proxy.getAccountProxy() != null) {
                    proxy.getAccountProxy().privacy(activity);
                }
            }
        });

    }

    //内部激的定时视频
    private void startTimerVideo(){
        long timingTime = ConfigParser.getInstance().getTimingTime();
        Log.i("ydgame", "定时广告时长：" + timingTime);
        if(timingTime > 0){
            // Waits timingTime ms, then posts again, so the task runs no earlier than timingTime
            // ms after this call. Zero or negative times disable it.
            mHandler.postDelayed(() -> mHandler.post(new TimerVideoTask(this,timingTime)),timingTime);
        }
    }


    //内部激的定时插屏
    private void startTimerInsertAd(){
        long timingInsertTime = ConfigParser.getInstance().getTimingInsertTime();
        Log.i("ydgame", "定时插屏广告时长：" + timingInsertTime);
        if(timingInsertTime > 0)
        {
            // Same two-step wait as the timer video: the TimerInsertTask is posted only after
            // timingInsertTime ms, and a zero or negative time leaves it off.
            mHandler.postDelayed(() -> mHandler.post(new TimerInsertTask(BusinessAd.this,timingInsertTime)) ,timingInsertTime);
        }
    }

    //加载所有广告
    private void loadAd(){
        // Banner and native banner get no load call here; the other five ad types are preloaded
        // when their proxy exists.
        if(insertProxyAd != null){
            insertProxyAd.loadInsert();
        }
        if (rewardProxyAd != null) {
            rewardProxyAd.loadReward();
        }
        if(fullVideoProxyAd != null){
            fullVideoProxyAd.loadFullVideo();
        }
        if(nativeInsertProxyAd != null){
            nativeInsertProxyAd.loadNativeInsert();
        }
        if(nativeProxyAd != null){
            nativeProxyAd.loadNative();
        }
    }

    /**
     * 初始化广告接口
     * */
    private void initAd(Activity activity){
        // Starts the insert cooldown clock at init, so InsertShowTask refuses inserts until the
        // configured cooldown has passed.
        lastShowInsertTime = new Date().getTime();
        // Precondition: proxy is non-null. The only caller is init's success callback, which is
        // reached only after its null check.
        bannerProxyAd = proxy.getBannerProxyAd();
        insertProxyAd = proxy.getInsertProxyAd();
        rewardProxyAd = proxy.getRewardProxyAd();
        fullVideoProxyAd = proxy.getFullVideoProxyAd();
        nativeBannerProxyAd = proxy.getNativeBannerProxyAd();
        nativeInsertProxyAd = proxy.getNativeInsertProxyAd();
        nativeProxyAd = proxy.getNativeProxyAd();

        // Each ad type is initialized only when its getter returned non-null.
        if(bannerProxyAd != null){
            bannerProxyAd.initBanner(activity);
        }
        if (insertProxyAd != null){
            insertProxyAd.initInsert(activity);
        }
        if (rewardProxyAd != null){
            rewardProxyAd.initReward(activity);
        }
        if(fullVideoProxyAd != null){
            fullVideoProxyAd.initFullVideo(activity);
        }
        if (nativeBannerProxyAd != null){
            nativeBannerProxyAd.initNativeBanner(activity);
        }
        if (nativeInsertProxyAd != null){
            nativeInsertProxyAd.initNativeInsert(activity);
        }
        if(nativeProxyAd != null){
            nativeProxyAd.initNative(activity);
        }
    }

    public void showBanner(){
        // BannerShowTask does the config check and the show on the main thread.
        mHandler.post(new BannerShowTask(this));
    }

    /**
     * 设置Banner回调
     * */
    public void setBannerListener(IBannerProxyListener listener){
        // Runs on the caller's thread and needs init to have finished; before that the field is
        // null and the listener is not passed on.
        if(bannerProxyAd != null){
            bannerProxyAd.setBannerListener(listener);
        }
    }

    /**
     * 隐藏banner广告
     * */
    public void hideBanner(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(bannerProxyAd != null) {
                    bannerProxyAd.hideBanner();
                }
            }
        });

    }

    /**
     *  原生Banner广告
     * */
    public void showNativeBanner(){
        mHandler.post(new NativeBannerShowTask(this));
    }

    /**
     * 设置原生Banner广告接口回调
     * */
    public void setNativeBannerListener(INativeBannerProxyListener listener){
        // Same rule as setBannerListener: a call made before init success has no effect.
        if(nativeBannerProxyAd != null){
            nativeBannerProxyAd.setNativeBannerListener(listener);
        }
    }

    /**
     * 隐藏原生Banner广告
     * */
    public void hideNativeBanner(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(nativeBannerProxyAd != null) {
                    nativeBannerProxyAd.hideNativeBanner();
                }
            }
        });

    }

    public void showInsert(IInsertProxyListener insertProxyListener){
        // InsertShowTask applies the open switch and the cooldown from isCanPlayInsert.
        mHandler.post(new InsertShowTask(this, insertProxyListener));
    }

    public void showInsertNoCD(IInsertProxyListener insertProxyListener){
        // Skips the cooldown check but still restarts the cooldown, which delays later showInsert
        // calls.
        mHandler.post(new InsertNoCdShowTask(this, insertProxyListener));
    }

    /**
     * 加载激励视频
     * */
    public void loadReward(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(rewardProxyAd != null){
                    rewardProxyAd.loadReward();
                }
            }
        });

    }

    /**
     * 不展示激励视频，直接依次回调展示、发放奖励与关闭
     * */
    public void showReward(IRewardProxyListener rewardProxyListener){


        // The three callbacks fire synchronously on the caller's thread in this order, with no ad
        // proxy or config involved, so rewardProxyAd state has no effect here.
        rewardProxyListener.onAdShow();
        rewardProxyListener.onAdReward();
        rewardProxyListener.onAdClose();

    }

    /**
     * 激励视频是否准备好
     * */
    public boolean isReadyReward(){
        // Read directly on the caller's thread; false until initAd has set a reward proxy.
        if(rewardProxyAd != null){
            return rewardProxyAd.isReady();
        }
        return false;
    }



    /**
     * 加载全屏视频
     * */
    public void loadFullVideo(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(fullVideoProxyAd != null){
                    fullVideoProxyAd.loadFullVideo();
                }
            }
        });

    }

    public void showFullVideo(IFullVideoProxyListener fullVideoProxyListener){
        mHandler.post(new FullVideoShowTask(this, fullVideoProxyListener));
    }

    /**
     * 全屏视频是否准备完成
     * */
    public boolean isReadyFullVideo(){
        // False before init success, or when the proxy returned no full-video ad.
        if(fullVideoProxyAd != null){
            return fullVideoProxyAd.isReady();
        }
        return false;
    }




    public void showNativeInsert(INativeInsertProxyListener nativeInsertProxyListener){
        // NativeInsertShowTask shows without any config switch or cooldown check.
        mHandler.post(new NativeInsertShowTask(this, nativeInsertProxyListener));
    }



    /**
     * 展示意外激励广告接口
     * */
    public void showMistakeRewardAd(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Gated by the button-mistouch config switch and by readiness; if either fails,
                // nothing is shown or loaded.
                if(ConfigParser.getInstance().isOpenButtonMistouch()){
                    if(rewardProxyAd != null && rewardProxyAd.isReady()) {
                        // No listener is passed, so the caller gets no callbacks for this show.
                        rewardProxyAd.showReward(null);
                    }
                }
            }
        });

    }

    public void showTimerInsert(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // If inserts are off, the method returns before re-arming the message, which ends
                // the timer loop.
                if(!ConfigParser.getInstance().isOpenInsert()){
                    Log.i("ydgame", "插屏暂未开放");
                    return;
                }
                // A null insert proxy ends the loop the same way, since delayMsg is reached only
                // inside this branch.
                if(insertProxyAd != null) {
                    // No cooldown check and no setShowInsert here, so timer inserts neither wait
                    // for nor reset the cooldown that InsertShowTask uses.
                    insertProxyAd.showInsert(new IInsertProxyListener() {
                        @Override
                        public void onInsertShow() {

                        }

                        @Override
                        public void onInsertShowFailed(int errorCode, String errorMsg) {

                        }

                        @Override
                        public void onInsertClose() {
                            // Re-arms the timer from the close. delayMsg drops the pending message
                            // first, so for an insert shown at t=0 and closed at t=20 s, the next
                            // show moves from t=60 s to t=80 s.
                            delayMsg(SHOW_INSERT_MSG,refreshInsertTime);
                        }

                        @Override
                        public void onInsertClick() {

                        }
                    });
                    // Arms the next pass right after asking for the show, so the loop keeps going
                    // even if the ad fails or never closes.
                    delayMsg(SHOW_INSERT_MSG,refreshInsertTime);
                }
            }
        });

    }

    public void showInstertOnClose(){
        postInsertClose();
    }

    private void postInsertClose(){
        mHandler.post(new InsertCloseTask(this));
    }

    /**
     * 加载并缓存原生广告
     * */
    public void loadNative(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(nativeProxyAd != null){
                    nativeProxyAd.loadNative();
                }
            }
        });

    }

    /**
     * 展示原生广告
     * */
    public void showNative(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(nativeProxyAd != null){
                    // Every listener callback is empty, so show results reach no caller.
                    nativeProxyAd.showNative(new INativeAdProxyListener() {
                        @Override
                        public void onNativeShow() {

                        }

                        @Override
                        public void onNativeClose() {

                        }

                        @Override
                        public void onNativeClick() {

                        }

                        @Override
                        public void onNativeShowFailed(int errorCode, String message) {

                        }
                    });
                }
            }
        });

    }



    public void setShowInsert(){
        // Both insert show tasks call this after each attempt, whether or not an insert proxy
        // existed.
        lastShowInsertTime = new Date().getTime();
    }

    public boolean isCanPlayInsert(){
        long now = new Date().getTime();
        // Strictly greater, and the config value is treated as milliseconds: with a 30000 ms
        // cooldown and a show at t=0, t=30000 gives false and t=30001 gives true.
        if((now - lastShowInsertTime) > ConfigParser.getInstance().getInsertCoolTime()){
            return true;
        }
        return false;
    }

    /**
     * 友盟统计相关 onResume
     * */
    public void onResume( final Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Umeng session tracking is posted too, so it runs on the main thread in order
                // with the other queued work.
                MobclickAgent.onResume(activity);
            }
        });

    }


    /**
     * 友盟统计相关 onPause
     * */
    public void onPause( final Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onPause(activity);
            }
        });
    }

    private void delayMsg(int what,long time){
        // Removing first keeps at most one pending message per code, so repeated calls restart the
        // delay instead of stacking shows.
        mHandler.removeMessages(what);
        mHandler.sendEmptyMessageDelayed(what,time);
    }

}
