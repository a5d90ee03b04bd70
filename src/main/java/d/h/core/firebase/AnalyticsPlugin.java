package d.h.core.firebase;

import android.app.Application;
import android.os.Bundle;

import app.sdk.core.firebase.PushTokenListener;

/** Firebase analytics, remote config and push; the Firebase plugin implements it. */
public interface AnalyticsPlugin {
    void init(Application application, boolean debug);

    void logEvent(String name, Bundle params);

    void setUserId(String userId);

    String getString(String key);

    void requestPushToken(PushTokenListener listener);
}
