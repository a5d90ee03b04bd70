/*
 * Runs the phone screen in one of two modes, chosen by the isLogin intent extra: logging in with a
 * phone number, or binding a phone to the user already stored in OMGameConfig. On create it shows
 * the progress panel. In login mode with an AliyunService registered, it initializes that service
 * and posts a PhoneLoginRunnable two seconds later; otherwise it reveals the form. As the
 * LoginListener, the activity turns a service token into a third-party login or a bind, stores the
 * returned user, sets a result code and finishes. The manual path sends an SMS code, then submits
 * phone and code through third_auth_login or bindUser.
 */
package com.meltatec.sdk.ui.login;

import app.activity.BaseSdkActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.account.net.AccountApiClient;
import app.account.net.CommonBeanCallback;
import app.account.net.LoginBeanCallback;
import app.common.AppDialogHelper;
import app.login.callback.PhoneBindCallback;
import app.login.callback.PhoneLoginCallback;
import app.login.callback.PhoneLoginRunnable;

import com.meltatec.omgbase.bean.OMAccountBean;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMCommonBean;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.utils.CheckDoubleClickUtil;
import com.meltatec.sdk.utils.CountDownTimerUtils;
import com.meltatec.sdk.utils.RegexUtils;

import com.google.gson.JsonObject;
import d.h.core.ServiceRegistry;
import app.sdk.core.listener.LoginListener;
import d.h.core.log.Logger;
import d.h.core.ali.AliyunService;
import lib.base.core.thread.ThreadPoolHelper;

import java.util.HashMap;
import com.meltatec.sdk.open.contants.OMContants;

public class OMPhoneLoginActivity extends BaseSdkActivity implements View.OnClickListener, LoginListener {
    public LinearLayout progressBarLayout;
    public EditText phoneEditText;
    public EditText codeEditText;
    public LinearLayout backLayout;
    public Button loginButton;
    /**
     * Null when ServiceRegistry has no Aliyun service; when set, it is released in onDestroy even
     * in bind mode, where init is never called.
     */
    public AliyunService authHelper;
    public TextView sendCodeText;
    /**
     * True means logging in and false means binding a phone to the stored user; onCreate
     * overwrites it from the intent, and onClick and onLoginSucceeded read it to choose labels and
     * requests.
     */
    public boolean isLogin = true;
    public LinearLayout contentLayout;
    public TextView titleText;

