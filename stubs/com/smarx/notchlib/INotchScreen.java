package com.smarx.notchlib;

import android.graphics.Rect;

import java.util.List;

/**
 * Replacement for notchlib's INotchScreen: the callback and the notch information it reports.
 */
public interface INotchScreen {
    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    class NotchScreenInfo {
        public boolean hasNotch;
        public List<Rect> notchRects;
    }
}
