/*
 * Drives an Android sign-in screen that swaps between loading, login, register, forgot-password,
 * real-name verify and invite-code panels, each a ViewStub inflated the first time it is shown.
 * onCreate fetches the login helpers from ServiceRegistry, shows the loading panel and requests
 * the system config. startLogin then chooses between the login panel, the verify panel and a token
 * refresh. Email, guest, invite-code, phone and provider logins all end in handleLoginSuccess or
 * handleLoginFailure. Success continues through checkVisitorBinding, checkVerificationStatus and
 * checkAgeVerification before notifyLoginSuccess reports the user and closes the SDK screens. The
 * logged-in user is held in the OMGameConfig singleton, and each later step reads it back from
 * there rather than receiving it as a parameter.
 */
package com.meltatec.sdk.ui.login;

import app.activity.BaseSdkActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.account.net.AccountApiClient;
import app.account.net.LoginDataCallback;
import app.account.net.SystemConfigCallback;
import app.account.net.LoginDataCallback;
import app.addiction.AddictionScheduler;
import app.common.AppDialogHelper;
import app.login.callback.AccountLoginCallback;
import app.login.callback.AccountRegisterCallback;
import app.login.callback.BindAccountConfirmListener;
import app.login.callback.CancelListener;
import app.login.callback.ExitConfirmListener;
import app.login.callback.FindPasswordCallback;
import app.login.callback.GuestLoginCallback;
import app.login.callback.RealNameSubmitCallback;
import app.login.callback.RealNameVerifyCallback;
import app.login.callback.LoginSystemConfigCallback;
import app.login.callback.TokenAutoLoginCallback;
import app.login.callback.VerCodeLoginCallback;
import app.navigation.Navigator;

import com.meltatec.omgbase.bean.OMAccountBean;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.MLoginUIType;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.utils.CheckDoubleClickUtil;
import com.meltatec.sdk.utils.KeybordUtils;
import com.meltatec.sdk.utils.RegexUtils;

import d.h.core.JniWrapper;
import d.h.core.ServiceRegistry;
import d.h.core.ali.AliyunService;
import d.h.core.facebook.FacebookLoginHelper;
import d.h.core.firebase.AnalyticsPlugin;
import d.h.core.google.GoogleLoginHelper;
import d.h.core.line.LineLoginHelper;
import app.sdk.core.listener.LoginListener;
import d.h.core.log.Logger;
import d.h.core.twitter.TwitterLoginHelper;
import d.h.core.wx.WxLoginHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import com.meltatec.sdk.open.contants.OMContants;

/**
 * Implements OnClickListener for every button and tappable field, OnCheckedChangeListener for the
 * two show-password checkboxes, and LoginListener so provider helpers report back through
 * onLoginSucceeded and onLoginFailed; the show methods and login calls pass this as the listener.
 */
public class OMLoginActivity extends BaseSdkActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, LoginListener {

    // 服务管理
    public FacebookLoginHelper facebookLoginHelper;
    /**
     * These helpers come from ServiceRegistry in onCreate and any of them may be null; a null
     * helper hides its button in showLoginView, reduces its button click to the logged click
     * event, and skips its forwarding in onActivityResult where one exists.
     */
    public GoogleLoginHelper googleLoginHelper;
    public TwitterLoginHelper twitterLoginHelper;
    public LineLoginHelper lineLoginHelper;
    public WxLoginHelper wxLoginHelper;
    /**
     * sdkHelper is only released in onDestroy, and trackerHelper only receives the user id in
     * handleLoginSuccess, where a null value just skips that call.
     */
    public AliyunService sdkHelper;
    public AnalyticsPlugin trackerHelper;


    //主布局
    public FrameLayout contentLayout;
    /**
     * Stub fields are found once in onCreate, and every show method dereferences all six, so no
     * show method may run before those lookups.
     */
    public ViewStub progressViewStub;
    public ViewStub loginViewStub;
    public ViewStub registerViewStub;
    public ViewStub forgetPasswdViewStub;
    public ViewStub verifyViewStub;
    public ViewStub inviteCodeViewStub;

    //是否是用于账户切换
    public boolean isChangeAccount;
    //Loading
    public LinearLayout progressLayout;
    //Login
    public RelativeLayout loginLayout;
    /**
     * Login-panel views stay null until showLoginView first inflates the login stub;
     * onCheckedChanged and the login_button branch rely on that panel having been shown.
     */
    public LinearLayout toRegisterLayout;
    public AppCompatCheckBox showLoginPasswdCheckBox;
    public EditText loginEmailEditText;
    public EditText loginPasswdEditText;
    public TextView forgetPasswdText;
    public Button loginButton;
    public LinearLayout googleLoginButton;
    public LinearLayout facebookLoginButton;
    public LinearLayout twitterLoginButton;
    public LinearLayout lineLoginButton;
    public LinearLayout visitorLoginButton;
    public LinearLayout wxLoginButton;
    public LinearLayout aliyunPhoneLoginButton;
    public View loginLineView;
    public LinearLayout userLoginProtocolLayout;
    public LinearLayout closeImageLayout;

    //Register
    public LinearLayout registerLayout;
    /**
     * Register-panel views are filled in the same lazy way by showRegisterView, and the register
     * branches of onClick and onCheckedChanged only run once those views exist.
     */
    public LinearLayout toLoginLayout;
    public AppCompatCheckBox showRegisterPasswdCheckBox;
    public EditText registerEmailEditText;
    public EditText registerPasswdEditText;
    public Button registerButton;
    public LinearLayout userRegisterProtocolLayout;

    //Forget Password
    public LinearLayout forgetPasswdLayout;
    public EditText forgetEmailEditText;
    public Button findPasswdButton;
    public Button backLoginButton;


    //Verify
    public LinearLayout verifiedLayout;
    public EditText verifyNameEditText;
    public EditText verifyCardNumberEditText;
    public TextView verifiedTitleText;
    public Button verifiedSubmitButton;
    public TextView verifyCancelText;

    //InviteCode
    public LinearLayout inviteCodeLayout;
    public EditText inviteCodeEditText;
    public Button inviteCodeSubmitButton;


    ///------------------用户Action----------------///

