/*
 * Handles the reply to an account-bind request for OMAccountBindActivity. On success it stores the
 * returned user data in OMGameConfig, passes it to OMSdkCallbackManager.bindAccount, shows a
 * success toast and reloads the bind list. On failure it shows a failure toast and restores the
 * bind list.
 */
package app.feedback;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.person.OMAccountBindActivity;

import app.common.AppDialogHelper;

/**
 * 账号绑定的绑定请求
 *
 */

public class AccountBindCallback implements OMHttpResponseCallback {
    public final OMAccountBindActivity activity;

    @Override
    public void onSuccess(Object tag) {
        OMLoginUserBean user = (OMLoginUserBean) tag;
        // The user is stored before bindAccount is called, so OMGameConfig already holds the new
        // user when that callback runs.
        OMGameConfig.getInstance().setUser(user.getData());
        OMSdkCallbackManager.getInstance().bindAccount(AppDialogHelper.toCallbackUser(user.getData()));
        /*绑定成功，弹出提示信息 */
        AppDialogHelper.showToast(activity.getResources().getString(R.string.m_bind_success));
        OMAccountBindActivity.reloadBindList(activity);
    }

    public AccountBindCallback(OMAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int error_code, String message) {
        /*绑定失败，弹出提示 */
        String msg;
        // Error code 20009 selects the m_bind_user_exist_fail text, and every other code selects
        // m_bind_fail.
        if (error_code == 20009) {
            msg = activity.getResources().getString(R.string.m_bind_user_exist_fail);
        } else {
            msg = activity.getResources().getString(R.string.m_bind_fail);
        }
        AppDialogHelper.showToast(msg);
        OMAccountBindActivity.restoreBindList(activity);
    }
}
