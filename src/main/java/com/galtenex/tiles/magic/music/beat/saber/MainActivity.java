/*
 * Hosts the Unity player in a portrait, fullscreen activity and gives the Unity side a set of
 * public methods for ads, permissions, device and SIM checks, notch size, shortcuts, notification
 * settings, disk space and local music lists. Ad and permission results go back to named Unity
 * objects through UnityPlayer.UnitySendMessage instead of return values. Shared state includes the
 * notch fields, which an asynchronous callback started in InitScreen fills, and the static musics
 * list, which getimages and MediaStore replace before filling it. The rewarded interstitial keeps
 * itself loaded: a dismissal or a failed load starts another loadAd.
 */
package com.galtenex.tiles.magic.music.beat.saber;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.oo.sdk.BusinessAd;
import com.safedk.android.utils.Logger;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;

public class MainActivity extends UnityPlayerActivity {


    /**
     * Singleton used by InitScreen both to allow drawing into the cutout and to query the notch
     * rectangles.
     */
    private NotchScreenManager notchScreenManager = NotchScreenManager.getInstance();
    /**
     * Stays false until the notch callback reports a notch, so callers reading it before that
     * callback runs see false.
     */
    private boolean hasNotch = false;
    /**
     * Height of the last notch rectangle the callback saw, or 0 when there is no notch.
     */
    private int heightNotch = 0;
    /**
     * Set only in onAdLoaded and never cleared, so after a show it still points to the shown ad
     * until the next load replaces it.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * True from onCreate until Unity calls SetWarmStart.
     */
    private boolean isColdStart;
    private String TAG = "MainActivityInterReward";
    private int loadCntWhenFail= 0;
    /**
     * True from a successful load until the ad fails to show or is dismissed.
     */
    private boolean interRewardAdLoaded=false;
    /**
     * Exponent for the retry delay after a failed load, reset to 0 when a load succeeds or the
     * delay would pass 64 seconds.
     */
    private  int loadTimes = 0;
    /**
     * Set by SetOtherChannel. The value "423C" turns off load retries in loadAd.
     */
    private String otherChannel;
    private String appId = "YOUR_BIGO_APP_ID";

    /**
     * Static, so it survives recreation of the activity within the process. GetPermission clears
     * it after it first reports 0.
     */
    public static Boolean firstTime = true;
    /**
     * Shared result list. getimages and MediaStore each assign a new list before filling it, and
     * recursionFile appends to whichever list is current at the time.
     */
    public static ArrayList<String> musics = new ArrayList<>();

    public static ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d("Unity","MainActivity On Create");
        // The requested orientation is set before super.onCreate, so the Unity player starts with
        // the activity already locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        InitScreen();
        isColdStart = true;

        // onCreate already runs on the UI thread, so runOnUiThread runs this at once and the 200
        // ms sleep delays the rest of onCreate before the ad fetch.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    Thread.sleep(200);
                    // appOpenManager is a static field on the application class and may still be
                    // null here, so the fetch is skipped in that case.
                    if(MyApplication.appOpenManager != null)
                    {
                        MyApplication.appOpenManager.fetchAd();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        BusinessAd.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle events to BusinessAd after the Unity player has handled them in
        // super.
        BusinessAd.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusinessAd.getInstance().onPause(this);
    }

    /**
     * Initializes the Bigo ad SDK with the appId field. The listener is empty, so nothing here
     * waits on or reacts to the end of initialization.
     */
    public  void InitBigoAds(){
        AdConfig.Builder builder = new AdConfig.Builder();
        builder.setAppId(appId);
        AdConfig config = builder.build();
        BigoAdSdk.InitListener listener = new BigoAdSdk.InitListener() {
            @Override
            public void onInitialized() {
            }
        };
        BigoAdSdk.initialize(getApplicationContext(), config, listener);
    }


    /**
     * The value stored here changes how loadAd handles a failed load.
     */
    public void SetOtherChannel(String channel){
        otherChannel = channel;
        Log.d(TAG,channel);
    }

