/*
 * Reacts to the bind prompt's cancel button by asking the activity to run its real-name
 * requirement check.
 */
package app.login.callback;

import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

/**
 * Dismissing the bind prompt moves on to the real-name check.
 */
public class AutoDeviceCancelListener implements OMConfimDialog.CancelCallback {
    private final OMAutoDeviceLoginActivity activity;

    public AutoDeviceCancelListener(OMAutoDeviceLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancle() {
        activity.checkRealNameRequirement();
    }
}
