package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for Facebook's LoginResult. */
public class LoginResult {
    /**
     * Only the token is carried, while Facebook's LoginResult also holds the granted and denied
     * permissions.
     */
    private final AccessToken token;

    public LoginResult(AccessToken token) {
        this.token = token;
    }

    public AccessToken getAccessToken() {
        return token;
    }
}
