/*
 * Shows which sign-in methods are linked to the current user and lets the user link or unlink
 * them. onCreate looks up the provider helpers and views, then loadBindList fetches the bind list
 * from the server and sets each row's status text, bound flag and visibility. A tap on an unbound
 * row shows the progress panel and starts that helper's login, or opens a separate activity for
 * the account and phone rows. A successful login ends in onLoginSucceeded, which asks the server
 * to bind the returned token. A tap on a bound row asks for confirmation and then calls
 * unbindThirdLogin, except the account and phone rows, which only show a toast; the static helpers
 * at the end take the activity as an argument, so objects built with it can reload or restore the
 * list and report unbind results.
 */
package com.meltatec.sdk.ui.person;

import app.activity.BaseSdkActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.account.net.BindListCallback;
import app.account.net.AccountApiClient;
import app.account.net.LoginDataCallback;
import app.feedback.AccountUserCallback;
import app.feedback.AccountBindCallback;
import app.common.AppDialogHelper;

import com.meltatec.omgbase.bean.OMAccountBean;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMBindStatusBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.login.OMPhoneLoginActivity;
import com.meltatec.sdk.ui.login.OMSetAccountActivity;
import com.meltatec.sdk.utils.CheckDoubleClickUtil;

import d.h.core.log.Logger;
import d.h.core.google.GoogleLoginHelper;
import d.h.core.facebook.FacebookLoginHelper;
import d.h.core.twitter.TwitterLoginHelper;
import d.h.core.line.LineLoginHelper;
import d.h.core.wx.WxLoginHelper;
import app.sdk.core.listener.LoginListener;
import d.h.core.ServiceRegistry;

import java.util.HashMap;
import java.util.List;
import com.meltatec.sdk.open.contants.OMContants;

/**
 * Acts as its own click listener for every row and as the LoginListener handed to each provider
 * helper, so login outcomes come back to onLoginSucceeded and onLoginFailed in this class.
 */
