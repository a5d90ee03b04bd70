package com.meltatec.sdk.utils;

import android.os.SystemClock;

/** Tells a second click within half a second of the last one, on any SDK button. */
public class CheckDoubleClickUtil {
    public static final long MIN_INTERVAL_MS = 500;
    public static long lastClickTime = -MIN_INTERVAL_MS;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
