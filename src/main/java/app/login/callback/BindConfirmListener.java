package app.login.callback;

import android.content.Intent;

import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;
import com.meltatec.sdk.ui.person.OMAccountBindActivity;

import d.h.core.log.Logger;

/**
 * Confirm action of the bind prompt: it opens the account-bind screen for a result.
 */
public class BindConfirmListener implements OMConfimDialog.ConfirmCallback {
    private final OMAutoDeviceLoginActivity activity;

    public BindConfirmListener(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Logger.log("提示绑定信息，点击立即绑定，打开绑定页面");
        Intent intent = new Intent(activity, OMAccountBindActivity.class);
        // The result comes back to the activity's onActivityResult under request code 2000, so
        // that code must match there.
        activity.startActivityForResult(intent, 2000);
    }
}
