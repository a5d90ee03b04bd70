/*
 * Shows an offline notice that can only be left through its OK action. The "message" extra is
 * passed under the same key to an OfflineTipDialog, OK makes the SDK finish all activities, and
 * the back key is swallowed.
 */
package com.meltatec.sdk.ui.login;

import app.activity.BaseSdkActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import app.ui.dialog.OfflineTipDialog;

import com.meltatec.sdk.R;
import com.meltatec.sdk.open.MeltatecGameSdk;

import d.h.core.log.Logger;

public class OMOfflineActivity extends BaseSdkActivity implements OfflineTipDialog.OnTipActionListener {

    public String message;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        message = intent.getStringExtra("message");

        this.setContentView(R.layout.m_activity_logout);

        // This local shadows the field; a missing extra puts null into the dialog arguments.
        String message = this.message;
        OfflineTipDialog tipDialog = new OfflineTipDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        tipDialog.setArguments(args);
        tipDialog.show(this.getSupportFragmentManager(), "OMOfflineTipDialog");
    }

    @Override
    public void onOkClicked() {
        MeltatecGameSdk.getInstance().finishAllActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back so it cannot close this screen; every other key gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.log("点击返回按键不处理");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
