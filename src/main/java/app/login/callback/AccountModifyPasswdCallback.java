/*
 * Handles the change-password reply on the password screen: success stores the returned user and
 * closes the screen, and failure shows a toast and restores the form.
 */
package app.login.callback;

import android.view.View;

import app.common.AppDialogHelper;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAccountModifyPasswdActivity;

public class AccountModifyPasswdCallback implements OMHttpResponseCallback {

    private final OMAccountModifyPasswdActivity activity;

    public AccountModifyPasswdCallback(OMAccountModifyPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMLoginUserBean userBean = (OMLoginUserBean) response;
        // The returned user replaces the one held in the global config, so later requests see the
        // updated account.
        OMGameConfig.getInstance().setUser(userBean.getData());
        AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_modify_tip5));
        activity.finish();
    }

    @Override
    public void onFail(int code, String msg) {
        // Code 20006 gets its own message, and every other failure code shares one generic
        // message.
        if (code == 20006) {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_modify_tip7));
        } else {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_modify_tip6));
        }

        // The form is shown again and the spinner hidden so the user can retry.
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.progressBarLayout.setVisibility(View.GONE);
    }
}
