package com.galtenex.tiles.magic.music.beat.saber;

import org.robolectric.shadows.ShadowLog;

/** Reads what the Unity stand-in logged of the messages sent to the game. */
final class UnityMessages {
    private UnityMessages() {}

    /** How many times a message such as "OpenAdEventer.OpenAdLoadSuccess()" was sent. */
    static int count(String message) {
        return (int) ShadowLog.getLogsForTag("UnitySendMessage").stream().filter(item -> item.msg.equals(message)).count();
    }

    /** Waits up to 5 s for a message sent from another thread to reach the count. */
    static boolean await(String message, int times) throws InterruptedException {
        // 100 tries of 50 ms make the 5 s limit; the check after the loop still counts a message
        // that arrives during the last sleep.
        for (int i = 0; i < 100 && count(message) < times; i++) {
            Thread.sleep(50);
        }
        return count(message) >= times;
    }
}
