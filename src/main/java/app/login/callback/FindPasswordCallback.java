/*
 * Handles the reply to a password recovery request. Success shows the tip2 string and returns to
 * the login view. Failure shows a toast picked by code and leaves the user on the forget-password
 * view to try again.
 */
package app.login.callback;

import app.common.AppDialogHelper;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMCommonBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * 忘记密码结果回调处理
 * 处理找回密码接口的响应结果
 */
public class FindPasswordCallback implements OMHttpResponseCallback {

    private final OMLoginActivity activity;

    public FindPasswordCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMCommonBean commonBean = (OMCommonBean) response;
        AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_find_passwd_tip2));
        OMLoginActivity.openLoginView(activity);
    }

    @Override
    public void onFail(int code, String message) {
        // Code 20005 shows tip1, code 1 shows the same tip2 text used on success, and every other
        // code shows the generic tip; the view switch below runs in all three cases.
        if (code == 20005) {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_find_passwd_tip1));
        } else if (code == 1) {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_find_passwd_tip2));
        } else {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_find_passwd_tip));
        }
        OMLoginActivity.openForgetPasswdView(activity);
    }
}
