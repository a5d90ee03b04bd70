/*
 * Reads a push from Intent extras: the sender, the notification title and body, and every other
 * key not starting with "gcm." as a string in the data map.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Firebase push message, read from the extras of the delivered Intent: "from",
 * "gcm.notification.title" and "gcm.notification.body" for the notification, the rest as data.
 */
public class RemoteMessage {
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_TITLE = "gcm.notification.title";
    public static final String EXTRA_BODY = "gcm.notification.body";
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    public String getFrom() {
        return extras.getString(EXTRA_FROM);
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!key.equals(EXTRA_FROM) && !key.startsWith("gcm.")) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        return data;
    }

    public Notification getNotification() {
        if (extras.getString(EXTRA_TITLE) == null && extras.getString(EXTRA_BODY) == null) {
            return null;
        }
        return new Notification(extras.getString(EXTRA_TITLE), extras.getString(EXTRA_BODY));
    }

    public static class Notification {
        private final String title, body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