public class OMAccountBindActivity extends BaseSdkActivity implements View.OnClickListener,
LoginListener {
    public LinearLayout backLayout;

    public LinearLayout googleBindItem;
    public TextView googleBindStatus;
    /**
     * Each xxxBound flag starts false and is set only by a successful loadBindList; onClick reads
     * it to choose between binding and unbinding, and the rows stay hidden behind the progress
     * panel until the first load succeeds.
     */
    public boolean googleBound = false;

    public LinearLayout facebookBindItem;
    public TextView facebookBindStatus;
    public boolean facebookBound = false;

    public LinearLayout twitterBindItem;
    public TextView twitterBindStatus;
    public boolean twitterBound = false;

    public LinearLayout lineBindItem;
    public TextView lineBindStatus;
    public boolean lineBound = false;

    public LinearLayout accountBindItem;
    public TextView accountBindStatus;
    public boolean accountBound = false;

    public LinearLayout wxBindItem;
    public TextView wxBindStatus;
    public boolean wxBound = false;

    public LinearLayout phoneBindItem;
    public TextView phoneBindStatus;
    public boolean phoneBound = false;

    /**
     * These three panels are shown one at a time: showProgress, showBindList and onFail each leave
     * exactly one of them visible.
     */
    public LinearLayout bindListLayout;
    public LinearLayout progressBarLayout;
    public LinearLayout errorLayout;

    /**
     * Helpers come from ServiceRegistry and may be null; a null helper hides its row after loading
     * and is skipped for login, activity-result forwarding and release.
     */
    public GoogleLoginHelper googleAuthManager;
    public FacebookLoginHelper facebookAuthManager;
    public TwitterLoginHelper twitterAuthManager;
    public LineLoginHelper lineAuthManager;
    public WxLoginHelper wxAuthManager;

    /**
     * Holds the list from the most recent successful load.
     */
    public List<OMBindStatusBean> bindStatusList;

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m_activity_account_bind);
        // Helpers are fetched before loadBindList runs because the visibility checks in its
        // success callback test them for null.
        googleAuthManager = ServiceRegistry.getInstance().getGoogleService();
        facebookAuthManager = ServiceRegistry.getInstance().getFacebookService();
        twitterAuthManager = ServiceRegistry.getInstance().getTwitterService();
        lineAuthManager = ServiceRegistry.getInstance().getLineService();
        wxAuthManager = ServiceRegistry.getInstance().getWxService();

        backLayout = findViewById(R.id.back_layout);
        bindListLayout = findViewById(R.id.bind_list_layout);
        progressBarLayout = findViewById(R.id.progress_bar_layout);

        facebookBindItem = findViewById(R.id.facebook_bind_item_layout);
        googleBindItem = findViewById(R.id.google_bind_item_layout);
        facebookBindStatus = findViewById(R.id.facebook_bind_status_text);
        googleBindStatus = findViewById(R.id.google_bind_status_text);

        twitterBindItem = findViewById(R.id.twitter_bind_item_layout);
        lineBindItem = findViewById(R.id.line_bind_item_layout);
        accountBindItem = findViewById(R.id.account_bind_item_layout);
        twitterBindStatus = findViewById(R.id.twitter_bind_status_text);
        lineBindStatus = findViewById(R.id.line_bind_status_text);
        accountBindStatus = findViewById(R.id.account_bind_status_text);

        errorLayout = findViewById(R.id.error_layout);
        wxBindItem = findViewById(R.id.wx_bind_item_layout);
        wxBindStatus = findViewById(R.id.wx_bind_status_text);
        phoneBindItem = findViewById(R.id.phone_item_layout);
        phoneBindStatus = findViewById(R.id.aliyun_phone_bind_status_text);

        // The back bar, the error panel and every row share one listener, onClick, which tells
        // them apart by view id.
        errorLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        facebookBindItem.setOnClickListener(this);
        googleBindItem.setOnClickListener(this);
        twitterBindItem.setOnClickListener(this);
        lineBindItem.setOnClickListener(this);
        accountBindItem.setOnClickListener(this);
        wxBindItem.setOnClickListener(this);
        phoneBindItem.setOnClickListener(this);

        // Called last, once every view field is assigned, because it switches panels at once and
        // its callback writes into the status views.
        loadBindList();
    }

    public final void showProgress() {
        progressBarLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        bindListLayout.setVisibility(View.GONE);
    }

    public final void showBindList() {
        progressBarLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        bindListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the bind list and redraws the screen; binds, unbinds and activity results all come
     * back through here, so the flags are refreshed from the server rather than edited one at a
     * time.
     */
    public final void loadBindList() {
        showProgress();
        AccountApiClient httpManager = AccountApiClient.getInstance();
        OMHttpResponseCallback callback = new OMHttpResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The result object is cast unchecked to a list of OMBindStatusBean, so the
                // response handler must deliver exactly that type.
                List<OMBindStatusBean> list = (List<OMBindStatusBean>) obj;
                bindStatusList = list;
                String googleFlag = null;
                String facebookFlag = null;
                String lineFlag = null;
                String twitterFlag = null;
                String accountFlag = null;
                String wxFlag = null;
                String phoneFlag = null;

                // A type missing from the response leaves its flag at the value from an earlier
                // load, and when two beans share a type the later one wins. Both "ali_phone" and
                // "phone_code" feed the phone row, so whichever comes last decides it. equals is
                // called on the type name, so it must not be null.
                for (OMBindStatusBean bean : list) {
                    if (bean.getTypeName().equals("gp")) {
                        // A report status of exactly 1 counts as bound; any other value, such as 0
                        // or 2, counts as unbound.
                        googleBound = bean.getReportStatus() == 1;
                        googleFlag = bean.getStringNumber();
                    }
                    if (bean.getTypeName().equals("fc")) {
                        facebookBound = bean.getReportStatus() == 1;
                        facebookFlag = bean.getStringNumber();
                    }
                    if (bean.getTypeName().equals("tw")) {
                        twitterBound = bean.getReportStatus() == 1;
                        twitterFlag = bean.getStringNumber();
                    }
                    if (bean.getTypeName().equals("ln")) {
                        lineBound = bean.getReportStatus() == 1;
                        lineFlag = bean.getStringNumber();
                    }
                    if (bean.getTypeName().equals("account")) {
                        accountBound = bean.getReportStatus() == 1;
                        accountFlag = bean.getStringNumber();
                    }
                    if (bean.getTypeName().equals("wx")) {
                        wxBound = bean.getReportStatus() == 1;
                        wxFlag = bean.getStringNumber();
                    }
                    if (bean.getTypeName().equals("ali_phone") || bean.getTypeName().equals("phone_code")) {
                        phoneBound = bean.getReportStatus() == 1;
                        phoneFlag = bean.getStringNumber();
                    }
                }
                // Every row follows the same rule: bound with a non-empty number shows that
                // number, bound with a null or empty number shows m_already_bind_status, and
                // unbound shows m_unbind_status. For example, googleBound true with googleFlag
                // null shows the already-bound text.
                if (googleBound) {
                    if (!TextUtils.isEmpty(googleFlag)) {
                        googleBindStatus.setText(googleFlag);
                    } else {
                        googleBindStatus.setText(getResources().getString(R.string.m_already_bind_status));
                    }
                } else {
                    googleBindStatus.setText(getResources().getString(R.string.m_unbind_status));
                }

                if (facebookBound) {
                    if (!TextUtils.isEmpty(facebookFlag)) {
                        facebookBindStatus.setText(facebookFlag);
                    } else {
                        facebookBindStatus.setText(getResources().getString(R.string.m_already_bind_status));
                    }
                } else {
                    facebookBindStatus.setText(getResources().getString(R.string.m_unbind_status));
                }
                if (lineBound) {
                    if (!TextUtils.isEmpty(lineFlag)) {
                        lineBindStatus.setText(lineFlag);
                    } else {
                        lineBindStatus.setText(getResources().getString(R.string.m_already_bind_status));
                    }
                } else {
                    lineBindStatus.setText(getResources().getString(R.string.m_unbind_status));
                }
                if (twitterBound) {
                    if (!TextUtils.isEmpty(twitterFlag)) {
                        twitterBindStatus.setText(twitterFlag);
                    } else {
                        twitterBindStatus.setText(getResources().getString(R.string.m_already_bind_status));
                    }
                } else {
                    twitterBindStatus.setText(getResources().getString(R.string.m_unbind_status));
                }
                if (accountBound) {
                    if (!TextUtils.isEmpty(accountFlag)) {
                        accountBindStatus.setText(accountFlag);
                    } else {
                        accountBindStatus.setText(getResources().getString(R.string.m_already_bind_status));
                    }
                } else {
                    accountBindStatus.setText(getResources().getString(R.string.m_unbind_status));
                }
                if (wxBound) {
                    if (!TextUtils.isEmpty(wxFlag)) {
                        wxBindStatus.setText(wxFlag);
                    } else {
                        wxBindStatus.setText(getResources().getString(R.string.m_already_bind_status));
                    }
                } else {
                    wxBindStatus.setText(getResources().getString(R.string.m_unbind_status));
                }
                if (phoneBound) {
                    if (!TextUtils.isEmpty(phoneFlag)) {
                        phoneBindStatus.setText(phoneFlag);
                    } else {
                        phoneBindStatus.setText(getResources().getString(R.string.m_already_bind_status));
                    }
                } else {
                    phoneBindStatus.setText(getResources().getString(R.string.m_unbind_status));
                }
                // A provider row is shown only when OMGameConfig enables that login and its helper
                // is non-null; the phone row needs only the config flag.
                if (OMGameConfig.getInstance().isFacebookLogin() && facebookAuthManager!=null) {
                    facebookBindItem.setVisibility(View.VISIBLE);
                } else {
                    facebookBindItem.setVisibility(View.GONE);
                }
                if (OMGameConfig.getInstance().isTwitterLogin() && twitterAuthManager!=null) {
                    twitterBindItem.setVisibility(View.VISIBLE);
                } else {
                    twitterBindItem.setVisibility(View.GONE);
                }
                if (OMGameConfig.getInstance().isLineLogin() && lineAuthManager != null) {
                    lineBindItem.setVisibility(View.VISIBLE);
                }else{
                    lineBindItem.setVisibility(View.GONE);
                }
                if (OMGameConfig.getInstance().isGoogleLogin() && googleAuthManager != null) {
                    googleBindItem.setVisibility(View.VISIBLE);
                }else {
                    googleBindItem.setVisibility(View.GONE);
                }
                if (OMGameConfig.getInstance().isWxLogin() && wxAuthManager!=null) {
                    wxBindItem.setVisibility(View.VISIBLE);
                } else {
                    wxBindItem.setVisibility(View.GONE);
                }
                if (OMGameConfig.getInstance().isPhoneLogin()){
                    phoneBindItem.setVisibility(View.VISIBLE);
                } else {
                    phoneBindItem.setVisibility(View.GONE);
                }

                // The account row is shown regardless of any config flag.
                accountBindItem.setVisibility(View.VISIBLE);
                // The list is switched in only after every text and visibility is set, so it never
                // appears half filled.
                showBindList();
            }

            @Override
            public void onFail(int errorCode, String message) {
                // On failure the error panel replaces the progress panel; tapping it runs
                // loadBindList again through onClick.
                Logger.log(message);
                progressBarLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                bindListLayout.setVisibility(View.GONE);
            }
        };
        // Sends the request with no extra parameters; BindListCallback is built around the
        // callback above, whose onSuccess and onFail drive the panels.
        httpManager.request("/sdk/auth/user/bind_third_list_v2", httpManager.params.buildParams(null),
                httpManager.params.buildHeaders(), new BindListCallback(httpManager, callback));
    }


    @Override
    public void onClick(View v) {
        // The fast-double-click check runs before any branch, so a repeated tap that the utility
        // counts as fast is dropped, back included.
        if (CheckDoubleClickUtil.isFastDoubleClick()) {
            Logger.log("重复点击不处理");
            return;
        }
        if (v.getId() == R.id.back_layout) {
            finish();
        } else {
            // Everything except back needs the network, including the retry on the error panel;
            // without it the tap is only logged and the screen stays as it is.
            if (!checkNetwork()) {
                Logger.log("网络异常");
                return;
            }
            // Each provider tag passed to login ("gp", "fc", "tw", "ln", "wx") is the same string
            // the list response uses. onLoginSucceeded sends it back to the server as loginType.
            if (v.getId() == R.id.google_bind_item_layout) {
                if (googleBound) {
                    Logger.log("Google已经绑定，解除绑定状态");
                    confirmUnbind("gp");
                } else {
                    // Progress is shown before login. onLoginFailed brings the list back; on success
                    // the bind request continues with the progress still showing.
                    showProgress();
                    Logger.log("Google未绑定，开始绑定操作");
                    if (googleAuthManager != null) {
                        // The listener passed is this activity; for this helper the activity
                        // result is also forwarded in onActivityResult with the same tag.
                        googleAuthManager.login(this, OMGameConfig.getInstance().getGoogleClientId(), "gp", this);
                    }
                }
            } else if (v.getId() == R.id.facebook_bind_item_layout) {
                if (facebookBound) {
                    Logger.log("Facebook已经绑定，解除绑定状态");
                    confirmUnbind("fc");

                } else {
                    showProgress();
                    Logger.log("Facebook未绑定，开始绑定操作");
                    if (facebookAuthManager != null) {
                        facebookAuthManager.login(this, "fc", this);
                    }
                }
            } else if (v.getId() == R.id.twitter_bind_item_layout) {
                if (twitterBound) {
                    Logger.log("Twitter已经绑定，解除绑定状态");
                    confirmUnbind("tw");
                } else {
                    showProgress();
                    Logger.log("Twitter未绑定，开始绑定操作");
                    if (twitterAuthManager!=null) {
                        // This helper takes both the key and the secret from OMGameConfig in
                        // addition to the type tag.
                        twitterAuthManager.login(this,OMGameConfig.getInstance().getTwitterKey(),OMGameConfig.getInstance().getTwitterSecret(),"tw",this);
                    }
                }
            } else if (v.getId() == R.id.line_bind_item_layout) {
                if (lineBound) {
                    Logger.log("Line 已经绑定，解除绑定状态");
                    confirmUnbind("ln");
                } else {
                    showProgress();
                    Logger.log("Line 未绑定，开始绑定操作");
                    if (lineAuthManager != null) {
                        lineAuthManager.login(this, OMGameConfig.getInstance().getLineChannelId(), "ln", this);

                    }
                }

            } else if (v.getId() == R.id.error_layout) {
                // The retry reloads from the server, putting the progress panel back over the
                // error panel.
                loadBindList();
            } else if (v.getId() == R.id.account_bind_item_layout) {
                // A bound account row offers no unbind here; it only shows the m_account_set_tip4
                // toast.
                if (accountBound) {
                    Logger.log("邮箱账户 已经绑定，解除绑定状态");
                    AppDialogHelper.showToast(getResources().getString(R.string.m_account_set_tip4));
                } else {
                    showProgress();
                    Logger.log("邮箱账户 未绑定，开始绑定操作");
                    // The progress panel stays up while OMSetAccountActivity runs;
                    // onActivityResult reloads the list for this request code whatever the result,
                    // which replaces it.
                    Intent accountIntent = new Intent(OMAccountBindActivity.this, OMSetAccountActivity.class);
                    startActivityForResult(accountIntent, OMContants.REQUEST_CODE_ACCOUNT_BIND);
                }
            } else if (v.getId() == R.id.wx_bind_item_layout) {
                if (wxBound) {
                    Logger.log("微信已经绑定，解除绑定状态");
                    confirmUnbind("wx");
                } else {
                    showProgress();
                    Logger.log("微信未绑定，开始绑定操作");

                    if (wxAuthManager != null) {
                        wxAuthManager.login(this, OMGameConfig.getInstance().getWxAppId(), "wx", this);
                    }

                }
            } else if (v.getId() == R.id.phone_item_layout) {
                // Like the account row, a bound phone row only shows a toast and offers no unbind.
                if (phoneBound) {
                    Logger.log("手机号已经绑定，解除绑定状态");
                    AppDialogHelper.showToast(getResources().getString(R.string.m_phone_unbind_tip));
                } else {
                    showProgress();
                    Logger.log("手机号未绑定，开始绑定操作");
                    Intent phoneIntent = new Intent(OMAccountBindActivity.this, OMPhoneLoginActivity.class);
                    // isLogin is passed as false, and the result comes back under
                    // REQUEST_CODE_PHONE_BIND.
                    phoneIntent.putExtra("isLogin", false);
                    startActivityForResult(phoneIntent, OMContants.REQUEST_CODE_PHONE_BIND);
                }
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both bind request codes end with loadBindList whatever the result code, so a failed or
        // cancelled bind still refreshes the rows and clears the progress panel.
        if (requestCode == OMContants.REQUEST_CODE_ACCOUNT_BIND) {
            if (resultCode == OMContants.RESPONSE_CODE_ACCOUNT_BIND_SUCCESS) {
                Logger.log("邮箱账户绑定成功");
                // On success the game is notified with the current user from OMGameConfig,
                // formatted by AppDialogHelper.
                OMSdkCallbackManager.getInstance().bindAccount(AppDialogHelper.toOMUser(OMGameConfig.getInstance().getUser()));
            } else {
                Logger.log("邮箱账户绑定失败");
            }
            loadBindList();
        } else if (requestCode == OMContants.REQUEST_CODE_PHONE_BIND) {
            if (resultCode == OMContants.RESPONSE_CODE_PHONE_BIND_SUCCESS) {
                Logger.log("手机账户绑定成功");
                OMSdkCallbackManager.getInstance().bindAccount(AppDialogHelper.toOMUser(OMGameConfig.getInstance().getUser()));
            } else {
                Logger.log("手机账户绑定失败");
            }
            loadBindList();
        } else {
            // Every other request code is handed to each non-null provider helper. Google and Line
            // also receive their type tag and this listener, so their results arrive in
            // onLoginSucceeded or onLoginFailed.
            if (googleAuthManager!=null){
                googleAuthManager.onActivityResult(requestCode, resultCode, data, "gp", this);
            }
            if (facebookAuthManager!=null){
                // This helper and the next get only the three standard arguments, with no type tag
                // or listener.
                facebookAuthManager.onActivityResult(requestCode, resultCode, data);
            }
            if (twitterAuthManager != null) {
                twitterAuthManager.onActivityResult(requestCode, resultCode, data);
            }
            if (lineAuthManager!=null){
                lineAuthManager.onActivityResult(requestCode, resultCode, data, "ln", this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the facebook helper is released; the others listed here are just dropped.
        if (googleAuthManager != null) {
            googleAuthManager = null;
        }

        if (twitterAuthManager != null) {
            twitterAuthManager = null;
        }
        if (facebookAuthManager != null) {
            facebookAuthManager.release();
            facebookAuthManager = null;
        }
        if (lineAuthManager != null) {
            lineAuthManager = null;
        }

    }

    @Override
    public void onLoginSucceeded(String loginType, OMAccountBean data) {
        // data must be non-null, since its token is read directly.
        final String channelToken = data.getUserToken();
        Logger.log("获取第三方授权成功");
        // The bind targets the user currently stored in OMGameConfig, so getUser must return a
        // user whenever a login succeeds on this screen.
        String userId = OMGameConfig.getInstance().getUser().getUser_id();
        // AccountBindCallback is given this activity; the progress panel shown in onClick stays up
        // until one of the panel methods runs again.
        AccountApiClient.getInstance().bindUser(userId, channelToken, loginType, new AccountBindCallback(this));
    }

    @Override
    public void onLoginFailed(String message) {
        Logger.log("获取第三方授权失败");
        // The toast comes first, then the list replaces the progress panel shown before login; the
        // bound flags are left unchanged.
        AppDialogHelper.showToast(getResources().getString(R.string.m_bind_fail));
        showBindList();
    }

    /**
     * Nothing changes until the user answers: confirm calls unbindThirdLogin with the same tag and
     * cancel only logs, and the list stays visible during the dialog because no progress panel is
     * shown first.
     */
    public void confirmUnbind(String loginType) {
        AppDialogHelper.showConfirmDialog(this, getString(R.string.m_confirm_title),
                getString(R.string.m_unbind_tip),
                getString(R.string.m_dialog_button_ok),
                getString(R.string.m_dialog_button_cancel),
                new OMConfimDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // 用户点击了确定按钮的处理逻辑
                        unbindThirdLogin(OMAccountBindActivity.this, loginType);
                    }
                }, new OMConfimDialog.CancelCallback() {
            @Override
            public void onCancle() {
                // 用户点击了取消按钮的处理逻辑
                Logger.log("取消解除绑定操作");
            }
        });
    }

    /**
     * 解除第三方登录绑定
     */
    public static void unbindThirdLogin(OMAccountBindActivity activity, String type) {
        // The progress panel covers the list while the request runs; each static method below ends
        // by showing the list, directly or through a reload.
        activity.showProgress();
        AccountApiClient httpManager = AccountApiClient.getInstance();
        AccountUserCallback callback = new AccountUserCallback(activity);
        HashMap<String, String> params = new HashMap<>();
        // login_type carries the tag from confirmUnbind, such as "gp", the same tag the bind list
        // and the bind call use.
        params.put("login_type", type);
        // LoginDataCallback wraps an AccountUserCallback built around the activity, the same
        // wrapping pattern loadBindList uses with BindListCallback.
        httpManager.request("/sdk/auth/user/unbind_third_login", httpManager.params.buildParams(params),
                httpManager.params.buildHeaders(), new LoginDataCallback(httpManager, callback));
    }

    public static void reloadBindList(OMAccountBindActivity activity) {
        // Goes back to the server, showing the progress panel first.
        activity.loadBindList();
    }

    /**
     * 解除绑定成功
     */
    public static void onUnbindSuccess(OMAccountBindActivity activity) {
        // The reload starts before the toast, so the success toast appears while the list is still
        // loading.
        activity.loadBindList();
        AppDialogHelper.showToast(activity.getResources().getString(R.string.m_unbind_success));
    }

    public static void handleUnbindError(OMAccountBindActivity activity, int errorCode) {
        Logger.log("解除绑定失败");
        // Error code 20017 gets the m_unbind_tip1 text; every other code gets m_unbind_fail.
        if (errorCode == 20017) {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_unbind_tip1));
        } else {
            AppDialogHelper.showToast(activity.getResources().getString(R.string.m_unbind_fail));
        }
        // The list is shown without a reload, so the bound flags and texts stay as they were
        // before the unbind attempt.
        activity.showBindList();
    }

    public static void restoreBindList(OMAccountBindActivity activity) {
        // Shows the list as it stands, with no request, unlike reloadBindList.
        activity.showBindList();
    }

}
