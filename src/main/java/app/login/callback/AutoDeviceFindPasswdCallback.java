package app.login.callback;

import app.common.AppDialogHelper;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMCommonBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

/**
 * Handles the find-password reply on the auto-device login screen by showing a toast and switching
 * the screen to either the login list or the forgot-password view.
 */
public class AutoDeviceFindPasswdCallback implements OMHttpResponseCallback {
    private final OMAutoDeviceLoginActivity activity;

    public AutoDeviceFindPasswdCallback(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMCommonBean commonBean = (OMCommonBean) response;
        AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_find_passwd_tip2));
        activity.showLoginListView();
    }

    @Override
    public void onFail(int code, String msg) {
        // Three cases: 20005 shows tip1, 1 shows the same text as success, and anything else shows
        // a generic tip. Every failure then returns to the forgot-password view.
        if (code == 20005) {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_find_passwd_tip1));
        } else if(code == 1){
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_find_passwd_tip2));
        } else {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_find_passwd_tip));
        }

        activity.showForgetPasswdView();
    }
}
