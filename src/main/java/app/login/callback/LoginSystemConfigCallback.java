/*
 * Refreshes the stored anti-addiction flag from the system config reply and then starts login.
 * Login starts on both success and failure, so a failed config call never blocks the login flow.
 */
package app.login.callback;

import d.h.core.log.Logger;

import com.meltatec.sdk.bean.OMSystemConfigBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * 系统配置回调处理
 * 更新防沉迷配置后继续登录
 */
public class LoginSystemConfigCallback implements OMHttpResponseCallback {

    private final OMLoginActivity activity;

    public LoginSystemConfigCallback(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMSystemConfigBean systemConfigBean = (OMSystemConfigBean) response;
        // With null data the stored flag keeps its previous value, but login still starts below.
        if (systemConfigBean.getData() != null) {
            Logger.log("系统配置更新完成");
            // Only status 1 sets the flag; 0 or any other value stores false.
            boolean autiAddiction = systemConfigBean.getData().getAutiAddictionStatus() == 1;
            OMGameConfig.getInstance().setIsAutiAddiction(autiAddiction);
        }
        OMLoginActivity.startLogin(activity);
    }

    @Override
    public void onFail(int code, String message) {
        // No config is updated here; login goes on with whatever flag is already stored.
        OMLoginActivity.startLogin(activity);
    }
}
