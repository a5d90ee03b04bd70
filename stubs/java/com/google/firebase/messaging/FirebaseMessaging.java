package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's registration, under the R8 names the plugin calls:
 * g = getInstance, i = getToken. The token is made once per process, as a new install would get.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = "fcm-" + UUID.randomUUID();

    public static FirebaseMessaging g() {
        return INSTANCE;
    }

    public Task<String> i() {
        return Task.forResult(token);
    }
}
