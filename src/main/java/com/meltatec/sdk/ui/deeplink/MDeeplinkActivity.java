/*
 * Routes an incoming deep-link intent to the right screen and then closes itself, both on a fresh
 * launch and when an intent is re-delivered to a running instance. If the SDK already holds a main
 * activity, a link whose host equals the payment host goes to OMChoseActivity, and any other link
 * relaunches the app's launcher activity. With no main activity, the launcher activity is started
 * in a new task.
 */
package com.meltatec.sdk.ui.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.ui.pay.OMChoseActivity;

import d.h.core.log.Logger;

public class MDeeplinkActivity extends AppCompatActivity {

    public final void handleDeeplink(Intent deeplink) {
        Uri data = deeplink.getData();
        if (MeltatecGameSdk.getInstance().getMainActivity() != null) {
            if (data != null && data.getHost() != null && data.getHost().equals("sdk.pay.com")) {
                // The incoming intent itself is retargeted, so its data URI and extras reach
                // OMChoseActivity unchanged.
                deeplink.setClass(this, OMChoseActivity.class);
                deeplink.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                Logger.log("不支持的协议，启动主Activity");
                deeplink = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
                deeplink.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        } else {
            Logger.log("启动主Activity");
            deeplink = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
            deeplink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.startActivity(deeplink);
        this.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDeeplink(this.getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeeplink(intent);
    }
}
