/*
 * Handles the reply to a Graph "me" request. It turns the profile JSON and the stored access token
 * into an OMAccountBean, then reports success or failure to the plugin's loginListener under
 * loginKey. Both are read from the plugin when the reply arrives, not when this callback is built.
 */
package callback.facebook.graph;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.meltatec.omgbase.bean.OMAccountBean;

import org.json.JSONObject;

import app.facebook.FacebookPlugin;
import d.h.core.log.Logger;

/**
 * Receives the Facebook profile after login and reports it, with the access token, to the
 * listener of the plugin's current login.
 */
public class MeRequestCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookPlugin plugin;
    public final String accessToken;

    public MeRequestCallback(FacebookPlugin plugin, String accessToken) {
        this.plugin = plugin;
        this.accessToken = accessToken;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // With no listener there is nobody to report to, so the reply is dropped.
        if (plugin.loginListener == null) {
            return;
        }
        // optString returns "" for an absent key, so isEmpty covers both a missing id and an empty
        // one.
        if (object == null || object.optString("id").isEmpty()) {
            Logger.log("facebook me request failed");
            plugin.loginListener.onLoginFailed(plugin.loginKey);
            return;
        }
        plugin.loginListener.onLoginSucceeded(plugin.loginKey, new OMAccountBean(accessToken, object.optString("id"),
                object.optString("name"), object.optString("email")));
    }
}
