package app.login.callback;

import app.addiction.AddictionScheduler;
import app.navigation.SpeedTestRecorder;

import app.common.AppDialogHelper;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.login.OMTouTiaoLoginActivity;

import d.h.core.log.Logger;

/**
 * Completes a TouTiao login. It stores the user, records timing and analytics, starts
 * anti-addiction tracking, notifies the game through the SDK callback manager, and closes all SDK
 * screens.
 */
public class TouTiaoLoginCallback implements OMHttpResponseCallback {
    private final OMTouTiaoLoginActivity activity;

    public TouTiaoLoginCallback(OMTouTiaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        OMUserBean user = (OMUserBean) response;
        // The activity's in-progress flag is cleared first, before any later step can throw.
        activity.isLoggingIn = false;
        Logger.log("用户登录成功id:"+user.getUser_id());
        // The user is stored before the SDK callback and the addiction timer run.
        OMGameConfig.getInstance().setUser(user);
        SpeedTestRecorder.recordSpeedTest();
        AddictionScheduler.getInstance().scheduleWork(activity.getApplicationContext());
        AppDialogHelper.logLoginEvent("tou_tiao", "success", user.isRegister());
        // Marks that the app has now completed a login, so it no longer counts as a first launch.
        OMGameConfig.getInstance().setFirstLaunch(false);
        OMSdkCallbackManager.getInstance().loginToutiaoSuccess(AppDialogHelper.buildLoginResult(user));
        AddictionScheduler.getInstance().startAddictionTimer();
        // Runs last, after the game has been notified, so the login screens close only once
        // everything is recorded.
        MeltatecGameSdk.getInstance().finishAllSdkActivity();
    }

    @Override
    public void onFail(int code, String message) {
        // Failure handling, including any flag reset, is left to the activity.
        activity.onLoginFailed("tou_tiao", code, message);
    }
}
