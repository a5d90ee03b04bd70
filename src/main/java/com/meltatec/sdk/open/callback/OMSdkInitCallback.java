/*
 * Two no-argument outcomes of initialization; failure carries no code or reason.
 */
package com.meltatec.sdk.open.callback;

public interface OMSdkInitCallback {

    void initSuccess();

    void initFail();
}
