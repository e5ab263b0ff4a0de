/*
 * Checks the start-up path. The manifest's application runs onCreate, which leaves appOpenManager
 * set. MainActivity is then driven to resumed and must be portrait and full screen, be on a cold
 * start, report an app-open load success to the game, and have initSDK logged under LocalChannel.
 */
package com.galtenex.tiles.magic.music.beat.saber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Android starts MyApplication and MainActivity from the manifest; the log goes to stdout. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchesFromTheManifest() throws Exception {
        ShadowLog.stream = System.out;
        // The host's part that Robolectric lacks: the manifest's provider, which starts ProcessLifecycleOwner
        Robolectric.setupContentProvider(InitializationProvider.class);
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(MyApplication.appOpenManager);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the launch posted to the main looper before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.GetIsColdStart());
        // The message is sent off the main thread, so the test polls until it sees one occurrence
        // instead of reading the log once.
        assertTrue(UnityMessages.await("OpenAdEventer.OpenAdLoadSuccess()", 1));
        assertTrue(logged("LocalChannel", "initSDK"));
    }

    /**
     * Shared with MainActivityTest; returns true when any line under the tag equals the message
     * exactly.
     */
    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }
}
