/*
 * Turns a parsed login reply into a call on the caller's callback for loginThirdParty and
 * loginByAccount. A null result fails with code 0 and a fixed parse-error message, and code 1 with
 * data present passes only the data part to onSuccess. Any other result fails with the server's
 * code and message.
 */
package app.account.net;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import lib.network.core.http.callback.JsonCallback;

public class LoginDataCallback extends JsonCallback {
    public final OMHttpResponseCallback callback;

    public LoginDataCallback(AccountApiClient client, OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onData(Object data) {
        OMLoginUserBean bean = (OMLoginUserBean) data;
        if (bean == null) {
            callback.onFail(0, "数据解析异常");
        } else if (bean.getCode() == 1 && bean.getData() != null) {
            callback.onSuccess(bean.getData());
        } else {
            callback.onFail(bean.getCode(), bean.getMessage());
        }
    }

    @Override
    public void onError(int code, String message) {
        callback.onFail(code, message);
    }

    @Override
    public Type getType() {
        return new TypeToken<OMLoginUserBean>() {
        }.getType();
    }
}
