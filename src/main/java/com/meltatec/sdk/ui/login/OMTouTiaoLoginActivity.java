/*
 * Signs a user in with a token passed in the toutiaoToken intent extra, with no form to fill.
 * onCreate either fails at once when the token is empty or posts third_auth_login with login_type
 * tou_tiao, handing the answer to a TouTiaoLoginCallback that holds this activity. onLoginFailed
 * undoes the attempt: it logs the failure, marks the config logged out, notifies the SDK callback
 * manager and closes all SDK activities.
 */
package com.meltatec.sdk.ui.login;

import app.activity.BaseSdkActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.account.net.AccountApiClient;
import app.account.net.LoginDataCallback;
import app.common.AppDialogHelper;
import app.login.callback.TouTiaoLoginCallback;

import com.meltatec.sdk.R;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;

import d.h.core.log.Logger;

import java.util.HashMap;

public class OMTouTiaoLoginActivity extends BaseSdkActivity {
  /**
   * Set before the request and cleared in onLoginFailed; while it is true, the back key is
   * swallowed.
   */
  public boolean isLoggingIn = false;
  public String toutiaoToken;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.m_activity_toutiao_login);
    LinearLayout loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
    Intent intent = getIntent();
    toutiaoToken = intent.getStringExtra("toutiaoToken");
    Logger.log("开始头条登录");
    if (TextUtils.isEmpty(toutiaoToken)) {
      // A missing or empty token is reported with code 400, and this activity is then finished
      // after finishAllSdkActivity has run.
      onLoginFailed("tou_tiao", 400, "未知错误");
      finish();
    } else if (!isLoggingIn) {
      isLoggingIn = true;
      AccountApiClient client = AccountApiClient.getInstance();
      String openId = toutiaoToken;
      TouTiaoLoginCallback callback = new TouTiaoLoginCallback(this);
      HashMap<String, String> params = new HashMap<>();
      params.put("open_id", openId);
      params.put("login_type", "tou_tiao");
      client.request("/sdk/user/third_auth_login", client.params.buildParams(params), client.params.buildHeaders(), new LoginDataCallback(client, callback));
    }
  }

  public final void onLoginFailed(String loginType, int code, String msg) {
    isLoggingIn = false;
    AppDialogHelper.logLoginResult(loginType, "failure",code);
    OMGameConfig.getInstance().setLogin(false);
    AppDialogHelper.reportEvent(getResources().getString(R.string.m_login_fail_tip));
    OMSdkCallbackManager.getInstance().loginToutiaoFail(code,msg);
    MeltatecGameSdk.getInstance().finishAllSdkActivity();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Logger.log("点击返回按键");
      // Returns without calling super, so the back key is reported as consumed while a login is
      // pending.
      return isLoggingIn;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

}
