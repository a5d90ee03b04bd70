package app.login.callback;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMVerifiedBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

import d.h.core.log.Logger;

/**
 * Saves a real-name verification on the auto-device screen. The name and card number entered by
 * the user are kept until the server accepts them.
 */
public class RealNameSaveCallback implements OMHttpResponseCallback {
    private final OMAutoDeviceLoginActivity activity;
    private final String realName;
    private final String realCard;

    public RealNameSaveCallback(OMAutoDeviceLoginActivity activity, String realName, String realCard) {
        this.activity = activity;
        this.realName = realName;
        this.realCard = realCard;
    }

    @Override
    public void onSuccess(Object response) {
        OMVerifiedBean data = (OMVerifiedBean) response;
        // A delivered reply still counts as accepted only with code 1. Only then are the name and
        // card written to config and token login resumed.
        if (data.getCode() == 1) {
            Logger.log("实名认证成功");
            OMGameConfig.getInstance().setRealName(realName);
            OMGameConfig.getInstance().setRealCard(realCard);
            activity.autoLoginWithToken();
        } else {
            // The reply was rejected, so a fixed local message is shown and the verify form is
            // reopened.
            OMAutoDeviceLoginActivity.showRealNameRejected(activity, activity.getString(R.string.m_verified_tip6));
            Logger.log("实名认证失败");
            activity.showVerifyView();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        Logger.log("实名认证失败");
        // A transport or server failure shows the server message instead of the fixed text.
        OMAutoDeviceLoginActivity.showRealNameError(activity, msg);
        activity.showVerifyView();
    }
}
