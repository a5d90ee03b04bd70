package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Facebook's Graph API /me request (a sign-in service that can't be reached here).
 * The profile is made from the access token: its user id, the name before the @, and the email when the
 * "email" permission was granted.
 */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = new JSONObject();
            try {
                String email = token.email;
                me.put("id", token.userId);
                me.put("name", email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
                if (token.permissions.contains("email")) {
                    me.put("email", email);
                }
            } catch (JSONException e) {
                me = null;
            }
            callback.onCompleted(me, new GraphResponse(me));
        });
    }
}
