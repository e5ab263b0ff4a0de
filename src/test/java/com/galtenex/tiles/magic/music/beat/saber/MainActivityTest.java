/*
 * Drives a fully set-up MainActivity through the methods the game calls and checks the effects
 * through what Robolectric records: messages logged for the game, log lines, started intents,
 * permission requests, preferences, pinned shortcuts and shadow system services. Ad tests turn
 * fill off through AdRequest.fill and advance the main looper clock to trace load retries. Static
 * fields such as AdRequest.fill and MainActivity.firstTime are set explicitly by the tests that
 * depend on them.
 */
package com.galtenex.tiles.magic.music.beat.saber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** What the game calls on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start, postCreate, resume and visible, so every test starts on a
        // resumed activity; idle then runs what those steps posted.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // AdRequest.fill is static and decides whether loads get an ad, so it is turned back on
        // after each test to keep a no-fill test from affecting the next one.
        AdRequest.fill = true;
    }

    private static void idle() {
        // Runs only tasks that are already due; delayed tasks need idleFor, which advances the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int interRewardLoads() {
        // Counts load attempts from the activity's log lines under that tag; only exact matches of
        // the message count.
        return (int) ShadowLog.getLogsForTag("MainActivityInterReward").stream()
                .filter(item -> item.msg.equals("[AdsManager] RewardedInterstitialAd Load")).count();
    }

    @Test
    public void interRewardLoadsShowsRewardsAndReloadsOnDismiss() {
        // loadAd starts a load; with fill on, the load succeeds once the main looper runs and
        // tells the game the ad is loaded.
        activity.loadAd();
        idle();
        assertEquals(1, UnityMessages.count("AdsManager.SetInterRewardLoaded()"));

        // Showing a loaded ad reports shown, reward and dismissal each exactly once, all before
        // any idle.
        activity.ShowInterRewardAd();
        assertEquals(1, UnityMessages.count("AdsManager.OnInterRewardShowed()"));
        assertEquals(1, UnityMessages.count("AdsManager.OnUserEarnedReward()"));
        assertEquals(1, UnityMessages.count("AdsManager.OnDismissedFullScreenContent()"));
        // Dismissal queues the next load, so running it gives a second load and a second loaded
        // message.
        idle();
        assertEquals(2, interRewardLoads());
        assertEquals(2, UnityMessages.count("AdsManager.SetInterRewardLoaded()"));
    }

    @Test
    public void failedInterRewardLoadsRetryWithBackOffExceptForChannel423C() {
        // With fill off every load fails; showing before any ad has loaded reports nothing, which
        // the zero shown count at the end confirms.
        AdRequest.fill = false;
        activity.ShowInterRewardAd();
        activity.loadAd();
        idle();
        assertEquals(1, UnityMessages.count("AdsManager.OnInterRewardLoadFail()"));
        // The first load fails and is reported, and its retry comes 1000 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, interRewardLoads());
        // The next retry waits twice as long: 1999 ms more gives no load, and 1 ms more gives the
        // third load, 2000 ms after the second. Each failure is reported, so three loads give
        // three failure messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(2, interRewardLoads());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(3, interRewardLoads());
        assertEquals(3, UnityMessages.count("AdsManager.OnInterRewardLoadFail()"));

        // With this channel set, ten minutes bring only one more load, and its failure is neither
        // reported nor followed by a retry.
        activity.SetOtherChannel("423C");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(4, interRewardLoads());
        assertEquals(3, UnityMessages.count("AdsManager.OnInterRewardLoadFail()"));
        assertEquals(0, UnityMessages.count("AdsManager.OnInterRewardShowed()"));
    }

    @Test
    public void initBigoAdsInitializesTheSdkWithTheAppId() {
        // Logs the SDK's initialization with the app id under the BigoAdSdk tag.
        activity.InitBigoAds();
        assertTrue(LaunchTest.logged("BigoAdSdk", "initialized for app YOUR_BIGO_APP_ID"));
    }

    @Test
    public void unityAdMetaDataCommitsBothConsents() {
        // Both consent keys are stored as the string true, not as a boolean, in the
        // unityads-metadata preferences; a boolean would make getString throw.
        activity.SetUnityAdMetaData();
        assertEquals("true", activity.getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE).getString("privacy.consent", null));
        assertEquals("true", activity.getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE).getString("pipl.consent", null));
    }

    @Test
    public void windowModeChangesAskUnityToRematchTheCanvas() {
        // Each of the two mode changes sends the canvas message once.
        activity.onMultiWindowModeChanged(true);
        activity.onPictureInPictureModeChanged(true);
        assertEquals(2, UnityMessages.count("UIRoot.ModifyCanvasMatch()"));
    }

    @Test
    public void coldStartUntilWarmStartIsSet() {
        assertTrue(activity.GetIsColdStart());
        activity.SetWarmStart();
        assertFalse(activity.GetIsColdStart());
    }

    @Test
    public void countryFromSimAndLocale() {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM's lower-case ISO code comes back upper-cased only while the SIM is ready; once
        // the SIM is absent the result is ERROR.
        shadowOf(tm).setSimCountryIso("cn");
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals("CN", activity.GetSimCountryCode());
        assertTrue(activity.HaveSimtogetIP());
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals("ERROR", activity.GetSimCountryCode());

        // DeviceTogetIP follows the configured locale: it is false under Robolectric's default
        // locale and true once the qualifiers set zh-rCN.
        assertFalse(activity.DeviceTogetIP());
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertTrue(activity.DeviceTogetIP());
    }

    @Test
    public void noNotchOnAPlainScreen() {
        // The default test screen gives no notch and a notch height of 0.
        assertFalse(activity.HasNotch());
        assertEquals(0, activity.GetNotchHeight());
    }

    @Test
    public void shortcutIsPinnedWithTheAppsLabel() {
        // Exactly one pinned shortcut results, with a short label equal to the app's label as
        // loaded from the package manager.
        activity.creatShortCut();
        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(),
                pinned.get(0).getShortLabel().toString());
    }

    @Test
    public void permissionsAskTellAndOpenTheSearchWindowWhenGranted() {
        // firstTime is static, and setting it makes the first GetPermission call see a first run.
        MainActivity.firstTime = true;
        // Without storage access the first call returns 0 and the next returns -1, so the
        // first-run result comes only once.
        assertEquals(0, activity.GetPermission());
        assertEquals(-1, activity.GetPermission());
        assertFalse(activity.GetPermission1());

        // Each request path uses its own request code: 100 for a named permission and 102 for
        // myRequestPersmission.
        activity.RequestPersmission(Manifest.permission.CAMERA);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.myRequestPersmission();
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Only a granted result for code 102 opens the search window in the game; a denial sends
        // nothing.
        activity.onRequestPermissionsResult(102, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, UnityMessages.count("UIRoot.OpenDIYSearchWndDirect(ss)"));
        activity.onRequestPermissionsResult(102, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, UnityMessages.count("UIRoot.OpenDIYSearchWndDirect(ss)"));

        // Once storage is granted, GetPermission returns 1, and the checks pass for that
        // permission but not for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(1, activity.GetPermission());
        assertTrue(activity.GetPermission1());
        assertTrue(activity.CheckPeimission(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertFalse(activity.CheckPeimission(Manifest.permission.CAMERA));
        assertTrue(activity.NotificationPermission());
    }

    @Test
    public void musicScanKeepsMp3sOfUpTo20MegabytesAndMediaStoreListsMp3s() throws Exception {
        // The files are 2 KiB in a subfolder, then 12 MiB, 25 MiB, 500 B, a 2 KiB .txt and an
        // empty .mp3.
        File root = Environment.getExternalStorageDirectory();
        File dir = new File(root, "Music/album");
        assertTrue(dir.mkdirs());
        sized(new File(dir, "small.mp3"), 2048);
        sized(new File(root, "mid.mp3"), 12 * 1048576);
        sized(new File(root, "big.mp3"), 25 * 1048576);
        sized(new File(root, "tiny.mp3"), 500);
        sized(new File(root, "notes.txt"), 2048);
        sized(new File(root, "empty.mp3"), 0);

        Locale locale = Locale.getDefault();
        // The scan runs under German defaults, where the decimal separator is a comma, and the old
        // default is restored in finally so later tests keep it.
        Locale.setDefault(Locale.GERMANY);
        try {
            // A second scan leaves the count at 4, so repeated scans add no duplicates.
            activity.LoadMusic(2);
            activity.LoadMusic(2);
        } finally {
            Locale.setDefault(locale);
        }
        // Four files pass: every .mp3 except big, including the empty one and the one in the
        // subfolder. mid at 12 MiB is kept, big at 25 MiB is dropped, and the .txt is ignored.
        assertEquals(4, MainActivity.listcount());
        assertTrue(MainActivity.musics.containsAll(Arrays.asList(
                new File(dir, "small.mp3").getAbsolutePath(), new File(root, "mid.mp3").getAbsolutePath(),
                new File(root, "tiny.mp3").getAbsolutePath(), new File(root, "empty.mp3").getAbsolutePath())));
        // The size is divided by the largest unit of 1024 that fits and printed with two decimals,
        // then a dot and the unit letter: 2048 gives 2.00.K, and 3 × 536870912 = 1610612736 gives
        // 1.50.G.
        assertEquals("2.00.K", MainActivity.FormetFileSize(2048));
        assertEquals("500.00.B", MainActivity.FormetFileSize(500));
        assertEquals("25.00.M", MainActivity.FormetFileSize(25 * 1048576));
        assertEquals("1.50.G", MainActivity.FormetFileSize(3L * 536870912));

        // The device's part: a media provider with two audio files
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA});
                cursor.addRow(new Object[]{"/sdcard/a.mp3"});
                cursor.addRow(new Object[]{"/sdcard/b.ogg"});
                return cursor;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        // newclip replaces the scanned list with the provider's rows and keeps only .mp3 paths, so
        // b.ogg is dropped and the four scanned files are gone.
        activity.newclip();
        assertEquals(1, MainActivity.listcount());
        assertEquals("/sdcard/a.mp3", MainActivity.getMusic(0));
    }

    private static void sized(File file, long length) throws Exception {
        // setLength fixes the file's size without writing any content, so the large files cost
        // little to create.
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
    }

    @Test
    public void notificationStateIsRealAndJudgeOpensItsSettingsWhenOff() {
        // The device's part: Robolectric's notification manager starts at IMPORTANCE_NONE
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // With importance DEFAULT and the app op left untouched, the state is on and
        // JudgeNotification starts nothing.
        shadowOf(notifications).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        assertTrue(activity.GetNotificationState());
        activity.JudgeNotification();
        assertNull(shadowOf(activity).getNextStartedActivity());

        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        // Either check alone turns the state off: the app op set to ignored, or importance set
        // back to NONE.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_POST_NOTIFICATION, activity.getApplicationInfo().uid,
                activity.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(activity.GetNotificationState());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_POST_NOTIFICATION, activity.getApplicationInfo().uid,
                activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(notifications).setImportance(NotificationManager.IMPORTANCE_NONE);
        assertFalse(activity.GetNotificationState());

        // When the state is off, JudgeNotification opens this app's notification settings page and
        // names the package in the extra.
        activity.JudgeNotification();
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(activity.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void settingsOpenTheSystemSettings() {
        // Both methods start the general system settings screen for a result; neither opens a
        // network-specific one.
        activity.OpenSetting();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        activity.RequestNetworkSet();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void freeDiskSpaceIsTheDataPartitionsAvailableMegabytes() {
        // 1310720 blocks of 4096 bytes: 5 GiB
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000000, 1310720, 1310720);
        // The result is in MiB: 1310720 × 4096 = 5368709120 bytes, and 5368709120 / 1048576 =
        // 5120. The free and available counts are equal here, so either would give this value.
        assertEquals(5120, activity.GetFreeDiskSpace());
    }
}
