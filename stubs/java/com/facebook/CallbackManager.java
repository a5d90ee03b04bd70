package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Facebook's CallbackManager: routes the login result to the registered callback.
 * OK with an email is a login, whose access token names the account that signed in; CANCELED is a
 * cancel; anything else an error.
 */
public class CallbackManager {
    private final Map<Integer, FacebookCallback<LoginResult>> callbacks = new HashMap<>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void register(int requestCode, FacebookCallback<LoginResult> callback) {
        callbacks.put(requestCode, callback);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback<LoginResult> callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        String email = data == null ? null : data.getStringExtra(LoginManager.EXTRA_EMAIL);
        if (resultCode == Activity.RESULT_OK && email != null) {
            List<String> permissions = data.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS);
            AccessToken token = new AccessToken(email, permissions == null ? new ArrayList<>() : permissions);
            callback.onSuccess(new LoginResult(token));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("facebook login failed"));
        }
        return true;
    }
}
