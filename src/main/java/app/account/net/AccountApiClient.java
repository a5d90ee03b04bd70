/*
 * Sends the SDK's account, age-check, payment and token calls to the configured host through one
 * shared client. Each public call puts its arguments into a map, runs it through
 * params.buildParams and params.buildHeaders, and hands it to request with a callback. The
 * callback turns the parsed reply into onSuccess or onFail on the caller's callback. request goes
 * to upload, which refreshes the device fields in params, adds them, signs the values with the app
 * secret and sends the body through httpClient. Where a reply is judged, success needs code 1.
 */
package app.account.net;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMCommonBean;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.bean.OMPayOrderBean;
import com.meltatec.sdk.bean.OMPayResultBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.bean.OMVerifiedBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import d.h.core.JniWrapper;
import lib.network.core.http.HttpClient;
import lib.network.core.http.callback.ApiCallback;
import lib.network.core.http.callback.JsonCallback;

/**
 * One instance is shared through getInstance, and its single params object is reused by every
 * call, so each signed call rewrites the device fields that params holds.
 */
public class AccountApiClient {
    /**
     * Created lazily by getInstance while holding lock; it stays null until the first call.
     */
    public static AccountApiClient instance;
    public static Object lock = new Object();

    /**
     * When false, upload adds no common fields, signature or extra headers and passes the maps to
     * requestWithoutSign unchanged.
     */
    public boolean signingEnabled = true;
    public HttpClient httpClient;
    /**
     * Builds the body and header maps for every call; upload also reads its device fields after
     * calling refresh.
     */
    public RequestParams params;

    public AccountApiClient() {
        httpClient = HttpClient.create();
        // The debug flag and the host are read from OMGameConfig only here, so config changes made
        // after the shared client exists do not reach it.
        httpClient.setDebug(OMGameConfig.getInstance().isDebug() || OMGameConfig.getInstance().isUserDebug());
        httpClient.setHost(OMGameConfig.getInstance().getSdkHost());
        params = new RequestParams();
    }

