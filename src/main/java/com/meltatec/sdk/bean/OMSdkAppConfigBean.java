/*
 * Mutable holder for an app's string id, integer id, name and secret; its snake_case field names
 * double as JSON keys for name-based mappers.
 */
package com.meltatec.sdk.bean;

public class OMSdkAppConfigBean {
    public String app_id;
    /**
     * app_int_id defaults to 0 when unset, while the string fields stay null.
     */
    public int app_int_id;
    public String app_name;
    public String secret;

    public String getApp_id() {
        return app_id;
    }

    public int getApp_int_id() {
        return app_int_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getSecret() {
        return secret;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_int_id(int app_int_id) {
        this.app_int_id = app_int_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
