/*
 * Notified with the new user after an account switch succeeds.
 */
package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.OMUser;

public interface OMChangeAccountCallback {

    void changeAccountSuccess(OMUser omUser);
}
