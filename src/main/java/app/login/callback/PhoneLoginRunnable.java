/*
 * Deferred task that starts phone-number authentication on the phone login screen once both of its
 * layouts exist. If no usable auth helper is present, it shows the normal content instead.
 */
package app.login.callback;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.ui.login.OMPhoneLoginActivity;

/**
 * 手机号登录认证任务
 * 界面已就绪时启动手机号认证，否则不做处理
 */
public class PhoneLoginRunnable implements Runnable {

    private final OMPhoneLoginActivity activity;

    public PhoneLoginRunnable(OMPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If either layout is still null, the task just returns and does not reschedule itself.
        if (activity.contentLayout == null || activity.progressBarLayout == null) {
            return;
        }
        // 如果认证服务可用，启动手机号认证流程
        if (activity.authHelper != null && activity.authHelper.isAvailable()) {
            activity.authHelper.startAuth(activity, OMGameConfig.getInstance().getJudgeUrl(), "ali_phone", activity);
        } else {
            // Covers both a null helper and one reporting unavailable.
            activity.showContent();
        }
    }
}
