/*
 * Handles the reply to a real-name verification request and updates the cached user and the
 * screen. A reply with code 1 marks the user as authenticated, copies the age status and closes
 * the activity. Any other code, or a network failure, resets authentication_status to 0, shows a
 * message and swaps the progress layout back for the form.
 */
package app.feedback;

import android.view.View;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMVerifiedBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.person.OMVerifiedUserActivity;

import d.h.core.log.Logger;

public class RealNameCallback implements OMHttpResponseCallback {
    public final OMVerifiedUserActivity activity;

    public RealNameCallback(OMVerifiedUserActivity activity) {this.activity = activity;}

    @Override
    public void onFail(int code, String msg) {
        Logger.log("实名认证失败");
        // A failure code of 400 shows the local network-error string. Any other code shows the
        // server's message as it is.
        String message = (code == 400) ? activity.getString(R.string.m_net_error) : msg;
        OMVerifiedUserActivity.showMessageToast(activity, message);
        OMGameConfig.getInstance().getUser().setAuthentication_status(0);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object data) {
        OMVerifiedBean infoBean = (OMVerifiedBean) data;
        if (infoBean.getCode() == 1) {
            Logger.log("实名认证成功");
            OMGameConfig.getInstance().getUser().setAuthentication_status(1);
            // The age status comes from the reply's data. startAddictionTimer reads this flag when
            // deciding whether to start polling.
            OMGameConfig.getInstance().getUser().setAge_status(infoBean.getData().isAgeStatus());
            activity.finish();
        } else {
            OMVerifiedUserActivity.showToast(activity, activity.getString(R.string.m_verified_tip6));
            Logger.log("实名认证失败");
            OMGameConfig.getInstance().getUser().setAuthentication_status(0);
            // A rejected reply clears both input fields before the form is shown again. The
            // network-failure path keeps them.
            activity.cardNumberEditText.setText("");
            activity.nameEditText.setText("");
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.progressBarLayout.setVisibility(View.GONE);
        }
    }
}
