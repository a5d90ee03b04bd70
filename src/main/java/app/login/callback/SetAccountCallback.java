package app.login.callback;

import android.view.View;

import app.common.AppDialogHelper;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMSetAccountActivity;
import com.meltatec.sdk.open.contants.OMContants;

/**
 * Handles the set-account reply. Success stores the user and finishes with an account-bind-success
 * result, and failure toasts and restores the form.
 */
public class SetAccountCallback implements OMHttpResponseCallback {
    private final OMSetAccountActivity activity;

    public SetAccountCallback(OMSetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMLoginUserBean userBean = (OMLoginUserBean) response;
        // The global user is replaced before finishing, so the caller sees the new account when it
        // handles the result.
        OMGameConfig.getInstance().setUser(userBean.getData());
        AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_set_tip1));
        activity.setResult(OMContants.RESPONSE_CODE_ACCOUNT_BIND_SUCCESS);
        activity.finish();
    }

    @Override
    public void onFail(int code, String msg) {
        // Code 20025 gets tip3, and every other failure code gets the generic tip2.
        if (code == 20025) {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_set_tip3));
        } else {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_set_tip2));
        }

        // The form is shown again and the spinner hidden so the user can correct input and
        // resubmit.
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.progressBarLayout.setVisibility(View.GONE);
    }
}
