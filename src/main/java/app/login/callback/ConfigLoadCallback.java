package app.login.callback;

import app.navigation.SpeedTestRecorder;

import com.meltatec.sdk.bean.OMSystemConfigBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;

import d.h.core.log.Logger;

/**
 * Continues the auto-device login after the system config request, whether it succeeds or fails.
 * On success it first stores config flags and a timing sample.
 */
public class ConfigLoadCallback implements OMHttpResponseCallback {
    private final OMAutoDeviceLoginActivity activity;
    /**
     * Timestamp in milliseconds taken when the config request was sent, used to measure its
     * duration.
     */
    private final long startTime;

    public ConfigLoadCallback(OMAutoDeviceLoginActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(Object response) {
        OMSystemConfigBean config = (OMSystemConfigBean) response;
        if (config.getData() != null) {
            Logger.log("系统配置更新完成");
            // Anti-addiction is on only when the status equals 1; any other value turns it off.
            boolean autoAddiction = config.getData().getAutiAddictionStatus() == 1;
            OMGameConfig.getInstance().setIsAutiAddiction(autoAddiction);
            OMGameConfig.getInstance().setJudgeUrl(config.getData().getJudgeUrl());
        }
        long now = System.currentTimeMillis();
        // The elapsed time is recorded even when data is null. For example, a start of 1000 and a
        // now of 1350 store 350 ms in the third timing slot.
        SpeedTestRecorder.requestTimes.setRequestThreeTime(now - startTime);
        OMAutoDeviceLoginActivity.checkPermissionThenLogin(activity);
    }

    @Override
    public void onFail(int code, String msg) {
        // Failure skips the config and timing updates but still proceeds to login.
        OMAutoDeviceLoginActivity.checkPermissionThenLogin(activity);
    }
}