    @Override
    public void onClick(View v) {
    // The network check runs before the id dispatch, so with no network every tap is dropped,
    // including taps on the back layout.
    if (!checkNetwork()) {
    Logger.log("net has error");
    return;
    }
    // 重复点击
    if (CheckDoubleClickUtil.isFastDoubleClick()) {
    Logger.log("重复点击不处理");
    return;
    }
    if (v.getId() == R.id.back_layout) {
    //返回
    onBackPressed();
    } else if (v.getId() == R.id.send_phone_code_text) {
    //发送验证码
    Logger.log( "发送验证码");
    String phone = phoneEditText.getText().toString();
    // An empty phone shows tip1 and keeps the text; a phone failing isMobileSimple shows tip2 and
    // clears the field.
    if(TextUtils.isEmpty(phone)){
    AppDialogHelper.reportEvent(getString(R.string.m_phone_login_phone_send_code_tip1));
    return;
    }
    if (!RegexUtils.isMobileSimple(phone)) {
    AppDialogHelper.reportEvent(getString(R.string.m_phone_login_phone_send_code_tip2));
    phoneEditText.setText("");
    return;
    }
    // The timer is built before the request but started only in onSuccess, so a failed send leaves
    // sendCodeText untouched; 1000 * 60 gives 60000 ms counted in 1000 ms ticks, which is 60
    // ticks.
    final CountDownTimerUtils timerUtils = new CountDownTimerUtils(sendCodeText, 1000 * 60, 1000);
    AccountApiClient client = AccountApiClient.getInstance();
    OMHttpResponseCallback<OMCommonBean> callback = new OMHttpResponseCallback<OMCommonBean>() {
    @Override
    public void onSuccess(OMCommonBean respBean) {
    timerUtils.start();
    }

    @Override
    public void onFail(int errorCode, String msg) {
    AppDialogHelper.reportEvent(getString(R.string.m_phone_login_phone_send_code_tip));
    }
    };
    HashMap<String, String> params = new HashMap<>();
    params.put("phone", phone);
    client.request("/sdk/user/send_sms_code", client.params.buildParams(params), client.params.buildHeaders(), new CommonBeanCallback(client, callback));
    } else if (v.getId() == R.id.login_button) {
    Logger.log( "登录");
    String phone = phoneEditText.getText().toString();
    String code = codeEditText.getText().toString();
    if(TextUtils.isEmpty(phone)){
    AppDialogHelper.reportEvent(getString(R.string.m_phone_login_phone_send_code_tip1));
    return ;
    }
    if (!RegexUtils.isMobileSimple(phone)) {
    AppDialogHelper.reportEvent(getString(R.string.m_phone_login_phone_send_code_tip2));
    phoneEditText.setText("");
    return;
    }
    // The code is only checked for emptiness, and only after both phone checks have passed.
    if(TextUtils.isEmpty(code)){
    AppDialogHelper.reportEvent(getString(R.string.m_phone_login_phone_send_code_tip3));
    return;
    }

    // In login mode, phone and code are packed into one JSON string such as
    // {"phone":"…","code":"1234"}. That string is sent as open_id with login_type phone_code, plus
    // the real name and ID number held by OMGameConfig.
    if (isLogin) {
		// The form stays hidden from here until something calls showContent.
		showProgress();
		JsonObject json = new JsonObject();
		json.addProperty("phone",phone);
		json.addProperty("code",code);
		String realName = OMGameConfig.getInstance().getRealName();
		String realCard = OMGameConfig.getInstance().getRealCard();
		AccountApiClient client = AccountApiClient.getInstance();
		String openId = json.toString();
		PhoneLoginCallback callback = new PhoneLoginCallback(this);
		HashMap<String, String> params = new HashMap<>();
		params.put("open_id", openId);
		params.put("login_type", "phone_code");
		params.put("identification_number", realCard);
		params.put("user_name", realName);
		client.request("/sdk/user/third_auth_login", client.params.buildParams(params), client.params.buildHeaders(), new LoginBeanCallback(client, callback));
   }else {
		// In bind mode, the same JSON goes to bindUser with the type phone_code and the stored
		// user's id, so OMGameConfig must already hold a user or getUser().getUser_id() throws.
		showProgress();
		JsonObject json = new JsonObject();
		json.addProperty("phone",phone);
		json.addProperty("code",code);
		String userId = OMGameConfig.getInstance().getUser().getUser_id();
	   AccountApiClient.getInstance().bindUser(userId,json.toString(),"phone_code",new PhoneBindCallback(this));
     }
	} else if (v.getId() == R.id.phone_edittext) {
		// Tapping either field opens the base class input dialog with the field's current text,
		// its hint and a per-field number (3 for phone, 2 for code).
		String text = phoneEditText.getText().toString();
		startInputDialog(this,v.getId(), 3, getString(R.string.m_phone_login_phone_hint), text);
	} else if (v.getId() == R.id.code_edittext) {
		String text = codeEditText.getText().toString();
		startInputDialog(this,v.getId(),2, getString(R.string.m_phone_login_phone_code_hint), text);
	}
}

@Override
public boolean isImmersiveEnabled() {
		return true;
}

@Override
public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_phone_login);
		// An absent extra means login mode.
		isLogin = getIntent().getBooleanExtra("isLogin", true);
	    backLayout = (LinearLayout) findViewById(R.id.back_layout);
	    progressBarLayout = (LinearLayout) findViewById(R.id.progress_bar_layout);
	    contentLayout = (LinearLayout) findViewById(R.id.content_layout);

	    phoneEditText =findViewById(R.id.phone_edittext);
	    codeEditText = findViewById(R.id.code_edittext);
	    loginButton = findViewById(R.id.login_button);
	    sendCodeText = findViewById(R.id.send_phone_code_text);
	    titleText = findViewById(R.id.title_text);

		if(isLogin){
			titleText.setText(getString(R.string.m_phone_login_title));
			loginButton.setText(getString(R.string.m_phone_login_phone_button_text));
		}else{
			titleText.setText(getString(R.string.m_phone_bind_title));
			loginButton.setText(getString(R.string.m_phone_bind_phone_button_text));
		}
		sendCodeText .setOnClickListener(this);
	    backLayout.setOnClickListener(this);
	    loginButton.setOnClickListener(this);
	    phoneEditText.setOnClickListener(this);
	    codeEditText.setOnClickListener(this);
	    // 获取一键登录服务并初始化
	    showProgress();
	    authHelper = ServiceRegistry.getInstance().getAliyunService();
	    if(authHelper != null && isLogin){
			// Init receives this activity and the Aliyun secret from OMGameConfig; the runnable
			// also receives the activity.
			authHelper.init(this, OMGameConfig.getInstance().getAliyunSecret());
			Runnable task = new PhoneLoginRunnable(this);
			// 延迟2秒，等待初始化结果返回
			ThreadPoolHelper.getInstance().mainThread().postDelayed(task, 2000L);
	    }else{
			showContent();
	    }
}

