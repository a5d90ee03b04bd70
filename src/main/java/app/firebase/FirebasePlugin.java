/*
 * Wraps Firebase Analytics, Crashlytics user ids, Remote Config and Cloud Messaging tokens behind
 * the analytics plugin interface. init must run before the other methods, since it fills the
 * analytics and remoteConfig fields they use. It turns collection on, sets the fetch interval,
 * loads bundled defaults and starts a fetch-and-activate that completes in the background, so
 * getString returns default values until fetched ones are activated. requestPushToken asks for the
 * messaging token asynchronously and calls the listener only on success.
 */
package app.firebase;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.meltatec.omgfirebase.R;

import d.h.core.firebase.AnalyticsPlugin;
import app.sdk.core.firebase.PushTokenListener;
import d.h.core.log.Logger;

/**
 * File  : FirebasePlugin.java
 */
public class FirebasePlugin implements AnalyticsPlugin {

    private FirebaseAnalytics analytics;
    private FirebaseRemoteConfig remoteConfig;

    @Override
    public void init(Application application, boolean debug) {
        analytics = FirebaseAnalytics.getInstance(application.getApplicationContext());
        analytics.setAnalyticsCollectionEnabled(true);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // Defaults come from the bundled XML resource before the remote values are fetched and
        // activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Not awaited; init returns before the fetch finishes.
        remoteConfig.fetchAndActivate();
    }

    @Override
    public void logEvent(String evtName, Bundle params) {
        analytics.logEvent(evtName, params);
    }

    @Override
    public void setUserId(String userId){
        // Null or empty ids are ignored, so Analytics and Crashlytics keep whatever id they had;
        // otherwise both get the same id.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        analytics.setUserId(userId);
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }

    @Override
    public String getString(@NonNull String key) {
        // Depends on init having set remoteConfig.
        return remoteConfig.getString(key);
    }

    @Override
    public void requestPushToken(final PushTokenListener listener){
        if (listener == null){
            return;
        }
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure the error is only logged and the listener is never called.
                        if (!task.isSuccessful()) {
                            Logger.logException("Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        Logger.log("push token:" + token);
                        // Task listeners added without an executor run on the main thread, so the
                        // listener is called there.
                        listener.onTokenReceived(token);
                    }
                });
    }
}
