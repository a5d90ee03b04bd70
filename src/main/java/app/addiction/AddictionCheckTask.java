/*
 * Polls the server on each timer tick while the app is in the foreground, and reacts on the main
 * activity to the code the server returns. The server time from each reply is sent back as
 * "last_time" on the next request. Depending on the code, the task shows a verification prompt
 * that cannot be dismissed, shows a toast, or shows an exit dialog. The dialogShown and tipShown
 * flags stop those dialogs from stacking up across ticks. The dialog listeners clear dialogShown
 * through the static setter.
 */
package app.addiction;

import android.app.Activity;

import app.common.AppDialogHelper;
import app.account.net.AccountApiClient;
import app.account.net.ApiResponseCallback;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMAddictionTimeBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.callback.OMDefaultHttpResponseCallback;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;

import com.lxj.xpopup.XPopup;
import d.h.core.log.Logger;

import java.util.HashMap;
import java.util.TimerTask;

public class AddictionCheckTask extends TimerTask {
    /**
     * Sent as "last_time" on each request. It is 0 on the first tick and again after any tick that
     * runs while the app is in the background.
     */
    public long lastServerTime = 0;
    /**
     * Holds the latest successful response and is replaced on every onSuccess.
     */
    public OMAddictionTimeBean timeBean;
    /**
     * Set when the verification prompt opens. VerifyPromptConfirm and CancelExitListener clear it,
     * so the prompt can only reappear after a button was pressed.
     */
    public boolean dialogShown = false;
    /**
     * While true, later ticks that get one of the exit codes skip the exit dialog. setTipShown is
     * the setter for it.
     */
    public boolean tipShown = false;

    @Override
    public void run() {

        Logger.log("检查防沉迷");
        // Ticks that run in the background send no request and only reset lastServerTime (see the
        // else branch).
        if (MeltatecGameSdk.getInstance().isForeground()) {
            AccountApiClient apiClient = AccountApiClient.getInstance();
            HashMap<String, String> params = new HashMap<>();
            params.put("last_time", String.valueOf(lastServerTime));
            // The request is asynchronous, so run() returns before the reply arrives. Only
            // onSuccess is overridden, so failures fall through to OMDefaultHttpResponseCallback.
            apiClient.request("/sdk/age_auti_addiction/user", apiClient.params.buildParams(params),
                    apiClient.params.buildHeaders(), new ApiResponseCallback(apiClient, new OMDefaultHttpResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    timeBean = (OMAddictionTimeBean) data;
                    // The server time is stored before the login and flag checks, so it still
                    // advances when no UI reaction follows.
                    lastServerTime = timeBean.getServerTime();
                    if (!OMGameConfig.getInstance().isLogin()) {
                        return;
                    }
                    if (!OMGameConfig.getInstance().isAutiAddiction()) {
                        return;
                    }

                    // With no main activity, nothing is shown, but the response has already been
                    // stored above.
                    Activity activity = MeltatecGameSdk.getInstance().getMainActivity();
                    if (activity != null) {
                        if (timeBean.getCode() == 40010) {
                            Logger.log("需要打开实名认证");
                            Activity currentActivity = MeltatecGameSdk.getInstance().getCurrentActivity();
                            // The prompt is skipped when the current screen's class name starts
                            // with the person package prefix, for example the verification screen
                            // itself. dialogShown stays false here, so a later tick can prompt
                            // again.
                            if (currentActivity != null && currentActivity.getLocalClassName().startsWith("com.meltatec.sdk.ui.person")) {
                                Logger.log("当前打开这个人中心，不提示。");
                                return;
                            }
                            if (dialogShown) {
                                return;
                            }

                            // The prompt only appears when authentication_status is 0. Any other
                            // status leaves the code-40010 branch without a dialog.
                            if (OMGameConfig.getInstance().getUser().getAuthentication_status() == 0) {
                                dialogShown = true;

                                String title = activity.getString(R.string.m_confirm_title);
                                String message = activity.getString(R.string.m_verified_tip7);

                                String confirmText = activity.getString(R.string.m_verified_tip9);
                                String cancelText = activity.getString(R.string.m_verified_tip17);
                                // Confirm opens the verification screen and cancel closes every
                                // activity. Both listeners clear dialogShown.
                                OMConfimDialog dialog = new OMConfimDialog(activity, title, message,
                                        confirmText, cancelText, new VerifyPromptConfirm(AddictionCheckTask.this, activity), new CancelExitListener(AddictionCheckTask.this), true);
                                // Back press, touching outside and dragging are all disabled, so
                                // the player must choose one of the two buttons.
                                new XPopup.Builder(activity)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .enableDrag(false)
                                        .isDestroyOnDismiss(false)
                                        .asCustom(dialog)
                                        .show();
                            }
                        } else if (timeBean.getCode() == 1) {
                            Logger.log("可正常游戏");
                        } else if (timeBean.getCode() == 40013) {
                            Logger.log("未实名认证玩家剩余10分钟");
                            // No flag guards this toast, so it repeats on every tick, six minutes
                            // apart, for as long as the server keeps returning this code.
                            AppDialogHelper.showToast(activity.getString(R.string.m_verified_tip20));
                        } else if (timeBean.getCode() == 40014) {
                            Logger.log("实名认证玩家剩余10分钟");
                            AppDialogHelper.showToast(activity.getString(R.string.m_verified_tip21));
                        } else if (timeBean.getCode() == 40011 || timeBean.getCode() == 40006 || timeBean.getCode() == 40007 || timeBean.getCode() == 40008) {
                            Logger.log("根据防沉迷系统检测，您今日将无法登录游戏。请合理安排游戏时间，劳逸结合。");
                            if (tipShown) {
                                return;
                            }
                            tipShown = true;
                            AppDialogHelper.showConfirmDialog(activity,
                                    activity.getString(R.string.m_verified_tip15),
                                    activity.getString(R.string.m_verified_tip18),
                                    activity.getString(R.string.m_verified_tip13), new ConfirmExitListener(AddictionCheckTask.this),true);

                        }
                    }
                }
            }
            ));
        } else {
            lastServerTime = 0;
        }

    }

    /**
     * Static setter used by the listener classes. It returns the value it was given.
     */
    public static boolean setDialogShown(AddictionCheckTask addictionCheckTask, boolean shown) {
        addictionCheckTask.dialogShown = shown;
        return shown;
    }

    public static boolean setTipShown(AddictionCheckTask addictionCheckTask, boolean shown) {
        addictionCheckTask.tipShown = shown;
        return shown;
    }

}
