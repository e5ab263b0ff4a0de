/*
 * Drives the BusinessAd singleton after Robolectric has started MainActivity, and checks it two
 * ways: the callbacks that the anonymous listeners record in the shared events list, and how many
 * times the "LocalChannel" tag logged each step. setUp must run first, because the counts in the
 * init test come only from the startup it triggers. Timed shows are reached by moving the paused
 * main looper's clock with idleFor. The insert cool-down test waits with Thread.sleep instead,
 * because that gate passes on real elapsed time, not on looper time.
 */
package com.oo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galtenex.tiles.magic.music.beat.saber.MainActivity;
import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.IFullVideoProxyListener;
import com.oo.sdk.proxy.listener.IInsertProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.INativeBannerProxyListener;
import com.oo.sdk.proxy.listener.INativeInsertProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** BusinessAd as MyApplication and MainActivity start it, over the local channel. */
@RunWith(RobolectricTestRunner.class)
public class BusinessAdTest {
    private final BusinessAd ad = BusinessAd.getInstance();
    /**
     * Callbacks in the order they arrived; JUnit makes a new test instance for each test method,
     * so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start, postCreate, resume and visible, so all of the activity's
        // startup code has run when it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs only the tasks that are due now; delayed tasks stay queued until idleFor moves the
        // clock past them.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward by the duration and runs every task that falls due on the
     * way.
     */
    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** How many times the channel logged a step such as "show insert". */
    private static int channel(String step) {
        // Matches the whole message, so "load native" does not also count "load native insert";
        // messages logged during setUp are counted too.
        return (int) ShadowLog.getLogsForTag("LocalChannel").stream().filter(item -> item.msg.equals(step)).count();
    }

    /**
     * Shared by the cool-down test, so every accepted show adds exactly one "insert show" and one
     * "insert close" pair.
     */
    private final IInsertProxyListener insertListener = new IInsertProxyListener() {
        @Override public void onInsertShow() { events.add("insert show"); }
        @Override public void onInsertShowFailed(int errorCode, String errorMsg) { events.add("insert failed"); }
        @Override public void onInsertClose() { events.add("insert close"); }
        @Override public void onInsertClick() { events.add("insert click"); }
    };

    @Test
    public void initLoadsTheSlotsThenStartsBannerTimedVideoAndTimedInsert() {
        assertEquals(1, channel("applicationInit"));
        assertEquals(1, channel("initSDK"));
        // The banner is missing from this list because its slot is never loaded, only initialised
        // and shown.
        for (String slot : new String[]{"insert", "reward", "full video", "native insert", "native"}) {
            assertEquals(slot, 1, channel("load " + slot));
        }
        assertTrue(ad.isReadyReward());
        assertTrue(ad.isReadyFullVideo());

        // The clock steps add up: the banner has shown by 5000 ms, the reward by 65000 ms and the
        // first insert by 95000 ms; at 154000 ms there is still one insert and at 155000 ms there
        // are two, which fixes the period at 60000 ms.
        idleFor(Duration.ofMillis(5000));
        assertEquals(1, channel("show banner"));
        idleFor(Duration.ofMillis(60000));
        assertEquals(1, channel("show reward"));
        // The timed reward show leaves the slot not ready at this point.
        assertFalse(ad.isReadyReward());
        idleFor(Duration.ofMillis(30000));
        assertEquals(1, channel("show insert"));
        // the timed interstitial repeats once a minute
        idleFor(Duration.ofMillis(59000));
        assertEquals(1, channel("show insert"));
        idleFor(Duration.ofMillis(1000));
        assertEquals(2, channel("show insert"));
    }

    @Test
    public void bannerAndNativeBannerShowAndHide() {
        ad.setBannerListener(new IBannerProxyListener() {
            @Override public void onBannerShow() { events.add("banner show"); }
            @Override public void onBannerClose() { events.add("banner close"); }
        });
        ad.setNativeBannerListener(new INativeBannerProxyListener() {
            @Override public void onNativeBannerShow() { events.add("native banner show"); }
            @Override public void onNativeBannerClose() { events.add("native banner close"); }
        });
        ad.showBanner();
        ad.hideBanner();
        ad.showNativeBanner();
        ad.hideNativeBanner();
        // Runs anything BusinessAd posted to the main looper before the assertion, so all four
        // callbacks are in the list, in call order.
        idle();
        assertEquals(List.of("banner show", "banner close", "native banner show", "native banner close"), events);
    }