    /**
     * 开始登录逻辑
     */
    public static void startLogin(OMLoginActivity activity) {
        // When JniWrapper.isEnabled returns false, no panel is opened and the only thing offered
        // is the confirm dialog built with ExitConfirmListener.
        if (JniWrapper.isEnabled(activity)) {
            // An account switch goes straight to the login panel, skipping both the pre-login
            // verify panel and the token refresh, so the stored token is never used to log the
            // previous user back in.
            if (activity.isChangeAccount) {
                AppDialogHelper.logLoginOpen();
                activity.showLoginView();
            } else {
                //验证下客户端实名认证情况，如果游戏下传了实名认证信息，则优先使用游戏下方的
                if (OMGameConfig.getInstance().isAutiAddiction() && OMGameConfig.getInstance().isVerifyUserBeforeLogin()
                        && (TextUtils.isEmpty(OMGameConfig.getInstance().getRealName()) || TextUtils.isEmpty(OMGameConfig.getInstance().getRealCard()))) {
                    // Either empty value is enough to open the panel: a real name with an empty
                    // card still shows it. The panel's cancel text then calls tryAutoLogin
                    // whenever OMGameConfig.isLogin() is false.
                    activity.showVerifyView();
                } else {
                    activity.tryAutoLogin();
                }
            }

        } else {
            AppDialogHelper.showConfirmDialog(activity, activity.getString(R.string.m_confirm_title), activity.getString(R.string.m_sign_tip),
                    activity.getString(R.string.m_confirm_ok_text), new ExitConfirmListener(activity));
        }
    }

    /**
     * The showHint, showTip, showWarning, showNotice and showMessage helpers only pass the message
     * to AppDialogHelper.reportEvent; the activity argument is not used.
     */
    public static void showHint(OMLoginActivity activity, String message) {
        AppDialogHelper.reportEvent(message);
    }

    /**
     * Common success path for every login route. The user is stored in OMGameConfig before
     * checkVisitorBinding runs, because that step and every later one read the user back from the
     * config rather than from this parameter.
     */
    public static void handleLoginSuccess(OMLoginActivity activity, String loginType, OMUserBean userBean) {
        AnalyticsPlugin plugin = activity.trackerHelper;
        if (plugin != null) {
            plugin.setUserId(userBean.getUser_id());
        }
        Logger.log("用户登录成功id:" + userBean.getUser_id());
        OMGameConfig.getInstance().setUser(userBean);
        // logLoginSuccess receives the login-type tag together with the bean's isRegister() flag.
        AppDialogHelper.logLoginSuccess(loginType, "success", userBean.isRegister());
        AddictionScheduler.getInstance().scheduleWork(activity.getApplicationContext());
        activity.checkVisitorBinding();
    }

    public static void showTip(OMLoginActivity activity, String message) {
        AppDialogHelper.reportEvent(message);
    }

    public static void showWarning(OMLoginActivity activity, String message) {
        AppDialogHelper.reportEvent(message);
    }

    public static void showNotice(OMLoginActivity activity, String message) {
        AppDialogHelper.reportEvent(message);
    }

    public static void showMessage(OMLoginActivity activity, String message) {
        AppDialogHelper.reportEvent(message);
    }


    //显示忘记密码界面
    public final void showForgetPasswdView() {
        // Every show method except showProgressView follows this pattern: contentLayout visible,
        // the other stubs GONE, the target stub VISIBLE, then a one-time lookup. The stub must be
        // made VISIBLE first, because an uninflated ViewStub's layout is not in the hierarchy yet
        // and findViewById would return null.
        contentLayout.setVisibility(View.VISIBLE);
        progressViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        inviteCodeViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.VISIBLE);


