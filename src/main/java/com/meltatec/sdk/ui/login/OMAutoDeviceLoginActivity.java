/*
 * Drives the SDK's login screen, from a silent automatic login through every manual login route to
 * the hand-off back to the game. onCreate shows a progress panel and sends a system-config
 * request. The static checkPermissionThenLogin and continueLoginFlow then choose between the
 * login-method list, a real-name form, or a token refresh that falls back to device-id login.
 * Device-id, third-party and phone logins end in onLoginSuccess or onLoginFailed; token, email,
 * guest, register, password and real-name requests pass this activity to callback objects. Success
 * stores the user in the shared OMGameConfig singleton and runs showUnbindTipIfNeeded,
 * checkRealNameRequirement, checkMinorTip and finishLogin in that order. Each panel is a ViewStub:
 * every show method hides the others and binds its own views once.
 */
package com.meltatec.sdk.ui.login;

import app.activity.BaseSdkActivity;
import app.account.net.AccountApiClient;
import app.account.net.LoginDataCallback;
import app.account.net.SystemConfigCallback;
import app.addiction.AddictionScheduler;
import app.common.AppDialogHelper;
import app.login.callback.AutoDeviceFindPasswdCallback;
import app.login.callback.AutoDeviceAccountLoginCallback;
import app.login.callback.AutoDeviceLoginCallback;
import app.login.callback.BindConfirmListener;
import app.login.callback.AutoDeviceCancelListener;
import app.login.callback.ConfigLoadCallback;
import app.login.callback.AutoDeviceGuestLoginCallback;
import app.login.callback.RealNameSaveCallback;
import app.login.callback.AutoDeviceRealNameVerifyCallback;
import app.login.callback.TokenLoginCallback;
import app.navigation.Navigator;
import app.navigation.SpeedTestRecorder;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.meltatec.omgbase.bean.OMAccountBean;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.CustomerBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.utils.CheckDoubleClickUtil;
import com.meltatec.sdk.utils.KeybordUtils;
import com.meltatec.sdk.utils.RegexUtils;

import d.h.core.JniWrapper;
import d.h.core.ServiceRegistry;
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
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import com.meltatec.sdk.open.contants.OMContants;

public class OMAutoDeviceLoginActivity extends BaseSdkActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, LoginListener, EasyPermissions.PermissionCallbacks {

    /**
     * Stubs for the six panels. Each show method sets one stub VISIBLE and the others GONE. A
     * ViewStub inflates its layout the first time it becomes visible, and after that its
     * visibility calls go to the inflated view, so these same references keep switching panels for
     * the activity's whole life.
     */
    public ViewStub progressViewStub;
    public ViewStub loginViewStub;
    public ViewStub loginEmailViewStub;
    public ViewStub registerViewStub;
    public ViewStub forgetPasswdViewStub;

    public ViewStub verifyViewStub;

    /**
     * Root views of the inflated panels. Each stays null until its show method first runs, and
     * that null check is the only thing that keeps a panel's views from being looked up and wired
     * more than once.
     */
    public LinearLayout progressLayout;
    public FrameLayout loginLayout;
    public FrameLayout loginEmailLayout;
    public LinearLayout forgetPasswdLayout;
    public LinearLayout registerLayout;

    //验证页面
    public LinearLayout verifiedLayout;

    public LinearLayout emailCloseImageLayout,closeImageLayout;

    //手机号登录按钮
    public LinearLayout phoneLoginButton;
    //邮箱登录按钮
    public LinearLayout emailLoginButton;
    //设备号登录按钮
    public LinearLayout deviceLoginButton;

    public LinearLayout visitorLoginButton;
    public LinearLayout twitterLoginButton;
    public LinearLayout facebookLoginButton;
    public LinearLayout googleLoginButton;
    public LinearLayout wxLoginButton;
    public LinearLayout lineLoginButton;

    //登录页面
    public LinearLayout userLoginProtocolLayout;
    public LinearLayout toRegisterLayout;
    public AppCompatCheckBox showLoginPasswdCheckbox;
    public Button loginButton;
    public EditText loginEmailEdit;
    public EditText loginPasswdEdit;
    public TextView forgetPasswdText;

    //注册页面
    public AppCompatCheckBox showRegisterPasswdCheckbox;
    public Button registerButton;
    public LinearLayout toLoginLayout;
    public EditText registerEmailEdit;
    public EditText registerPasswdEdit;
    public LinearLayout userRegisterProtocolLayout;

    //找回密码页面
    public Button findPasswdButton;
    public Button backLoginButton;
    public EditText forgetEmailEdit;

    /**
     * Read once from the IS_CHANGE_ACCOUNT intent extra, defaulting to false. When it is true, the
     * login list gets a close button, continueLoginFlow always shows the list, failures only show
     * a message, and finishLogin reports changeAccountSuccess instead of loginSuccess.
     */
    public boolean isChangeAccount;


    //验证页面
    public TextView verifiedTitleText;
    public EditText verifyNameEdit;
    public EditText verifyCardNumberEdit;
    public Button verifiedSubmitButton;
    public TextView verifyCancelText;

    //谷歌登录SDK服务
    public GoogleLoginHelper googleLoginHelper;
    //Facebook登录SDK服务
    public FacebookLoginHelper facebookLoginHelper;

    public WxLoginHelper wxLoginHelper;

    public LineLoginHelper lineLoginHelper;

    public TwitterLoginHelper twitterLoginHelper;

    //埋点服务
    public AnalyticsPlugin analyticsTracker;

