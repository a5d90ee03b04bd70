/*
 * Models the SDK configuration that Gson parses from JSON, including a third list whose entries
 * each have a type code, a status flag and a parameter object. init() walks that list and copies
 * each entry's status and credentials into flat fields such as isGoogleLogin and googleClientId,
 * which callers read through the getters. Those flat fields stay false or null until init() runs,
 * so init() has to be called after deserialization and before those getters are used.
 */
package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OMSdkConfigBean {

    /**
     * Each SerializedName must match the server key exactly; for example, the anti-addiction
     * status arrives under the key auti_addiction_status.
     */
    @SerializedName("judge_url")
    public String judgeUrl;
    @SerializedName("secret")
    public String secret;
    @SerializedName("app_id")
    public String appId;
    @SerializedName("app_name")
    public String appName;
    @SerializedName("game_id")
    public int gameId;
    /**
     * appCustomer keeps app_customer as a single string, while customerList holds app_customer_v2
     * parsed into CustomerBean entries, and the two are stored independently.
     */
    @SerializedName("app_customer")
    public String appCustomer;
    @SerializedName("app_customer_v2")
    public List<CustomerBean> customerList;
    @SerializedName("http_token")
    public String httpToken;
    @SerializedName("auti_addiction_status")
    public int autiAddictionStatus;
    @SerializedName("sdk_host")
    public String sdkHost;
    /**
     * These are the raw per-provider entries that init() reads to fill the flags and credential
     * fields below.
     */
    @SerializedName("third")
    public List<ThirdBean> third;


    /**
     * The flags have no SerializedName and are set by init() from the third list, starting false
     * on a new object; isThirdLogin has no branch in init().
     */
    public boolean isAccountLogin;
    public boolean isWxLogin;
    public boolean isAliyunPhoneLogin;
    public boolean isGoogleLogin;
    public boolean isFacebookLogin;
    public boolean isTwitterLogin;
    public boolean isLineLogin;
    public boolean isYKLogin;
    public boolean isThirdLogin;

    /**
     * Each credential is copied by init() from the param of the matching third entry, and stays
     * null when that entry is absent or its param lacks the key.
     */
    public String wxAppId;
    // 阿里云sercet
    public String aliyunPhoneLoginSecret;
    public String googleClientId;
    public String facebookAppId;
    public String twitterKey;
    public String twitterSecret;
    public String lineChannelId;

    public String getAliyunPhoneLoginSecret() {
        return aliyunPhoneLoginSecret;
    }

    public String getAppCustomer() {
        return appCustomer;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public int getAutiAddictionStatus() {
        return autiAddictionStatus;
    }

    public List<CustomerBean> getCustomerList() {
        return customerList;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    public String getHttpToken() {
        return httpToken;
    }

    public String getJudgeUrl() {
        return judgeUrl;
    }

    public String getLineChannelId() {
        return lineChannelId;
    }

    public String getSdkHost() {
        return sdkHost;
    }

    public String getSecret() {
        return secret;
    }

    public List<ThirdBean> getThird() {
        return third;
    }

    public String getTwitterKey() {
        return twitterKey;
    }

    public String getTwitterSecret() {
        return twitterSecret;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    /**
     * Matches each third entry's type against fixed codes and copies that entry's status and param
     * values into the flat fields. A null or empty list leaves every field as it was, which is
     * false or null on a new object. Unknown types are ignored, and if a type appears twice the
     * later entry overwrites the earlier one. For example, an entry with type gp, status true and
     * google_client_id X sets isGoogleLogin to true and googleClientId to X.
     */
    public void init() {
        if (this.third != null && this.third.size() > 0) {
            for (ThirdBean thirdBean : this.third) {
                // equals is called on the entry's type, so each entry needs a non-null type or the
                // loop throws NullPointerException; codes are compared case-sensitively.
                if (thirdBean.type.equals("account")) {
                    this.isAccountLogin = thirdBean.status;
                }
                if (thirdBean.type.equals("gp")) {
                    this.isGoogleLogin = thirdBean.status;
                    // Every branch except account and yk calls a method on getParam(), so those
                    // entries need a non-null param object.
                    this.googleClientId = thirdBean.getParam().getGoocleClientId();
                }
                if (thirdBean.type.equals("fc")) {
                    this.isFacebookLogin = thirdBean.status;
                    this.facebookAppId = thirdBean.getParam().getFacebookAppId();
                }
                if (thirdBean.type.equals("tw")) {
                    this.isTwitterLogin = thirdBean.status;
                    this.twitterKey = thirdBean.getParam().getTwitterKey();
                    // Both twitter values come from the same param object, one from consumer_key
                    // and one from consumer_secret.
                    this.twitterSecret = thirdBean.getParam().getTwitterSecret();
                }
                if (thirdBean.type.equals("ln")) {
                    this.isLineLogin = thirdBean.status;
                    this.lineChannelId = thirdBean.getParam().getLineChannelId();
                }
                if (thirdBean.type.equals("wx")) {
                    this.isWxLogin = thirdBean.status;
                    this.wxAppId = thirdBean.getParam().getWxAppId();
                }
                if (thirdBean.type.equals("ali_phone")) {
                    this.isAliyunPhoneLogin = thirdBean.status;
                    this.aliyunPhoneLoginSecret = thirdBean.getParam().getAliyunSercet();
                }
                if (thirdBean.type.equals("yk")) {
                    // yk, like account, copies only its status and reads no param.
                    this.isYKLogin = thirdBean.status;
                }
            }
        }
    }

    /**
     * These getters return only what init() copied; before init() they all return false.
     */
    public boolean isAccountLogin() {
        return isAccountLogin;
    }

    public boolean isAliyunPhoneLogin() {
        return isAliyunPhoneLogin;
    }

    public boolean isFacebookLogin() {
        return isFacebookLogin;
    }

    public boolean isGoogleLogin() {
        return isGoogleLogin;
    }

    public boolean isLineLogin() {
        return isLineLogin;
    }

    public boolean isThirdLogin() {
        return isThirdLogin;
    }

    public boolean isTwitterLogin() {
        return isTwitterLogin;
    }

    public boolean isWxLogin() {
        return isWxLogin;
    }

    public boolean isYKLogin() {
        return isYKLogin;
    }

    /**
     * Setters exist for most JSON-mapped fields (not appCustomer); the login flags and credentials
     * change only through init() or by direct field access.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAutiAddictionStatus(int autiAddictionStatus) {
        this.autiAddictionStatus = autiAddictionStatus;
    }

    public void setCustomerList(List<CustomerBean> customerList) {
        this.customerList = customerList;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setHttpToken(String httpToken) {
        this.httpToken = httpToken;
    }

    public void setJudgeUrl(String judgeUrl) {
        this.judgeUrl = judgeUrl;
    }

    public void setSdkHost(String sdkHost) {
        this.sdkHost = sdkHost;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * Replacing the list does not refresh the flags or credentials; init() must run again for them
     * to reflect the new entries.
     */
    public void setThird(List<ThirdBean> third) {
        this.third = third;
    }

    /**
     * Holds one provider entry from the third array: a type code (account, gp, fc, tw, ln, wx,
     * ali_phone or yk in init()), a status flag, and a shared param object whose relevant keys
     * depend on the type.
     */
    public static class ThirdBean {

        public String type;
        /**
         * status defaults to false when the JSON omits it, which turns that login option off after
         * init().
         */
        public boolean status;
        public ParamBean param;

        public void setParam(ParamBean param) {
            this.param = param;
        }

        public ParamBean getParam() {
            return param;
        }


        public String getType() {
            return type;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * One class covers every provider's parameters, and init() reads only the getters matching
         * the entry type, such as getTwitterKey and getTwitterSecret for tw, so unrelated keys
         * simply stay null.
         */
        public static class ParamBean {
            /**
             * Field names differ from the JSON keys: app_id fills wxAppId, client_auth_secret
             * fills aliyunSercet, and consumer_key and consumer_secret fill the two twitter
             * fields.
             */
            @SerializedName("app_id")
            public String wxAppId;
            @SerializedName("google_client_id")
            public String goocleClientId;
            @SerializedName("client_auth_secret")
            public String aliyunSercet;
            @SerializedName("facebook_app_id")
            public String facebookAppId;
            @SerializedName("consumer_key")
            public String twitterKey;
            @SerializedName("consumer_secret")
            public String twitterSecret;
            @SerializedName("channel_id")
            public String lineChannelId;

            public String getAliyunSercet() {
                return aliyunSercet;
            }

            public String getFacebookAppId() {
                return facebookAppId;
            }

            public String getGoocleClientId() {
                return goocleClientId;
            }

            public String getLineChannelId() {
                return lineChannelId;
            }

            public String getTwitterKey() {
                return twitterKey;
            }

            public String getTwitterSecret() {
                return twitterSecret;
            }

            public String getWxAppId() {
                return wxAppId;
            }

            public void setAliyunSercet(String aliyunSercet) {
                this.aliyunSercet = aliyunSercet;
            }

            public void setFacebookAppId(String facebookAppId) {
                this.facebookAppId = facebookAppId;
            }

            public void setGoocleClientId(String goocleClientId) {
                this.goocleClientId = goocleClientId;
            }

            public void setLineChannelId(String lineChannelId) {
                this.lineChannelId = lineChannelId;
            }

            public void setTwitterKey(String twitterKey) {
                this.twitterKey = twitterKey;
            }

            public void setTwitterSecret(String twitterSecret) {
                this.twitterSecret = twitterSecret;
            }

            public void setWxAppId(String wxAppId) {
                this.wxAppId = wxAppId;
            }
        }
    }




}
