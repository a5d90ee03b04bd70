/*
 * Lets the current user attach an email and password through yk_bind_user. The submit button runs
 * its checks in order: network, empty email, empty password, email format, password length. Only
 * when all pass does it hide the keyboard, swap the form for the progress panel and post the
 * request with a SetAccountCallback holding this activity. The back layout closes the screen, the
 * two fields open the input dialog, and the checkbox switches the password between plain and
 * masked text.
 */
package com.meltatec.sdk.ui.login;

import app.activity.BaseSdkActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.account.net.LoginBeanCallback;
import app.common.AppDialogHelper;
import app.login.callback.SetAccountCallback;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.utils.CheckDoubleClickUtil;
import com.meltatec.sdk.utils.KeybordUtils;
import com.meltatec.sdk.utils.RegexUtils;

import d.h.core.log.Logger;

import java.util.HashMap;

import app.account.net.AccountApiClient;

public class OMSetAccountActivity extends BaseSdkActivity implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

  public EditText emailEditText;
  public EditText passwdEditText;
  public Button setAccountButton;
  public AppCompatCheckBox showPasswdCheckbox;
  public LinearLayout backLayout;
  public LinearLayout progressBarLayout;
  public LinearLayout contentLayout;

  @Override
  public void onClick(View v) {
    // 重复点击 不处理
    if (CheckDoubleClickUtil.isFastDoubleClick()) {
      Logger.log( "重复点击不处理");
      return;
    }
    if (v.getId() == R.id.set_account_button) {
      // When checkNetwork returns false, this branch does nothing further.
      if (checkNetwork()) {
        String email = emailEditText.getText().toString().trim();
        String passwd = passwdEditText.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
          Logger.log( "用户名不能为空");
          AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip1));
        } else {
          if (!TextUtils.isEmpty(passwd)) {
            // Format checks run only once both fields are non-empty; a bad email is cleared and
            // refocused, while a bad password is only cleared.
            if(!RegexUtils.checkEmail(email)){
              Logger.log( "邮箱地址不合法");
              AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip3));
              emailEditText.setText("");
              emailEditText.requestFocus();
              return;
            }
            if(!RegexUtils.checkPasswdLength(passwd)){
              Logger.log( "密码不合法");
              AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip4));
              passwdEditText.setText("");
              return;
            }
            Logger.log( "验证通过开始设置账户请求");
            KeybordUtils.hideSoftInput(this);
            // The form stays hidden after this until the callback changes it; nothing in this
            // class restores it.
            contentLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            // getUser() must return a user here, since its id is sent as bind_user_id.
            OMUserBean user = OMGameConfig.getInstance().getUser();
            AccountApiClient client = AccountApiClient.getInstance();
            String userId = user.getUser_id();
            SetAccountCallback callback = new SetAccountCallback(this);
            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("password", passwd);
            params.put("login_type", "account");
            params.put("bind_user_id", userId);
            client.request("/sdk/auth/user/yk_bind_user", client.params.buildParams(params), client.params.buildHeaders(), new LoginBeanCallback(client, callback));
          } else {
            Logger.log( "密码不能为空");
            AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip2));
          }
        }
      }

    } else if(v.getId()== R.id.back_layout){
      finish();
    } else if(v.getId()==R.id.email_edittext){
      String text = emailEditText.getText().toString();
      // The number passed with each field differs: 32 for email and 128 for password.
      startInputDialog(this,v.getId(), 32, getString(R.string.m_account_login_input_user_hint), text);
    }else if(v.getId()==R.id.passwd_edittext){
      String text = passwdEditText.getText().toString();
      startInputDialog(this,v.getId(),128, getString(R.string.m_account_login_input_passwd_hint), text);
    }
  }

  @Override
  public boolean isImmersiveEnabled() {
    return false;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.m_activity_set_account);
    emailEditText = findViewById(R.id.email_edittext);
    passwdEditText = findViewById(R.id.passwd_edittext);
    setAccountButton = findViewById(R.id.set_account_button);
    showPasswdCheckbox = findViewById(R.id.show_passwd_checkbox);
    contentLayout = findViewById(R.id.content_layout);
    backLayout = findViewById(R.id.back_layout);
    progressBarLayout = findViewById(R.id.progress_bar_layout);
    backLayout.setOnClickListener(this);
    setAccountButton.setOnClickListener(this);
    showPasswdCheckbox.setOnCheckedChangeListener(this);
    emailEditText.setOnClickListener(this);
    passwdEditText.setOnClickListener(this);
    // The password starts as plain text whatever the checkbox shows; only the first toggle of the
    // box changes this.
    passwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

    contentLayout.setVisibility(View.VISIBLE);
    progressBarLayout.setVisibility(View.GONE);

  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Checked shows the password and unchecked masks it.
    if(isChecked) {
      passwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      passwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }
}
