/*
 * Notified with the resulting user after an account binding succeeds.
 */
package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.OMUser;

public interface OMBindAccountCallback {

    void bindSuccess(OMUser omUser);
}