    /**
     * Synchronizing on lock stops two threads from each building a client on first use; every
     * later call returns the same object.
     */
    public static AccountApiClient getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AccountApiClient();
            }
            return instance;
        }
    }

    /**
     * Registers through the yk_register path; LoginBeanCallback hands the whole login bean to
     * onSuccess, and only when its data part is present.
     */
    public void registerByEmail(String user_name, String identification_number, String email, String password, final OMHttpResponseCallback<OMLoginUserBean> callback) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("user_name", user_name);
        postMap.put("identification_number", identification_number);
        postMap.put("email", email);
        postMap.put("password", password);
        request("/sdk/user/yk_register", params.buildParams(postMap), params.buildHeaders(), new LoginBeanCallback(this, callback));
    }

    /**
     * Email login goes to the same path as loginThirdParty, with login_type fixed to account
     * instead of a caller-chosen type.
     */
    public void loginWithEmail(String user_name, String identification_number, String email, String password, final OMHttpResponseCallback<OMLoginUserBean> callback) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("login_type", "account");
        postMap.put("user_name", user_name);
        postMap.put("identification_number", identification_number);
        postMap.put("email", email);
        postMap.put("password", password);
        request("/sdk/user/third_auth_login", params.buildParams(postMap), params.buildHeaders(), new LoginBeanCallback(this, callback));
    }

    /**
     * Unlike the email calls, success hands the caller only the data part of the reply, through
     * LoginDataCallback.
     */
    public void loginThirdParty(String user_name, String identification_number, String third_openid, String login_type, final OMHttpResponseCallback<OMUserBean> callback) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("user_name", user_name);
        postMap.put("identification_number", identification_number);
        postMap.put("open_id", third_openid);
        postMap.put("login_type", login_type);
        request("/sdk/user/third_auth_login", params.buildParams(postMap), params.buildHeaders(), new LoginDataCallback(this, callback));
    }

    /**
     * Sends only the name and identification number; the reply is handled as in loginThirdParty.
     */
    public void loginByAccount(String user_name, String identification_number, final OMHttpResponseCallback<OMUserBean> callback) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("identification_number", identification_number);
        postMap.put("user_name", user_name);
        request("/sdk/user/yk_account", params.buildParams(postMap), params.buildHeaders(), new LoginDataCallback(this, callback));
    }

    /**
     * The bind target travels as bind_user_id, open_id and login_type; success passes the whole
     * login bean.
     */
    public void bindUser(String bind_user_id, String bind_open_id, String bind_login_type, final OMHttpResponseCallback<OMLoginUserBean> callback) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("bind_user_id", bind_user_id);
        postMap.put("open_id", bind_open_id);
        postMap.put("login_type", bind_login_type);
        request("/sdk/auth/user/yk_bind_user", params.buildParams(postMap), params.buildHeaders(), new LoginBeanCallback(this, callback));
    }

    public void verifyAge(String indentification, String username, final OMHttpResponseCallback<OMVerifiedBean> callback) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("identification_number", indentification);
        postMap.put("user_name", username);
        // Age check: a null parse result fails with code 0 and a fixed parse-error message, a code
        // other than 1 passes the server's code and message through, and code 1 returns the whole
        // bean without checking its data.
        request("/sdk/auth/user/age_verified", params.buildParams(postMap), params.buildHeaders(), new JsonCallback() {
            @Override
            public void onData(Object data) {
                OMVerifiedBean bean = (OMVerifiedBean) data;
                if (bean == null) {
                    callback.onFail(0, "数据解析异常");
                } else if (bean.getCode() != 1) {
                    callback.onFail(bean.getCode(), bean.getMessage());
                } else {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                callback.onFail(code, errorMsg);
            }

            @Override
            public Type getType() {
                return new TypeToken<OMVerifiedBean>() {
                }.getType();
            }
        });
    }

    /**
     * Same reply handling as verifyAge, but it also sends device_id and uses the v2 path.
     */
    public void verifyAgeV2(String indentification, String username, String device_id, final OMHttpResponseCallback<OMVerifiedBean> callback) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("identification_number", indentification);
        postMap.put("user_name", username);
        postMap.put("device_id", device_id);
        request("/sdk/v2/age_verified", params.buildParams(postMap), params.buildHeaders(), new JsonCallback() {
            @Override
            public void onData(Object data) {
                OMVerifiedBean bean = (OMVerifiedBean) data;
                if (bean == null) {
                    callback.onFail(0, "数据解析异常");
                } else if (bean.getCode() != 1) {
                    callback.onFail(bean.getCode(), bean.getMessage());
                } else {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                callback.onFail(code, errorMsg);
            }

            @Override
            public Type getType() {
                return new TypeToken<OMVerifiedBean>() {
                }.getType();
            }
        });
    }

    /**
     * Opens a payment order; the amount and currency go as the caller's strings, with no checks or
     * conversion here.
     */
    public void openPay(String server_id, String game_play_id, String props_name,
                        String props_id, String pay_way, String pay_amount, String pay_currency,
                        String extend, final OMHttpResponseCallback<OMPayOrderBean.DataBean> callback) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("server_id", server_id);
        postMap.put("game_play_id", game_play_id);
        postMap.put("props_name", props_name);
        postMap.put("props_id", props_id);
        postMap.put("pay_way", pay_way);
        postMap.put("pay_amount", pay_amount);
        postMap.put("pay_currency", pay_currency);
        postMap.put("extend", extend);
        request("/sdk/pay/user/open_pay", params.buildParams(postMap), params.buildHeaders(), new JsonCallback() {
            @Override
            public void onData(Object data) {
                OMPayOrderBean bean = (OMPayOrderBean) data;
                //noinspection ConstantConditions
                if (bean == null) {
                    callback.onFail(0, "数据解析异常");
                } else if (bean.getCode() != 1 || bean.getData() == null) {
                    callback.onFail(bean.getCode(), bean.getMessage());
                } else {
                    callback.onSuccess(bean.getData());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                callback.onFail(code, errorMsg);
            }

            @Override
            public Type getType() {
                return new TypeToken<OMPayOrderBean>() {
                }.getType();
            }
        });
    }

    /**
     * Verifies a finished payment from its order number, receipt and real amount and currency;
     * success hands over only the result's data part.
     */
    public void verifyPay(String pay_order_number, String receipt, String pay_real_amount, String pay_real_currency, OMHttpResponseCallback<OMPayResultBean.DataBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("pay_order_number", pay_order_number);
        map.put("receipt", receipt);
        map.put("pay_real_amount", pay_real_amount);
        map.put("pay_real_currency", pay_real_currency);
        request("/sdk/pay/user/verify_pay", params.buildParams(map), params.buildHeaders(), new JsonCallback() {
            @Override
            public void onData(Object data) {
                OMPayResultBean bean = (OMPayResultBean) data;
                if (bean == null) {
                    callback.onFail(0, "数据解析异常");
                } else if (bean.getCode() != 1 || bean.getData() == null) {
                    callback.onFail(bean.getCode(), bean.getMessage());
                } else {
                    callback.onSuccess(bean.getData());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                callback.onFail(code, errorMsg);
            }

            @Override
            public Type getType() {
                return new TypeToken<OMPayResultBean>() {
                }.getType();
            }
        });
    }

    /**
     * Verifies a payment from the order number alone, with the same reply rules as verifyPay.
     */
    public void verifyH5Pay(String pay_order_number, OMHttpResponseCallback<OMPayResultBean.DataBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("pay_order_number", pay_order_number);
        request("/sdk/pay/user/h5_verify_pay", params.buildParams(map), params.buildHeaders(), new JsonCallback() {
            @Override
            public void onData(Object data) {
                OMPayResultBean bean = (OMPayResultBean) data;
                if (bean == null) {
                    callback.onFail(0, "数据解析异常");
                } else if (bean.getCode() != 1 || bean.getData() == null) {
                    callback.onFail(bean.getCode(), bean.getMessage());
                } else {
                    callback.onSuccess(bean.getData());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                callback.onFail(code, errorMsg);
            }

            @Override
            public Type getType() {
                return new TypeToken<OMPayResultBean>() {
                }.getType();
            }
        });
    }

    /**
     * CommonBeanCallback checks only the code, so code 1 succeeds even when the reply carries no
     * data.
     */
    public void findPassword(String email, OMHttpResponseCallback<OMCommonBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        request("/sdk/user/find_password", params.buildParams(map), params.buildHeaders(), new CommonBeanCallback(this, callback));
    }

    /**
     * Sends the two values under the keys type_id and token_str; the method takes no caller
     * callback.
     */
    public void registerToken(String adjust_type_id, String adjust_token_str) {
        Map<String, String> map = new HashMap<>();
        map.put("type_id", adjust_type_id);
        map.put("token_str", adjust_token_str);
        request("/sdk/auth/user/register_token", params.buildParams(map), params.buildHeaders(), new JsonCallback() {
            @Override
            public void onError(int code, String errorMsg) {
            }

            @Override
            public void onData(Object data) {
                OMCommonBean bean = (OMCommonBean) data;
            }

            @Override
            public Type getType() {
                return new TypeToken<OMCommonBean>() {
                }.getType();
            }
        });
    }

    /**
     * Adds the common device fields, signs the sorted values with the app secret
     * and sends the encoded JSON; without signing the maps are sent as they are.
     */
    public final void request(String path, Map<String, String> postParams, Map<String, String> headers, ApiCallback callback) {
        // Passing null files makes upload send a plain request.
        upload(path, postParams, headers, null, callback);
    }

    /**
     * Signs like request and sends the files beside the encoded body; without files it is request.
     */
    public final void upload(String path, Map<String, String> postParams, Map<String, String> headers, Map<String, File> files, ApiCallback callback) {
        // Stays empty if building the signed body throws, and the request is then still sent with
        // this empty body.
        String paramsJson = "";
        if (signingEnabled) {
            try {
                // Refreshing first makes the device fields read below current for this call.
                params.refresh();
                // The caller's map is changed in place; a null map is replaced so the common
                // fields can still be added.
                if (postParams == null) {
                    postParams = new HashMap<>();
                }
                // A caller-supplied md5_sign is dropped so its value is not counted into the
                // signature computed below.
                postParams.remove("md5_sign");
                // These common fields overwrite any caller value under the same key.
                postParams.put("lang_id", params.langId);
                postParams.put("game_id", params.gameId);
                postParams.put("app_id", params.appId);
                postParams.put("sdk_version", params.sdkVersion);
                postParams.put("app_version", params.appVersion);
                postParams.put("time_zone", params.timeZone);
                postParams.put("os_type", "android");
                postParams.put("phone_model", params.phoneModel);
                postParams.put("phone_ram", params.phoneRam);
                postParams.put("phone_resolution", params.phoneResolution);
                postParams.put("phone_system_version", params.phoneSystemVersion);
                postParams.put("security_sign", "base64");
                // ParamComparator decides the order in which values are joined for the signature,
                // so changing it changes every signature.
                List<Map.Entry<String, String>> entries = new ArrayList<>(postParams.entrySet());
                Collections.sort(entries, new ParamComparator(params));
                JSONObject jsonObject = new JSONObject();
                String sign = "";
                for (Map.Entry<String, String> entry : entries) {
                    String key = entry.getKey().trim();
                    String value = entry.getValue();
                    // Entries whose trimmed key is empty or whose value is empty are left out of
                    // both the JSON and the signature; for sorted values a, empty, c the joined
                    // string is ac.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        jsonObject.put(key, value);
                        sign += entry.getValue();
                    }
                }
                String secret = OMGameConfig.getInstance().getAppSecret();
                // The signature is RequestParams.md5 of the joined values with the app secret
                // appended, so values 1 and x with secret S hash 1xS; md5_sign is added afterwards
                // and is not part of its own input.
                sign = RequestParams.md5(sign.trim() + secret);
                jsonObject.put("md5_sign", sign);
                String json = jsonObject.toString();
                // getBytes uses the platform default charset.
                byte[] data = json.getBytes();
                paramsJson = JniWrapper.bytesToString(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (headers == null) {
                headers = new HashMap<>();
            }
            // Headers are added whether or not building the body succeeded.
            headers.put("http-token", OMGameConfig.getInstance().getHttpToken());
            headers.put("platform", "android");
            headers.put("security_sign", "base64");
            OMUserBean userBean = OMGameConfig.getInstance().getUser();
            String userToken = userBean != null ? userBean.getUser_token() : null;
            // user-token is sent only when a stored user exists and has a non-empty token.
            if (!TextUtils.isEmpty(userToken)) {
                headers.put("user-token", userToken);
            }
            // A null files map sends a plain request; otherwise the files go with the same signed
            // body and headers.
            if (files == null) {
                httpClient.request(path, paramsJson, headers, callback);
            } else {
                httpClient.upload(path, paramsJson, headers, files, callback);
            }
        } else {
            // Unsigned path: the caller's maps go as they are, with no common fields, headers or
            // signature.
            httpClient.requestWithoutSign(path, postParams, headers, callback);
        }
    }


}
