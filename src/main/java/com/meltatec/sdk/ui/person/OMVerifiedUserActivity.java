/*
 * Runs a real-name check that collects a name and an ID card number, validates them locally, then
 * calls verifyAge with a RealNameCallback. The intent extra canBack controls whether the on-screen
 * back control is shown. It also controls whether the hardware back key may leave. Every click
 * goes through a network check that applies only to submit, then a double-click guard, and only
 * then the per-view branch.
 */
package com.meltatec.sdk.ui.person;

import app.activity.BaseSdkActivity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.account.net.AccountApiClient;
import app.feedback.RealNameCallback;
import app.common.AppDialogHelper;

import com.meltatec.sdk.R;
import com.meltatec.sdk.utils.CheckDoubleClickUtil;
import com.meltatec.sdk.utils.RegexUtils;

import d.h.core.log.Logger;

public class OMVerifiedUserActivity extends BaseSdkActivity implements View.OnClickListener {

  public LinearLayout backLayout;
  public LinearLayout progressBarLayout;
  public LinearLayout contentLayout;
  public EditText nameEditText;
  public EditText cardNumberEditText;
  public Button submitButton;

  public boolean canBack;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.m_activity_verified_user);

    // When the extra is absent the screen can be left, as the default is true.
    canBack = getIntent().getBooleanExtra("canBack", true);
    backLayout = findViewById(R.id.back_layout);
    progressBarLayout = findViewById(R.id.progress_bar_layout);
    contentLayout = findViewById(R.id.content_layout);
    nameEditText = findViewById(R.id.name_edittext);
    cardNumberEditText = findViewById(R.id.card_number_edittext);
    submitButton = findViewById(R.id.submit_button);

    if (canBack){
      backLayout.setVisibility(View.VISIBLE);
    }else {
      backLayout.setVisibility(View.GONE);
    }
    backLayout.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    nameEditText.setOnClickListener(this);
    cardNumberEditText.setOnClickListener(this);

    // Starts on the form; submit swaps this to the progress layout before calling the server.
    contentLayout.setVisibility(View.VISIBLE);
    progressBarLayout.setVisibility(View.GONE);
  }

  @Override
  public boolean isImmersiveEnabled() {
    return false;
  }

  @Override
  public void onClick(View v) {
    // Only the submit needs the network; back and the input dialogs work offline.
    if (v.getId() == R.id.submit_button && !checkNetwork()) {
      Logger.log("net has error");
      return;
    }

    // The guard covers every view here, so a quick second tap on back or a field is also ignored.
    if (CheckDoubleClickUtil.isFastDoubleClick()) {//防止重复点击
      Logger.log("重复点击不处理");
      return;
    }

    if (v.getId() == R.id.back_layout) {
      onBackPressed();
    } else if (v.getId() == R.id.submit_button) {

      // Text is not trimmed, so a name of only spaces passes the empty check.
      String name = nameEditText.getText().toString();
      String cardNumber = cardNumberEditText.getText().toString();

      if (TextUtils.isEmpty(name)) {
        showToast(this, getResources().getString(R.string.m_verified_tip1));
        return;
      }

      if (TextUtils.isEmpty(cardNumber)) {
        showToast(this, getResources().getString(R.string.m_verified_tip2));
        return;
      }

      // Only lengths 15 and 18 go on to the regex check for that length; for example a
      // 17-character entry gets the m_verified_tip16 message here.
      if (cardNumber.length() !=15 && cardNumber.length() !=18){
        showToast(this, getResources().getString(R.string.m_verified_tip16));
        return;
      }

      // 校验15位身份证
      if (cardNumber.length() ==15){
        boolean isIDCard15 = RegexUtils.isIDCard15(cardNumber);
        if (!isIDCard15){
          showToast(this, getResources().getString(R.string.m_verified_tip16));
          return;
        }
      }

      // 校验18位身份证
      if (cardNumber.length() ==18){
        boolean isIDCard18 = RegexUtils.isIDCard18(cardNumber);
        if (!isIDCard18){
          showToast(this, getResources().getString(R.string.m_verified_tip16));
          return;
        }
      }

      contentLayout.setVisibility(View.GONE);
      progressBarLayout.setVisibility(View.VISIBLE);
      // The number and name go to the server only after both format checks pass.
      AccountApiClient.getInstance().verifyAge(cardNumber, name, new RealNameCallback(this));
    } else if (v.getId() == R.id.name_edittext) {
      startInputDialog(this, v.getId(), InputType.TYPE_CLASS_TEXT, getString(R.string.m_verified_card_name_hint),
          nameEditText.getText().toString());
    } else if (v.getId() == R.id.card_number_edittext) {
      startInputDialog(this, v.getId(), InputType.TYPE_CLASS_TEXT, getString(R.string.m_verified_card_number_hint),
          cardNumberEditText.getText().toString());
    }
  }

  /**
   * Messages go through AppDialogHelper.reportEvent rather than an Android Toast.
   */
  public static void showToast(OMVerifiedUserActivity task, String result) {
    AppDialogHelper.reportEvent(result);
  }

  public static void showMessageToast(OMVerifiedUserActivity task, String msg) {
    AppDialogHelper.reportEvent(msg);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // With canBack false the key is consumed by returning true, so the activity stays open; other
    // keys always go to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Logger.log("点击返回按键");
      // 返回键
      if (canBack) {
        return super.onKeyDown(keyCode, event);
      } else {
        return true;
      }
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
