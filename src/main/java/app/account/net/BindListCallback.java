/*
 * Turns a parsed bind-list reply into a call on the caller's callback. A null parse result fails
 * with code 0 and a fixed parse-error message, and code 1 with data present hands only the data
 * part to onSuccess. Any other result fails with the server's code and message, and transport
 * errors pass straight through.
 */
package app.account.net;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.OMBindListBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import lib.network.core.http.callback.JsonCallback;

public class BindListCallback extends JsonCallback {
    public final OMHttpResponseCallback callback;

    public BindListCallback(AccountApiClient client, OMHttpResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onData(Object data) {
		OMBindListBean bean = (OMBindListBean) data;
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
        return new TypeToken<OMBindListBean>() {
        }.getType();
    }
}
