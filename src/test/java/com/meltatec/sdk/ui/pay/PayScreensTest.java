/*
 * Drives the payment screens under Robolectric against the local SDK server and checks both what
 * each screen shows and which requests reach the server. A verified account is registered and
 * stored as the current user before each test, and a single pay callback records the outcome in
 * payResult as "success:<order id>" or "fail:<message>". Tests build an order with gems(), start
 * OMChoseActivity through openPay(), wait for the callback or a screen field, then inspect the
 * recorded server requests by path. The Toutiao test registers its own callback and walks through
 * order creation and then verification.
 */
package com.meltatec.sdk.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.bean.OMOrderInfo;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.callback.OMPayCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.open.callback.OMToutiaoPayCallback;
import com.meltatec.sdk.ui.deeplink.MDeeplinkActivity;
import com.meltatec.sdk.ui.widget.MPayH5Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.account.net.AccountApiClient;
import app.common.AppDialogHelper;
import testsupport.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest extends ServerTestBase {
    /**
     * Null until the pay callback fires; waitFor polls it. JUnit builds a fresh instance per test,
     * so each test starts from null.
     */
    private final AtomicReference<String> payResult = new AtomicReference<>();

    /**
     * Runs before every test so that each pay screen opens with a signed-in user who has passed
     * real-name registration, and with the shared pay callback already registered.
     */
    @Before
    public void signInVerifiedPlayer() {
        Result<OMLoginUserBean> registered = new Result<>();
        AccountApiClient.getInstance().registerByEmail("Li Lei", "110101199003071233", "payer@example.com", "secret1", registered);
        // The pay screens read the user from OMGameConfig, so the registered account has to be
        // stored here before any screen is built.
        OMGameConfig.getInstance().setUser(registered.get().getData());
        OMSdkCallbackManager.getInstance().registerPayCallback(new OMPayCallback() {
            @Override
            public void paySuccess(OMPayResult result) {
                payResult.set("success:" + result.omOrderId);
            }

            @Override
            public void payFail(String errorMsg) {
                payResult.set("fail:" + errorMsg);
            }
        });
    }

    /**
     * BillingClient.paid is static and outlives a single test, so it is reset here; otherwise the
     * paid purchase in aPaidStorePurchaseIsVerifiedByTheServer would carry into later tests.
     */
    @After
    public void storeTakesNoMoney() {
        com.android.billingclient.api.BillingClient.paid = false;
    }

    /**
     * The product id "gems_100" and the extend value "order-extra" are what the open_pay
     * assertions look for in the request body.
     */
    private static OMOrderInfo gems(String amount) {
        OMOrderInfo info = new OMOrderInfo();
        info.setServerId("s1");
        info.setPlayerId("p1");
        info.setPurchaseName("100 gems");
        info.setPurchaseId("gems_100");
        info.setPayAmount(amount);
        info.setPayCurrency("USD");
        info.setExtend("order-extra");
        return info;
    }

    /**
     * setup() takes the activity through create, start and resume, so the order request can
     * already be under way when this returns.
     */
    private OMChoseActivity openPay(OMOrderInfo info) {
        Intent intent = new Intent().putExtra("order", AppDialogHelper.createOrderBean(info));
        return Robolectric.buildActivity(OMChoseActivity.class, intent).setup().get();
    }

    /**
     * With paid left false, the store reports no purchase, so the flow ends in payFail without
     * ever reaching verification.
     */
    @Test
    public void googlePlayPaymentIsAnsweredUnpaid() {
        OMChoseActivity pay = openPay(gems("0.99"));
        waitFor(() -> payResult.get() != null);
        assertEquals(View.VISIBLE, pay.googlePayLayout.getVisibility());
        assertEquals(View.GONE, pay.webPayLayout.getVisibility());
        JsonObject order = server.requests("/sdk/pay/user/open_pay").get(0);
        assertEquals("googlepay", order.get("pay_way").getAsString());
        assertEquals("gems_100", order.get("props_id").getAsString());
        assertEquals("order-extra", order.get("extend").getAsString());
        assertEquals("fail:" + pay.getString(R.string.m_pay_fail_tip), payResult.get());
        // The failure report is sent on its own after the callback, so the test waits for it
        // separately and expects fail_type "9".
        waitFor(() -> server.requests("/sdk/pay/user/pay_fail").size() == 1);
        assertEquals("9", server.requests("/sdk/pay/user/pay_fail").get(0).get("fail_type").getAsString());
        assertTrue(server.requests("/sdk/pay/user/verify_pay").isEmpty());
    }

    /**
     * A purchase from the store produces one verify_pay call whose receipt carries the product id.
     * The callback is still expected to report a failure.
     */
    @Test
    public void aPaidStorePurchaseIsVerifiedByTheServer() {
        com.android.billingclient.api.BillingClient.paid = true;
        openPay(gems("0.99"));
        waitFor(() -> payResult.get() != null);
        JsonObject verify = server.requests("/sdk/pay/user/verify_pay").get(0);
        assertEquals(server.requests("/sdk/pay/user/open_pay").size(), 1);
        assertTrue(verify.get("receipt").getAsString().contains("gems_100"));
        assertTrue(payResult.get().startsWith("fail:"));
    }

    /**
     * The web-pay flag sends the order to a browser page rather than to the store.
     */
    @Test
    public void webPaymentIsAnsweredUnpaid() {
        OMGameConfig.getInstance().setUserH5Pay(true);
        OMChoseActivity pay = openPay(gems("4.99"));
        waitFor(() -> pay.payOrder != null);
        // The browser intent is started only after the order number comes back, so pause() gives
        // that step a turn before the started activity is read.
        pause();
        Intent browser = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/pay/h5?order=" + pay.payOrder.getPay_order_number()));

        ViewGroup content = pay.findViewById(android.R.id.content);
        // The H5 dialog is attached to the content view last, so it is read as the final child.
        MPayH5Dialog dialog = (MPayH5Dialog) content.getChildAt(content.getChildCount() - 1);
        // Confirming asks the server to check the web payment. The answer shows a dialog with the
        // cancel tip, and pressing cancel there ends the flow in payFail after exactly one
        // h5_verify_pay request.
        dialog.getPopupImplView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> shownDialog(pay) != null);
        assertEquals(pay.getString(R.string.m_pay_verify_cancel_tip), shownDialog(pay).contentView.getText().toString());
        shownDialog(pay).cancelView.performClick();
        waitFor(() -> payResult.get() != null);
        assertTrue(payResult.get().startsWith("fail:"));
        assertEquals(1, server.requests("/sdk/pay/user/h5_verify_pay").size());
    }

    @Test
    public void payReturnLinkGoesBackToThePayScreen() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The deeplink screen needs a main game activity to be registered before it can hand the
        // link on.
        MeltatecGameSdk.getInstance().setMainActivity(game);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sdk.pay.com/return?order=P1"));
        MDeeplinkActivity deeplink = Robolectric.buildActivity(MDeeplinkActivity.class, link).setup().get();
        Intent next = shadowOf(deeplink).getNextStartedActivity();
        // The return link is forwarded to OMChoseActivity with its URI unchanged, and the deeplink
        // screen then finishes itself.
        assertEquals(OMChoseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://sdk.pay.com/return?order=P1", next.getDataString());
        assertTrue(deeplink.isFinishing());
    }

    @Test
    public void anOrderWithoutAmountFails() {
        openPay(gems(""));
        waitFor(() -> payResult.get() != null);
        assertTrue(payResult.get().startsWith("fail:"));
        // JsonObject.get returns null for a member that is absent, so an empty amount means the
        // pay_amount field is left out of the request altogether.
        assertTrue(server.requests("/sdk/pay/user/open_pay").get(0).get("pay_amount") == null);
    }

    @Test
    public void toutiaoOrderThenItsVerification() {
        AtomicReference<MToutiaoOrderBean> created = new AtomicReference<>();
        AtomicReference<String> outcome = new AtomicReference<>();
        OMSdkCallbackManager.getInstance().registerToutiaoPayCallback(new OMToutiaoPayCallback() {
            @Override
            public void onCreateOrderSuccess(MToutiaoOrderBean orderBean) {
                created.set(orderBean);
            }

            @Override
            public void onPaySuccess(OMPayResult result) {
                outcome.set("paid:" + result.omOrderId);
            }

            @Override
            public void onPayFail(int code, String msg) {
                outcome.set("fail:" + code);
            }
        });
        // Started without an "order" extra, the screen fails right away with code 400.
        Robolectric.buildActivity(OMToutiaoCreateOrderActivity.class, new Intent()).setup();
        waitFor(() -> outcome.get() != null);
        assertEquals("fail:400", outcome.get());

        // Cleared so that the later waitFor waits for the verification outcome and does not return
        // at once on the stale "fail:400".
        outcome.set(null);
        Intent orderIntent = new Intent().putExtra("order", AppDialogHelper.createOrderBean(gems("6")));
        Robolectric.buildActivity(OMToutiaoCreateOrderActivity.class, orderIntent).setup();
        waitFor(() -> created.get() != null);
        MToutiaoOrderBean order = created.get();
        assertNotNull(order.getSdkOrderId());
        assertTrue(order.getCallbackUrl().endsWith("/pay/toutiao/notify"));

        // The app id is set so the test can check that it ends up inside the verify_pay receipt.
        order.toutiaoAppId = "tt-app";
        OMToutiaoPayAcvity verify = Robolectric.buildActivity(OMToutiaoPayAcvity.class,
                new Intent().putExtra("toutiaoOrder", order)).setup().get();
        // The first verification does not settle the payment and the activity retries. After the
        // retried flag is set, the two pauses let the second request run, which gives exactly two
        // verify_pay calls and then onPaySuccess with the SDK order id.
        waitFor(() -> verify.retried);
        pause();
        pause();
        waitFor(() -> outcome.get() != null);
        assertEquals(2, server.requests("/sdk/pay/user/verify_pay").size());
        assertTrue(server.requests("/sdk/pay/user/verify_pay").get(0).get("receipt").getAsString().contains("tt-app"));
        assertEquals("paid:" + order.getSdkOrderId(), outcome.get());
    }
}
