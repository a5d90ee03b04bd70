package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Google Sign-In, a sign-in service that can't be had here. The sign-in Intent
 * carries the request; the account picker answers with that Intent plus EXTRA_ACCOUNT, the chosen
 * account's email. The signed-in account is made from the request: its id from the email, its id
 * token from the server client id and the email; the fields not requested stay null. A result
 * without an account is a cancelled sign-in (status 12501).
 */
public class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_CLIENT_ID = "client_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_REQUEST_EMAIL = "request_email";
    public static final String EXTRA_ACCOUNT = "authAccount";
    public static final int SIGN_IN_CANCELLED = 12501;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (email == null || email.isEmpty()) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
        }
        String id = data.getBooleanExtra(EXTRA_REQUEST_ID, false)
                ? UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString() : null;
        String clientId = data.getStringExtra(EXTRA_CLIENT_ID);
        String idToken = clientId == null ? null : clientId + ":" + email;
        boolean withEmail = data.getBooleanExtra(EXTRA_REQUEST_EMAIL, false);
        return Task.forResult(new GoogleSignInAccount(id, idToken, email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')),
                withEmail ? email : null));
    }
}
