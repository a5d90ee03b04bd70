package app.login.callback;

import app.common.AppDialogHelper;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMPhoneLoginActivity;
import com.meltatec.sdk.open.contants.OMContants;

/**
 * Handles the phone-login reply. Success stores the user and finishes with a login-success result,
 * and failure toasts and restores the form.
 */
public class PhoneLoginCallback implements OMHttpResponseCallback {
    private final OMPhoneLoginActivity activity;

    public PhoneLoginCallback(OMPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMLoginUserBean userBean = (OMLoginUserBean) response;
        OMGameConfig.getInstance().setUser(userBean.getData());
        activity.setResult(OMContants.RESPONSE_CODE_PHONE_LOGIN_SUCCESS);
        activity.finish();
    }

    @Override
    public void onFail(int code, String msg) {
        // Code 20025 shows a local tip. Any other failure shows the server's message verbatim, so
        // a null or empty message yields an empty toast.
        if (code == 20025) {
            AppDialogHelper.showToast(activity.getString(R.string.m_phone_login_phone_tip1));
        } else {
            AppDialogHelper.showToast(msg);
        }

        activity.showContent();
    }
}
