/*
 * Robolectric tests for the login screens, run against the local server of ServerTestBase. They
 * cover OMLoginActivity with its email, guest, invite code, forgot password and phone flows, plus
 * OMAutoDeviceLoginActivity, OMPhoneLoginActivity, the bind and password change screens and
 * OMTouTiaoLoginActivity. Each test opens a screen, fills fields, clicks through pause, and waits
 * for the login callback, a toast, a visible layout or a server request. loggedIn is filled by the
 * callback that listenForLogin registers, and tests reset it before a second login. Some tests
 * replace option and call startSdkAgain, so the SDK restarts with another UI type or with
 * verification before login.
 */
package com.meltatec.sdk.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.MLoginUIType;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.open.callback.MToutiaoLoginCallback;
import com.meltatec.sdk.open.callback.OMLoginCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

import app.account.net.AccountApiClient;
import testsupport.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest extends ServerTestBase {
    /**
     * The card number used wherever verification must pass; where a test enters another number
     * first, the screen refuses it with a toast.
     */
    static final String ADULT_ID = "110101199003071233";
    private final AtomicReference<OMUser> loggedIn = new AtomicReference<>();
    /**
     * Tests reassign this before startSdkAgain, so option() must return the current field and not
     * a fixed builder.
     */
    private OMSdkOption.Builder option = new OMSdkOption.Builder();

    @Override
    protected OMSdkOption.Builder option() {
        return option;
    }

    private void listenForLogin() {
        OMSdkCallbackManager.getInstance().registerLoginCallback(new OMLoginCallback() {
            @Override
            public void loginSuccess(OMUser user) {
                loggedIn.set(user);
            }
        });
    }

    /** The login screen as the game opens it, stopped at its gate; the tests go on behind it. */
    private OMLoginActivity openLogin() {
        listenForLogin();
        OMLoginActivity activity = Robolectric.buildActivity(OMLoginActivity.class).setup().get();
        waitFor(() -> shownDialog(activity) != null);
        return activity;
    }

    /** The device login screen of the DEVICEIDAUTO UI type, stopped at its gate. */
    private OMAutoDeviceLoginActivity openDeviceLogin() {
        // The option is replaced before the restart, so the SDK comes back up with the
        // DEVICEIDAUTO UI type.
        option = new OMSdkOption.Builder().loginUIType(MLoginUIType.DEVICEIDAUTO);
        startSdkAgain();
        listenForLogin();
        OMAutoDeviceLoginActivity activity = Robolectric.buildActivity(OMAutoDeviceLoginActivity.class).setup().get();
        waitFor(() -> shownDialog(activity) != null);
        return activity;
    }

    /**
     * Every click in these tests goes through pause first.
     */
    private void click(View view) {
        pause();
        view.performClick();
    }

    private OMUser awaitLogin() {
        // Returns whatever the login callback stored; callers clear loggedIn before a second
        // login, so the earlier user is not returned.
        waitFor(() -> loggedIn.get() != null);
        return loggedIn.get();
    }

    /**
     * Tests that leave these unset and then sign in as a guest or by device get the real-name form
     * instead of a login.
     */
    private void gameGivesRealName() {
        OMGameConfig.getInstance().setRealName("Li Lei");
        OMGameConfig.getInstance().setRealCard(ADULT_ID);
    }

    @Test
    public void gateRefusesAndShowsTheSignatureTip() {
        // Without tryAutoLogin the screen stays on the gate showing m_sign_tip, and confirming it
        // finishes the screen with no login.
        OMLoginActivity activity = openLogin();
        assertEquals(activity.getString(R.string.m_sign_tip), shownDialog(activity).contentView.getText().toString());
        assertTrue(OMGameConfig.getInstance().isAutiAddiction());
        shownDialog(activity).confirmView.performClick();
        assertTrue(activity.isFinishing());
        assertNull(loggedIn.get());
    }

    @Test
    public void emailRegisterThenLoginAndAWrongPassword() {
        gameGivesRealName();
        OMLoginActivity activity = openLogin();
        // tryAutoLogin is called by hand to move the screen past the gate it stopped at.
        activity.tryAutoLogin();
        click(activity.findViewById(R.id.to_register_layout));
        activity.registerEmailEditText.setText("new@example.com");
        activity.registerPasswdEditText.setText("secret1");
        click(activity.findViewById(R.id.register_button));
        OMUser user = awaitLogin();
        // A fresh registration is flagged isRegister, and its id becomes the config's current
        // user.
        assertTrue(user.isRegister);
        assertEquals(user.userId, OMGameConfig.getInstance().getUser().getUser_id());

        loggedIn.set(null);
        // The second screen tries a wrong password first, which must give the m_login_fail_tip2
        // toast, and then the right one, which must log in the same user id.
        OMLoginActivity again = openLogin();
        again.showLoginView();
        again.loginEmailEditText.setText("new@example.com");
        again.loginPasswdEditText.setText("wrong12");
        click(again.findViewById(R.id.login_button));
        waitFor(() -> again.getString(R.string.m_login_fail_tip2).equals(lastToast()));
        again.loginPasswdEditText.setText("secret1");
        click(again.findViewById(R.id.login_button));
        assertEquals(user.userId, awaitLogin().userId);
    }

    @Test
    public void changeAccountReportsTheNewUser() {
        Result<OMLoginUserBean> other = new Result<>();
        // A second account is registered directly through AccountApiClient, and its result is kept
        // so its user id can be compared later.
        AccountApiClient.getInstance().registerByEmail("Li Lei", ADULT_ID, "other@example.com", "secret2", other);
        AtomicReference<OMUser> changed = new AtomicReference<>();
        OMSdkCallbackManager.getInstance().registerChangeAccountCallback(changed::set);
        // With IS_CHANGE_ACCOUNT set, a successful login is reported to the change-account
        // callback, and loggedIn must stay null.
        OMLoginActivity activity = Robolectric.buildActivity(OMLoginActivity.class,
                new Intent().putExtra("IS_CHANGE_ACCOUNT", true)).setup().get();
        waitFor(() -> shownDialog(activity) != null);
        activity.showLoginView();
        activity.loginEmailEditText.setText("other@example.com");
        activity.loginPasswdEditText.setText("secret2");
        click(activity.findViewById(R.id.login_button));
        waitFor(() -> changed.get() != null);
        assertEquals(other.get().getData().getUser_id(), changed.get().userId);
        assertNull(loggedIn.get());
    }

    @Test
    public void guestLoginThenTokenAutoLogin() {
        gameGivesRealName();
        OMLoginActivity activity = openLogin();
        activity.tryAutoLogin();
        click(activity.findViewById(R.id.visitor_login_button));
        OMUser guest = awaitLogin();
        assertTrue(guest.isYk);

        loggedIn.set(null);
        OMLoginActivity again = openLogin();
        // The second screen logs in with no click at all, returning the same guest id with a new
        // token.
        again.tryAutoLogin();
        OMUser auto = awaitLogin();
        assertEquals(guest.userId, auto.userId);
        assertFalse(guest.userToken.equals(auto.userToken));
    }

    @Test
    public void unverifiedLoginAsksForTheRealNameFirst() {
        OMLoginActivity activity = openLogin();
        activity.tryAutoLogin();
        click(activity.findViewById(R.id.visitor_login_button));
        // With no real name in config, the guest login stops at the verification layout, and no
        // login callback fires until the form is submitted.
        waitFor(() -> activity.verifiedLayout != null && activity.verifiedLayout.getVisibility() == View.VISIBLE);
        assertNull(loggedIn.get());
        activity.verifyNameEditText.setText("Li Lei");
        // This first card number is refused with the m_verified_tip16 toast; the adult id then
        // completes the login with authenticationStatus 1.
        activity.verifyCardNumberEditText.setText("11010120150307");
        click(activity.findViewById(R.id.verified_submit_button));
        assertEquals(activity.getString(R.string.m_verified_tip16), lastToast());
        activity.verifyCardNumberEditText.setText(ADULT_ID);
        click(activity.findViewById(R.id.verified_submit_button));
        assertEquals(1, awaitLogin().authenticationStatus);
    }

    @Test
    public void realNameFormBeforeLoginSavesTheName() {
        // Verification before login is switched on and the SDK restarted, so the real-name form
        // comes first and the login layout only after it is submitted.
        option = new OMSdkOption.Builder().isVerifyUserBeforeLogin(true);
        startSdkAgain();
        OMLoginActivity activity = openLogin();
        activity.showVerifyView();
        activity.verifyNameEditText.setText("Li Lei");
        activity.verifyCardNumberEditText.setText(ADULT_ID);
        click(activity.findViewById(R.id.verified_submit_button));
        waitFor(() -> activity.loginLayout != null && activity.loginLayout.getVisibility() == View.VISIBLE);
        assertEquals("Li Lei", OMGameConfig.getInstance().getRealName());
        // The submitted name is kept in config, and the card number is sent as
        // identification_number in the age_verified request.
        assertEquals(ADULT_ID, server.requests("/sdk/v2/age_verified").get(0).get("identification_number").getAsString());
    }

    @Test
    public void forgotPasswordAndInviteCodeLogin() {
        gameGivesRealName();
        OMLoginActivity activity = openLogin();
        activity.showForgetPasswdView();
        activity.forgetEmailEditText.setText("nobody@example.com");
        // An address no test has registered still gives the m_account_find_passwd_tip1 toast.
        click(activity.findViewById(R.id.find_passwd_button));
        waitFor(() -> activity.getString(R.string.m_account_find_passwd_tip1).equals(lastToast()));

        activity.showInviteCodeView();
        // Submitting with the field still empty gives the m_invite_code_tip1 toast.
        click(activity.findViewById(R.id.invite_code_submit_button));
        assertEquals(activity.getString(R.string.m_invite_code_tip1), lastToast());
        activity.inviteCodeEditText.setText("INVITE-42");
        click(activity.findViewById(R.id.invite_code_submit_button));
        // The invite code carries no real name, so the signed-in user is asked for it next.
        waitFor(() -> activity.verifiedLayout != null && activity.verifiedLayout.getVisibility() == View.VISIBLE);
        // The code is sent as the open_id of a third_auth_login request, and a user token is
        // stored for the signed-in user.
        assertEquals("INVITE-42", server.requests("/sdk/user/third_auth_login").get(0).get("open_id").getAsString());
        assertNotNull(OMGameConfig.getInstance().getUser().getUser_token());
    }

    @Test
    public void deviceIdLogin() {
        gameGivesRealName();
        OMAutoDeviceLoginActivity activity = openDeviceLogin();
        // deviceLogin is called directly. The config's unique id becomes the open_id, and the
        // returned user becomes the config's current user.
        activity.deviceLogin();
        OMUser user = awaitLogin();
        assertEquals(OMGameConfig.getInstance().getUniqueID(),
                server.requests("/sdk/user/third_auth_login").get(0).get("open_id").getAsString());
        assertEquals(user.userId, OMGameConfig.getInstance().getUser().getUser_id());
    }

    @Test
    public void unverifiedDeviceLoginShowsTheRealNameForm() {
        OMAutoDeviceLoginActivity activity = openDeviceLogin();
        // As in the guest case, a device login without a real name stops at the verification
        // layout until the form is submitted.
        activity.deviceLogin();
        waitFor(() -> activity.verifiedLayout != null && activity.verifiedLayout.getVisibility() == View.VISIBLE);
        assertNull(loggedIn.get());
        activity.verifyNameEdit.setText("Li Lei");
        activity.verifyCardNumberEdit.setText(ADULT_ID);
        click(activity.findViewById(R.id.verified_submit_button));
        assertEquals(1, awaitLogin().authenticationStatus);
    }

    @Test
    public void phoneButtonOpensTheCodeFormAndSignsIn() {
        gameGivesRealName();
        OMLoginActivity activity = openLogin();
        activity.tryAutoLogin();
        assertEquals(View.VISIBLE, activity.aliyunPhoneLoginButton.getVisibility());
        // The phone button starts OMPhoneLoginActivity for a result with request code 2007. The
        // test builds that screen from the started intent, completes an SMS login there, and hands
        // its result code back to the login screen, which must then report the config's current
        // user.
        click(activity.aliyunPhoneLoginButton);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2007, started.requestCode);
        OMPhoneLoginActivity phone = Robolectric.buildActivity(OMPhoneLoginActivity.class, started.intent).setup().get();
        phone.phoneEditText.setText("13900139000");
        click(phone.findViewById(R.id.send_phone_code_text));
        // The code sent for this number is read back from the server once the send has happened.
        waitFor(() -> server.smsCode("13900139000") != null);
        phone.codeEditText.setText(server.smsCode("13900139000"));
        click(phone.findViewById(R.id.login_button));
        waitFor(phone::isFinishing);
        shadowOf(activity).receiveResult(started.intent, shadowOf(phone).getResultCode(), null);
        assertEquals(OMGameConfig.getInstance().getUser().getUser_id(), awaitLogin().userId);
    }

    @Test
    public void phoneLoginWithTheCodeTheServerSent() {
        OMPhoneLoginActivity activity = Robolectric.buildActivity(OMPhoneLoginActivity.class,
                new Intent().putExtra("isLogin", true)).setup().get();
        activity.phoneEditText.setText("13800138000");
        click(activity.findViewById(R.id.send_phone_code_text));
        waitFor(() -> server.smsCode("13800138000") != null);
        // Picks a code sure to differ from the one sent: if the server's code is 000000 it uses
        // 111111, otherwise it uses 000000.
        activity.codeEditText.setText("000000".equals(server.smsCode("13800138000")) ? "111111" : "000000");
        click(activity.findViewById(R.id.login_button));
        // A wrong code leaves the screen open, with a toast shown and its content layout visible.
        waitFor(() -> lastToast() != null && activity.contentLayout.getVisibility() == View.VISIBLE);
        assertFalse(activity.isFinishing());

        // Sending again makes a second send_sms_code request. The new code then logs in, so the
        // screen finishes with result code 2008 and a user token is stored.
        click(activity.findViewById(R.id.send_phone_code_text));
        waitFor(() -> server.requests("/sdk/user/send_sms_code").size() == 2);
        activity.codeEditText.setText(server.smsCode("13800138000"));
        click(activity.findViewById(R.id.login_button));
        waitFor(activity::isFinishing);
        assertEquals(2008, shadowOf(activity).getResultCode());
        assertNotNull(OMGameConfig.getInstance().getUser().getUser_token());
    }

    @Test
    public void bindEmailToAGuestThenChangeThePassword() {
        OMUserBean guest = signInGuest();
        OMSetAccountActivity bind = Robolectric.buildActivity(OMSetAccountActivity.class).setup().get();
        bind.emailEditText.setText("guest@example.com");
        bind.passwdEditText.setText("first1");
        // The bind screen turns the signed-in guest into an email account with the same user id,
        // finishing with result code 2004 and isYk false.
        click(bind.findViewById(R.id.set_account_button));
        waitFor(bind::isFinishing);
        assertEquals(2004, shadowOf(bind).getResultCode());
        assertFalse(OMGameConfig.getInstance().getUser().isYk());
        assertEquals(guest.getUser_id(), OMGameConfig.getInstance().getUser().getUser_id());

        OMAccountModifyPasswdActivity modify = Robolectric.buildActivity(OMAccountModifyPasswdActivity.class).setup().get();
        modify.oldPasswdEdit.setText("wrong1");
        modify.newPasswdEdit.setText("second2");
        modify.newPasswdAgainEdit.setText("second2");
        click(modify.findViewById(R.id.modify_button));
        // A wrong old password gives the m_account_modify_tip7 toast; with the right one the
        // screen finishes.
        waitFor(() -> modify.getString(R.string.m_account_modify_tip7).equals(lastToast()));
        modify.oldPasswdEdit.setText("first1");
        click(modify.findViewById(R.id.modify_button));
        waitFor(modify::isFinishing);

        Result<OMLoginUserBean> login = new Result<>();
        // A direct login with the new password must return the guest's id, showing that the change
        // reached the server.
        AccountApiClient.getInstance().loginWithEmail("", "", "guest@example.com", "second2", login);
        assertEquals(guest.getUser_id(), login.get().getData().getUser_id());
    }

    @Test
    public void toutiaoLoginWithATokenAndWithAnEmptyOne() {
        AtomicReference<String> result = new AtomicReference<>();
        // Both outcomes write to result with a success or fail prefix, so one comparison covers
        // either branch.
        OMSdkCallbackManager.getInstance().registerToutiaoLoginCallback(new MToutiaoLoginCallback() {
            @Override
            public void loginSuccess(OMUser user) {
                result.set("success:" + user.userId);
            }

            @Override
            public void loginFail(int code, String msg) {
                result.set("fail:" + code);
            }
        });
        // An intent without a toutiaoToken extra must already have failed with code 400 when setup
        // returns, so no wait is needed.
        Robolectric.buildActivity(OMTouTiaoLoginActivity.class, new Intent()).setup();
        assertEquals("fail:400", result.get());

        result.set(null);
        // With a token the login completes later, so the test waits, and the result must carry the
        // config's current user id.
        Robolectric.buildActivity(OMTouTiaoLoginActivity.class, new Intent().putExtra("toutiaoToken", "tt-token-1")).setup();
        waitFor(() -> result.get() != null);
        assertEquals("success:" + OMGameConfig.getInstance().getUser().getUser_id(), result.get());
    }
}