    /**
     * Starts one load of the rewarded interstitial. On success it stores the ad, resets the
     * backoff, tells Unity and attaches the full-screen callback. On failure it schedules a retry
     * and tells Unity, unless the channel stops it.
     */
    public void loadAd() {

        Log.e(TAG, "[AdsManager] RewardedInterstitialAd Load");
        AdRequest request = new AdRequest.Builder().build();


        RewardedInterstitialAd.load(this, "YOUR_ADMOB_AD_UNIT_ID",
                request, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        // Resetting here means the next run of failures starts again at a
                        // one-second delay.
                        loadTimes = 0;
                        // The RewardedInterstitialAd is ready to be shown.
                        rewardedInterstitialAd = ad;
                        Log.e(TAG, "onAdLoaded");
                        UnityPlayer.UnitySendMessage("AdsManager", "SetInterRewardLoaded", "");
                        interRewardAdLoaded = true;

                        // Each newly loaded ad gets its own callback, because the callback is
                        // attached to that ad instance.
                        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            /** Called when ad fails to show. */
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad failed to show full screen content.
                                Log.i(TAG, "onAdFailedToShowFullScreenContent");
                                UnityPlayer.UnitySendMessage("AdsManager", "OnInterRewardFailedToShowFullScreen", "");
                                interRewardAdLoaded = false;
                            }

                            /** Called when ad is dismissed. */
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.i(TAG, "onAdDismissedFullScreenContent");
                                UnityPlayer.UnitySendMessage("AdsManager", "OnDismissedFullScreenContent", "");
                                // Dismissal starts the next load right away. ShowInterRewardAd can
                                // still reach the old, already shown ad until onAdLoaded replaces
                                // the field.
                                loadAd();
                                interRewardAdLoaded = false;
                            }

