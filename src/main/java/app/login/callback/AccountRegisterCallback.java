/*
 * Handles the server reply to an account registration request made from the login activity. A
 * successful reply is treated as an "account" login with the returned user data. Any failure shows
 * a toast picked by error code and then reopens the register view so the user can submit again.
 */
package app.login.callback;

import app.common.AppDialogHelper;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * 账号注册回调处理
 */
public class AccountRegisterCallback implements OMHttpResponseCallback {

    private final OMLoginActivity activity;

    public AccountRegisterCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast expects a login user bean; any other response type would throw
        // ClassCastException here.
        OMLoginUserBean loginResult = (OMLoginUserBean) response;
        OMLoginActivity.handleLoginSuccess(activity, "account", loginResult.getData());
    }

    @Override
    public void onFail(int code, String message) {
        // Only code 10012 shows the server's own message text; 20003 and every other code show
        // fixed localized strings.
        if (code == 20003) {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_register_tip3));
        } else if (code == 10012) {
            AppDialogHelper.showToast(message);
        } else {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_register_tip2));
        }
        // Runs after every failure branch, so the register form always comes back.
        OMLoginActivity.openRegisterView(activity);
    }
}
