package com.facebook;

import java.util.List;

/** Stand-in for Facebook's access token; q = getToken under R8. */
public class AccessToken {
    public final String token;
    public final String email;
    public final List<String> permissions;

    public AccessToken(String token, String email, List<String> permissions) {
        this.token = token;
        this.email = email;
        this.permissions = permissions;
    }

    public String q() {
        return token;
    }
}
