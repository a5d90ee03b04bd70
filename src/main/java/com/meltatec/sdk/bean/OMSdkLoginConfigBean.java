/*
 * Holds one login-method entry: an integer id, a type string, an on/off status, a display name and
 * a nested ParamBean with the identifiers that method may need. Every field is public, and each
 * getter or setter reads or writes one field directly with no checks. Any field nothing has
 * assigned stays null, false or 0.
 */
package com.meltatec.sdk.bean;

public class OMSdkLoginConfigBean {

    public int id;
    public String type;
    /**
     * A plain boolean, so it reads false until something sets it; isStatus is its getter.
     */
    public boolean status;
    public String full_name;
    /**
     * Null until set, so code reading the nested values must check it before calling its getters.
     */
    public ParamBean param;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * A static nested class, so it can be created without an enclosing OMSdkLoginConfigBean; all
     * its fields are Strings that stay null unless assigned.
     */
    public static class ParamBean {

        public String app_id;
        /**
         * Kept exactly as given; nothing here checks its form or builds anything from it.
         */
        public String fb_login_protocol_scheme;
        public String channel_id;
        public String consumer_key;
        public String consumer_secret;
        public String google_client_id;
        public String facebook_app_id;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getFb_login_protocol_scheme() {
            return fb_login_protocol_scheme;
        }

        public void setFb_login_protocol_scheme(String fb_login_protocol_scheme) {
            this.fb_login_protocol_scheme = fb_login_protocol_scheme;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getConsumer_key() {
            return consumer_key;
        }

        public void setConsumer_key(String consumer_key) {
            this.consumer_key = consumer_key;
        }

        public String getConsumer_secret() {
            return consumer_secret;
        }

        public void setConsumer_secret(String consumer_secret) {
            this.consumer_secret = consumer_secret;
        }

        public String getGoogle_client_id() {
            return google_client_id;
        }

        public void setGoogle_client_id(String google_client_id) {
            this.google_client_id = google_client_id;
        }

        public String getFacebook_app_id() {
            return facebook_app_id;
        }

        public void setFacebook_app_id(String facebook_app_id) {
            this.facebook_app_id = facebook_app_id;
        }
    }
}