    /**
     * Counts user-confirmed retries of the automatic token or device-id login in onLoginFailed. It
     * goes back to 0 whenever the user chooses to return to the login list. Once it is above 5,
     * the retry dialog also offers that way out.
     */
    public int retryCount=0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_auto_device_login);

        googleLoginHelper = ServiceRegistry.getInstance().getGoogleService();
        facebookLoginHelper = ServiceRegistry.getInstance().getFacebookService();
        twitterLoginHelper = ServiceRegistry.getInstance().getTwitterService();
        lineLoginHelper = ServiceRegistry.getInstance().getLineService();
        wxLoginHelper = ServiceRegistry.getInstance().getWxService();
        analyticsTracker = ServiceRegistry.getInstance().getFirebaseService();

        // Must be read before any show method runs, because showLoginListView fixes the close
        // button's visibility from this value on first inflation.
        isChangeAccount = getIntent().getBooleanExtra("IS_CHANGE_ACCOUNT", false);

        progressViewStub = findViewById(R.id.progress_view_sub);
        loginViewStub = findViewById(R.id.login_view_sub);
        registerViewStub = findViewById(R.id.register_view_sub);
        forgetPasswdViewStub = findViewById(R.id.forget_passwd_view_sub);
        verifyViewStub = findViewById(R.id.verify_view_sub);
        loginEmailViewStub = findViewById(R.id.login_email_view_sub);
        // The progress panel is shown before the config request, so the user sees activity while
        // it is pending. This call also binds progressLayout.
        showProgressView();


        long startTime = System.currentTimeMillis();
        AccountApiClient apiClient = AccountApiClient.getInstance();
        // The start time goes to the callback together with this activity, which lets it measure
        // how long the config request took. What happens after the response is decided by
        // ConfigLoadCallback.
        ConfigLoadCallback configLoadCallback = new ConfigLoadCallback(this, startTime);
        apiClient.request("/sdk/system_config/list", apiClient.params.buildParams(null), apiClient.params.buildHeaders(), new SystemConfigCallback(apiClient, configLoadCallback));
    }

    /**
     * 开始自动登录
     */
    public final void autoLoginWithToken() {
        // Token login needs a stored user with a token. If either is missing, the device-id login
        // is used instead, so a first launch always goes through deviceLogin.
        if (OMGameConfig.getInstance().getUser() == null || OMGameConfig.getInstance().getUser().getUser_token() == null) {
            deviceLogin();
            return;
        }

        Logger.log("开始token自动登录");

        showProgressView();

        String deviceId = OMGameConfig.getInstance().getUniqueID();
        AccountApiClient apiClient = AccountApiClient.getInstance();
        TokenLoginCallback tokenLoginCallback = new TokenLoginCallback(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", deviceId);
        // Only device_id is added to the parameters built by buildParams. The response is parsed
        // by LoginDataCallback and handed to TokenLoginCallback, which holds this activity.
        apiClient.request("/sdk/auth/user/token_refresh_v2", apiClient.params.buildParams(params), apiClient.params.buildHeaders(), new LoginDataCallback(apiClient, tokenLoginCallback));
    }

    /**
     * 开始设备ID登录
     */
    public final void deviceLogin() {
        Logger.log("开始设备号登录");

        showProgressView();

        // The auth type "device_id" makes onLoginFailed use its retry dialogs instead of a plain
        // message.
        String authType = "device_id";
        String realName = OMGameConfig.getInstance().getRealName();
        String realCard = OMGameConfig.getInstance().getRealCard();
        String deviceId = OMGameConfig.getInstance().getUniqueID();

        // The device id is passed where onLoginSucceeded passes a provider token, so device login
        // and third-party login share one server call and one pair of result handlers. Real name
        // and card come from config and are sent as stored, even if empty.
        AccountApiClient.getInstance().loginThirdParty(realName,realCard,deviceId, authType, new OMHttpResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                onLoginSuccess(authType, (OMUserBean) data);
            }

            @Override
            public void onFail(int code, String msg) {
                onLoginFailed(authType, code, msg);
            }
        });
    }

    public final void showProgressView() {
        // The five other stubs are set GONE after the progress stub is shown. The same pattern
        // appears in every show method, so only one panel is visible at a time.
        progressViewStub.setVisibility(View.VISIBLE);

        loginEmailViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);

        if (progressLayout == null) {
            Logger.log("Progress View 初始化");
            progressLayout = findViewById(R.id.progress_layout);
            // Clicks on the progress panel go to onClick, where no branch matches that id. The
            // listener therefore only keeps touches from reaching anything underneath.
            progressLayout.setOnClickListener(this);
        }
    }

    public final void showLoginEmailView() {
        progressViewStub.setVisibility(View.GONE);

        verifyViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        loginEmailViewStub.setVisibility(View.GONE);

        loginViewStub.setVisibility(View.GONE);

        loginEmailViewStub.setVisibility(View.VISIBLE);
        // Views are looked up and listeners attached only on the first inflation. Later calls just
        // switch visibility, and any text typed earlier stays in the fields.
        if (loginEmailLayout == null) {
            loginEmailLayout = findViewById(R.id.login_email_layout);

            toRegisterLayout = findViewById(R.id.to_register_layout);
            showLoginPasswdCheckbox = findViewById(R.id.show_login_passwd_checkbox);

            loginEmailEdit = findViewById(R.id.login_email_edittext);
            loginPasswdEdit = findViewById(R.id.login_passwd_edittext);

            forgetPasswdText = findViewById(R.id.forget_passwd_text);
            loginButton = findViewById(R.id.login_button);
            userLoginProtocolLayout = findViewById(R.id.user_login_protocol_layout);
            emailCloseImageLayout = findViewById(R.id.email_close_image_layout);

            emailCloseImageLayout.setOnClickListener(this);

            // Taps on the email and password fields are handled in onClick, which opens
            // startInputDialog with the field's id, input type, hint and current text.
            loginPasswdEdit.setOnClickListener(this);

            loginEmailEdit.setOnClickListener(this);

            userLoginProtocolLayout.setOnClickListener(this);

            showLoginPasswdCheckbox.setOnCheckedChangeListener(this);

            toRegisterLayout.setOnClickListener(this);
            forgetPasswdText.setOnClickListener(this);

            loginButton.setOnClickListener(this);
        }
    }

    public final void showForgetPasswdView(){
        progressViewStub.setVisibility(View.GONE);

        loginEmailViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);

        forgetPasswdViewStub.setVisibility(View.VISIBLE);
        if (forgetPasswdLayout == null) {
            Logger.log("Forget View 初始化");
            forgetPasswdLayout = findViewById(R.id.forget_passwd_layout);

            findPasswdButton = findViewById(R.id.find_passwd_button);
            backLoginButton = findViewById(R.id.back_login_button);
            forgetEmailEdit = findViewById(R.id.forget_email_edittext);

            forgetEmailEdit.setOnClickListener(this);

            backLoginButton.setOnClickListener(this);
            findPasswdButton.setOnClickListener(this);
        }
    }

    public final void showLoginListView() {
        progressViewStub.setVisibility(View.GONE);


        verifyViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        loginEmailViewStub.setVisibility(View.GONE);

        loginViewStub.setVisibility(View.VISIBLE);
        if (loginLayout == null) {
            Logger.log("Login List View 初始化");
            loginLayout = findViewById(R.id.login_layout);
            phoneLoginButton = findViewById(R.id.phone_login_button);
            emailLoginButton = findViewById(R.id.email_login_button);
            deviceLoginButton = findViewById(R.id.device_login_button);

            visitorLoginButton = findViewById(R.id.visitor_login_button);
            googleLoginButton = findViewById(R.id.google_login_button);
            facebookLoginButton = findViewById(R.id.facebook_login_button);
            twitterLoginButton = findViewById(R.id.twitter_login_button);
            lineLoginButton = findViewById(R.id.line_login_button);
            wxLoginButton = findViewById(R.id.wx_login_button);

            closeImageLayout = findViewById(R.id.close_image_layout);
            visitorLoginButton.setOnClickListener(this);
            googleLoginButton.setOnClickListener(this);
            facebookLoginButton.setOnClickListener(this);
            twitterLoginButton.setOnClickListener(this);
            lineLoginButton.setOnClickListener(this);
            wxLoginButton.setOnClickListener(this);
            phoneLoginButton.setOnClickListener(this);
            deviceLoginButton.setOnClickListener(this);
            emailLoginButton.setOnClickListener(this);

            // INVISIBLE rather than GONE keeps the close button's space in the layout. Only
            // change-account mode gets a click listener, so outside that mode the button can never
            // close the screen.
            if(isChangeAccount){
                closeImageLayout.setVisibility(View.VISIBLE);
                closeImageLayout.setOnClickListener(this);
            }else {
                closeImageLayout.setVisibility(View.INVISIBLE);
            }

            // Third-party buttons need both the config switch and a non-null helper. The phone,
            // guest, device and email buttons depend only on their config switches. All of these
            // are decided once, at first inflation.
            if (OMGameConfig.getInstance().isFacebookLogin() && facebookLoginHelper != null) {
                facebookLoginButton.setVisibility(View.VISIBLE);
            } else {
                facebookLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isGoogleLogin() && googleLoginHelper != null) {
                googleLoginButton.setVisibility(View.VISIBLE);
            } else {
                googleLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isLineLogin() && lineLoginHelper != null) {
                lineLoginButton.setVisibility(View.VISIBLE);
            } else {
                lineLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isTwitterLogin() && twitterLoginHelper!= null) {
                twitterLoginButton.setVisibility(View.VISIBLE);
            } else {
                twitterLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isWxLogin() && wxLoginHelper!= null) {
                wxLoginButton.setVisibility(View.VISIBLE);
            } else {
                wxLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isPhoneLogin()) {
                phoneLoginButton.setVisibility(View.VISIBLE);
            } else {
                phoneLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isYKLogin()) {
                visitorLoginButton.setVisibility(View.VISIBLE);
            } else {
                visitorLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isDeviceLogin()) {
                deviceLoginButton.setVisibility(View.VISIBLE);
            } else {
                deviceLoginButton.setVisibility(View.GONE);
            }

            if (OMGameConfig.getInstance().isAccountLogin()) {
                emailLoginButton.setVisibility(View.VISIBLE);
            } else {
                emailLoginButton.setVisibility(View.GONE);
            }
        }
    }

    public final void showRegisterView(){
        progressViewStub.setVisibility(View.GONE);

        loginEmailViewStub.setVisibility(View.GONE);
        verifyViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);

        registerViewStub.setVisibility(View.VISIBLE);
        if (registerLayout == null) {
            Logger.log("Register View 初始化");
            registerLayout = findViewById(R.id.register_layout);
            toLoginLayout = findViewById(R.id.to_login_layout);
            showRegisterPasswdCheckbox = findViewById(R.id.show_register_passwd_checkbox);
            registerEmailEdit = findViewById(R.id.register_email_edittext);

            registerPasswdEdit = findViewById(R.id.register_passwd_edittext);
            registerButton = findViewById(R.id.register_button);
            userRegisterProtocolLayout = findViewById(R.id.user_register_protocol_layout);
            userRegisterProtocolLayout.setOnClickListener(this);
            registerEmailEdit.setOnClickListener(this);
            registerPasswdEdit.setOnClickListener(this);

            toLoginLayout.setOnClickListener(this);
            registerButton.setOnClickListener(this);

            showRegisterPasswdCheckbox.setOnCheckedChangeListener(this);
            // The register password starts out as plain text. The checkbox's listener in
            // onCheckedChanged switches it between plain text and masked.
            registerPasswdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    public final void showVerifyView() {
        progressViewStub.setVisibility(View.GONE);

        loginEmailViewStub.setVisibility(View.GONE);
        forgetPasswdViewStub.setVisibility(View.GONE);
        loginViewStub.setVisibility(View.GONE);
        registerViewStub.setVisibility(View.GONE);

        verifyViewStub.setVisibility(View.VISIBLE);
        if (verifiedLayout == null) {
            Logger.log("Verify View 初始化");
            verifiedLayout = findViewById(R.id.verified_layout);
            verifyNameEdit = findViewById(R.id.verify_name_edittext);
            verifyCardNumberEdit = findViewById(R.id.verify_card_number_edittext);
            verifiedTitleText = findViewById(R.id.verified_title_text);
            verifiedSubmitButton = findViewById(R.id.verified_submit_button);
            verifyCancelText = findViewById(R.id.verify_cancel_text);

            // The title string is parsed as HTML, so markup in the resource is shown as formatting
            // rather than as literal tags.
            verifiedTitleText.setText(Html.fromHtml(getResources().getString(R.string.m_user_verify_title)));


            verifyNameEdit.setOnClickListener(this);
            verifyCardNumberEdit.setOnClickListener(this);

            verifiedSubmitButton.setOnClickListener(this);
            verifyCancelText.setOnClickListener(this);
        }
    }

    /**
     * Runs after every successful login and calls getUser() without a null check, so
     * onLoginSuccess must store the user first. For a guest user it decides whether to show the
     * bind-account dialog. Non-guests never see the dialog and go straight to the real-name check.
     */
    public final void showUnbindTipIfNeeded() {
        boolean isTips = true;
        boolean isYkUser = OMGameConfig.getInstance().getUser().isYk();
        if (isYkUser) {
            Logger.log( "当前用户是游客，提示绑定账户");

            long firstLoginTime = OMGameConfig.getInstance().getFirstLoginTime();
            // A first-login time of zero or less means this is the first recorded guest login. It
            // stores the current time and skips the tip, so a guest is never prompted on their
            // first login.
            if (firstLoginTime <= 0) {
                OMGameConfig.getInstance().setFirstLoginTime(System.currentTimeMillis());
                isTips = false;
                Logger.log( "首次登录成功,不提示");
                Logger.log("当前用户是游客，检查实名认证");
            } else {
                Logger.log("当前用户是游客，不是首次登录");

                // 距离首次登录超过7天
                if ((System.currentTimeMillis() - firstLoginTime) > 604800000L) {
                    Logger.log("当前用户是游客，距离首次登录大于7天");

                    // Days are compared as yyyy-MM-dd strings in the device's default time zone,
                    // so the limit is once per calendar day rather than once per 24 hours. Two
                    // logins minutes apart on either side of midnight can both show the tip.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    long ykTipLastTime = OMGameConfig.getInstance().getYkTipLastTime();
                    Date lastTipDate = new Date(ykTipLastTime);
                    Date currentDate = new Date(System.currentTimeMillis());
                    String lastTipDateStr = sdf.format(lastTipDate);
                    String currentDateStr = sdf.format(currentDate);

                    Logger.log( "lastTipDateStr:" + lastTipDateStr);

                    Logger.log( "currentDateStr:" + currentDateStr);

                    if (!currentDateStr.equals(lastTipDateStr)) {
                        int ykTipTime = OMGameConfig.getInstance().getYkTipTime();
                        // At most three tips in total. Starting from a count of 0, tips on three
                        // different days raise it to 1, 2 and 3, and from the fourth eligible day
                        // the else branch suppresses the tip for good.
                        if (ykTipTime < 3) {
                            OMGameConfig.getInstance().setYkTipTime(ykTipTime + 1);
                            OMGameConfig.getInstance().setYkTipLastTime(System.currentTimeMillis());
                            Logger.log("当前用户是游客，显示提醒");
                        } else {
                            isTips = false;
                            Logger.log("当前用户是游客，提醒次数已经大于三次了");
                        }
                    } else {
                        isTips = false;
                        Logger.log("当前用户是游客，今天已经提醒过了");
                    }
                } else {
                    isTips = false;
                    Logger.log("当前用户是游客，距离首次登录小于7天");
                }
            }
        } else {
            isTips = false;
            Logger.log("当前用户是不是游客，检查实名认证");
        }
        // The bind dialog and the real-name check are alternatives here. When the dialog is shown,
        // the BindConfirmListener and AutoDeviceCancelListener take over the rest of the flow.
        if (isTips) {
            AppDialogHelper.showConfirmDialogWithCancel(this, getString(R.string.m_confirm_title), getString(R.string.m_pay_unbind_tip), getString(R.string.m_pay_unbind_tip_ok), getString(R.string.m_pay_unbind_tip_cancel), new BindConfirmListener(this), new AutoDeviceCancelListener(this));
        } else {
            checkRealNameRequirement();
        }
    }
    @Override
    public void onClick(View v) {
        Logger.log("onClick id:" + v.getId());
        // The network check runs before the double-click guard, so a click made while offline is
        // dropped without counting as a click for double-click purposes.
        if (!checkNetwork()) {
            Logger.log("net has error");
            return;
        }

        if (CheckDoubleClickUtil.isFastDoubleClick()) {
            Logger.log("fast double click");
            return;
        }


        if (v.getId() == R.id.to_register_layout) {
            Logger.log("to register view");
            showRegisterView();
        }else if(v.getId() == R.id.close_image_layout) {
            Logger.log("close page");
            finish();
        }else if (v.getId() == R.id.user_login_protocol_layout || v.getId() == R.id.user_register_protocol_layout) {
            Logger.log("open url");
            Navigator.openWebPage(this, OMGameConfig.getInstance().getJudgeUrl(),getString(R.string.m_user_protocol_text));
        } else if (v.getId() == R.id.to_login_layout) {
            Logger.log("to login view");
            showLoginEmailView();
        } else if (v.getId() == R.id.back_login_button) {
            showLoginEmailView();
        } else if (v.getId() == R.id.forget_passwd_text) {
            showForgetPasswdView();
        } else if (v.getId() == R.id.find_passwd_button) {
            // The trimmed address must be non-empty and pass RegexUtils.checkEmail. On each
            // failure a message is reported, focus returns to the field, and no request is sent.
            String email = forgetEmailEdit.getText().toString().trim();

            if (TextUtils.isEmpty(email)) {
                Logger.log( "邮箱不能为空");

                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip1));
                forgetEmailEdit.requestFocus();
                return;
            }

            if (!RegexUtils.checkEmail(email)) {
                Logger.log( "邮箱地址不合法");

                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip3));
                forgetEmailEdit.requestFocus();
                return;
            }

            KeybordUtils.hideSoftInput(this);
            Logger.log( "验证通过开始找回密码请求");

            // The progress panel replaces the form while the request is pending. Any return to a
            // form is up to AutoDeviceFindPasswdCallback.
            showProgressView();
            AccountApiClient.getInstance().findPassword(email, new AutoDeviceFindPasswdCallback(this));


        } else if (v.getId() == R.id.register_button) {
            String username = registerEmailEdit.getText().toString().trim();
            String password = registerPasswdEdit.getText().toString().trim();

            // Checks run in a fixed order: empty username, empty password, email format, then
            // password length. The first one that fails stops the method, and only a length
            // failure clears the password field.
            if (TextUtils.isEmpty(username)) {
                Logger.log( "用户名不能为空");

                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip1));
                return;
            }

            if (TextUtils.isEmpty(password)) {
                Logger.log( "密码不能为空");

                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip2));
                return;
            }

            if (!RegexUtils.checkEmail(username)) {
                Logger.log( "邮箱地址不合法");

                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip3));
                registerEmailEdit.requestFocus();
                return;
            }

            if (!RegexUtils.checkPasswdLength(password)) {
                Logger.log( "密码不合法");

                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip4));
                registerPasswdEdit.setText("");
                registerPasswdEdit.requestFocus();
                return;
            }

            Logger.log( "验证通过开始注册请求");

            KeybordUtils.hideSoftInput(this);
            showProgressView();

            String realName = OMGameConfig.getInstance().getRealName();
            String realCard = OMGameConfig.getInstance().getRealCard();
            // Registration sends the stored real name and card along with the new credentials. Its
            // result goes to AutoDeviceLoginCallback, which holds this activity.
            AccountApiClient.getInstance().registerByEmail(realName,realCard,username, password, new AutoDeviceLoginCallback(this));

        } else if(v.getId() == R.id.email_login_button){
            showLoginEmailView();
        } else if (v.getId() == R.id.email_close_image_layout) {
            showLoginListView();
        } else if(v.getId() == R.id.device_login_button){
            // The click is logged as "device_id", the same auth type deviceLogin passes to the
            // result handlers.
            AppDialogHelper.logLoginClick("device_id");
            deviceLogin();
        } else if (v.getId() == R.id.login_button) {
            AppDialogHelper.logLoginClick("account");
            //邮箱登录
            final String username = loginEmailEdit.getText().toString().trim();
            final String password = loginPasswdEdit.getText().toString().trim();

            if (TextUtils.isEmpty(username)) {
                Logger.log("用户名不能为空");

                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip1));
                loginEmailEdit.requestFocus();
                return;
            }


            if (TextUtils.isEmpty(password)) {
                Logger.log("密码不能为空");

                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip2));
                loginPasswdEdit.requestFocus();

                return;
            }

            if (!RegexUtils.checkEmail(username)) {
                Logger.log( "邮箱地址不合法");

                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip3));
                loginEmailEdit.requestFocus();
                return;
            }

            if (!RegexUtils.checkPasswdLength(password)) {
                Logger.log( "密码不合法");

                AppDialogHelper.reportEvent(getResources().getString(R.string.m_account_login_tip4));
                loginPasswdEdit.setText("");
                loginPasswdEdit.requestFocus();
                return;
            }

            KeybordUtils.hideSoftInput(this);
            Logger.log( "验证通过开始登录请求");

            showProgressView();

            String realName = OMGameConfig.getInstance().getRealName();
            String realCard = OMGameConfig.getInstance().getRealCard();
            AccountApiClient.getInstance().loginWithEmail(realName,realCard,username, password, new AutoDeviceAccountLoginCallback(this));

        } else if (v.getId() == R.id.visitor_login_button) {
            AppDialogHelper.logLoginClick("yk");

            Logger.log("开始游客登录");
            showProgressView();

            String realName = OMGameConfig.getInstance().getRealName();
            String realCard = OMGameConfig.getInstance().getRealCard();

            // Guest login sends only the stored real name and card, and its result goes to
            // AutoDeviceGuestLoginCallback.
            AccountApiClient.getInstance().loginByAccount(realName,realCard,new AutoDeviceGuestLoginCallback(this));
        } else if (v.getId() == R.id.google_login_button) {
            AppDialogHelper.logLoginClick("gp");

            if(googleLoginHelper != null) {
                // Each provider helper gets this activity as its LoginListener, so its result
                // comes back through onLoginSucceeded or onLoginFailed(String). Helpers that need
                // it also get app-level keys read from OMGameConfig.
                googleLoginHelper.login(OMAutoDeviceLoginActivity.this, OMGameConfig.getInstance().getGoogleClientId(), "gp", this);
            }
        } else if(v.getId() == R.id.facebook_login_button){
            AppDialogHelper.logLoginClick("fc");

            if(facebookLoginHelper != null) {
                facebookLoginHelper.login(OMAutoDeviceLoginActivity.this,"fc", this);
            }
        }
        else if(v.getId() == R.id.twitter_login_button){
            AppDialogHelper.logLoginClick("tw");

            if(twitterLoginHelper!= null) {
                twitterLoginHelper.login(OMAutoDeviceLoginActivity.this,OMGameConfig.getInstance().getTwitterKey(),OMGameConfig.getInstance().getTwitterSecret(),"tw", this);
            }
        }
        else if(v.getId() == R.id.line_login_button){
            AppDialogHelper.logLoginClick("ln");

            if(lineLoginHelper!= null) {
                lineLoginHelper.login(OMAutoDeviceLoginActivity.this,OMGameConfig.getInstance().getLineChannelId(),"ln", this);
            }
        }
        else if(v.getId() == R.id.wx_login_button){
            AppDialogHelper.logLoginClick("wx");

            if(wxLoginHelper!= null) {
                wxLoginHelper.login(OMAutoDeviceLoginActivity.this,OMGameConfig.getInstance().getWxAppId(),"wx", this);
            }
        } else if(v.getId() == R.id.phone_login_button){
            // The progress panel stays up while the phone login activity runs. onActivityResult
            // either finishes the login or goes back to the list.
            showProgressView();

            AppDialogHelper.logLoginClick("phone_code");

            Intent intent = new Intent(this, OMPhoneLoginActivity.class);
            intent.putExtra("isLogin", true);
            startActivityForResult(intent, OMContants.REQUEST_CODE_PHONE_LOGIN);
        }  else if (v.getId() == R.id.verified_submit_button) {
            //提交验证
            String realName = verifyNameEdit.getText().toString();
            String realCardNumber = verifyCardNumberEdit.getText().toString();

            if (TextUtils.isEmpty(realName)) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_verified_tip1));
                 return;
            }

            if (TextUtils.isEmpty(realCardNumber)) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_verified_tip2));
                return;
            }

            if ((realCardNumber.length() != 15) && (realCardNumber.length() != 18)) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_verified_tip16));
                return;
            }

            if ((realCardNumber.length() == 15) && !RegexUtils.isIDCard15(realCardNumber)) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_verified_tip16));
                return;
            }

            if ((realCardNumber.length() == 18) && !RegexUtils.isIDCard18(realCardNumber)) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_verified_tip16));
                return;
            }

            showProgressView();
            // A logged-in user is verified with verifyAge. Before login the device id is sent with
            // verifyAgeV2, and RealNameSaveCallback keeps the name and number.
            if (OMGameConfig.getInstance().isLogin()) {
                AccountApiClient.getInstance().verifyAge(realCardNumber, realName, new AutoDeviceRealNameVerifyCallback(this));
            } else {
                String deviceId = OMGameConfig.getInstance().getUniqueID();
                AccountApiClient.getInstance().verifyAgeV2(realCardNumber,realName,deviceId,new RealNameSaveCallback(this,realName,realCardNumber));
            }

        }else if (v.getId() == R.id.verify_cancel_text) {
            // Cancelling skips verification. A logged-in user goes on to checkMinorTip; otherwise,
            // as when continueLoginFlow showed the form before login, the automatic login starts
            // anyway.
            if (OMGameConfig.getInstance().isLogin()) {
                checkMinorTip();
            } else {
                autoLoginWithToken();
            }
        } else if (v.getId() == R.id.login_email_edittext) {
            // Each editable field opens an input dialog tagged with its view id and seeded with
            // the field's current text. The input type keeps email and password entry distinct.
            startInputDialog(this, v.getId(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, getString(R.string.m_account_login_input_user_hint), loginEmailEdit.getText().toString());
        }  else if (v.getId() == R.id.login_passwd_edittext) {
            startInputDialog(this, v.getId(), InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(R.string.m_account_login_input_passwd_hint), loginPasswdEdit.getText().toString());
        } else if (v.getId() == R.id.register_email_edittext) {
            startInputDialog(this, v.getId(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, getString(R.string.m_account_login_input_user_hint), registerEmailEdit.getText().toString());
        }  else if (v.getId() == R.id.register_passwd_edittext) {
            startInputDialog(this, v.getId(), InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(R.string.m_account_login_input_passwd_hint), registerPasswdEdit.getText().toString());
        }else if (v.getId() == R.id.verify_name_edittext) {
            startInputDialog(this, v.getId(), InputType.TYPE_CLASS_TEXT, getString(R.string.m_verified_card_name_hint), verifyNameEdit.getText().toString());
        } else if (v.getId() == R.id.verify_card_number_edittext) {
            startInputDialog(this, v.getId(), InputType.TYPE_CLASS_TEXT, getString(R.string.m_verified_card_number_hint), verifyCardNumberEdit.getText().toString());
        }else if (v.getId() == R.id.forget_email_edittext) {
            startInputDialog(this, v.getId(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, getString(R.string.m_account_login_input_user_hint), forgetEmailEdit.getText().toString());
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.show_login_passwd_checkbox) {
            Logger.log( "显示关闭登录密码");

            // Checked shows the password as plain text and unchecked masks it. Both forms share
            // this handler, told apart by the checkbox id.
            loginPasswdEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        } else if (buttonView.getId() == R.id.show_register_passwd_checkbox) {
            Logger.log( "显示关闭注册密码");

            registerPasswdEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the Facebook helper gets an explicit release. The others, and the analytics
        // reference, are just set to null.
        if(googleLoginHelper!= null){
            googleLoginHelper = null;
        }
        if(twitterLoginHelper!= null){
            twitterLoginHelper= null;
        }
        if(facebookLoginHelper!= null){
            facebookLoginHelper.release();
            facebookLoginHelper= null;
        }
        if(lineLoginHelper!= null){
            lineLoginHelper= null;
        }
        if(wxLoginHelper!= null){
            wxLoginHelper = null;
        }
        if(analyticsTracker != null){
            analyticsTracker  = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the login screen cannot be dismissed with it. In
        // change-account mode the only exit on the list panel is the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.log( "点击返回按键");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检测权限并继续后续的登录流程
     */
    public static void checkPermissionThenLogin(OMAutoDeviceLoginActivity activity) {
        // Once onPermissionFlowDone has set this flag, later calls go straight to
        // continueLoginFlow and skip the early SDK initialisation. Otherwise, needing no
        // permissions or already holding them both lead to onPermissionFlowDone.
        boolean permissionNeeded = OMGameConfig.getInstance().isRequestPermissionEnd();
        if (permissionNeeded) {
            activity.continueLoginFlow();
            return;
        }
        boolean hasPermission = OMGameConfig.getInstance().needPermission();
        if (!hasPermission) {
            Logger.log("不需要申请权限");
            activity.onPermissionFlowDone();
            return;
        }
        Logger.log("需要申请权限");
        boolean flag = EasyPermissions.hasPermissions(activity, OMGameConfig.getInstance().getNeedPermission());
        if (flag) {
            Logger.log("权限申请已经通过");
            activity.onPermissionFlowDone();
            return;
        }
        AppDialogHelper.logAuthority("open");
        Logger.log("需要申请权限，开始申请权限");
        // Request code 6000. The answer comes back through onRequestPermissionsResult to
        // EasyPermissions, and from there to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_phone_state), 6000, OMGameConfig.getInstance().getNeedPermission());
    }

    // 以下方法供回调类显示提示信息
    public static void showRealNameRejected(OMAutoDeviceLoginActivity activity, String message) {
        // Each of these static helpers just passes its message to AppDialogHelper.reportEvent. The
        // callback classes call them rather than reporting events themselves.
        AppDialogHelper.reportEvent(message);
    }

    public static void showRealNameError(OMAutoDeviceLoginActivity activity, String message) {
        AppDialogHelper.reportEvent(message);
    }

    public static void showVerifySuccess(OMAutoDeviceLoginActivity activity, String message) {
        AppDialogHelper.reportEvent(message);
    }

    public static void showVerifyRejected(OMAutoDeviceLoginActivity activity, String message) {
        AppDialogHelper.reportEvent(message);
    }

    public static void showVerifyError(OMAutoDeviceLoginActivity activity, String message) {
        AppDialogHelper.reportEvent(message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //提供给EasyPermissions framework。
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限流程结束后标记状态、初始化SDK并继续登录流程
     */
    public final void onPermissionFlowDone() {
        Logger.log( "权限申请完成");
        // The flag is set before initialisation, so a later checkPermissionThenLogin skips the
        // permission checks and initEarly. initEarly receives the SDK application and the debug
        // setting.
        OMGameConfig.getInstance().setRequestPermissionEnd(true);
        ServiceRegistry.getInstance().initEarly(MeltatecGameSdk.getInstance().getApplication(),OMGameConfig.getInstance().isDebug());
        continueLoginFlow();
    }

    /**
     * 校验通过后根据是否切换账号及实名认证开关决定登录方式
     */
    public final void continueLoginFlow() {
        // If JniWrapper.isEnabled fails, no login is tried. The dialog's only button finishes all
        // activities through MeltatecGameSdk.
        if (JniWrapper.isEnabled(this)) {
            if (isChangeAccount) {
                //切换账号的时候始终显示登录列表
                AppDialogHelper.logLoginOpen();
                showLoginListView();
            }else {
                //不是切换账号的时候，根据校验时机开关
                if (OMGameConfig.getInstance().isAutiAddiction() && OMGameConfig.getInstance().isVerifyUserBeforeLogin() && (TextUtils.isEmpty(OMGameConfig.getInstance().getRealName()) || TextUtils.isEmpty(OMGameConfig.getInstance().getRealCard()))) {
                    showVerifyView();
                }else {
                    autoLoginWithToken();
                }
            }
        } else {
            AppDialogHelper.showConfirmDialog(this, getString(R.string.m_confirm_title), getString(R.string.m_sign_tip), getString(R.string.m_confirm_ok_text), new OMConfimDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    MeltatecGameSdk.getInstance().finishAllActivity();
                }
            });
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Logger.log("onPermissionsDenied:" + requestCode + ":" + perms.size());

        // If any permission is permanently denied, the app settings dialog is shown. Denial is
        // logged either way, and login continues through onPermissionFlowDone without the
        // permissions.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppDialogHelper.logAuthority("not_asking");
            new AppSettingsDialog.Builder(OMAutoDeviceLoginActivity.this).build().show();
        }else {
            AppDialogHelper.logAuthority("deny");
        }
        onPermissionFlowDone();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Logger.log("onPermissionsGranted:" + requestCode + ":" + perms.size());
        AppDialogHelper.logAuthority("allow");
        onPermissionFlowDone();
    }

    /**
     * 非账号方式登录成功回调
     */
    @Override
    public void onLoginSucceeded(final String authType, OMAccountBean authModel) {
        Logger.log("登录成功:" + authType);

        showProgressView();

        String realName = OMGameConfig.getInstance().getRealName();
        String realCard = OMGameConfig.getInstance().getRealCard();
        // The provider's token is exchanged through loginThirdParty, with the same result handling
        // as deviceLogin, so a third-party login finishes in onLoginSuccess or onLoginFailed.
        AccountApiClient.getInstance().loginThirdParty(realName,realCard,authModel.getUserToken(), authType, new OMHttpResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                onLoginSuccess(authType, (OMUserBean) data);
            }

            @Override
            public void onFail(int code, String msg) {
                onLoginFailed(authType, code, msg);
            }
        });
    }


    @Override
    public void onLoginFailed(final String failedReason) {
        Logger.log( "登录失败:" + failedReason);
        // The failure reason is passed as the auth type with code 3000. In onLoginFailed that code
        // shows m_login_fail_tip3.
        onLoginFailed(failedReason, 3000, "获取授权失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed to each non-null helper whatever its request code, before this
        // activity checks its own codes. A result can therefore reach both a helper and one of the
        // branches below.
        if(googleLoginHelper!= null) {
            googleLoginHelper.onActivityResult(requestCode, resultCode, data, "gp", this);
        }
        if(facebookLoginHelper!= null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        if(twitterLoginHelper!= null) {
            twitterLoginHelper.onActivityResult(requestCode, resultCode, data);
        }

        if(lineLoginHelper != null) {
            lineLoginHelper.onActivityResult(requestCode, resultCode, data, "ln", this);
        }

        // After request 2000 (logged as the bind page finishing), the flow continues with the
        // real-name check, as the bind dialog's listeners would lead to.
        if (requestCode == 2000) {
            Logger.log("绑定页面完成，检查实名认证");

            checkRealNameRequirement();
        }

        // Request 2001 (logged as real-name verification finishing) skips straight to
        // checkMinorTip.
        if (requestCode == 2001) {
            Logger.log("实名认证完成，关闭登录页面");

            checkMinorTip();
        }

        if (requestCode == OMContants.REQUEST_CODE_PHONE_LOGIN) {
            if (resultCode == OMContants.RESPONSE_CODE_PHONE_LOGIN_SUCCESS) {
                Logger.log( "手机账户登录成功");
                // A successful phone login reads the user that OMGameConfig already holds and runs
                // it through the normal success chain as "phone_code". Any other result code
                // returns to the list.
                onLoginSuccess("phone_code", OMGameConfig.getInstance().getUser());
            }  else {
                showLoginListView();
            }
        }
    }

    public final void checkRealNameRequirement() {
        OMUserBean user = OMGameConfig.getInstance().getUser();
        //判断实名认证
        if (!OMGameConfig.getInstance().isAutiAddiction() || OMGameConfig.getInstance().isVerifyUserBeforeLogin()) {
            Logger.log( "实名认证系统关闭");
        } else if (user.getAuthentication_status() != 1) {
            Logger.log( "当前未完成实名认证，提示将打开实名认证页面");
            showVerifyView();
            return;
        }
        checkMinorTip();
    }

    public final void checkMinorTip() {
        Logger.log( "检查未成年提示");

        OMUserBean user = OMGameConfig.getInstance().getUser();
        // Login finishes straight away if anti-addiction is off, the status is not 1, or
        // isAge_status is true. Only a user with status 1 and isAge_status false sees the dialog,
        // and confirming it also finishes.
        if (!OMGameConfig.getInstance().isAutiAddiction() || user.getAuthentication_status() != 1 || user.isAge_status()) {
            finishLogin();
        } else {
            AppDialogHelper.showConfirmDialogWithFlag(this, getString(R.string.m_confirm_title), getString(R.string.m_verified_tip12), getString(R.string.m_verified_tip13), new OMConfimDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finishLogin();
                }
            }, true);
        }
    }

    public final void finishLogin() {
        OMUserBean gameUser = OMGameConfig.getInstance().getUser();
        // The game is told about the account first, then the anti-addiction timer starts, and last
        // all SDK activities close, this one included.
        if(isChangeAccount){
            OMSdkCallbackManager.getInstance().changeAccountSuccess(AppDialogHelper.toOMUser(gameUser));
        }else {
            OMSdkCallbackManager.getInstance().loginSuccess(AppDialogHelper.toOMUser(gameUser));
        }
        AddictionScheduler.getInstance().startAddictionTimer();
        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }

    public final void onLoginSuccess(String authType, OMUserBean authModel) {
        // The analytics user id is set before anything else, if the tracker exists.
        if (analyticsTracker != null) {
            analyticsTracker.setUserId(authModel.getUser_id());
        }
        Logger.log("用户登录成功id:" + authModel.getUser_id());
        // The user must be stored before showUnbindTipIfNeeded, because that method and the checks
        // after it read the user back from OMGameConfig.
        OMGameConfig.getInstance().setUser(authModel);
        SpeedTestRecorder.recordSpeedTest();
        AddictionScheduler.getInstance().scheduleWork(getApplicationContext());
        showUnbindTipIfNeeded();

        AppDialogHelper.logLoginSuccess(authType, "success", authModel.isRegister());
        OMGameConfig.getInstance().setFirstLaunch(false);
    }

    public final void onLoginFailed(String authType, int code, String msg) {
        // The failure is logged for every path. In change-account mode the user only sees a
        // message and then the panel switch at the end of the method.
        AppDialogHelper.logLoginResult(authType, "failure", code);
        if(isChangeAccount) {
            if (code == 20005) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_login_fail_tip1));
            } else if (code == 20006) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_login_fail_tip2));
            } else if (code == 10012 || code == 10013) {
                AppDialogHelper.reportEvent(msg);
            } else if (code == 3000) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_login_fail_tip3));
            } else {
                if (TextUtils.isEmpty(msg)) {
                    AppDialogHelper.reportEvent(getResources().getString(R.string.m_login_fail_tip));
                } else {
                    AppDialogHelper.reportEvent(msg);
                }
            }
        }else {
            // Outside change-account mode the login flag is cleared. Automatic logins, "auto" and
            // "device_id", get blocking dialogs and return before the panel switch, so the
            // progress panel stays until the user chooses.
            OMGameConfig.getInstance().setLogin(false);

            if(TextUtils.equals(authType, "auto") || TextUtils.equals(authType,"device_id")){
                String title;
                String message;
                String confirmText;
                OMConfimDialog.ConfirmCallback callback;

                // Code 402 offers only a return to the login list, which also resets retryCount.
                if (code == 402) {
                    title = getString(R.string.m_confirm_title);
                    message = getResources().getString(R.string.m_token_error_tip_code, code);
                    confirmText = getResources().getString(R.string.m_quick_login_relogin);
                    callback = new OMConfimDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            AppDialogHelper.logLoginStatus("relogin","device_id","failure",code);

                            retryCount = 0;
                            showLoginListView();
                        }
                    };
                } else {
                    if (code == 10015) {
                        // With at least two customer-service entries, the dialog's two buttons
                        // open entry 0 or entry 1, and a non-empty server message replaces the
                        // default text. With fewer entries, the message names the support email
                        // and confirming closes all activities.
                        if(OMGameConfig.getInstance().getCustomerList() != null && OMGameConfig.getInstance().getCustomerList().size() >= 2){
                            String  company = getString(R.string.m_login_fail_tip5);
                            if(!TextUtils.isEmpty(msg)){
                                company = msg;
                            }
                            AppDialogHelper.showConfirmDialogWithOptions(this,null, company, ((CustomerBean) OMGameConfig.getInstance().getCustomerList().get(0)).getCustomerName(),((CustomerBean) OMGameConfig.getInstance().getCustomerList().get(1)).getCustomerName(), new OMConfimDialog.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    Navigator.openCustomerService(OMAutoDeviceLoginActivity.this,(CustomerBean) OMGameConfig.getInstance().getCustomerList().get(0));
                                }
                            }, new OMConfimDialog.CancelCallback() {
                                @Override
                                public void onCancle() {
                                    Navigator.openCustomerService(OMAutoDeviceLoginActivity.this,(CustomerBean) OMGameConfig.getInstance().getCustomerList().get(1));
                                }
                            }, false, false,true);
                        }else {
                            String  company = getResources().getString(R.string.m_login_fail_tip4, getResources().getString(R.string.m_kf_email));
                            AppDialogHelper.showConfirmDialog(this, getString(R.string.m_confirm_title), company, getString(R.string.m_confirm_ok_text), new OMConfimDialog.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    MeltatecGameSdk.getInstance().finishAllActivity();
                                }
                            });
                        }
                        return;
                    } else if (retryCount > 5) {
                        AppDialogHelper.showConfirmDialogWithCancel(this, getString(R.string.m_confirm_title), getResources().getString(R.string.m_quick_login_fail_tip, code), getResources().getString(R.string.m_quick_login_try), getResources().getString(R.string.m_quick_login_relogin), new OMConfimDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                AppDialogHelper.logLoginStatus("retry","device_id","failure",code);

                                retryCount++;
                                autoLoginWithToken();
                            }
                        }, new OMConfimDialog.CancelCallback() {
                            @Override
                            public void onCancle() {
                                AppDialogHelper.logLoginStatus("relogin","device_id","failure",code);


                                retryCount = 0;
                                showLoginListView();
                            }
                        });

                        return;
                    }
                    title = getString(R.string.m_confirm_title);
                    message = getResources().getString(R.string.m_quick_login_fail_tip, code);
                    confirmText = getResources().getString(R.string.m_quick_login_try);
                    callback = new OMConfimDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            AppDialogHelper.logLoginStatus("retry","device_id","failure",code);


                            retryCount++;
                            autoLoginWithToken();
                        }
                    };
                }

                AppDialogHelper.showConfirmDialog(this, title, message, confirmText, callback);
                return;
            }
            // Other auth types get a message chosen by code. Code 10015 returns early after its
            // customer-service dialog; every other code falls through to the panel switch.
            if (code == 20005) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_login_fail_tip1));
            } else if (code == 20006) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_login_fail_tip2));
            } else if (code == 10012 || code == 10013) {
                AppDialogHelper.reportEvent(msg);
            } else if (code == 3000) {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_login_fail_tip3));
            }else if (code == 10015) {
                if(OMGameConfig.getInstance().getCustomerList() != null && OMGameConfig.getInstance().getCustomerList().size() >= 2){
                    String  company = getString(R.string.m_login_fail_tip5);
                    if(!TextUtils.isEmpty(msg)){
                        company = msg;
                    }
                    AppDialogHelper.showConfirmDialogWithOptions(this,null, company, ((CustomerBean) OMGameConfig.getInstance().getCustomerList().get(0)).getCustomerName(),((CustomerBean) OMGameConfig.getInstance().getCustomerList().get(1)).getCustomerName(), new OMConfimDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            Navigator.openCustomerService(OMAutoDeviceLoginActivity.this,(CustomerBean) OMGameConfig.getInstance().getCustomerList().get(0));
                        }
                    }, new OMConfimDialog.CancelCallback() {
                        @Override
                        public void onCancle() {
                            Navigator.openCustomerService(OMAutoDeviceLoginActivity.this,(CustomerBean) OMGameConfig.getInstance().getCustomerList().get(1));
                        }
                    }, false, false,true);
                }else {
                    String  company = getResources().getString(R.string.m_login_fail_tip4, getResources().getString(R.string.m_kf_email));
                    AppDialogHelper.showConfirmDialog(this, getString(R.string.m_confirm_title), company, getString(R.string.m_confirm_ok_text), new OMConfimDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            MeltatecGameSdk.getInstance().finishAllActivity();
                        }
                    });
                }
                return;
            } else {
                AppDialogHelper.reportEvent(getResources().getString(R.string.m_login_fail_tip));
            }
        }
        //账号登录失败回到邮箱登录界面，其他情况显示登录列表
        if (authType == "account") {
            showLoginEmailView();
            return;
        }
        showLoginListView();
    }
}
