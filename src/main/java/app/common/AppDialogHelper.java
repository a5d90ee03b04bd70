/*
 * Static helpers the SDK screens share: toasts posted to the main thread, OMConfimDialog popups
 * shown through XPopup, conversions from server beans to the public user and order types, and
 * analytics events built from string pairs and sent through AnalyticsTracker. Many methods are
 * aliases that forward to one implementation. Changing showConfirmDialog, toOMUser,
 * logLoginSuccess, logLoginResult, trackCreateOrder or trackPayResult therefore changes every
 * alias too. Every sdk_login and sdk_pay event carries an action value naming its step.
 */
package app.common;

import android.app.Activity;
import android.os.Bundle;

import com.lxj.xpopup.XPopup;
import com.meltatec.sdk.bean.OMOrderBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.open.bean.OMOrderInfo;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;

import app.toast.ToastRunnable;
import lib.base.core.thread.ThreadPoolHelper;

/**
 * The screens' toasts, confirm dialogs, user and order conversions, and their analytics events.
 */
public class AppDialogHelper {

    /**
     * Runs a ToastRunnable on ThreadPoolHelper's mainThread executor instead of showing the toast
     * inline.
     */
    public static void showToast(String message) {
        ThreadPoolHelper.getInstance().mainThread().execute(new ToastRunnable(message));
    }

