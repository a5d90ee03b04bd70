/*
 * Routes account-login results into OMLoginActivity's shared success and failure handlers, tagged
 * with the login type "account".
 */
package app.login.callback;

import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * 账号登录回调处理
 */
public class AccountLoginCallback implements OMHttpResponseCallback {

    private final OMLoginActivity activity;

    public AccountLoginCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMLoginUserBean loginResult = (OMLoginUserBean) response;
        // Only the inner user data is passed on, not the whole reply bean.
        OMLoginActivity.handleLoginSuccess(activity, "account", loginResult.getData());
    }

    @Override
    public void onFail(int code, String message) {
        OMLoginActivity.onLoginFailure(activity, "account", code, message);
    }
}
