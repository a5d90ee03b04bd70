/*
 * Submits nothing itself; it keeps the name and ID card values given at construction and stores
 * them in the game config only once the server accepts them. A reply that reaches onSuccess can
 * still be a rejection, and both a rejection and a request failure leave the user on the verify
 * view.
 */
package app.login.callback;

import d.h.core.log.Logger;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMVerifiedBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * 实名认证回调处理
 *
 * 用户提交真实姓名和身份证号后处理返回结果：
 * code == 1 时保存实名信息并调用 retryAutoLogin()，
 * 否则提示失败并回到实名认证页面
 */
public class RealNameSubmitCallback implements OMHttpResponseCallback {
    
    /**
     * Set once by the constructor and read only when a reply arrives, so unconfirmed values never
     * reach the game config.
     */
    private final OMLoginActivity activity;
    private final String realName;
    private final String realCard;
    
    public RealNameSubmitCallback(OMLoginActivity activity, String realName, String realCard) {
        this.activity = activity;
        this.realName = realName;
        this.realCard = realCard;
    }
    
    @Override
    public void onSuccess(Object response) {
        OMVerifiedBean verifiedBean = (OMVerifiedBean) response;
        // 保存实名信息
        if (verifiedBean.getCode() == 1) {
            Logger.log("实名认证成功");
            OMGameConfig.getInstance().setRealName(realName);
            OMGameConfig.getInstance().setRealCard(realCard);
            OMLoginActivity.retryAutoLogin(activity);
        } else {
            // A rejected submission shows the fixed tip6 text through showNotice, while onFail
            // below shows the server's message through showWarning.
            OMLoginActivity.showNotice(activity, activity.getString(R.string.m_verified_tip6));
            Logger.log("实名认证失败");
            activity.showVerifyView();
        }
    }
    
    @Override
    public void onFail(int code, String message) {
        // 回到实名认证页面，允许用户重新提交
        Logger.log("实名认证失败");
        // The message comes straight from the failed request and is shown as given.
        OMLoginActivity.showWarning(activity, message);
        activity.showVerifyView();
    }
}
