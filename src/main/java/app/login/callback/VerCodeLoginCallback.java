/*
 * Handles the reply to a verification-code login. Success hands the user bean to the login
 * activity's shared success handler tagged "ver_code". Failure forwards code and message to the
 * shared failure handler with that same tag.
 */
package app.login.callback;

import d.h.core.log.Logger;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * 验证码登录回调处理
 */
public class VerCodeLoginCallback implements OMHttpResponseCallback {

    private final OMLoginActivity activity;

    public VerCodeLoginCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMUserBean userBean = (OMUserBean) response;
        Logger.log("邀请码登录完成");
        // The "ver_code" tag must match the one used in onFail so both outcomes are reported under
        // one login type.
        OMLoginActivity.handleLoginSuccess(activity, "ver_code", userBean);
    }

    @Override
    public void onFail(int code, String message) {
        Logger.log("邀请码登录失败");
        OMLoginActivity.onLoginFailure(activity, "ver_code", code, message);
    }
}
