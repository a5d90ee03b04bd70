package com.facebook;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Facebook's access token. The user id (the Graph "me" id)
 * follows from the account's email, and the token names that user, so the server can find the
 * same player again.
 */
public class AccessToken {
    public final String userId;
    public final String token;
    public final String email;
    public final List<String> permissions;

    public AccessToken(String email, List<String> permissions) {
        this.userId = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        this.token = "fb-" + userId;
        this.email = email;
        this.permissions = permissions;
    }

    public String getToken() {
        return token;
    }
}
