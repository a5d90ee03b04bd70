package app.login.callback;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

import d.h.core.log.Logger;

/**
 * Forwards token auto-login results to the auto-device activity's own handlers under the tag
 * "auto", and logs each outcome.
 */
public class TokenLoginCallback implements OMHttpResponseCallback {
    private final OMAutoDeviceLoginActivity activity;

    public TokenLoginCallback(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMUserBean data = (OMUserBean) response;
        Logger.log("token自动登录成功");
        activity.onLoginSuccess("auto", data);
    }

    @Override
    public void onFail(int code, String msg) {
        Logger.log("token自动登录失败");
        activity.onLoginFailed("auto", code, msg);
    }
}
