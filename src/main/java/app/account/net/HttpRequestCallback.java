/*
 * Parses the raw reply text into a JSONObject and passes on its data object when code is 1.
 * Otherwise the reply's own code and message go to onFail, or code 0 when the text is not valid
 * JSON.
 */
package app.account.net;

import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import lib.network.core.http.callback.BaseCallback;

/**
 * Hands on the data object of a reply whose code is 1, as a JSONObject.
 */
public class HttpRequestCallback extends BaseCallback {
    public final OMHttpResponseCallback<JSONObject> callback;

    public HttpRequestCallback(AccountApiClient client, OMHttpResponseCallback<JSONObject> callback) {
        this.callback = callback;
    }

    @Override
    public void onData(Object data) {
        try {
            JSONObject reply = new JSONObject((String) data);
            // Both tests are needed: code 1 with a missing or non-object data field still fails,
            // with code 1 and the reply's message.
            if (reply.optInt("code") == 1 && reply.optJSONObject("data") != null) {
                callback.onSuccess(reply.getJSONObject("data"));
            } else {
                callback.onFail(reply.optInt("code"), reply.optString("message"));
            }
        } catch (JSONException | RuntimeException e) {
            // RuntimeException is caught too, so a data value that is not a String fails here with
            // code 0 rather than escaping.
            callback.onFail(0, "数据解析异常");
        }
    }

    @Override
    public void onError(int code, String message) {
        callback.onFail(code, message);
    }
}
