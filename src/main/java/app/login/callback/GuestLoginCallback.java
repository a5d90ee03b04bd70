/*
 * Routes guest-login results into OMLoginActivity's shared handlers, tagged "yk", and logs each
 * outcome.
 */
package app.login.callback;

import d.h.core.log.Logger;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * 游客登录回调处理
 */
public class GuestLoginCallback implements OMHttpResponseCallback {

    private final OMLoginActivity activity;

    public GuestLoginCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMUserBean userBean = (OMUserBean) response;
        Logger.log("游客登录完成");
        // Unlike the account login, the whole OMUserBean is passed rather than an inner data
        // field.
        OMLoginActivity.handleLoginSuccess(activity, "yk", userBean);
    }

    @Override
    public void onFail(int code, String message) {
        Logger.log("游客登录失败");
        OMLoginActivity.onLoginFailure(activity, "yk", code, message);
    }
}
