package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;

import d.d.e_2;
import d.d.g_2;

/**
 * Stand-in for Facebook's LoginManager (a sign-in service that can't be had here), under the R8
 * names the plugin calls: e = getInstance, r = registerCallback, m = logInWithReadPermissions.
 * The login is an Intent started for result with REQUEST_CODE; whoever answers it (the Facebook
 * app) returns RESULT_OK with EXTRA_EMAIL, the account that signed in.
 */
public class f_2 {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_EMAIL = "email";
    public static final int REQUEST_CODE = 64206;
    private static final f_2 INSTANCE = new f_2();

    public static f_2 e() {
        return INSTANCE;
    }

    public void r(e_2 callbackManager, g_2 callback) {
        callbackManager.register(REQUEST_CODE, callback);
    }

    public void m(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