                            /** Called when ad is shown. */
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // ad was shown.
                                Log.i(TAG, "onAdShowedFullScreenContent");
                                UnityPlayer.UnitySendMessage("AdsManager", "OnInterRewardShowed", "");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "onAdFailedToLoad");
                        interRewardAdLoaded = false;


                        // For this channel the method returns before both the retry and the
                        // OnInterRewardLoadFail message, so Unity hears nothing about the failure.
                        if ("423C".equals(otherChannel)) {
                            return;
                        }


                        // Retry with exponential backoff, starting over after 64 seconds
                        double sec = Math.pow(2, loadTimes);
                        loadTimes += 1;
                        // The delays go 1, 2, 4, 8, 16, 32 and 64 s for loadTimes 0 to 6. At
                        // loadTimes 7 the delay would be 128, so it becomes 1 and loadTimes goes
                        // back to 0, which makes the next delays 1, 1, 2, 4 and so on.
                        if (sec > 64) {
                            sec = 1;
                            loadTimes = 0;
                        }

                        // sec is always a whole power of two or 1 here, so casting it to long
                        // before multiplying loses nothing. For example, 8.0 becomes an 8000 ms
                        // delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadAd();
                            }
                        }, (long) (sec) * 1000);

                        // The retry is already scheduled by the time Unity is told about the
                        // failure.
                        UnityPlayer.UnitySendMessage("AdsManager", "OnInterRewardLoadFail", "");

                    }
                }
        );
    }

    /**
     * Returns without any message to Unity when no ad has loaded yet. runOnUiThread lets callers
     * on any thread use it, because show runs on the UI thread.
     */
    public void ShowInterRewardAd() {

        Log.i(TAG, "ShowInterRewardAd");

        Log.i(TAG, "[AdsManager] RewardedInterstitialAd show");
        loadCntWhenFail = 0;
        if (rewardedInterstitialAd == null) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the reward goes to this listener. Whether the show succeeded, failed or was
                // dismissed arrives through the FullScreenContentCallback set in loadAd.
                rewardedInterstitialAd.show(MainActivity.this,
                        new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                Log.d(TAG, "The user earned the reward.");
                                UnityPlayer.UnitySendMessage("AdsManager", "OnUserEarnedReward", "");
                            }
                        });
            }
        });
    }


    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode)
    {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Multi-window and picture-in-picture changes both send the same message with an empty
        // argument.
        UnityPlayer.UnitySendMessage("UIRoot","ModifyCanvasMatch","");
    }
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        UnityPlayer.UnitySendMessage("UIRoot","ModifyCanvasMatch","");
    }

    public boolean GetIsColdStart()
    {
        return isColdStart;
    }
    public  void SetWarmStart()
    {
        isColdStart = false;
    }

    /**
     * Sets both consent flags to true, and each MetaData object is committed on its own.
     */
    public void SetUnityAdMetaData() {
        //gdpr
        MetaData gdprMetaData = new MetaData(this);
        gdprMetaData.set("privacy.consent", true);
        gdprMetaData.commit();

        //pipl申明
        MetaData piplMetaData = new MetaData(this);
        piplMetaData.set("pipl.consent", true);
        piplMetaData.commit();
    }

    public void RequestNetworkSet() {
        Intent settingsIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        // Opens the system settings screen with request code 0, going through the logging wrapper
        // at the end of the class.
        safedk_MainActivity_startActivityForResult(this, settingsIntent, 0);
    }

    public  void ShowOpenAds()
    {
        Log.e("ShowOpenAds","ShowOpenAds");
        // The null check lets this be called before the open-ad manager exists.
        if(MyApplication.appOpenManager != null)
        {
            MyApplication.appOpenManager.showAdIfAvailable();
        }
    }

    public  void SetNeedShowOpenAd(boolean needShowOpenAd)
    {
        // Unlike ShowOpenAds, this expects MyApplication.appOpenManager to be set already.
        MyApplication.appOpenManager.needShowOpenAd = needShowOpenAd;
    }

    public  void SetFirstShowOpenAd(boolean needFirstShowOpenAd)
    {
        MyApplication.appOpenManager.needFirstShowOpenAd = needFirstShowOpenAd;
    }

    /**
     * True only when the SIM country code, after upper-casing, is exactly "CN". Unlike
     * GetSimCountryCode, this does not check the SIM state first.
     */
    public boolean HaveSimtogetIP()
    {
        TelephonyManager tm =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        return "CN".equals(tm.getSimCountryIso().toUpperCase());
    }

    /**
     * Returns "ERROR" when the SIM state is absent or unknown. Otherwise it returns the
     * upper-cased ISO code, so "us" becomes "US".
     */
    public String GetSimCountryCode()
    {
        TelephonyManager tm =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        int state = tm.getSimState();
        boolean hasSim = state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
        Log.d("GetSimCountryCode SIM", hasSim ?"有SIM卡":"无SIM卡" );
        String country = "ERROR";
        if( hasSim )
        {
            country = tm.getSimCountryIso().toUpperCase();
        }
        Log.d("GetSimCountryCode Java",country);
        return  country;
    }

    /**
     * Uses the device locale's country instead of the SIM, so a "CN" locale returns true even with
     * no SIM.
     */
    public boolean DeviceTogetIP()
    {
        Locale locale = getResources().getConfiguration().locale;
        return "CN".equals(locale.getCountry());
    }

    public boolean HasNotch() {
        return hasNotch;
    }

    /**
     * Sets the fullscreen flag, lets content draw into the cutout, then asks for the notch info.
     * The result arrives in a callback, so hasNotch and heightNotch may not be set yet when this
     * method returns.
     */
    public  void InitScreen()
    {
        //隐藏掉原生状态栏
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //公共API，用于在支持刘海屏的设备上使内容显示在刘海区域
        notchScreenManager.setDisplayInNotch(this);
        //获取刘海信息
        notchScreenManager.getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i("Unity Notch", "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {
                    // With several rectangles, each one overwrites heightNotch, so the last one
                    // wins.
                    for (Rect rect : notchScreenInfo.notchRects) {
                        Log.i("Unity Notch", "notch screen Rect =  " + rect.toShortString());
                        heightNotch = rect.height();
                    }
                    hasNotch = true;
                }
            }
        });
    }

    public void creatShortCut() {
        // Passing this activity's class makes the pinned shortcut open MainActivity.
        addShortCutCompact(this, getClass());
    }

    /**
     * Returns silently when the launcher cannot pin shortcuts. The id is fixed as "app icon", so
     * every request uses the same shortcut id. The callback is an empty broadcast, and any
     * exception from the pin request is swallowed.
     */
    public static void addShortCutCompact(Context context, Class clazz) {
        // 判断当前launcher是否支持创建快捷方式
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) return;

        Intent intent = new Intent(context, clazz);
        intent.setAction(Intent.ACTION_VIEW);

        IconCompat iconCompat;
        iconCompat = IconCompat.createWithBitmap(getBitmap(context));

        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "app icon")
                .setIcon(iconCompat)
                .setShortLabel(getAppName(context))
                .setIntent(intent)
                .build();
        PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            ShortcutManagerCompat.requestPinShortcut(context, shortcut,
                    shortcutCallbackIntent.getIntentSender());
        } catch (Exception ex) {
        }
    }

    /**
     * Falls back to the label "short cut" when the package lookup fails.
     */
    private static synchronized String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        String appName = "short cut";
        try {
            ApplicationInfo appInfo = pm.getPackageInfo(context.getPackageName(), 0).applicationInfo;
            appName = appInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    public int GetNotchHeight() {
        return heightNotch;
    }

    /**
     * Flattens the launcher icon into a Bitmap. An adaptive icon is redrawn from its background
     * and foreground layers at their intrinsic size. Any other icon is cast straight to
     * BitmapDrawable, so it must be one or the cast throws.
     */
    public static synchronized Bitmap getBitmap(Context mContext)
            {
                    PackageManager mPackageManager = null;
                    ApplicationInfo mApplicationInfo = null;
                    try
                    {
                        mPackageManager = mContext.getApplicationContext().getPackageManager();
                        mApplicationInfo = mPackageManager.getApplicationInfo( mContext.getPackageName(), 0);
                    }

                    catch (PackageManager.NameNotFoundException e)
                    {
                        // If the lookup failed, the null info is still passed to
                        // getApplicationIcon below.
                        mApplicationInfo = null;
                    }

                    Drawable drawable = mPackageManager.getApplicationIcon(mApplicationInfo);
                    // 判断图标版本（用于区分android 8.0以下，以上）
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    {
                        // 判断drawable是否属于自适应图标功能
                        if (drawable instanceof AdaptiveIconDrawable)
                        {
                            // 保存图标的图层
                            Drawable[] layers = new Drawable[2];
                            // 获取自定义背景图
                            layers[0] = ((AdaptiveIconDrawable) drawable).getBackground();
                            // 获取图标前景图
                            layers[1] = ((AdaptiveIconDrawable) drawable).getForeground();
                            // The background sits at index 0 and is drawn first, so the foreground
                            // is painted over it.
                            LayerDrawable layerDrawable = new LayerDrawable(layers);
                            // 获取layerDrawable宽高作为bitmap宽高
                            Bitmap bitmap = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            // 创建画布
                            Canvas canvas = new Canvas(bitmap);
                            // 设置图层绘制范围
                            layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            // 图层绘制到canvas
                            layerDrawable.draw(canvas);
                            return bitmap;
                        }
                        else
                        {
                            BitmapDrawable bd = (BitmapDrawable) drawable;
                            return bd.getBitmap();
                        }
                    }
                    else
                    {
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        return bd.getBitmap();
                    }

            }

    /**
     * Acts only on request code 102, which only myRequestPersmission uses, and reads only the
     * first result because that request asks for one permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.e("pkpkpk", "dd: " + requestCode);
        // A null or empty result array is ignored, so a cancelled request sends nothing to Unity.
        if (grantResults != null && grantResults.length > 0) {
            if (requestCode == 102) {
                // Unity opens the search window only when storage read is granted.
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    UnityPlayer.UnitySendMessage("UIRoot", "OpenDIYSearchWndDirect", "ss");
                }

                switch (grantResults[0]) {
                    //有权限
                    case PackageManager.PERMISSION_GRANTED:
                        break;
                    // 没有权限
                    case PackageManager.PERMISSION_DENIED:
                        break;
                }
            }

        }
    }



    /**
     * Requests storage read with code 102 only when it is not yet granted. When it is already
     * granted, no callback follows and Unity is not sent OpenDIYSearchWndDirect from here.
     */
    public void myRequestPersmission() {
        Log.e("whyyyyyyyyyyyyyyyyyyyyy", "myRequestPersmission: ");
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
        }

    }

    /**
     * Returns true exactly when the given permission is granted, for any permission name Unity
     * passes.
     */
    public boolean CheckPeimission(String permissions) {


        if (PermissionChecker.checkSelfPermission(this, permissions) != PackageManager.PERMISSION_GRANTED)
        {
            return false;
        }
        else
        {
            return true;
        }


    }

    /**
     * Uses NotificationManagerCompat, which is a separate check from the reflection-based
     * isNotificationEnabled behind GetNotificationState.
     */
    public boolean NotificationPermission(){
        NotificationManagerCompat notification = NotificationManagerCompat.from(getApplicationContext());
        boolean isOpened = notification.areNotificationsEnabled();
        return isOpened;
    }


    public void RequestPersmission(String persmission) {
        if (PermissionChecker.checkSelfPermission(this, persmission) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 has no branch in onRequestPermissionsResult, so its outcome is not
            // sent to Unity.
            ActivityCompat.requestPermissions(this, new String[]{persmission}, 100);
        }
    }

    /**
     * Returns 1 when granted. Returns 0 on the first call while it is not granted, or whenever a
     * rationale should be shown. Returns -1 otherwise. For example, a first call returns 0 even
     * with no rationale, and a later call after a "don't ask again" denial returns -1.
     */
    public int GetPermission() {
        Log.e("GetPermission", "GetPermission");

        boolean isGranted = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        int res = 0;
        if (isGranted) {
            res = 1;
        } else {
            if (firstTime || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                res = 0;
                firstTime = false;
            } else {
                res = -1;
            }
        }
        return res;
    }

    public boolean GetPermission1() {
        Log.e("GetPermission1", "GetPermission1");
        boolean isGranted = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        return isGranted;
    }

    /**
     * These index accessors read whichever list was assigned last. An index outside 0 to size-1
     * throws IndexOutOfBoundsException.
     */
    public static int listcount() {
        return musics.size();
    }

    public void LoadMusic(int index) throws IOException {
        // The index picks a starting directory through the switch in getimages.
        musics = getimages(index);
    }

    public static String getMusic(int index) {
        return musics.get(index);
    }

    public void newclip() throws IOException {
        // Replaces the list with the media database's mp3 paths instead of scanning directories.
        musics = MediaStore(getApplicationContext());
    }

    public static String getImage(int index) {
        return images.get(index);
    }

    public int imagecount() throws IOException {
        return images.size();
    }

    // Scans the directory chosen by dirpath for mp3 files and lists them in a new musics
    public static ArrayList<String> getimages(int dirpath) throws IOException {
        // A fresh list is needed before scanning, because recursionFile appends to the static
        // field and not to a local list.
        musics = new ArrayList<String>();

        File file;
        // Any dirpath other than 0 to 3 skips the scan and returns an empty list.
        switch (dirpath) {
            case 0:
                recursionFile(Environment.getDataDirectory());
                break;
            case 1:
                file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
                Log.e("di", file.getName());
                recursionFile(file);
                break;
            case 2:
                file = Environment.getExternalStorageDirectory();
                Log.e("di", file.getName());
                recursionFile(file);
                break;
            case 3:
                file = Environment.getRootDirectory();
                Log.e("di", file.getName());
                recursionFile(file);
                break;
        }

        return musics;
    }

    /**
     * Depth-first walk that adds each qualifying mp3 to musics. listFiles returns null for a path
     * that is not a directory or cannot be read, and that branch is skipped. The recursion goes
     * one call deeper for each level of folder nesting.
     */
    public static void recursionFile(File file) throws IOException {
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return;
        }
        Log.e("filepath", String.valueOf(fileList.length));
        for (File f : fileList) {
            if (f.isDirectory()) {
                recursionFile(f);
            } else {
                Log.e("filename", f.getName());
                // The extension match is case-sensitive, so "song.MP3" is skipped.
                if (f.getName().endsWith(".mp3") && isdax(f.length())) {

                    musics.add(f.getAbsolutePath());
                    Log.e("path", musics.size() + "  " + f.getAbsolutePath());
                }


            }
        }
    }

    /**
     * Only the size test decides the result. The two lines above it only log.
     */
    public static Boolean isdax(long length) {
        Log.e("\ufffd\ufffd\ufffd\ufffd", Integer.toString(FormetFileSize(length).split("\\.").length));
        Log.e("\ufffd\ufffd\u0421", FormetFileSize(length));
        // Files of up to 20 MB pass, so 12 MB and 500 bytes pass while 25 MB fails.
        if (length <= 20 * 1048576L) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * Units switch at 1024, 1048576 and 1073741824 bytes. The "#.00" pattern always shows two
     * decimals and drops a leading zero, so 1536 bytes gives "1.50.K" and 0 bytes gives ".00.B".
     */
    public static String FormetFileSize(long fileSize) {// 格式化为 B/K/M/G
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileSize < 1024) {
            // An extra "." comes before the unit letter. For example, 2048 bytes becomes "2.00.K".
            fileSizeString = df.format(fileSize) + ".B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + ".K";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + ".M";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + ".G";
        }
        return fileSizeString;
    }

    /**
     * Sorts by title key and keeps rows whose DATA path ends in ".mp3", with the same
     * case-sensitive match. A null cursor leaves the list empty, and the cursor is closed only
     * after every row has been read.
     */
    public static ArrayList<String> MediaStore(Context context) throws IOException {
        // This query replaces the static list, as the directory scan does.
        musics = new ArrayList<String>();


// 使用Androidprovider里的媒体库查询音频文件
// 第一个参数为android提供的公共常量，表示查询external database即SD card上的数据库
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Audio.Media.TITLE_KEY);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

                if (path.endsWith(".mp3")) {
                    musics.add(path);
                }
            }
            cursor.close();
        }
        return musics;
    }

    /**
     * 判断是否有通知权限
     *
     * @param context
     * @return
     */
    public static boolean isNotificationEnabled(Context context) {

        // On API 26 and up, an app-wide importance of IMPORTANCE_NONE returns false straight away.
        // Otherwise the result comes from the AppOpsManager check reached by reflection below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;

        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so the argument passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);

            // Enabled only when the post-notification op is allowed for this app
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg)).intValue() == AppOpsManager.MODE_ALLOWED;

        } catch (Exception e) {
            e.printStackTrace();

        }

        // Reached only when the reflective lookup or call throws, so a failure counts as enabled.
        return true;

    }

    /**
     * Picks the settings screen by API level. On API 26 and up it uses the app notification screen
     * with the standard package extra. On API 21 to 25 it uses the same action with "app_package"
     * and "app_uid" extras. On older versions it opens the app details page through a package URI.
     */
    private void goToNotificationSetting(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }
        }

        // NEW_TASK lets the launch work from any Context, not only an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_Context_startActivity(context, intent);
    }


    public void JudgeNotification() {

        // Opens the settings only when notifications count as disabled, so an already enabled
        // state does nothing.
        if (!isNotificationEnabled(this)) {
            goToNotificationSetting(this);
        }
    }

    public boolean GetNotificationState() {
        return isNotificationEnabled(this);
    }

    public void SetOpenAdWaitTime(int second)
    {
        MyApplication.appOpenManager.adWaitSeconds = second;
    }

    // Free space of the data partition in MB, or -1 on failure
    public long GetFreeDiskSpace()
    {
        try
        {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long count = stat.getAvailableBytes() / 1048576;

            return count;
        }
        catch (Throwable localException)
        {
            return -1L;
        }
    }


    public void ShowMrec() {
    }

    public void OpenSetting()
    {
        // Same settings launch as RequestNetworkSet, with request code 0.
        Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        safedk_MainActivity_startActivityForResult(this,settingsIntent, 0);
    }

    public void HideMrec()
    {
    }


    /**
     * Logs the call, ignores a null intent, then starts the activity.
     */
    public static void safedk_Context_startActivity(Context context,Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;

        context.startActivity(intent);
    }


    /**
     * Logs the call, ignores a null intent, then calls startActivityForResult on the given
     * activity with the request code passed in.
     */
    public static void safedk_MainActivity_startActivityForResult(MainActivity context,Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/galtenex/tiles/magic/music/beat/saber/MainActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if(intent == null) return;
        context.startActivityForResult(intent,requestCode);
    }

}
