/*
 * Passes the guest login result to the activity's shared login handlers under the type yk, logging
 * a line first on each path.
 */
package app.login.callback;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

import d.h.core.log.Logger;

/**
 * Routes the guest login result to the shared success or failure handling, tagged "yk".
 */
public class AutoDeviceGuestLoginCallback implements OMHttpResponseCallback {
    private final OMAutoDeviceLoginActivity activity;

    public AutoDeviceGuestLoginCallback(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast assumes the request parses its reply into OMUserBean; any other type throws
        // ClassCastException here.
        OMUserBean data = (OMUserBean) response;
        Logger.log("游客登录完成");
        activity.onLoginSuccess("yk", data);
    }

    @Override
    public void onFail(int code, String msg) {
        Logger.log("游客登录失败");
        activity.onLoginFailed("yk", code, msg);
    }
}
