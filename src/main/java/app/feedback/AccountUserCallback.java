/*
 * Handles a user-info reply for OMAccountBindActivity. On success the OMUserBean replaces the user
 * held in OMGameConfig before OMAccountBindActivity.onUnbindSuccess runs. On failure only the
 * error code goes to OMAccountBindActivity.handleUnbindError.
 */
package app.feedback;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.person.OMAccountBindActivity;

/**
 * 账号页面的用户信息回调
 *
 */

public class AccountUserCallback implements OMHttpResponseCallback {
    public final OMAccountBindActivity activity;

    @Override
    public void onSuccess(Object tag) {
        OMUserBean d = (OMUserBean) tag;
        OMGameConfig.getInstance().setUser(d);
        OMAccountBindActivity.onUnbindSuccess(activity);
    }

    public AccountUserCallback(OMAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int error_code, String message) {
        OMAccountBindActivity.handleUnbindError(activity, error_code);
    }
}
