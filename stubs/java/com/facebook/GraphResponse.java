package com.facebook;

import org.json.JSONObject;

/** Stand-in for a Facebook Graph API response. */
public class GraphResponse {
    public final JSONObject jsonObject;

    public GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
