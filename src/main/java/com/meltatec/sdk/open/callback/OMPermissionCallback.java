/*
 * Carries no arguments, so it reports no per-permission grant or denial outcome.
 */
package com.meltatec.sdk.open.callback;

public interface OMPermissionCallback {

    void onRequestPermissioned();
}
