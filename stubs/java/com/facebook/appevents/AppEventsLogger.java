package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Facebook's AppEventsLogger. Events are kept in memory, as there is no Facebook to
 * send them to.
 */
public class AppEventsLogger {
    public static final List<String> events = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(params == null || params.isEmpty() ? name : name + " " + params);
        }
    }
}
