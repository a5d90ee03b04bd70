package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Facebook's AppEventsLogger under the R8 names the plugin calls: h = newLogger,
 * g = logEvent. Events are kept in memory, as there is no Facebook to send them to.
 */
public class g_2 {
    public static final List<String> events = new ArrayList<>();

    public static g_2 h(Context context) {
        return new g_2();
    }

    public void g(String name, Bundle params) {
        synchronized (events) {
            events.add(params == null || params.isEmpty() ? name : name + " " + params);
        }
    }
}
