package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In options: what the sign-in asks for. */
public class GoogleSignInOptions {
    /**
     * This default asks for neither id nor email, so getId stays null unless requestId is added,
     * while Google's default already includes the user id and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false, null);

    final boolean requestId;
    final boolean requestEmail;
    final String serverClientId;

    GoogleSignInOptions(boolean requestId, boolean requestEmail, String serverClientId) {
        this.requestId = requestId;
        this.requestEmail = requestEmail;
        this.serverClientId = serverClientId;
    }

    public static class Builder {
        private boolean requestId, requestEmail;
        private String serverClientId;

        public Builder(GoogleSignInOptions base) {
            requestId = base.requestId;
            requestEmail = base.requestEmail;
            serverClientId = base.serverClientId;
        }

        public Builder requestId() {
            requestId = true;
            return this;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public Builder requestIdToken(String clientId) {
            serverClientId = clientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestId, requestEmail, serverClientId);
        }
    }
}