    @Test
    public void insertKeepsItsCoolDownWhichNoCdSkips() throws Exception {
        // init started the cool-down (1000 ms in the shipped config)
        assertFalse(ad.isCanPlayInsert());
        // Still inside the cool-down, so the events list stays empty, while showInsertNoCD just
        // below shows at once.
        ad.showInsert(insertListener);
        idle();
        assertEquals(List.of(), events);
        ad.showInsertNoCD(insertListener);
        idle();
        assertEquals(List.of("insert show", "insert close"), events);

        // Real time past the 1000 ms cool-down, measured with the wall clock, not the looper.
        Thread.sleep(1100);
        assertTrue(ad.isCanPlayInsert());
        ad.showInsert(insertListener);
        // Refused: the show just above restarted the cool-down, so the list gains only one new
        // show/close pair.
        ad.showInsert(insertListener);
        idle();
        assertEquals(List.of("insert show", "insert close", "insert show", "insert close"), events);

        Thread.sleep(1100);
        ad.showInstertOnClose();
        idle();
        // Three channel shows: showInsertNoCD, the first accepted showInsert, and
        // showInstertOnClose after another 1100 ms; the timed insert never fires because the clock
        // was not moved.
        assertEquals(3, channel("show insert"));
        assertFalse(ad.isCanPlayInsert());
    }

    @Test
    public void rewardIsReadyAfterLoadAndShowsItsCallbacksInOrder() {
        ad.showReward(new IRewardProxyListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdReward() { events.add("reward"); }
            @Override public void onAdClose() { events.add("close"); }
        });
        // Asserted without idle(), so these callbacks ran before showReward returned.
        assertEquals(List.of("show", "reward", "close"), events);

        assertTrue(ad.isReadyReward());
        ad.showMistakeRewardAd();
        idle();
        // showMistakeRewardAd showed because the slot was ready; the second call below adds no
        // show, because this one left the slot not ready.
        assertEquals(1, channel("show reward"));
        assertFalse(ad.isReadyReward());
        ad.showMistakeRewardAd();
        idle();
        assertEquals(1, channel("show reward"));
        // An explicit reload is the only step between the refused show and readiness coming back.
        ad.loadReward();
        idle();
        assertTrue(ad.isReadyReward());
    }

    @Test
    public void fullVideoLoadsAndShows() {
        ad.showFullVideo(new IFullVideoProxyListener() {
            @Override public void onFullVideoShow() { events.add("show"); }
            @Override public void onFullVideoClose() { events.add("close"); }
        });
        idle();
        assertEquals(List.of("show", "close"), events);
        // The show used up the loaded full video, and only loadFullVideo makes it ready again.
        assertFalse(ad.isReadyFullVideo());
        ad.loadFullVideo();
        idle();
        assertTrue(ad.isReadyFullVideo());
    }

    @Test
    public void nativeAndNativeInsertShow() {
        ad.loadNative();
        ad.showNative();
        ad.showNativeInsert(new INativeInsertProxyListener() {
            @Override public void onNativeInsertShow() { events.add("show"); }
            @Override public void onNativeInsertClose() { events.add("close"); }
        });
        idle();
        // Two loads: one from startup and the explicit loadNative above.
        assertEquals(2, channel("load native"));
        assertEquals(1, channel("show native"));
        assertEquals(List.of("show", "close"), events);
    }

    @Test
    public void accountCallsReachTheChannel() {
        ad.login(activity, new ILoginProxyListener() {
            @Override public void onLoginSuccess() { events.add("login"); }
        });
        ad.exit(activity, new IExitProxyListener() {
            @Override public void onExit() { events.add("exit"); }
        });
        ad.privacy(activity);
        idle();
        // login and exit report through their listeners; privacy has no listener, so it is checked
        // through the channel log.
        assertEquals(List.of("login", "exit"), events);
        assertEquals(1, channel("privacy"));
    }

    @Test
    public void resumeAndPauseReachUmeng() {
        // Has no assertion: it only checks that pausing and resuming the started activity does not
        // throw.
        controller.pause().resume();
        idle();
    }
}