        // The null check makes the lookups and listener wiring run once per activity instance;
        // later calls only toggle visibility, so text already in the fields is kept when switching
        // panels.
        if (forgetPasswdLayout == null) {
            Logger.log("Forget View 初始化");
            forgetPasswdLayout = findViewById(R.id.forget_passwd_layout);
            findPasswdButton = (Button) findViewById(R.id.find_passwd_button);
            backLoginButton = (Button) findViewById(R.id.back_login_button);
            forgetEmailEditText = (EditText) findViewById(R.id.forget_email_edittext);
            // The email field gets a click listener so that a tap reaches onClick's
            // forget_email_edittext branch, which opens startInputDialog with the field's current
            // text.
            forgetEmailEditText.setOnClickListener(this);
            backLoginButton.setOnClickListener(this);
            findPasswdButton.setOnClickListener(this);
        }
    }

    //显示邀请码界面
    public final void showInviteCodeView() {
        contentLayout.setVisibility(View.VISIBLE);
        progressViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        inviteCodeViewStub.setVisibility(View.VISIBLE);

        // The invite panel replaces the login panel as the fallback screen whenever
        // getLoginUIType() is MLoginUIType.INVITECODE, both in tryAutoLogin and in the 402 and
        // non-auto branches of handleLoginFailure.
        if (inviteCodeLayout == null) {
            Logger.log("Invite View 初始化");
            inviteCodeLayout = findViewById(R.id.invite_code_layout);
            inviteCodeEditText = (EditText) findViewById(R.id.invite_code_edittext);
            inviteCodeSubmitButton = (Button) findViewById(R.id.invite_code_submit_button);

            inviteCodeEditText.setOnClickListener(this);
            inviteCodeSubmitButton.setOnClickListener(this);

        }
    }

    public final void showLoginView() {
        contentLayout.setVisibility(View.VISIBLE);
        progressViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        inviteCodeViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.VISIBLE);

        if (loginLayout == null) {
            Logger.log("Login View 初始化");
            loginLayout = findViewById(R.id.login_layout);
            LinearLayout thirdLoginLayout = (LinearLayout) findViewById(R.id.third_login_layout);
            toRegisterLayout = (LinearLayout) findViewById(R.id.to_register_layout);
            showLoginPasswdCheckBox = (AppCompatCheckBox) findViewById(R.id.show_login_passwd_checkbox);
            loginEmailEditText = (EditText) findViewById(R.id.login_email_edittext);
            loginPasswdEditText = (EditText) findViewById(R.id.login_passwd_edittext);
            forgetPasswdText = (TextView) findViewById(R.id.forget_passwd_text);
            loginButton = (Button) findViewById(R.id.login_button);
            visitorLoginButton = (LinearLayout) findViewById(R.id.visitor_login_button);
            googleLoginButton = (LinearLayout) findViewById(R.id.google_login_button);
            facebookLoginButton = (LinearLayout) findViewById(R.id.facebook_login_button);
            twitterLoginButton = (LinearLayout) findViewById(R.id.twitter_login_button);
            lineLoginButton = (LinearLayout) findViewById(R.id.line_login_button);
            wxLoginButton = (LinearLayout) findViewById(R.id.wx_login_button);
            aliyunPhoneLoginButton = (LinearLayout) findViewById(R.id.aliyun_phone_login_button);
            userLoginProtocolLayout = (LinearLayout) findViewById(R.id.user_login_protocol_layout);
            closeImageLayout = (LinearLayout) findViewById(R.id.close_image_layout);
            loginLineView = findViewById(R.id.login_line_view);



            loginPasswdEditText.setOnClickListener(this);
            loginEmailEditText.setOnClickListener(this);
            userLoginProtocolLayout.setOnClickListener(this);
            toRegisterLayout.setOnClickListener(this);
            forgetPasswdText.setOnClickListener(this);
            loginButton.setOnClickListener(this);
            visitorLoginButton.setOnClickListener(this);
            googleLoginButton.setOnClickListener(this);
            facebookLoginButton.setOnClickListener(this);
            twitterLoginButton.setOnClickListener(this);
            lineLoginButton.setOnClickListener(this);
            wxLoginButton.setOnClickListener(this);
            aliyunPhoneLoginButton.setOnClickListener(this);
            showLoginPasswdCheckBox.setOnCheckedChangeListener(this);

            //默认显示游客登录按钮
            visitorLoginButton.setVisibility(View.VISIBLE);
            // The close button appears only when switching accounts. Otherwise it is INVISIBLE
            // rather than GONE, so it still takes up its space in the layout, and it gets no click
            // listener. This one-time block depends on onCreate having set isChangeAccount
            // already.
            if (isChangeAccount) {
                closeImageLayout.setVisibility(View.VISIBLE);
                closeImageLayout.setOnClickListener(this);
            } else {
                closeImageLayout.setVisibility(View.INVISIBLE);
            }

            // 三方登录状态处理
            boolean isShowLogin = false;
            // Each provider button is shown only if the config enables it and its helper exists.
            // isShowLogin becomes true if any alternative is visible, and it decides
            // loginLineView. Phone and visitor buttons depend on the config alone. Example: with
            // only isGoogleLogin true but googleLoginHelper null, every provider button is GONE,
            // and if phone and isYKLogin are also off, the divider is GONE too.
            if (OMGameConfig.getInstance().isFacebookLogin() && facebookLoginHelper != null) {
                facebookLoginButton.setVisibility(View.VISIBLE);
                isShowLogin = true;
            } else {
                facebookLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isGoogleLogin() && googleLoginHelper != null) {
                googleLoginButton.setVisibility(View.VISIBLE);
                isShowLogin = true;
            } else {
                googleLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isLineLogin() && lineLoginHelper != null) {
                lineLoginButton.setVisibility(View.VISIBLE);
                isShowLogin = true;
            } else {
                lineLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isTwitterLogin() && twitterLoginHelper != null) {
                twitterLoginButton.setVisibility(View.VISIBLE);
                isShowLogin = true;
            } else {
                twitterLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isWxLogin() && wxLoginHelper != null) {
                wxLoginButton.setVisibility(View.VISIBLE);
                isShowLogin = true;
            } else {
                wxLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isPhoneLogin()) {
                aliyunPhoneLoginButton.setVisibility(View.VISIBLE);
                isShowLogin = true;
            } else {
                aliyunPhoneLoginButton.setVisibility(View.GONE);
            }



            // The unconditional VISIBLE set on visitorLoginButton above is overridden here by
            // isYKLogin(), so the config decides the final state.
            if (OMGameConfig.getInstance().isYKLogin()) {
                visitorLoginButton.setVisibility(View.VISIBLE);
                isShowLogin = true;

            }
            else {
                visitorLoginButton.setVisibility(View.GONE);

            }
            if (isShowLogin) {
                loginLineView.setVisibility(View.VISIBLE);
            } else {
                loginLineView.setVisibility(View.GONE);
            }

        }
    }


    //显示加载
    public final void showProgressView() {
        // Unlike the other panels, loading hides contentLayout. It is shown before every network
        // request in this class and before launching the phone screen; handleLoginFailure and the
        // phone-login result switch back to a panel.
        contentLayout.setVisibility(View.GONE);

        progressViewStub.setVisibility(View.VISIBLE);
        loginViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        inviteCodeViewStub.setVisibility(View.GONE);


        // The progress layout has this as its click listener, so a tap on it passes the network
        // and double-click checks in onClick and then matches no branch.
        if (progressLayout == null) {
            Logger.log("Progress View 初始化");
            progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
            progressLayout.setOnClickListener(this);
        }
    }


    //是否要显示游客绑定账户提示
    public final void checkVisitorBinding() {
        // Decides whether to show the bind prompt using three values kept in OMGameConfig: the
        // first login time, the last prompt time and the prompt count. It prompts only for a user
        // whose isYk() is true, more than seven days after the first login, on a different
        // calendar day from the last prompt, with fewer than three prompts so far. Every other
        // case goes straight on to checkVerificationStatus.
        boolean showUnbindConfirmDialog;

        //如果当前用户是游客，提示绑定账户
        if (OMGameConfig.getInstance().getUser().isYk()) {
            Logger.log("当前用户是游客，提示绑定账户");
            long firstLoginTime = OMGameConfig.getInstance().getFirstLoginTime();
            // A non-positive firstLoginTime means none is recorded, so the current time is saved
            // and no prompt is shown; the seven-day clock starts from this login.
            if (firstLoginTime <= 0) {
                //当前首次登录
                OMGameConfig.getInstance().setFirstLoginTime(System.currentTimeMillis());
                Logger.log("首次登录成功,不提示");
                Logger.log("当前用户是游客，检查实名认证");
                showUnbindConfirmDialog = false;
            } else {
                Logger.log("当前用户是游客，不是首次登录");
                long currentTime = System.currentTimeMillis();
                // 1000*60*60*24*7 is 604,800,000 ms, which fits in int arithmetic before it is
                // compared with the long difference. Example: a login eight days after the first
                // passes, while exactly seven days equals the limit and fails the strict
                // greater-than.
                if (currentTime - firstLoginTime > 1000 * 60 * 60 * 24 * 7) {
                    //大于七天才开始提示,显示提示次数是否大于三次
                    Logger.log("当前用户是游客，距离首次登录大于7天");
                    // Days are compared as yyyy-MM-dd strings in the default time zone, so two
                    // logins an hour apart across local midnight count as different days, while
                    // any two logins on the same local day match.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    long ykTipLastTime = OMGameConfig.getInstance().getYkTipLastTime();
                    Date lastTipDate = new Date(ykTipLastTime);
                    Date currentDate = new Date(System.currentTimeMillis());
                    String lastTipDateStr = sdf.format(lastTipDate);
                    String currentDateStr = sdf.format(currentDate);
                    Logger.log("lastTipDateStr:" + lastTipDateStr);
                    Logger.log("currentDateStr:" + currentDateStr);
                    if (!currentDateStr.equals(lastTipDateStr)){
                        //不是今天，则可以继续提醒
                        int ykTipTime = OMGameConfig.getInstance().getYkTipTime();
                        // The count only goes up in this code. Starting from 0, the counts 0, 1
                        // and 2 become 1, 2 and 3 on three separate days, after which a count of 3
                        // fails this check and no further prompt is shown.
                        if (ykTipTime < 3) {
                            //在提醒范围内
                            OMGameConfig.getInstance().setYkTipTime(ykTipTime + 1);
                            // Count and last-prompt time are saved before the dialog opens, so the
                            // prompt counts whichever button the user picks.
                            OMGameConfig.getInstance().setYkTipLastTime(System.currentTimeMillis());
                            Logger.log("当前用户是游客，显示提醒");
                            showUnbindConfirmDialog = true;
                        }
                        else {
                            Logger.log("当前用户是游客，提醒次数已经大于三次了");
                            showUnbindConfirmDialog = false;
                        }
                    }
                    else {
                        Logger.log("当前用户是游客，今天已经提醒过了");
                        showUnbindConfirmDialog = false;
                    }
                } else {
                    Logger.log("当前用户是游客，距离首次登录小于7天");
                    showUnbindConfirmDialog = false;
                }
            }
        } else {
            Logger.log("当前用户是不是游客，检查实名认证");
            showUnbindConfirmDialog = false;
        }

        if (showUnbindConfirmDialog) {
            // When prompting, checkVerificationStatus is not called here; the flow continues
            // through BindAccountConfirmListener or CancelListener, both built with this activity.
            AppDialogHelper.showConfirmDialogWithCancel(this, getString(R.string.m_confirm_title),
                    getString(R.string.m_pay_unbind_tip), getString(R.string.m_pay_unbind_tip_ok), getString(R.string.m_pay_unbind_tip_cancel),
                    new BindAccountConfirmListener(this), new CancelListener(this));
        } else {
            checkVerificationStatus();
        }
    }


    //显示注册页面
    public final void showRegisterView() {
        contentLayout.setVisibility(View.VISIBLE);
        progressViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        inviteCodeViewStub.setVisibility(View.GONE);

        forgetPasswdViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.VISIBLE);

        if (registerLayout == null) {
            Logger.log("Register View 初始化");
            registerLayout = (LinearLayout) findViewById(R.id.register_layout);
            toLoginLayout = (LinearLayout) findViewById(R.id.to_login_layout);
            showRegisterPasswdCheckBox = (AppCompatCheckBox) findViewById(R.id.show_register_passwd_checkbox);
            registerEmailEditText = (EditText) findViewById(R.id.register_email_edittext);
            registerPasswdEditText = (EditText) findViewById(R.id.register_passwd_edittext);
            registerButton = (Button) findViewById(R.id.register_button);
            userRegisterProtocolLayout = (LinearLayout) findViewById(R.id.user_register_protocol_layout);


            userRegisterProtocolLayout.setOnClickListener(this);
            registerEmailEditText.setOnClickListener(this);
            registerPasswdEditText.setOnClickListener(this);
            toLoginLayout.setOnClickListener(this);
            registerButton.setOnClickListener(this);
            showRegisterPasswdCheckBox.setOnCheckedChangeListener(this);



            // The register password starts with HideReturnsTransformationMethod, so it shows as
            // plain text until the checkbox changes; after that, onCheckedChanged masks it
            // whenever the box is unchecked.
            registerPasswdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        }
    }

    /**
     * 显示实名认证
     */
    public final void showVerifyView() {
        contentLayout.setVisibility(View.VISIBLE);
        progressViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        inviteCodeViewStub.setVisibility(View.GONE);

        loginViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.VISIBLE);

        if (verifiedLayout == null) {
            Logger.log("Verify View 初始化");
            verifiedLayout = (LinearLayout) findViewById(R.id.verified_layout);
            verifyNameEditText = (EditText) findViewById(R.id.verify_name_edittext);
            verifyCardNumberEditText = (EditText) findViewById(R.id.verify_card_number_edittext);
            verifiedTitleText = (TextView) findViewById(R.id.verified_title_text);
            verifiedSubmitButton = (Button) findViewById(R.id.verified_submit_button);
            verifyCancelText = (TextView) findViewById(R.id.verify_cancel_text);



            // The title resource is parsed with Html.fromHtml, so any markup in the string renders
            // as styled text instead of literal tags.
            verifiedTitleText.setText(Html.fromHtml(getResources().getString(R.string.m_user_verify_title)));

            verifyNameEditText.setOnClickListener(this);
            verifyCardNumberEditText.setOnClickListener(this);
            verifiedSubmitButton.setOnClickListener(this);
            verifyCancelText.setOnClickListener(this);

        }
    }

    @Override
    public void onClick(View v) {
        // Central dispatcher for every clickable view. The network check and the fast-double-click
        // filter run before any branch, so an offline tap or a rapid second tap does nothing,
        // including a tap on a field that would open its input dialog.
        Logger.log("onClick id:" + v.getId());

        // 禁网检测
        if (!checkNetwork()) {
            Logger.log("net has error");
            return;
        }
        //防止快速点击
        if (CheckDoubleClickUtil.isFastDoubleClick()) {
            Logger.log("fast double click");
            return;//过滤掉重复点击
        }
        if (v.getId() == R.id.to_register_layout) {
            Logger.log("to register view");
            this.showRegisterView();
        } else if (v.getId() == R.id.close_image_layout) {
            Logger.log("close page");
            finish();
        } else if (v.getId() == R.id.user_login_protocol_layout || v.getId() == R.id.user_register_protocol_layout) {
            Logger.log("open url");
            // The login and register protocol links both open the same page, from getJudgeUrl(),
            // titled with m_user_protocol_text.
            Navigator.openWebPage(this, OMGameConfig.getInstance().getJudgeUrl(),
                    getString(R.string.m_user_protocol_text));
        } else if (v.getId() == R.id.to_login_layout) {
            Logger.log("to login view");
            this.showLoginView();
        } else if (v.getId() == R.id.back_login_button) {
            this.showLoginView();
        } else if (v.getId() == R.id.forget_passwd_text) {
            this.showForgetPasswdView();
        } else if (v.getId() == R.id.back_login_button) {
            this.showLoginView();
        } else if (v.getId() == R.id.find_passwd_button) {
            //确定提交找回密码操作
            String mEmail = forgetEmailEditText.getText().toString().trim();
            // The email is trimmed before the checks, so spaces alone count as empty. The empty
            // check comes before the format check, so a blank field reports tip1 rather than tip3,
            // and focus goes back to the field either way.
            if (TextUtils.isEmpty(mEmail)) {
                Logger.log("邮箱不能为空");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip1));
                forgetEmailEditText.requestFocus();
                return;
            } else if (!RegexUtils.checkEmail(mEmail)) {
                Logger.log("邮箱地址不合法");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip3));
                forgetEmailEditText.requestFocus();
                return;
            } else {
                //隐藏键盘
                KeybordUtils.hideSoftInput(this);
                Logger.log("验证通过开始找回密码请求");
                showProgressView();
                // Nothing here leaves the loading panel; which panel comes next depends on
                // FindPasswordCallback.
                AccountApiClient.getInstance().findPassword(mEmail, new FindPasswordCallback(this));
            }
        } else if (v.getId() == R.id.register_button) {
            //确定提交注册操作
            String mEmail = registerEmailEditText.getText().toString().trim();
            String mPasswd = registerPasswdEditText.getText().toString().trim();

            // Checks run in a fixed order (empty email, empty password, email format, password
            // length), and only the first failure is reported. Unlike the login branch, the
            // empty-field failures here do not move focus. A failed length check clears the
            // password so it has to be retyped.
            if (TextUtils.isEmpty(mEmail)) {
                Logger.log("用户名不能为空");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip1));
                return;
            } else if (TextUtils.isEmpty(mPasswd)) {
                Logger.log("密码不能为空");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip2));
                return;
            } else if (!RegexUtils.checkEmail(mEmail)) {
                Logger.log("邮箱地址不合法");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip3));
                registerEmailEditText.requestFocus();
                return;
            } else if (!RegexUtils.checkPasswdLength(mPasswd)) {
                Logger.log("密码不合法");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip4));
                registerPasswdEditText.setText("");
                registerPasswdEditText.requestFocus();
                return;
            } else {
                Logger.log("验证通过开始注册请求");
                //隐藏键盘
                KeybordUtils.hideSoftInput(this);
                showProgressView();
                // Whatever real name and card OMGameConfig holds, possibly empty, are sent with
                // registration, as they are with the email, guest and provider logins.
                String realName = OMGameConfig.getInstance().getRealName();
                String realCard = OMGameConfig.getInstance().getRealCard();

                AccountApiClient.getInstance().registerByEmail(realName, realCard, mEmail, mPasswd, new AccountRegisterCallback(this));
            }
        } else if (v.getId() == R.id.login_button) {
            //登录
            AppDialogHelper.logLoginClick("account");
            String mEmail = loginEmailEditText.getText().toString().trim();
            String mPasswd = loginPasswdEditText.getText().toString().trim();
            if (TextUtils.isEmpty(mEmail)) {
                Logger.log("用户名不能为空");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip1));
                loginEmailEditText.requestFocus();
                return;
            } else if (TextUtils.isEmpty(mPasswd)) {
                Logger.log("密码不能为空");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip2));
                loginPasswdEditText.requestFocus();
                return;
            } else if (!RegexUtils.checkEmail(mEmail)) {
                Logger.log("邮箱地址不合法");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip3));
                loginEmailEditText.requestFocus();
                return;
            } else if (!RegexUtils.checkPasswdLength(mPasswd)) {
                Logger.log("密码不合法");
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip4));
                loginPasswdEditText.setText("");
                loginPasswdEditText.requestFocus();
                return;
            } else {
                //隐藏键盘
                KeybordUtils.hideSoftInput(this);
                Logger.log("验证通过开始登录请求");
                showProgressView();
                String realName = OMGameConfig.getInstance().getRealName();
                String realCard = OMGameConfig.getInstance().getRealCard();

                AccountApiClient.getInstance().loginWithEmail(realName, realCard, mEmail, mPasswd, new AccountLoginCallback(this));
            }
        } else if (v.getId() == R.id.visitor_login_button) {
            // Guest login sends only the config's real name and card, with no field validation,
            // and shows the loading panel at once.
            AppDialogHelper.logLoginClick("yk");
            Logger.log("开始游客登录");
            showProgressView();

            String realName = OMGameConfig.getInstance().getRealName();
            String realCard = OMGameConfig.getInstance().getRealCard();

            AccountApiClient.getInstance().loginByAccount(realName, realCard, new GuestLoginCallback(this));

        } else if (v.getId() == R.id.google_login_button) {
            // Provider buttons pass a short login-type tag and this activity as LoginListener. The
            // tag comes back in onLoginSucceeded or onLoginFailed and is used as loginType for
            // loginThirdParty and for the failure logging. With a null helper only the click is
            // logged, and no loading panel is shown before the provider responds.
            AppDialogHelper.logLoginClick("gp");
            if (googleLoginHelper != null) {
                googleLoginHelper.login(this, OMGameConfig.getInstance().getGoogleClientId(), "gp",this);
            }

        } else if (v.getId() == R.id.facebook_login_button) {
            AppDialogHelper.logLoginClick("fc");
            if (facebookLoginHelper != null) {
                facebookLoginHelper.login(this,"fc",this);
            }

        } else if (v.getId() == R.id.twitter_login_button) {
            AppDialogHelper.logLoginClick("tw");
            if (twitterLoginHelper != null) {
                twitterLoginHelper.login(this, OMGameConfig.getInstance().getTwitterKey(),
                        OMGameConfig.getInstance().getTwitterSecret(), "tw",this);
            }

        } else if (v.getId() == R.id.line_login_button) {
            AppDialogHelper.logLoginClick("ln");
            if (lineLoginHelper != null) {
                lineLoginHelper.login(this, OMGameConfig.getInstance().getLineChannelId(), "ln",this);
            }

        } else if (v.getId() == R.id.wx_login_button) {
            AppDialogHelper.logLoginClick("wx");
            if (wxLoginHelper != null) {
                wxLoginHelper.login(this, OMGameConfig.getInstance().getWxAppId(), "wx",this);
            }

        } else if (v.getId() == R.id.aliyun_phone_login_button) {
            AppDialogHelper.logLoginClick("ali_phone");
            // The loading panel is shown before OMPhoneLoginActivity starts with isLogin true;
            // onActivityResult handles its return under REQUEST_CODE_PHONE_LOGIN.
            showProgressView();
            Intent intent = new Intent(this, OMPhoneLoginActivity.class);
            intent.putExtra("isLogin", true);
            startActivityForResult(intent, OMContants.REQUEST_CODE_PHONE_LOGIN);

        } else if (v.getId() == R.id.verified_submit_button) {
            //实名认证
            String name = verifyNameEditText.getText().toString();
            // Name and card are not trimmed, so a stray space counts toward the 15-or-18 length
            // check.
            String cardNumber = verifyCardNumberEditText.getText().toString();


            if (TextUtils.isEmpty(name)) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_verified_tip1));
                return;
            }
            if (TextUtils.isEmpty(cardNumber)) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_verified_tip2));
                return;
            }
            // Length is checked before content. A 17-character card fails here; a 15-character
            // card goes to isIDCard15 and an 18-character card to isIDCard18. All three failures
            // show the same tip16.
            if (!((cardNumber.length() == 15) || (cardNumber.length() == 18))) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_verified_tip16));
                return;
            }
            if (cardNumber.length() == 15 && !RegexUtils.isIDCard15(cardNumber)) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_verified_tip16));
                return;
            }
            if (cardNumber.length() == 18 && !RegexUtils.isIDCard18(cardNumber)) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_verified_tip16));
                return;
            }

            showProgressView();
            // For a logged-in user the card goes to verifyAge. Before login, verifyAgeV2 is keyed
            // by getUniqueID(), and its callback is built with the same name and card that were
            // submitted.
            if (OMGameConfig.getInstance().isLogin()) {
                AccountApiClient.getInstance().verifyAge(cardNumber, name, new RealNameVerifyCallback(this));
            } else {

                AccountApiClient.getInstance().verifyAgeV2(cardNumber, name,
                        OMGameConfig.getInstance().getUniqueID(), new RealNameSubmitCallback(this,
                                name, cardNumber));
            }

        } else if (v.getId() == R.id.invite_code_submit_button) {
            // The code is sent untrimmed as open_id, with login_type ver_code, to the
            // third_auth_login path. LoginDataCallback wraps VerCodeLoginCallback, the same
            // wrapping the token refresh uses.
            String inviteCode = inviteCodeEditText.getText().toString();
            if (TextUtils.isEmpty(inviteCode)) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_invite_code_tip1));
                return;
            }

            showProgressView();
            AccountApiClient apiClient = AccountApiClient.getInstance();
            VerCodeLoginCallback loginCallback = new VerCodeLoginCallback(this);
            HashMap<String, String> params = new HashMap<>();
            params.put("open_id", inviteCode);
            params.put("login_type", "ver_code");
            apiClient.request("/sdk/user/third_auth_login", apiClient.params.buildParams(params),
                    apiClient.params.buildHeaders(), new LoginDataCallback(apiClient, loginCallback));

        } else if (v.getId() == R.id.verify_cancel_text) {
            // Cancelling verification keeps the flow going: a logged-in user proceeds to the age
            // check and success, otherwise tryAutoLogin runs, which shows the login or invite
            // panel when no token is stored.
            if (OMGameConfig.getInstance().isLogin()) {
                checkAgeVerification();
            } else {
                tryAutoLogin();
            }

        } else {

            // The show methods give the EditTexts click listeners so that taps land here. Each
            // branch passes the view id, an input type, a hint and the field's current text to
            // startInputDialog. Email and password fields use the variation constants, while name,
            // card and invite code use TYPE_CLASS_TEXT.
            if (v.getId() == R.id.login_email_edittext) {
                //用户名点击
                String emailString = loginEmailEditText.getText().toString();
                startInputDialog(this, v.getId(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, getString(R.string.m_account_login_input_user_hint), emailString);
            } else if (v.getId() == R.id.login_passwd_edittext) {
                //密码点击事件
                String pwdString = loginPasswdEditText.getText().toString();
                startInputDialog(this, v.getId(), InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(R.string.m_account_login_input_passwd_hint), pwdString);

            } else if (v.getId() == R.id.verify_name_edittext) {
                //姓名点击
                String nameString = verifyNameEditText.getText().toString();
                startInputDialog(this, v.getId(), InputType.TYPE_CLASS_TEXT, getString(R.string.m_verified_card_name_hint), nameString);
            } else if (v.getId() == R.id.verify_card_number_edittext) {
                //身份证号点击
                String cardString = verifyCardNumberEditText.getText().toString();
                startInputDialog(this, v.getId(), InputType.TYPE_CLASS_TEXT, getString(R.string.m_verified_card_number_hint), cardString);
            } else if (v.getId() == R.id.register_email_edittext) {
                //用户名点击
                String emailString = registerEmailEditText.getText().toString();
                startInputDialog(this, v.getId(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, getString(R.string.m_account_login_input_user_hint), emailString);
            } else if (v.getId() == R.id.register_passwd_edittext) {
                //注册密码
                String pwdString = registerPasswdEditText.getText().toString();
                startInputDialog(this, v.getId(), InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(R.string.m_account_login_input_passwd_hint), pwdString);

            } else if (v.getId() == R.id.forget_email_edittext) {
                //忘记用户名点击
                String emailString = forgetEmailEditText.getText().toString();
                startInputDialog(this, v.getId(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, getString(R.string.m_account_login_input_user_hint), emailString);

            } else if (v.getId() == R.id.invite_code_edittext) {
                //邀请码点击
                String codeString = inviteCodeEditText.getText().toString();
                startInputDialog(this, v.getId(), InputType.TYPE_CLASS_TEXT, getString(R.string.m_invite_code_hint), codeString);

            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //初始化服务后再初始化UI
        super.onCreate(savedInstanceState);
        // The layout is set first so the stub lookups below succeed. The helpers are fetched
        // before any show method runs because showLoginView reads them to decide which buttons to
        // show.
        setContentView(R.layout.m_activity_login);

        googleLoginHelper = ServiceRegistry.getInstance().getGoogleService();
        facebookLoginHelper = ServiceRegistry.getInstance().getFacebookService();
        twitterLoginHelper = ServiceRegistry.getInstance().getTwitterService();
        lineLoginHelper = ServiceRegistry.getInstance().getLineService();
        wxLoginHelper = ServiceRegistry.getInstance().getWxService();
        sdkHelper = ServiceRegistry.getInstance().getAliyunService();
        trackerHelper = ServiceRegistry.getInstance().getFirebaseService();

        Intent intent = getIntent();
        // A missing IS_CHANGE_ACCOUNT extra means a normal login. The value has to be set before
        // showLoginView's one-time setup reads it for the close button, and notifyLoginSuccess
        // reads it later to choose changeAccountSuccess over loginSuccess.
        isChangeAccount = intent.getBooleanExtra("IS_CHANGE_ACCOUNT", false);
        contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        progressViewStub = (ViewStub) findViewById(R.id.progress_view_sub);
        loginViewStub = (ViewStub) findViewById(R.id.login_view_sub);
        registerViewStub = (ViewStub) findViewById(R.id.register_view_sub);
        forgetPasswdViewStub = (ViewStub) findViewById(R.id.forget_passwd_view_sub);
        verifyViewStub = (ViewStub) findViewById(R.id.verify_view_sub);
        inviteCodeViewStub = (ViewStub) findViewById(R.id.invite_code_view_sub);

        // The loading panel stays up while the system config request runs; the stubs have to be
        // found before this call because showProgressView touches every stub field.
        showProgressView();

        AccountApiClient apiClient = AccountApiClient.getInstance();
        LoginSystemConfigCallback configCallback = new LoginSystemConfigCallback(this);
        // The config list is requested with no extra params; LoginSystemConfigCallback gets this
        // activity, and what the screen shows next depends on that callback.
        apiClient.request("/sdk/system_config/list", apiClient.params.buildParams(null),
                apiClient.params.buildHeaders(), new SystemConfigCallback(apiClient, configCallback));
    }

    //尝试自动登录
    public final void tryAutoLogin() {
        // A stored user with a non-null token triggers the token refresh; a null user or a null
        // token goes straight to a panel.
        if (OMGameConfig.getInstance().getUser() != null && OMGameConfig.getInstance().getUser().getUser_token() != null) {
            Logger.log("开始token自动登录");
            showProgressView();
            AccountApiClient apiClient = AccountApiClient.getInstance();
            TokenAutoLoginCallback autoLoginCallback = new TokenAutoLoginCallback(this);
            // No token is passed explicitly here; the request carries only buildParams(null) and
            // buildHeaders().
            apiClient.request("/sdk/auth/user/token_refresh", apiClient.params.buildParams(null),
                    apiClient.params.buildHeaders(), new LoginDataCallback(apiClient, autoLoginCallback));
        } else {
            // Without a token, the UI type picks the first screen: MLoginUIType.INVITECODE opens
            // the invite panel, and any other value logs the login-open event and shows the login
            // panel.
            if (OMGameConfig.getInstance().getLoginUIType() == MLoginUIType.INVITECODE) {
                showInviteCodeView();
            } else {
                AppDialogHelper.logLoginOpen();
                showLoginView();
            }
        }
    }

    @Override
    public void onLoginSucceeded(String loginType, OMAccountBean account) {
        Logger.log("登录成功:" + loginType);

        showProgressView();

        String realName = OMGameConfig.getInstance().getRealName();
        String realCard = OMGameConfig.getInstance().getRealCard();
        AccountApiClient.getInstance().loginThirdParty(realName, realCard, account.getUserToken(), loginType, new OMHttpResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The response data is cast directly to OMUserBean.
                OMUserBean userBean = (OMUserBean) data;
                OMLoginActivity.handleLoginSuccess(OMLoginActivity.this, loginType, userBean);
            }

            @Override
            public void onFail(int code, String msg) {
                OMLoginActivity.onLoginFailure(OMLoginActivity.this, loginType, code, msg);
            }
        });
    }

    @Override
    public void onLoginFailed(String loginType) {
        Logger.log("登录失败:" + loginType);
        // Provider failures use code 3000, which handleLoginFailure turns into the
        // m_login_fail_tip3 message. The text passed here is shown only for codes 10012 and 10013,
        // so it is not displayed.
        handleLoginFailure(loginType, 3000, "获取授权失败");
    }


    /**
     * 登录失败处理
     *
     * @param code
     * @param msg
     */
    public final void handleLoginFailure(String loginType, int code, String msg) {
        // Failure logging happens before the branch for every type. The loginType "auto" takes the
        // token-refresh branch and any other type takes the interactive branch; loginType must be
        // non-null because equals is called on it.
        AppDialogHelper.logLoginFailure(loginType, "failure", code);
        if (loginType.equals("auto")) {
            // Code 402 clears the stored user, so the next tryAutoLogin finds no token and shows a
            // panel. The tip is reported only if its string resource is non-empty.
            if (code == 402) {
                //重设用户数据
                OMGameConfig.getInstance().setUser(null);
                String autoLoginFailTip = getString(R.string.m_token_error_tip);
                if (!TextUtils.isEmpty(autoLoginFailTip)) {
                    AppDialogHelper.reportEvent(autoLoginFailTip);
                }
                if (OMGameConfig.getInstance().getLoginUIType() == MLoginUIType.INVITECODE) {
                    showInviteCodeView();
                } else {
                    showLoginView();
                }
            } else {
                //确定之后重新登录
                AppDialogHelper.showConfirmDialog(this, getString(R.string.m_confirm_title), getResources().getString(R.string.m_quick_login_fail_tip, code),
                        getResources().getString(R.string.m_quick_login_try), new OMConfimDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Confirming runs tryAutoLogin again with the same stored user.
                                // The retry dialog, which has the code formatted into
                                // m_quick_login_fail_tip, reappears as long as attempts keep
                                // failing with codes other than 402 and the user confirms.
                                tryAutoLogin();
                            }
                        });
            }

        } else {
            // Non-auto failures first restore the invite or login panel in place of the loading
            // panel, then report a message chosen by code; a code not listed gets the generic
            // m_login_fail_tip.
            if (OMGameConfig.getInstance().getLoginUIType() == MLoginUIType.INVITECODE) {
                showInviteCodeView();
            } else {
                showLoginView();
            }

            if (code == 20005) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_login_fail_tip1));
            } else if (code == 20006) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_login_fail_tip2));
            } else if (code == 10012 || code == 10013) {
                // Only these two codes show the server-provided msg as it is.
                AppDialogHelper.reportEvent(msg);
            } else if (code == 3000) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_login_fail_tip3));
            }
            else if (code == 10015){
                //提示联系客服
                AppDialogHelper.showConfirmDialog(OMLoginActivity.this, getString(R.string.m_confirm_title),
                        getResources().getString(R.string.m_login_fail_tip4, getResources().getString(R.string.m_kf_email)),
                        getString(R.string.m_confirm_ok_text), new OMConfimDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Code 10015 puts m_kf_email into the tip, and confirming closes
                                // all activities through finishAllActivity instead of staying on
                                // the panel just shown.
                                MeltatecGameSdk.getInstance().finishAllActivity();
                            }
                        });
            } else {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_login_fail_tip));
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result is offered to the google, facebook, twitter and line helpers whatever its
        // request code, so each has to ignore codes it did not start. The numeric and phone
        // request codes are then checked as separate ifs, not as an else-chain.
        super.onActivityResult(requestCode, resultCode, data);
        if (googleLoginHelper != null) {
            googleLoginHelper.onActivityResult(requestCode, resultCode, data, "gp",this);
        }
        if (facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }

        if (twitterLoginHelper != null) {
            twitterLoginHelper.onActivityResult(requestCode, resultCode, data);
        }

        if (lineLoginHelper != null) {
            lineLoginHelper.onActivityResult(requestCode, resultCode, data, "ln",this);
        }

        // Request code 2000 resumes at checkVerificationStatus and 2001 at checkAgeVerification.
        // resultCode is not checked for either, so any result code continues the login flow.
        if (requestCode == 2000) {
            //如果有游客绑定的，绑定完成检查实名认证情况
            Logger.log("绑定页面完成，检查实名认证");
            checkVerificationStatus();
        }
        if (requestCode == 2001) {
            Logger.log("实名认证完成，关闭登录页面");
            checkAgeVerification();
        }
        // Request 2007 returns from the phone screen; result 2008 means it stored the user.
        if (requestCode == OMContants.REQUEST_CODE_PHONE_LOGIN) {
            // The result intent's data is not read. On success the user is taken from OMGameConfig
            // and passed to handleLoginSuccess with the phone_code tag; any other result code
            // returns to the login panel in place of the loading panel shown before launch.
            if (resultCode == OMContants.RESPONSE_CODE_PHONE_LOGIN_SUCCESS) {
                handleLoginSuccess(this, "phone_code", OMGameConfig.getInstance().getUser());
            } else {
                showLoginView();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows plain text through HideReturnsTransformationMethod, and unchecked masks
        // with PasswordTransformationMethod. Each checkbox is wired only after its panel inflates,
        // so the EditText each branch touches already exists.
        if (buttonView.getId() == R.id.show_login_passwd_checkbox) {
            //显示登录密码
            Logger.log("显示关闭登录密码");
            loginPasswdEditText.setTransformationMethod(!isChecked ? PasswordTransformationMethod.getInstance()
                    : HideReturnsTransformationMethod.getInstance());
        } else if (buttonView.getId() == R.id.show_register_passwd_checkbox) {
            //显示注册密码
            Logger.log("显示关闭注册密码");
            registerPasswdEditText.setTransformationMethod(!isChecked ? PasswordTransformationMethod.getInstance()
                    : HideReturnsTransformationMethod.getInstance());
        }
    }

    @Override
    public void onDestroy() {
        // Only sdkHelper and facebookLoginHelper get release(); the google, twitter and line
        // fields are only set to null.
        super.onDestroy();

        if (sdkHelper != null) {
            sdkHelper.release();

        }
        if (googleLoginHelper != null) {
            googleLoginHelper = null;
        }
        if (twitterLoginHelper != null) {
            twitterLoginHelper = null;
        }
        if (facebookLoginHelper != null) {
            facebookLoginHelper.release();
            facebookLoginHelper = null;
        }
        if (lineLoginHelper != null) {
            lineLoginHelper = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never reaches super, so the back key does not close this screen;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.log("点击返回按键");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //实名认证完成后检查是否要显示未成年提示
    public final void checkAgeVerification() {
        // Last check before reporting success. When anti-addiction is on, authentication_status is
        // 1 and isAge_status() is false, a dialog with flag true must be confirmed first; any
        // other combination reports success at once. Both paths end in notifyLoginSuccess, and the
        // config's user must be non-null here.
        Logger.log("检查未成年提示");
        OMUserBean userBean = OMGameConfig.getInstance().getUser();
        if (OMGameConfig.getInstance().isAutiAddiction() && userBean.getAuthentication_status() == 1 && !userBean.isAge_status()) {
            AppDialogHelper.showConfirmDialogWithFlag(this, getString(R.string.m_confirm_title), getString(R.string.m_verified_tip12),
                    getString(R.string.m_verified_tip13), new OMConfimDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            notifyLoginSuccess();
                        }
                    }, true);
        } else {
            notifyLoginSuccess();
        }
    }

    /**
     * 检查是否即要进行实名认证
     */
    public final void checkVerificationStatus() {

        // Post-login verification applies only when anti-addiction is on and verify-before-login
        // is off; startLogin handles the before-login case. Example: with anti-addiction on and
        // before-login off, authentication_status 0 opens the verify panel, while status 1 goes to
        // checkAgeVerification, as does any case with anti-addiction off.
        OMUserBean userBean = OMGameConfig.getInstance().getUser();
        if (OMGameConfig.getInstance().isAutiAddiction() && !OMGameConfig.getInstance().isVerifyUserBeforeLogin()) {
            if (userBean.getAuthentication_status() != 1) {
                Logger.log("当前未完成实名认证，提示将打开实名认证页面");
                showVerifyView();
            } else {
                checkAgeVerification();
            }
        } else {
            Logger.log("实名认证系统关闭");
            checkAgeVerification();
        }
    }

    public final void notifyLoginSuccess() {
        // Reports the config's user, converted by AppDialogHelper.convertUser, to
        // OMSdkCallbackManager: changeAccountSuccess in account-switch mode and loginSuccess
        // otherwise. The anti-addiction timer starts after that callback, and finishAllSdkActivity
        // runs last.
        OMUserBean userBean = OMGameConfig.getInstance().getUser();
        if (isChangeAccount) {
            OMSdkCallbackManager.getInstance().changeAccountSuccess(AppDialogHelper.convertUser(userBean));
        } else {
            OMSdkCallbackManager.getInstance().loginSuccess(AppDialogHelper.convertUser(userBean));
        }
        AddictionScheduler.getInstance().startAddictionTimer();
        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }

    /**
     * Each static helper forwards to one instance method with the activity passed in, like
     * startLogin and handleLoginSuccess. The ones that switch panels change views, so they must be
     * called on the main thread.
     */
    public static void retryAutoLogin(OMLoginActivity activity) {
        activity.tryAutoLogin();
    }

    /**
     * The anonymous loginThirdParty callback in onLoginSucceeded also uses onLoginFailure to reach
     * handleLoginFailure.
     */
    public static void onLoginFailure(OMLoginActivity activity, String loginType, int code, String msg) {
        activity.handleLoginFailure(loginType, code, msg);
    }

    /**
     * openRegisterView, openLoginView and openForgetPasswdView switch panels; the first display of
     * each panel still inflates its stub and wires its listeners.
     */
    public static void openRegisterView(OMLoginActivity activity) {
        activity.showRegisterView();
    }

    public static void openLoginView(OMLoginActivity activity) {
        activity.showLoginView();
    }

    public static void openForgetPasswdView(OMLoginActivity activity) {
        activity.showForgetPasswdView();
    }

    /**
     * runVerificationCheck enters the post-login chain at checkVerificationStatus, so verification
     * and the age check still apply.
     */
    public static void runVerificationCheck(OMLoginActivity activity) {
        activity.checkVerificationStatus();
    }

    /**
     * finishWithLoginSuccess goes straight to notifyLoginSuccess, skipping the verification and
     * age checks.
     */
    public static void finishWithLoginSuccess(OMLoginActivity activity) {
        activity.notifyLoginSuccess();
    }


}
