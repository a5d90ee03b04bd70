/*
 * Declares setup and a login that reports to a LoginListener. It also has an onActivityResult hook
 * for forwarding Activity results, release, and two event loggers: one takes a name and Bundle,
 * the other a type, name, id and tag.
 */
package d.h.core.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.sdk.core.listener.LoginListener;

/** Facebook sign-in and app events; the Facebook plugin implements it. */
public interface FacebookLoginHelper {
    void init(Application application, boolean debug);

    void login(Activity activity, String key, LoginListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void release();

    void logEvent(String name, Bundle params);

    void logEventIfValid(String eventType, String eventName, String eventId, String eventTag, Bundle params);
}
