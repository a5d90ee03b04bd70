/*
 * Confirm-button handler for the exit dialog; confirming asks the SDK singleton to finish all of
 * its activities.
 */
package app.login.callback;

import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.login.OMLoginActivity;

/**
 * 确认退出监听器
 */
public class ExitConfirmListener implements OMConfimDialog.ConfirmCallback {

    public ExitConfirmListener(OMLoginActivity activity) {
    }

    /**
     * 用户确认退出
     * 调用 MeltatecGameSdk 结束所有 Activity
     */
    @Override
    public void onConfirm() {
        MeltatecGameSdk.getInstance().finishAllActivity();
    }
}