    /**
     * Shows the message as a toast and sends no analytics event.
     */
    public static void reportEvent(String message) {
        showToast(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    /** Shows the dialog over the activity; only its buttons close it. */
    public static OMConfimDialog show(Activity activity, OMConfimDialog dialog) {
        // The dialog becomes XPopup's custom content, and the same instance is returned so the
        // caller keeps a handle on it.
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show();
        return dialog;
    }

    /**
     * The confirm-dialog overloads differ only in which OMConfimDialog constructor they call. Each
     * one ends in show, so back press and outside taps are blocked for all of them.
     */
    public static void showConfirmDialog(Activity activity, String title, String content, String confirm, OMConfimDialog.ConfirmCallback confirmCallback) {
        show(activity, new OMConfimDialog(activity, title, content, confirm, confirmCallback));
    }

    public static void showConfirmDialog(Activity activity, String title, String content, String confirm, OMConfimDialog.ConfirmCallback confirmCallback, boolean isHtml) {
        show(activity, new OMConfimDialog(activity, title, content, confirm, confirmCallback, isHtml));
    }

    public static void showConfirmDialog(Activity activity, String title, String content, String confirm, String cancel,
                                         OMConfimDialog.ConfirmCallback confirmCallback, OMConfimDialog.CancelCallback cancelCallback) {
        show(activity, new OMConfimDialog(activity, title, content, confirm, cancel, confirmCallback, cancelCallback));
    }

    /**
     * Forwards unchanged to the two-button overload.
     */
    public static void showConfirmDialogWithCancel(Activity activity, String title, String content, String confirm, String cancel,
                                                   OMConfimDialog.ConfirmCallback confirmCallback, OMConfimDialog.CancelCallback cancelCallback) {
        showConfirmDialog(activity, title, content, confirm, cancel, confirmCallback, cancelCallback);
    }

    /**
     * The three trailing flags go straight to the OMConfimDialog constructor, which decides their
     * effect.
     */
    public static void showConfirmDialogWithOptions(Activity activity, String title, String content, String confirm, String cancel,
                                                    OMConfimDialog.ConfirmCallback confirmCallback, OMConfimDialog.CancelCallback cancelCallback,
                                                    boolean isHtml, boolean dismissOnClick, boolean centerContent) {
        show(activity, new OMConfimDialog(activity, title, content, confirm, cancel, confirmCallback, cancelCallback, isHtml, dismissOnClick, centerContent));
    }

    /**
     * Forwards unchanged to the single-button overload that takes isHtml.
     */
    public static void showConfirmDialogWithFlag(Activity activity, String title, String content, String confirm, OMConfimDialog.ConfirmCallback confirmCallback, boolean isHtml) {
        showConfirmDialog(activity, title, content, confirm, confirmCallback, isHtml);
    }

    /**
     * showTipDialog and showAlertDialog are both the single-button confirm dialog under another
     * name.
     */
    public static void showTipDialog(Activity activity, String title, String content, String confirm, OMConfimDialog.ConfirmCallback confirmCallback) {
        showConfirmDialog(activity, title, content, confirm, confirmCallback);
    }

    public static void showAlertDialog(Activity activity, String title, String content, String confirm, OMConfimDialog.ConfirmCallback confirmCallback) {
        showConfirmDialog(activity, title, content, confirm, confirmCallback);
    }

    /**
     * A null bean gives null instead of a user, so callers of every conversion alias must handle
     * null.
     */
    public static OMUser toOMUser(OMUserBean bean) {
        if (bean == null) {
            return null;
        }
        // Fields are copied one by one, so a field added to OMUserBean reaches OMUser only if it
        // is also copied here.
        OMUser user = new OMUser();
        user.userId = bean.getUser_id();
        user.userToken = bean.getUser_token();
        user.nickName = bean.getNick_name();
        user.headImg = bean.getHead_img();
        user.isRegister = bean.isRegister();
        user.isYk = bean.isYk();
        user.isAccount = bean.isAccount();
        user.authenticationStatus = bean.getAuthentication_status();
        user.ageStatus = bean.isAge_status();
        return user;
    }

    /**
     * convertUser, toCallbackUser and buildLoginResult all return exactly what toOMUser returns.
     */
    public static OMUser convertUser(OMUserBean bean) {
        return toOMUser(bean);
    }

    public static OMUser toCallbackUser(OMUserBean bean) {
        return toOMUser(bean);
    }

    public static OMUser buildLoginResult(OMUserBean bean) {
        return toOMUser(bean);
    }

    /**
     * Unlike toOMUser, this has no null check, so a null info throws NullPointerException at the
     * first getter. Only these seven fields are set on the new OMOrderBean.
     */
    public static OMOrderBean createOrderBean(OMOrderInfo info) {
        OMOrderBean order = new OMOrderBean();
        order.setServerId(info.getServerId());
        order.setPlayerId(info.getPlayerId());
        order.setPurchaseName(info.getPurchaseName());
        order.setPurchaseId(info.getPurchaseId());
        order.setPayAmount(info.getPayAmount());
        order.setPayCurrency(info.getPayCurrency());
        order.setExtend(info.getExtend());
        return order;
    }

    /** Hands an event to the analytics plugins; the pairs are parameter names and values. */
    public static void logEvent(String name, String... pairs) {
        Bundle params = new Bundle();
        // Pairs are read two at a time as name then value, and an odd count drops the last name.
        // For example, ("a", "1", "b") gives only a=1, because at i=2 the test 3 < 3 fails.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.putString(pairs[i], pairs[i + 1]);
        }
        // A fresh Bundle is built for each call and handed to the tracker, which passes it to each
        // plugin that is present.
        AnalyticsTracker.getInstance().logEvent(name, params);
    }

    public static void logLoginOpen() {
        logEvent("sdk_login", "action", "open");
    }

    public static void logLoginClick(String type) {
        logEvent("sdk_login", "action", "click", "type", type);
    }

    /**
     * The action is register when isRegister is true, else login. For example, ("yk", "success",
     * true) logs action=register, type=yk, status=success.
     */
    public static void logLoginSuccess(String type, String result, boolean isRegister) {
        logEvent("sdk_login", "action", isRegister ? "register" : "login", "type", type, "status", result);
    }

    public static void logLoginEvent(String type, String result, boolean isRegister) {
        logLoginSuccess(type, result, isRegister);
    }

    /**
     * The code is sent as text, so 1001 becomes "1001". The action is fixed to login here, while
     * logLoginStatus takes the action from the caller.
     */
    public static void logLoginResult(String type, String result, int code) {
        logEvent("sdk_login", "action", "login", "type", type, "status", result, "code", String.valueOf(code));
    }

    public static void logLoginFailure(String type, String result, int code) {
        logLoginResult(type, result, code);
    }

    public static void logLoginStatus(String action, String type, String result, int code) {
        logEvent("sdk_login", "action", action, "type", type, "status", result, "code", String.valueOf(code));
    }

    /**
     * sdk_authority carries only a status, with no action.
     */
    public static void logAuthority(String state) {
        logEvent("sdk_authority", "status", state);
    }

    /**
     * This is the submit step of a payment; amount and currency are passed on as the strings
     * given.
     */
    public static void logRechargeSubmit(String extend, String purchaseId, String amount, String currency) {
        logEvent("sdk_pay", "action", "submit", "extend", extend, "purchase_id", purchaseId, "amount", amount, "currency", currency);
    }

    /**
     * The create_order step adds the pay order number and a status to the submit fields.
     */
    public static void trackCreateOrder(String extend, String purchaseId, String payOrderNumber, String result, String amount, String currency) {
        logEvent("sdk_pay", "action", "create_order", "extend", extend, "purchase_id", purchaseId, "pay_order_number", payOrderNumber,
                "status", result, "amount", amount, "currency", currency);
    }

    public static void logCreateOrderEvent(String extend, String purchaseId, String payOrderNumber, String result, String amount, String currency) {
        trackCreateOrder(extend, purchaseId, payOrderNumber, result, amount, currency);
    }

    /** The outcome of the store or SDK payment itself. */
    public static void logRealChargeResult(String extend, String purchaseId, String payOrderNumber, String result, String storeResult, String amount, String currency) {
        // Carries two outcomes: result goes under status, and storeResult goes under result.
        logEvent("sdk_pay", "action", "charge", "extend", extend, "purchase_id", purchaseId, "pay_order_number", payOrderNumber,
                "status", result, "result", storeResult, "amount", amount, "currency", currency);
    }

    /** The outcome of the server's verification of a payment. */
    public static void trackPayResult(String extend, String purchaseId, String payOrderNumber, String result, String orderNumber, String amount, String currency) {
        // The verify step adds order_number alongside pay_order_number, so both identifiers appear
        // in one event.
        logEvent("sdk_pay", "action", "verify", "extend", extend, "purchase_id", purchaseId, "pay_order_number", payOrderNumber,
                "status", result, "order_number", orderNumber, "amount", amount, "currency", currency);
    }

    /**
     * logPayVerifyEvent and logVerifyChargeResult both pass their arguments in the same order to
     * trackPayResult.
     */
    public static void logPayVerifyEvent(String extend, String purchaseId, String payOrderNumber, String result, String orderNumber, String amount, String currency) {
        trackPayResult(extend, purchaseId, payOrderNumber, result, orderNumber, amount, currency);
    }

    public static void logVerifyChargeResult(String extend, String purchaseId, String payOrderNumber, String result, String orderNumber, String amount, String currency) {
        trackPayResult(extend, purchaseId, payOrderNumber, result, orderNumber, amount, currency);
    }
}
