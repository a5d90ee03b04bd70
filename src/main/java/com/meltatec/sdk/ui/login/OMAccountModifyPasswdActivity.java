/*
 * Account password change screen with old, new and repeated-new password fields, a show-password
 * checkbox, a submit button and a back area. All clicks go through onClick: rapid repeats are
 * dropped, taps on a field open the base class's input dialog, and submit validates the three
 * inputs in a fixed order. After validation it swaps the form for a progress layout and posts the
 * old and new passwords to the update-password endpoint. The response passes through
 * LoginBeanCallback to an AccountModifyPasswdCallback bound to this activity.
 */
package com.meltatec.sdk.ui.login;

import app.activity.BaseSdkActivity;

import android.os.Bundle;
import android.text.InputType;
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

import app.account.net.AccountApiClient;
import app.account.net.LoginBeanCallback;
import app.common.AppDialogHelper;
import app.login.callback.AccountModifyPasswdCallback;

import com.meltatec.sdk.R;
import com.meltatec.sdk.utils.CheckDoubleClickUtil;
import com.meltatec.sdk.utils.KeybordUtils;
import com.meltatec.sdk.utils.RegexUtils;

import d.h.core.log.Logger;

import java.util.HashMap;

public class OMAccountModifyPasswdActivity extends BaseSdkActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public EditText oldPasswdEdit;
    public EditText newPasswdEdit;
    public EditText newPasswdAgainEdit;
    public Button modifyButton;
    public AppCompatCheckBox showPasswdCheckBox;
    public LinearLayout contentLayout;
    public LinearLayout progressBarLayout;
    public LinearLayout backLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_account_modify_passwd);

        oldPasswdEdit = this.findViewById(R.id.old_passwd_edittext);
        newPasswdEdit = this.findViewById(R.id.new_passwd_edittext);
        newPasswdAgainEdit = this.findViewById(R.id.new_passwd_edittext_again);
        // Field taps are routed to onClick, which opens startInputDialog prefilled with that
        // field's current text.
        oldPasswdEdit.setOnClickListener(this);
        newPasswdEdit.setOnClickListener(this);
        newPasswdAgainEdit.setOnClickListener(this);

        modifyButton = this.findViewById(R.id.modify_button);
        showPasswdCheckBox = this.findViewById(R.id.show_passwd_checkbox);
        contentLayout = this.findViewById(R.id.content_layout);
        backLayout = this.findViewById(R.id.back_layout);
        progressBarLayout = this.findViewById(R.id.progress_bar_layout);

        backLayout.setOnClickListener(this);
        modifyButton.setOnClickListener(this);
        showPasswdCheckBox.setOnCheckedChangeListener(this);

        // The form starts visible and the progress layout hidden; submit swaps them, and nothing
        // in this class shows the form again.
        contentLayout.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // The double-click guard runs before the view id is checked, so it throttles field taps
        // and the back area as well as submit.
        if (CheckDoubleClickUtil.isFastDoubleClick()) {
            Logger.log("重复点击不处理");
            return;
        }
        if (view.getId() == R.id.modify_button) {
            // checkNetwork comes from the base class; when it returns false the submit stops
            // before any field is read.
            if (!this.checkNetwork()) {
                return;
            }

            // Values are trimmed, so a field holding only spaces counts as empty, and surrounding
            // spaces are neither checked nor sent.
            String oldPasswd = oldPasswdEdit.getText().toString().trim();
            String newPasswd = newPasswdEdit.getText().toString().trim();
            String newPasswdAgain = newPasswdAgainEdit.getText().toString().trim();
            // Empty checks run in the order old, new, repeat and stop at the first empty field,
            // each with its own message. For example, with both new fields empty, only tip2 is
            // reported.
            if (TextUtils.isEmpty(oldPasswd)) {
                Logger.log("密码不能为空");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_modify_tip1));
                return;
            }
            if (TextUtils.isEmpty(newPasswd)) {
                Logger.log("密码不能为空");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_modify_tip2));
                return;
            }
            if (TextUtils.isEmpty(newPasswdAgain)) {
                Logger.log("密码不能为空");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_modify_tip3));
                return;
            }

            // checkPasswdLength is applied to each field in the same order. A failing field is
            // cleared and focused, and all three failures share one message.
            if (!RegexUtils.checkPasswdLength(oldPasswd)) {
                Logger.log("密码不合法");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip4));
                oldPasswdEdit.setText("");
                oldPasswdEdit.requestFocus();
                return;
            }
            if (!RegexUtils.checkPasswdLength(newPasswd)) {
                Logger.log("密码不合法");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip4));
                newPasswdEdit.setText("");
                newPasswdEdit.requestFocus();
                return;
            }
            if (!RegexUtils.checkPasswdLength(newPasswdAgain)) {
                Logger.log("密码不合法");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip4));
                newPasswdAgainEdit.setText("");
                newPasswdAgainEdit.requestFocus();
                return;
            }

            // The match check is reached only after both new values pass the length rule. The old
            // password is not compared with the new one here.
            if (!newPasswd.equals(newPasswdAgain)) {
                Logger.log("两次密码不一致");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_modify_tip4));
                return;
            }

            // The keyboard is hidden before the form is replaced by the progress layout.
            KeybordUtils.hideSoftInput(this);

            Logger.log("修改密码");
            contentLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);

            //修改密码接口
            AccountApiClient client = AccountApiClient.getInstance();
            AccountModifyPasswdCallback callback = new AccountModifyPasswdCallback(OMAccountModifyPasswdActivity.this);
            // Only the old password ("password") and the new one ("npassword") are sent; the
            // repeated value is used only for the local match check. buildParams and buildHeaders
            // add whatever the client's params object supplies.
            HashMap<String, String> params = new HashMap<>();
            params.put("password", oldPasswd);
            params.put("npassword", newPasswd);
            client.request("/sdk/auth/user/update_password", client.params.buildParams(params),
                    client.params.buildHeaders(), new LoginBeanCallback(client, callback));
        } else if (view.getId() == R.id.back_layout) {
            onBackPressed();
        } else if (view.getId() == R.id.old_passwd_edittext) {
            String content = oldPasswdEdit.getText().toString();
            // Each field opens the same input dialog with its own view id, a password input type,
            // a field-specific hint and the current text.
            this.startInputDialog(this, view.getId(), InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(R.string.m_account_modify_old_passwd_hint), content);
        } else if (view.getId() == R.id.new_passwd_edittext) {
            String content = newPasswdEdit.getText().toString();
            this.startInputDialog(this, view.getId(), InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(R.string.m_account_modify_new_passwd_hint), content);
        } else if (view.getId() == R.id.new_passwd_edittext_again) {
            String content = newPasswdAgainEdit.getText().toString();
            this.startInputDialog(this, view.getId(), InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(R.string.m_account_modify_new_passwd_again_hint), content);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox switches all three fields together: checked shows plain characters,
        // unchecked masks them again.
        if (isChecked) {
            oldPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPasswdAgainEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            oldPasswdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswdAgainEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
