/*
 * Process-wide hub that stores one listener per SDK event type and forwards events to it. Game
 * code calls the register methods to set listeners, and SDK code later calls the matching dispatch
 * methods, which check for null and forward the arguments unchanged. Each slot holds one listener,
 * so registering again replaces the previous one instead of adding to it. An event that arrives
 * while its slot is empty is dropped and not queued, so listeners must be registered before the
 * flow that fires the event starts. All slots live on the single instance returned by getInstance.
 */
package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.MRewardRequestBean;
import com.meltatec.sdk.open.bean.MRewardResultBean;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.bean.OMPayResult;
import com.meltatec.sdk.open.bean.OMUser;

public class OMSdkCallbackManager {

    /**
     * One slot per event family; these fields are public, so code may also assign them directly
     * without going through the register methods.
     */
    public OMLoginCallback loginCallback;
    public OMAddictionCallback addictionCallback;
    public OMExitGameCallback exitGameCallback;
    public OMPayCallback payCallback;
    public OMChangeAccountCallback changeAccountCallback;
    public OMBindAccountCallback bindAccountCallback;
    public MAdCallback adCallback;
    public MToutiaoLoginCallback toutiaoLoginCallback;
    public OMToutiaoPayCallback toutiaoPayCallback;

    /**
     * Created lazily on the first getInstance call; it stays null until then, so read it through
     * getInstance.
     */
    public static OMSdkCallbackManager INSTANCE = null;
    public static Object lock = new Object();

    /**
     * Checks and creates under lock, so concurrent first calls all get the same instance rather
     * than each building its own.
     */
    public static OMSdkCallbackManager getInstance() {
        synchronized (lock) {
            if (INSTANCE == null) {
                INSTANCE = new OMSdkCallbackManager();
            }
            return INSTANCE;
        }
    }

    /**
     * Accepts null, which clears the slot so later loginSuccess calls do nothing.
     */
    public void registerLoginCallback(OMLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Ignores null, so once set this listener cannot be cleared through this method, only
     * replaced; registerAdCallback follows the same rule.
     */
    public void registerBindAccountCallback(OMBindAccountCallback bindAccountCallback) {
        if (bindAccountCallback == null) return;
        this.bindAccountCallback = bindAccountCallback;
    }

    public void registerAdCallback(MAdCallback adCallback) {
        if (adCallback == null) return;
        this.adCallback = adCallback;
    }

    @Deprecated
    public void registerAddictionCallback(OMAddictionCallback addictionCallback) {
        this.addictionCallback = addictionCallback;
    }

    @Deprecated
    public void registerExitGameCallback(OMExitGameCallback exitGameCallback) {
        this.exitGameCallback = exitGameCallback;
    }

    public void registerChangeAccountCallback(OMChangeAccountCallback changeAccountCallback) {
        this.changeAccountCallback = changeAccountCallback;
    }

    public void registerPayCallback(OMPayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Kept separate from loginCallback, so loginSuccess and loginToutiaoSuccess reach different
     * listeners unless the same object is registered in both.
     */
    public void registerToutiaoLoginCallback(MToutiaoLoginCallback toutiaoLoginCallback) {
        this.toutiaoLoginCallback = toutiaoLoginCallback;
    }

    public void registerToutiaoPayCallback(OMToutiaoPayCallback toutiaoPayCallback) {
        this.toutiaoPayCallback = toutiaoPayCallback;
    }

    /** call back result*/

    public  void bindAccount(OMUser user){
        // With no listener registered the bound user is discarded; every dispatch method below
        // follows this pattern.
        if (bindAccountCallback != null) {
            bindAccountCallback.bindSuccess(user);
        }
    }

    public void addictionResult(int code, String tip) {
        if (addictionCallback != null) {
            addictionCallback.addictionReslut(code, tip);
        }
    }

    public void exitGame() {
        if (exitGameCallback != null) {
            exitGameCallback.exitGame();
        }
    }

    public void loginSuccess(OMUser omUser) {
        if (loginCallback != null) {
            loginCallback.loginSuccess(omUser);
        }
    }

    public void changeAccountSuccess(OMUser omUser) {
        if (changeAccountCallback != null) {
            changeAccountCallback.changeAccountSuccess(omUser);
        }
    }

    public void paySuccess(OMPayResult payResult) {
        if (payCallback != null) {
            payCallback.paySuccess(payResult);
        }
    }

    public void payFail(String errMsg) {
        if (payCallback != null) {
            payCallback.payFail(errMsg);
        }
    }

    /**
     * Calls the loginSuccess method inherited from OMLoginCallback, but on the Toutiao listener
     * rather than on loginCallback.
     */
    public void loginToutiaoSuccess(OMUser toutiaoUser) {
        if (toutiaoLoginCallback != null) {
            toutiaoLoginCallback.loginSuccess(toutiaoUser);
        }
    }

    public void loginToutiaoFail(int errCode, String msg) {
        if (toutiaoLoginCallback != null) {
            toutiaoLoginCallback.loginFail(errCode, msg);
        }
    }

    /**
     * The three Toutiao pay methods all forward to the one toutiaoPayCallback, each to a different
     * method of it.
     */
    public void payToutiaoOrderSuccess(MToutiaoOrderBean orderBean) {
        if (toutiaoPayCallback != null) {
            toutiaoPayCallback.onCreateOrderSuccess(orderBean);
        }
    }

    public void payToutiaoPaySuccess(OMPayResult results) {
        if (toutiaoPayCallback != null) {
            toutiaoPayCallback.onPaySuccess(results);
        }
    }

    public void payToutiaoFail(int errCode, String msg) {
        if (toutiaoPayCallback != null) {
            toutiaoPayCallback.onPayFail(errCode, msg);
        }
    }

    public void onRewardedVideoAdRewarded(MRewardRequestBean requestBean){
        if (adCallback != null) {
            adCallback.onRewardedVideoAdRewarded(requestBean);
        }
    }

    public void ononRewardedVideoFail(MRewardRequestBean requestBean, MRewardResultBean resultBean){
        if (adCallback != null) {
            adCallback.ononRewardedVideoFail(requestBean,resultBean);
        }
    }


}
