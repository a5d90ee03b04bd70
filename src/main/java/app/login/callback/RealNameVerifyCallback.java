package app.login.callback;

import d.h.core.log.Logger;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMVerifiedBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * 实名认证结果回调处理
 * 处理实名认证接口的响应结果
 */
public class RealNameVerifyCallback implements OMHttpResponseCallback {

    private final OMLoginActivity activity;

    public RealNameVerifyCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMVerifiedBean verifiedBean = (OMVerifiedBean) response;
        if (verifiedBean.getCode() == 1) {
            Logger.log("实名认证成功");
            // Assumes a user is already stored in OMGameConfig, since its flags are set on that
            // object directly.
            OMGameConfig.getInstance().getUser().setAuthentication_status(1);
            // Age status comes from the reply data, which must be present when the code is 1.
            OMGameConfig.getInstance().getUser().setAge_status(verifiedBean.getData().isAgeStatus());

            OMLoginActivity.showMessage(activity, activity.getString(R.string.m_verified_tip5));
            // Runs only after both flags are set, so the age check reads the updated values.
            activity.checkAgeVerification();
        } else {
            // Code other than 1 uses a fixed local message, and onFail uses the server message
            // instead.
            OMLoginActivity.showHint(activity, activity.getString(R.string.m_verified_tip6));
            Logger.log("实名认证失败");
            activity.showVerifyView();
        }
    }

    @Override
    public void onFail(int code, String message) {
        Logger.log("实名认证失败");
        OMLoginActivity.showTip(activity, message);
        activity.showVerifyView();
    }
}
