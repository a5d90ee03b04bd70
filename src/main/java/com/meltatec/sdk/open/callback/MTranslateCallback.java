/*
 * Delivers either a translation result bean or a plain failure message to the caller.
 */
package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.MTransLateResultBean;

public interface MTranslateCallback {

    void onTransLateResult(MTransLateResultBean bean);

    void onTransLateFail(String msg);

}
