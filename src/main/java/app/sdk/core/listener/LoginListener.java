package app.sdk.core.listener;

import com.meltatec.omgbase.bean.OMAccountBean;

/** What a sign-in plugin reports back to the screen that started it. */
public interface LoginListener {
    void onLoginSucceeded(String key, OMAccountBean account);

    void onLoginFailed(String key);
}
