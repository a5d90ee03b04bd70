/*
 * Holds shared constant values: payment and login type strings, HTTP header names, intent extra
 * keys, request and result codes, server response codes, push type values and a log tag. Code
 * across the SDK compares incoming values against these constants and uses them as keys, so
 * changing a value alters what the SDK sends and what it recognises.
 */
package com.meltatec.sdk.open.contants;

public class OMContants {

    /**
     * Payment channel identifiers; TOUTIAO_PAY has the same string as TOUTIAO_LOGIN_TYPE, so a
     * comparison on the value alone cannot tell the two apart.
     */
    public static final String WX_APP_PAY = "wx(app)";
    public static final String ALI_PAY = "zfb";
    public static final String H5_PAY = "h5";
    public static final String GOOGLE_PAY = "googlepay";
    public static final String TOUTIAO_PAY = "tou_tiao";


    /**
     * Login type identifiers for the different sign-in methods.
     */
    public static final String WX_LOGIN_TYPE = "wx";
    public static final String FACEBOOK_LOGIN_TYPE = "fc";
    public static final String LINE_LOGIN_TYPE = "ln";
    public static final String TWITTER_LOGIN_TYPE = "tw";
    public static final String GOOGLE_LOGIN_TYPE = "gp";
    public static final String PHONE_LOGIN_TYPE = "phone_code";
    public static final String ACCOUNT_LOGIN_TYPE = "account";
    public static final String INVITE_LOGIN_TYPE = "ver_code";
    public static final String TOUTIAO_LOGIN_TYPE = "tou_tiao";

    /**
     * Further login types; these are compared as exact strings, so case and spelling must match.
     */
    public static final String TOKEN_LOGIN_TYPE = "auto";
    public static final String VISITOR_LOGIN_TYPE = "yk";
    public static final String DEVICEID_LOGIN_TYPE = "device_id";
    public static final String ALIYUN_PHONE_LOGIN_TYPE = "ali_phone";


    /**
     * Header names used when building HTTP requests.
     */
    public static final String HEADER_USER_TOKEN = "user-token";
    public static final String HEADER_HTTP_TOKEN = "http-token";
    public static final String HEADER_USER_PLATFORM = "platform";
    public static final String IS_CHANAGE_ACCOUNT = "IS_CHANGE_ACCOUNT";
    public static final String IS_QUICK_YK_LOGIN = "IS_QUICK_YK_LOGIN";
    public static final String HOST_PAY_COM = "sdk.pay.com";

    /**
     * Paired codes for the input screen: the result code is the request code plus one, 1000 and
     * 1001.
     */
    public static final int REQUEST_INPUT_CODE = 1000;
    public static final int RESULT_INPUT_CODE = 1001;

    /**
     * Keys for extras passed to the input screen.
     */
    public static final String ARGS_INPUT_HINT = "inputHint";
    public static final String ARGS_INPUT_TPYT = "inputType";
    public static final String ARGS_INPUT_ID = "inputId";
    public static final String ARGS_INPUT_MESSAGE = "inputMessage";

    /**
     * Error codes 3000 and 3001 sit apart from the request codes below.
     */
    public static final int RESPONSE_CODE_GET_AUTH_ERROR = 3000;
    public static final int RESPONSE_CODE_ALIYUN_ENV_ERROR = 3001;

    /**
     * Each success code is its request code plus one: 2003 gives 2004, 2005 gives 2006, 2007 gives
     * 2008.
     */
    public static final int REQUEST_CODE_ACCOUNT_BIND = 2003;
    public static final int REQUEST_CODE_PHONE_BIND = 2005;
    public static final int REQUEST_CODE_PHONE_LOGIN = 2007;
    public static final int RESPONSE_CODE_ACCOUNT_BIND_SUCCESS = 2004;
    public static final int RESPONSE_CODE_PHONE_BIND_SUCCESS = 2006;
    public static final int RESPONSE_CODE_PHONE_LOGIN_SUCCESS = 2008;

    /**
     * Numeric codes matched against server responses to choose an error message or flow.
     */
    public static final int RESPONSE_CODE_REGISTER_EXIST = 20003;
    public static final int RESPONSE_CODE_ACCOUNT_NO_EXIST = 20005;
    public static final int RESPONSE_CODE_ACCOUNT_PASSWD_ERROR = 20006;
    public static final int RESPONSE_CODE_ACCOUNT_BIND_EXIST_EMAIL = 20025;
    public static final int RESPONSE_CODE_ACCOUNT_CLOSE_ERROR = 10012;
    public static final int RESPONSE_CODE_ACCOUNT_VERIFY_ERROR = 10013;
    public static final int RESPONSE_CODE_ACCOUNT_UNAVAILABLE_ERROR = 10015;

    /**
     * Push type values are kept as strings, so they are compared as "1" and "2", not as numbers.
     */
    public static final String FIREBASE_PUSH_TYPE = "1";
    public static final String JIGUANG_PUSH_TYPE = "2";


    /**
     * Shared tag for the SDK's log output.
     */
    public static final String LOG_TAG = "MeltatecGameSdk";


}
