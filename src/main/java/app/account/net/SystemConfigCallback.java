/*
 * Adapts a Gson-parsed system config reply to an OMHttpResponseCallback. JsonCallback is given the
 * target type by getType, then calls onData with the parsed object or onError on transport
 * failure. Each outcome ends in exactly one onSuccess or onFail call on the wrapped callback.
 */
package app.account.net;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMSystemConfigBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import lib.network.core.http.callback.JsonCallback;

/**
 * Hands on the whole system config reply when its code is 1.
 */
public class SystemConfigCallback extends JsonCallback {
    public final OMHttpResponseCallback callback;

    public SystemConfigCallback(AccountApiClient client, OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onData(Object data) {
        OMSystemConfigBean bean = (OMSystemConfigBean) data;
        // A null bean means parsing produced nothing, so failure is reported with code 0 and a
        // fixed local message.
        if (bean == null) {
            callback.onFail(0, "数据解析异常");
        } else if (bean.getCode() == 1) {
            callback.onSuccess(bean);
        } else {
            // Any server code other than 1 is passed through along with the server's own message.
            callback.onFail(bean.getCode(), bean.getMessage());
        }
    }

    @Override
    public void onError(int code, String message) {
        callback.onFail(code, message);
    }

    @Override
    public Type getType() {
        // The anonymous TypeToken subclass keeps the generic type at runtime so the JSON layer can
        // build an OMSystemConfigBean.
        return new TypeToken<OMSystemConfigBean>() {
        }.getType();
    }
}
