/*
 * Shows the signed-in player's account page, with rows for switching or binding accounts, changing
 * the password, feedback, real-name verification and copying the user id. onCreate binds the views
 * and uses the game config to decide which rows appear. onStart fills in the user's id, name,
 * password row and verification state each time the page becomes visible. onClick first counts
 * rapid taps on the title, which open a test screen after a streak of seven, then drops repeated
 * clicks and, except for back, requires the network before routing to the chosen row.
 */
package com.meltatec.sdk.ui.person;

import app.activity.BaseSdkActivity;
import app.navigation.Navigator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.AppDialogHelper;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.MLoginUIType;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.login.OMAccountModifyPasswdActivity;
import com.meltatec.sdk.utils.CheckDoubleClickUtil;

import d.h.core.log.Logger;

public class OMPersonActivity extends BaseSdkActivity implements View.OnClickListener {


    public TextView userIdText;
    public TextView userNameText;
    public TextView verifiedUserStatusText;
    public RelativeLayout personTitleLayout;

    public LinearLayout backLayout;
    public LinearLayout contentLayout;
    public LinearLayout verifiedUserLayout;
    public LinearLayout accountChangeLayout;
    public LinearLayout accountBandLayout;
    public LinearLayout playerFeedbackLayout;
    public LinearLayout modifyPasswdLayout;
    public LinearLayout progressBarLayout;
    public LinearLayout copyLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_person);

        backLayout = findViewById(R.id.back_layout);
        progressBarLayout = findViewById(R.id.progress_bar_layout);
        contentLayout = findViewById(R.id.content_layout);
        verifiedUserLayout = findViewById(R.id.verified_user_layout);
        accountBandLayout = findViewById(R.id.account_band_layout);
        accountChangeLayout = findViewById(R.id.account_change_layout);
        playerFeedbackLayout = findViewById(R.id.player_feedback_layout);
        modifyPasswdLayout=findViewById(R.id.modify_passwd_layout);
        copyLayout=findViewById(R.id.copy_layout);
        userIdText=findViewById(R.id.user_id_text);
        userNameText=findViewById(R.id.user_name_text);
        verifiedUserStatusText=findViewById(R.id.verified_user_status_text);

        personTitleLayout = (RelativeLayout) findViewById(R.id.person_title_layout);

        personTitleLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        accountChangeLayout.setOnClickListener(this);
        accountBandLayout.setOnClickListener(this);
        verifiedUserLayout.setOnClickListener(this);
        playerFeedbackLayout.setOnClickListener(this);
        modifyPasswdLayout.setOnClickListener(this);


        // The verification row appears only when the game config has anti-addiction enabled.
        if (OMGameConfig.getInstance().isAutiAddiction()) {
            verifiedUserLayout.setVisibility(View.VISIBLE);
        } else {
            verifiedUserLayout.setVisibility(View.GONE);
        }


        // In the invite-code login mode the switch-account row is hidden; every other mode shows
        // it.
        if (OMGameConfig.getInstance().getLoginUIType() == MLoginUIType.INVITECODE) {
            accountChangeLayout.setVisibility(View.GONE);

        } else {

            accountChangeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The user data is read synchronously from the config, so the loading view set here is
        // swapped back at the end of this same method.
        contentLayout.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.VISIBLE);
        OMUserBean bean = OMGameConfig.getInstance().getUser();


        // With no user, the text views keep their previous content, but the page is still revealed
        // below.
        if (bean != null) {
            userIdText.setText(bean.getUser_id());
            userNameText.setText(bean.getNick_name());

            if(bean.isAccount()){
                //账号登录才能显示修改密码
                modifyPasswdLayout.setVisibility(View.VISIBLE);
            }else{
                modifyPasswdLayout.setVisibility(View.GONE);
            }


            // Status 1 shows the verified text. Any other value, 0 included, shows the unverified
            // text.
            if(bean.getAuthentication_status()==1){
                verifiedUserStatusText.setText(R.string.m_verified_tip3);
            }else{

                verifiedUserStatusText.setText(R.string.m_verified_tip4);
            }
        }

        contentLayout.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.GONE);
    }


    /**
     * Counts title taps that each arrived less than 600 ms after the one before.
     */
    public int cc = 0;
    /**
     * Uptime in ms of the last title tap. It starts at 0, so the first tap normally breaks the
     * streak and resets the counter.
     */
    public long lastClickTime;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.person_title_layout) {
            //多次点击进来隐藏页面
            long curromtime = SystemClock.uptimeMillis();
            // The gap is measured on the uptime clock, which does not jump when the wall-clock
            // time is changed.
            long ds = curromtime - lastClickTime;

            lastClickTime = curromtime;
            // A gap of 600 ms or more resets cc to 0 without counting that tap, so eight taps are
            // needed. For example, taps at 0, 300, 600, 900, 1200, 1500, 1800 and 2100 ms: the
            // first resets cc, and the next seven raise it to 7.
            if (ds < 600) {
                cc++;
                if (7 == cc) {
                    startActivity(new Intent(this, MTestActivity.class));
                    finish();
                }

            } else {
                cc = 0;
            }

            // Title taps return here, so they never reach the double-click filter or the network
            // check below.
            return;
        }
        // Fast repeat clicks on any other row are dropped before anything else runs.
        if (CheckDoubleClickUtil.isFastDoubleClick()) {
            Logger.log("重复点击不处理");
            return;
        }

        // Back works offline. Every other row needs checkNetwork to pass first.
        if (v.getId() == R.id.back_layout) {
            finish();
        }else if (!checkNetwork()) {
            Logger.log("网络异常");
            return;
        } else if (v.getId() == R.id.account_change_layout) {
            //切换帐号

            OMUserBean bean = OMGameConfig.getInstance().getUser();

            // A guest user gets a confirm dialog whose OK opens the binding page instead of the
            // login page. Cancel does nothing.
            if (bean != null && bean.isYk()) {

                //游客先提示绑定，确定打开绑定页面
                Logger.log("当前用户类型为游客");
                AppDialogHelper.showConfirmDialog(this, getString(R.string.m_confirm_title), getString(R.string.m_pay_unbind_tip), getString(R.string.m_pay_unbind_tip_ok), getString(R.string.m_pay_unbind_tip_cancel), new OMConfimDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Logger.log("提示绑定信息，点击立即绑定，打开绑定页面");
                        Navigator.openAccountBind(OMPersonActivity.this);
                    }
                }, new OMConfimDialog.CancelCallback() {
                    @Override
                    public void onCancle() {


                    }
                });

            } else {
                // Non-guests, and the case where no user is loaded, go straight to the login page
                // with the flag set to true.
                Navigator.openLogin(this,true);
            }

        } else if (v.getId() == R.id.account_band_layout) {
            //账号绑定
            Navigator.openAccountBind(this);
        } else if (v.getId() == R.id.copy_layout) {
            //复制
            OMUserBean bean = OMGameConfig.getInstance().getUser();
            // With no user there is no id to copy.
            if (bean == null) {
                return;
            }

            ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", bean.getUser_id());
            // The plain-text clip holds only the user id, with "Label" as its description.
            cm.setPrimaryClip(mClipData);

            AppDialogHelper.showToast(this.getResources().getString(R.string.m_copy_success));

        } else if (v.getId() == R.id.modify_passwd_layout) {
            //修改密码
            Logger.log("修改密码");

            // The password screen is started without extras. Its row is visible only for account
            // logins, as set in onStart.
            Intent intent = new Intent(OMPersonActivity.this, OMAccountModifyPasswdActivity.class);
            startActivity(intent);

        } else if (v.getId() == R.id.player_feedback_layout) {
            //玩家反馈
            Intent intent = new Intent(OMPersonActivity.this, OMQuestionActivity.class);
            startActivity(intent);
            // Fade transitions are applied to this row's screen, as in the feedback menu.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (v.getId() == R.id.verified_user_layout) {

            //做功能校验是否已经进行过实名认证,如果已经有了就不跳转到实名认证页面了
            // With no user there is no account to verify.
            OMUserBean user = OMGameConfig.getInstance().getUser();
            if(user == null || user.getAuthentication_status() == 1) return;

            Intent intent = new Intent(OMPersonActivity.this, OMVerifiedUserActivity.class);
            startActivity(intent);

        }

    }
}
