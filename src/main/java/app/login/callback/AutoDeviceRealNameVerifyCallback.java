/*
 * Handles the server's answer to a real-name check on the automatic device login screen. A code of
 * 1 records the verified state on the shared user and moves on to the minor tip; any other code,
 * or a failed request, shows a message and returns to the verification view.
 */
package app.login.callback;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMVerifiedBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

import d.h.core.log.Logger;

public class AutoDeviceRealNameVerifyCallback implements OMHttpResponseCallback {
    private final OMAutoDeviceLoginActivity activity;

    public AutoDeviceRealNameVerifyCallback(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMVerifiedBean verifiedBean = (OMVerifiedBean) response;
        // Code 1 is success, as in every OMResponseBean; getData() must then be present, or the
        // age status read below fails.
        if (verifiedBean.getCode() == 1) {
            Logger.log("实名认证成功");
            // The shared user is updated before the tips run, so checkMinorTip and later code see
            // status 1 and the new age status.
            OMGameConfig.getInstance().getUser().setAuthentication_status(1);
            OMGameConfig.getInstance().getUser().setAge_status(verifiedBean.getData().isAgeStatus());
            OMAutoDeviceLoginActivity.showVerifySuccess(activity, activity.getString(R.string.m_verified_tip5));
            activity.checkMinorTip();
        } else {
            OMAutoDeviceLoginActivity.showVerifyRejected(activity, activity.getString(R.string.m_verified_tip6));
            Logger.log("实名认证失败");
            activity.showVerifyView();
        }
    }

    /**
     * A network or parse failure shows its message and, like a rejection, reopens the verification
     * view.
     */
    @Override
    public void onFail(int code, String msg) {
        Logger.log("实名认证失败");
        OMAutoDeviceLoginActivity.showVerifyError(activity, msg);
        activity.showVerifyView();
    }
}