/**
 * Both panels must already have been found; before onCreate binds them, this call and showContent
 * below do nothing.
 */
public final void showProgress() {
		if (contentLayout != null && progressBarLayout != null) {
			contentLayout.setVisibility(View.GONE);
			progressBarLayout.setVisibility(View.VISIBLE);
		}
}

public final void showContent() {
		if (contentLayout != null && progressBarLayout != null) {
			contentLayout.setVisibility(View.VISIBLE);
			progressBarLayout.setVisibility(View.GONE);
		}
}
@Override
public void onDestroy() {
		super.onDestroy();
		// 销毁授权资源
		if (authHelper != null) {
			authHelper.release();
		}
}

@Override
public void onLoginSucceeded(String token, OMAccountBean bean) {
	    Logger.log("一键登录授权成功");
	    if(isLogin){
			final String openId = token;
			String realName = OMGameConfig.getInstance().getRealName();
			String realCard = OMGameConfig.getInstance().getRealCard();
			// Login path: on success the user is saved, RESPONSE_CODE_PHONE_LOGIN_SUCCESS is set
			// as the result and the screen closes; on failure tip3 is shown and the form comes
			// back for manual entry.
			AccountApiClient.getInstance().loginThirdParty(realName,realCard,bean.getUserToken(),openId,new OMHttpResponseCallback<OMUserBean>() {

				@Override
				public void onSuccess(OMUserBean respBean) {
					//保存用户信息
					OMGameConfig.getInstance().setUser(respBean);
					setResult(OMContants.RESPONSE_CODE_PHONE_LOGIN_SUCCESS);
					finish();
				}

				@Override
				public void onFail(int errorCode, String msg) {
					AppDialogHelper.reportEvent(getString(R.string.m_phone_login_phone_tip3));
					showContent();
				}
			});
		}else {
			final String openId = token;
			String userId = OMGameConfig.getInstance().getUser().getUser_id();
			// Bind path: on success the inner user from respBean.getData() replaces the stored
			// user, a confirmation tip is shown, and RESPONSE_CODE_PHONE_BIND_SUCCESS is set
			// before finishing.
			AccountApiClient.getInstance().bindUser(userId,bean.getUserToken(),openId, new OMHttpResponseCallback<OMLoginUserBean>() {

				@Override
				public void onSuccess(OMLoginUserBean respBean) {
					OMUserBean data = respBean.getData();
					OMGameConfig.getInstance().setUser(data);
					AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_set_tip1));
					setResult(OMContants.RESPONSE_CODE_PHONE_BIND_SUCCESS);
					finish();
				}

				@Override
				public void onFail(int code, String errMsg) {
					// Error 20009 gets the user-exists message and any other code gets the generic
					// bind failure; both cases then restore the form.
					if (code == 20009) {
						AppDialogHelper.reportEvent(getResources().getString(R.string.m_bind_user_exist_fail));
					} else {
						AppDialogHelper.reportEvent(getResources().getString(R.string.m_bind_fail));
					}
					showContent();
				}
			});
		}
}

@Override
public void onLoginFailed(String errorMsg) {
		// showContent changes views, so it is posted to the main thread executor rather than run
		// on whatever thread reports the failure.
		Runnable task = new Runnable() {

			@Override
			public void run() {
				showContent();
			}
		};

		ThreadPoolHelper.getInstance().mainThread().execute(task);
}
}
