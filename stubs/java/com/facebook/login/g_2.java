package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for Facebook's LoginResult; a = getAccessToken under R8. */
public class g_2 {
    private final AccessToken token;

    public g_2(AccessToken token) {
        this.token = token;
    }

    public AccessToken a() {
        return token;
    }
}
