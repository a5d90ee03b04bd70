package vendor.json.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON object built from string pairs, without JSONObject's checked exception. */
public class JsonParams extends JSONObject {
    public JsonParams put(String key, String value) {
        try {
            super.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
