/*
 * Passes the result of an account sign-in on the automatic device login screen back to that
 * screen, tagging success and failure alike with "account".
 */
package app.login.callback;

import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

public class AutoDeviceAccountLoginCallback implements OMHttpResponseCallback {
    private final OMAutoDeviceLoginActivity activity;

    public AutoDeviceAccountLoginCallback(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be the whole OMLoginUserBean reply, not just its data, since the user
        // comes from getData().
        OMLoginUserBean omLoginUserBean = (OMLoginUserBean) response;
        activity.onLoginSuccess("account", omLoginUserBean.getData());
    }

    @Override
    public void onFail(int code, String msg) {
        activity.onLoginFailed("account", code, msg);
    }
}
