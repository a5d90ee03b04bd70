/*
 * Declares setup, login with a server client ID, result forwarding that takes the same key and
 * LoginListener as login, a Play purchase reporting to a PayListener, and release.
 */
package d.h.core.google;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.sdk.core.listener.LoginListener;
import app.sdk.core.listener.PayListener;

/** Google sign-in and Google Play payment; the Google plugin implements it. */
public interface GoogleLoginHelper {
    void init(Application application, boolean debug);

    void login(Activity activity, String serverClientId, String key, LoginListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data, String key, LoginListener listener);

    void purchase(Activity activity, String productId, String payload, String key, PayListener listener);

    void release();
}
