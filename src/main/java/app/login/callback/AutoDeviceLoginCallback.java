/*
 * Handles the device auto-login reply for the auto device login activity. On success it passes the
 * unwrapped user data to the activity as an "account" login. On failure it shows a toast chosen by
 * error code and then switches that activity to its register view.
 */
package app.login.callback;

import app.common.AppDialogHelper;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

/**
 * 自动设备登录回调处理
 * 处理设备自动登录接口的响应
 */
public class AutoDeviceLoginCallback implements OMHttpResponseCallback {

    private final OMAutoDeviceLoginActivity activity;

    public AutoDeviceLoginCallback(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The reply must be a login user bean, because the user data is unwrapped with getData
        // before being handed on.
        OMLoginUserBean loginResult = (OMLoginUserBean) response;
        activity.onLoginSuccess("account", loginResult.getData());
    }

    @Override
    public void onFail(int code, String message) {
        // Code 20003 uses tip3 and 10012 uses the server message; any other code falls back to
        // tip2.
        if (code == 20003) {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_register_tip3));
        } else if (code == 10012) {
            AppDialogHelper.showToast(message);
        } else {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_register_tip2));
        }

        // Reached on every failure, whichever toast was shown.
        activity.showRegisterView();
    }
}
