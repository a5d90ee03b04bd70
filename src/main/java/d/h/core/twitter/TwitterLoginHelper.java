/*
 * Declares setup, login with consumer key and secret reporting to a LoginListener, and an
 * onActivityResult hook for forwarding Activity results.
 */
package d.h.core.twitter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.sdk.core.listener.LoginListener;

/** Twitter sign-in of the optional Twitter module. */
public interface TwitterLoginHelper {
    void init(Application application, boolean debug);

    void login(Activity activity, String consumerKey, String consumerSecret, String key, LoginListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
