/*
 * Handles the reply to a token-based automatic login. Success passes the user bean to the login
 * activity's shared success handler tagged "auto". Failure passes code and message to its shared
 * failure handler under the same tag.
 */
package app.login.callback;

import d.h.core.log.Logger;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * Token自动登录回调处理
 */
public class TokenAutoLoginCallback implements OMHttpResponseCallback {

    private final OMLoginActivity activity;

    public TokenAutoLoginCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // Unlike the account flows, this reply is a user bean passed on whole, with no getData
        // unwrapping.
        OMUserBean userBean = (OMUserBean) response;
        Logger.log("token自动登录成功");
        OMLoginActivity.handleLoginSuccess(activity, "auto", userBean);
    }

    @Override
    public void onFail(int code, String message) {
        Logger.log("token自动登录失败");
        OMLoginActivity.onLoginFailure(activity, "auto", code, message);
    }
}
