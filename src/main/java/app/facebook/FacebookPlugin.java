/*
 * Wraps the Facebook SDK for app-event reporting and login. init must run first, because it
 * creates the event logger that both logging methods use. login stores the event key and listener,
 * builds a fresh callback manager and starts a read-permission login. The host must forward
 * activity results to onActivityResult so the SDK can reach that callback. Success hands the token
 * to a Graph "me" request built with this plugin, while cancel and error report failure with the
 * stored key, and release clears that state.
 */
package app.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import callback.facebook.graph.MeRequestCallback;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import d.h.core.facebook.FacebookLoginHelper;
import app.sdk.core.listener.LoginListener;
import d.h.core.log.Logger;

import java.util.Arrays;

/**
 * File  : FacebookPlugin.java
 * Desc  : facebook插件实现
 */
public class FacebookPlugin implements FacebookLoginHelper {

    /**facebook登录回调管理及事件上报类*/
    private CallbackManager callbackManager;
    /**
     * Stays null until init runs, and both logging methods dereference it without a check.
     */
    private AppEventsLogger logger;

    /**
     * Public, set by login and nulled by release; the cancel and error callbacks pass it back to
     * the listener.
     */
    public String loginKey;
    public LoginListener loginListener;
    private Activity activity;

    @Override
    public void init(Application app, boolean debug) {
        // The application context is used, so the logger does not hold on to an activity.
        logger = AppEventsLogger.newLogger(app.getApplicationContext());
        // With debug false the SDK's debug and logging settings are left as they are.
        if (debug){
            Logger.log("facebook debug is open");
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
        Logger.log("facebook init success");
    }

    @Override
    public void logEvent(String evtName, Bundle params) {
        Logger.log("facebook add event" + evtName);
        logger.logEvent(evtName,params);
    }

    @Override
    public void logEventIfValid(String eventType, String eventName,
                                String eventId, String eventTag, Bundle params) {
        // TextUtils.isEmpty treats null and "" alike, so all four strings must be non-empty;
        // eventTag "" logs nothing. Only eventType becomes the event name, and the other three
        // only gate the call.
        if(TextUtils.isEmpty(eventType) || TextUtils.isEmpty(eventName)
                || TextUtils.isEmpty(eventId) || TextUtils.isEmpty(eventTag)) {
            return;
        }
        logger.logEvent(eventType,params);
    }

    @Override
    public void login(Activity activity, String eventKey, LoginListener listener) {
        // Only the key and listener are checked; the activity is passed to the SDK unchecked.
        if(eventKey == null || listener == null) {
            Logger.log("facebook params unavailable");
            return;
        }

        this.activity = activity;
        this.loginKey = eventKey;
        this.loginListener = listener;
        // Each login gets a new manager with its own registered callback, and onActivityResult
        // feeds whichever manager is newest.
        callbackManager = CallbackManager.Factory.create();

        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // The raw token string goes to the Graph callback, while the AccessToken object
                // authorises the request itself.
                String accessToken = result.getAccessToken().getToken();
                Logger.log("facebook auth token received");
                GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(),
                        new MeRequestCallback(FacebookPlugin.this, accessToken));
                // Runs in the background, so login returns before any result.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Logger.log("facebook auth user cancel");
                // The listener may have been cleared by release() before the user cancels, and then
                // no failure is reported.
                if (loginListener != null) {
                    loginListener.onLoginFailed(loginKey);
                }
            }

            @Override
            public void onError(FacebookException error) {
                Logger.log("facebook auth error:" + error.getMessage());
                if (loginListener != null) {
                    loginListener.onLoginFailed(loginKey);
                }
            }
        };
        LoginManager.getInstance().registerCallback(callbackManager, callback);
        // Asks only for the public_profile and email read permissions.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null before the first login and after release(), so results arriving then are ignored
        // without calling any listener.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void release() {
        loginKey = null;
        loginListener = null;
        callbackManager = null;
    }

}
