/*
 * Declares setup, login with a channel ID, and an onActivityResult that takes the same key and
 * listener, so the result can reach the caller.
 */
package d.h.core.line;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.sdk.core.listener.LoginListener;

/** LINE sign-in of the optional LINE module. */
public interface LineLoginHelper {
    void init(Application application, boolean debug);

    void login(Activity activity, String channelId, String key, LoginListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data, String key, LoginListener listener);
}
