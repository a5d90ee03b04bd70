/*
 * Builds a translation result for the caller from the parsed reply. It takes only the translated
 * text from the reply and fills in the source text and target language given at construction.
 * Success needs code 1, data present and a non-empty translated text. Otherwise the caller gets
 * the server's code and message, or code 0 with a fixed parse-error message when parsing yielded
 * nothing.
 */
package app.account.net;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meltatec.sdk.bean.MTranslateBean;
import com.meltatec.sdk.open.bean.MTransLateResultBean;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import java.lang.reflect.Type;

import lib.network.core.http.callback.JsonCallback;

public class TranslateCallback extends JsonCallback {
    public final OMHttpResponseCallback callback;
    /**
     * Echoed into every successful result next to the translated text.
     */
    public final String source;
    public final String targetLanguage;

    public TranslateCallback(AccountApiClient client, OMHttpResponseCallback callback, String source, String targetLanguage) {
        this.callback = callback;
        this.source = source;
        this.targetLanguage = targetLanguage;
    }

    @Override
    public void onData(Object data) {
        MTranslateBean translateBean = (MTranslateBean) data;
        if (translateBean == null) {
            callback.onFail(0, "数据解析异常");
        } else if (translateBean.getCode() == 1 && translateBean.getData() != null && !TextUtils.isEmpty(translateBean.getData().getTranResult())) {
            MTransLateResultBean resultBean = new MTransLateResultBean();
            resultBean.setSource(source);
            resultBean.setTargetLanguageCode(targetLanguage);
            resultBean.setResult(translateBean.getData().getTranResult());
            callback.onSuccess(resultBean);
        } else {
            callback.onFail(translateBean.getCode(), translateBean.getMessage());
        }
    }

    @Override
    public void onError(int code, String message) {
        callback.onFail(code, message);
    }

    @Override
    public Type getType() {
        return new TypeToken<MTranslateBean>() {
        }.getType();
    }
}
