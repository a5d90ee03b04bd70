/*
 * Called through OMSdkCallbackManager.exitGame, and only while a listener is registered there.
 */
package com.meltatec.sdk.open.callback;

/**
 * 游戏退出成功回调
 */
public interface OMExitGameCallback {

    void exitGame();
}
