/*
 * Cancel action of the login confirm dialog: instead of closing, it sends the login activity back
 * into its verification check.
 */
package app.login.callback;

import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * 取消监听器
 */
public class CancelListener implements OMConfimDialog.CancelCallback {

    private final OMLoginActivity activity;

    public CancelListener(OMLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * 用户取消时调用 runVerificationCheck
     */
    @Override
    public void onCancle() {
        OMLoginActivity.runVerificationCheck(activity);
    }
}
