package app.login.callback;

import app.common.AppDialogHelper;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMPhoneLoginActivity;
import com.meltatec.sdk.open.contants.OMContants;

/**
 * Handles the phone-bind reply. Success stores the user and closes the screen with a bind-success
 * result code for the caller. Failure shows a toast and returns to the form.
 */
public class PhoneBindCallback implements OMHttpResponseCallback {
    private final OMPhoneLoginActivity activity;

    public PhoneBindCallback(OMPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMLoginUserBean userBean = (OMLoginUserBean) response;
        OMGameConfig.getInstance().setUser(userBean.getData());
        AppDialogHelper.showToast(activity.getResources().getString(R.string.m_account_set_tip1));
        // The caller started this screen for a result and tells bind success apart by this code.
        activity.setResult(OMContants.RESPONSE_CODE_PHONE_BIND_SUCCESS);
        activity.finish();
    }

    @Override
    public void onFail(int code, String msg) {
        // Code 20009 means a bind-specific message is shown, and all other codes get a generic
        // bind failure.
        if (code == 20009) {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_bind_user_exist_fail));
        } else {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_bind_fail));
        }
        // The content view is restored so the user can retry.
        activity.showContent();
    }
}
