/*
 * Confirm-button handler for the prompt that asks the user to bind their account. Confirming logs
 * the click and opens the account bind screen from the login activity.
 */
package app.login.callback;

import android.content.Intent;

import d.h.core.log.Logger;

import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.login.OMLoginActivity;
import com.meltatec.sdk.ui.person.OMAccountBindActivity;

/**
 * 绑定账号确认监听器
 * 点击"立即绑定"后跳转到账号绑定页面
 */
public class BindAccountConfirmListener implements OMConfimDialog.ConfirmCallback {

    private final OMLoginActivity activity;

    public BindAccountConfirmListener(OMLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Logger.log("提示绑定信息，点击立即绑定，打开绑定页面");
        Intent intent = new Intent(activity, OMAccountBindActivity.class);
        // The bind screen's result comes back to the login activity's onActivityResult tagged with
        // request code 2000.
        activity.startActivityForResult(intent, 2000);
    }
}
