/*
 * Static entry points that game code calls to drive SDK initialisation, login and account
 * switching, payment, rewarded video ads, player reporting, text translation and analytics events.
 * Most UI entry points post a Runnable to the main thread through ThreadPoolHelper and read the
 * Activity stored by setGameActivity. When that Activity is null they return early, and some of
 * them also report a failure through OMSdkCallbackManager. Outcomes reach the game asynchronously,
 * through callbacks that the register* methods hand to OMSdkCallbackManager. The code expects this
 * order: initSdk from the Application in the main process, then setGameActivity, then
 * requestPermissionEnd, and a completed login before using the rewarded-ad methods, which check
 * login state.
 */
package com.meltatec.sdk.open;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.common.AnalyticsTracker;
import app.common.AppDialogHelper;
import app.account.net.AccountApiClient;
import app.account.net.StringResultCallback;
import app.account.net.TranslateCallback;
import app.navigation.Navigator;
import app.navigation.RewardRequestHolder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.MAdmobRewardedListBean;
import com.meltatec.sdk.bean.OMOrderBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.MRewardRequestBean;
import com.meltatec.sdk.open.bean.MRewardResultBean;
import com.meltatec.sdk.open.bean.MToutiaoOrderBean;
import com.meltatec.sdk.open.bean.MTransLateResultBean;
import com.meltatec.sdk.open.bean.OMOrderInfo;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.open.callback.MAdCallback;
import com.meltatec.sdk.open.callback.MToutiaoLoginCallback;
import com.meltatec.sdk.open.callback.MTranslateCallback;
import com.meltatec.sdk.open.callback.OMBindAccountCallback;
import com.meltatec.sdk.open.callback.OMChangeAccountCallback;
import com.meltatec.sdk.open.callback.OMExitGameCallback;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMLoginCallback;
import com.meltatec.sdk.open.callback.OMPayCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.open.callback.OMToutiaoPayCallback;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.login.OMTouTiaoLoginActivity;
import com.meltatec.sdk.ui.pay.OMChoseActivity;
import com.meltatec.sdk.ui.pay.OMToutiaoCreateOrderActivity;
import com.meltatec.sdk.ui.pay.OMToutiaoPayAcvity;
import com.meltatec.sdk.ui.person.OMPersonActivity;
import com.meltatec.sdk.ui.person.OMQuestionActivity;
import com.meltatec.sdk.utils.AppUtils;

import d.h.core.ServiceRegistry;
import d.h.core.admob.AdmobService;
import lib.base.core.thread.ThreadPoolHelper;
import d.h.core.firebase.AnalyticsPlugin;
import d.h.core.ironsource.IronSourceService;
import d.h.core.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提供给游戏方调用的SDK接口方法均在此类中
 */
public class MeltatecSdKApi {

    /**
     * Builds the ad unit id list and hands it to the AdmobService. It does nothing at all when no
     * main Activity is set, so it must run after setGameActivity. The ids come from the JSON
     * string stored under admob_rewarded_list in firebaseService, which Gson parses into
     * MAdmobRewardedListBean.
     */
    public static void initAdmob () {
        Activity mainActivity = MeltatecGameSdk.getInstance().getMainActivity();
        if (null == mainActivity) {
            return;
        }
        AdmobService admobService = ServiceRegistry.getInstance().getAdmobService();
        ArrayList<String> adMobIds = new ArrayList<>();
        AnalyticsPlugin firebaseService = ServiceRegistry.getInstance().getFirebaseService();
        if (null != firebaseService) {
            String admobList = firebaseService.getString("admob_rewarded_list");
            if (!TextUtils.isEmpty(admobList)) {
                Gson gson = new Gson();
                MAdmobRewardedListBean admobListBean = null;
                try {
                    admobListBean = gson.fromJson(admobList, MAdmobRewardedListBean.class);
                } catch (JsonSyntaxException e) {
                    Logger.debug("admob_rewarded_list 解析失败");
                }
                if (null != admobListBean) {
                    // Ids are copied only when the parsed list is non-null and non-empty.
                    // Otherwise adMobIds stays empty, apart from the debug entry below.
                    if (null != admobListBean.getAdUnitIds() && admobListBean.getAdUnitIds().size() > 0) {
                        adMobIds.clear();
                        adMobIds.addAll(admobListBean.getAdUnitIds());
                    }
                }
            }
        }
        // In debug configuration a fixed id is inserted at index 0, ahead of any fetched ids. For
        // example, fetched [A, B] becomes [fixed, A, B].
        if (OMGameConfig.getInstance().isDebug()) {
            adMobIds.add(0, "ca-app-pub-0000000000000000/0000000000");
        }
        // Without a registered AdmobService the collected ids are discarded and only a log line is
        // written.
        if (null != admobService) {
            admobService.init(mainActivity, adMobIds);
        } else {
            Logger.debug("当前应用未集成此功能");
        }
    }

    @Deprecated
    public static void initIronSource () {
        Activity mainActivity = MeltatecGameSdk.getInstance().getMainActivity();

        if (null == mainActivity) {
            return;
        }
        if (OMGameConfig.getInstance().isLogin()) {
            String user_id = OMGameConfig.getInstance().getUser().getUser_id();
            IronSourceService ironSourceService = ServiceRegistry.getInstance().getIronSourceService();
            if (null != ironSourceService) {
                ironSourceService.init(mainActivity, user_id);
            }
        }
    }

    /**
     * Returns false when no user is logged in or no AdmobService is registered, and otherwise
     * reports the service's isReady state.
     */
    public static boolean isRewardedVideoAvailable () {
        if (OMGameConfig.getInstance().isLogin()) {
            AdmobService admobService = ServiceRegistry.getInstance().getAdmobService();
            if (null != admobService) {
                return admobService.isReady();
            }
        }
        return false;
    }

    /**
     * 展示激励视频广告，不可展示时通过广告回调返回失败结果
     */
    public static void showRewardVideo(final MRewardRequestBean rewardBean) {
        // The whole decision runs on the main thread. A ready ad is shown and the method returns
        // at once. Each other path picks a failure result and falls through to a single failure
        // callback.
        ThreadPoolHelper.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                OMSdkCallbackManager callbackManager;
                MRewardResultBean resultBean;
                // Not logged in yields MRewardResultBean.error() without even looking up the ad
                // service.
                if (!OMGameConfig.getInstance().isLogin()) {
                    callbackManager = OMSdkCallbackManager.getInstance();
                    resultBean = MRewardResultBean.error();
                } else {
                    AdmobService admobService = ServiceRegistry.getInstance().getAdmobService();
                    if (null != admobService) {
                        if (admobService.isReady()) {
                            // The request is wrapped in a RewardRequestHolder for the service. The
                            // return keeps the failure callback below from firing after an ad has
                            // been shown.
                            admobService.show(new RewardRequestHolder(rewardBean));
                            return;
                        }
                        Logger.debug("激励视频广告尚未准备好");
                        callbackManager = OMSdkCallbackManager.getInstance();
                        // A registered service that is not ready yields unAvailable(), which lets
                        // the game tell "try later" apart from a missing integration, reported as
                        // error(message) below.
                        resultBean = MRewardResultBean.unAvailable();
                    } else {
                        callbackManager = OMSdkCallbackManager.getInstance();
                        resultBean = MRewardResultBean.error("Admob 服务未注册，请完成集成Admob 插件");
                    }
                }
                // Every branch that reaches this line has assigned both callbackManager and
                // resultBean. Exactly one failure callback fires, carrying the original rewardBean
                // so the game can match it to its request.
                callbackManager.ononRewardedVideoFail(rewardBean, resultBean);
            }
        });
    }


    /**
     * 是否支持个人中心
     *
     * @return
     */
    public static boolean isSupportPersonCenter () {
        // Constant true; no configuration is consulted.
        return true;
    }
    /**
     * 是否支持切换账号
     * @return
     */
    public static boolean isSupportChangeAccount () {
        return true;
    }
    //初始化SDK
    public static void initSdk(Application applicationContext) {
        // Delegates with default options built from an empty OMSdkOption.Builder.
        initSdk(applicationContext, new OMSdkOption.Builder().build());
    }
    //初始化SDK，仅在主进程执行
    public static void initSdk(Application applicationContext, OMSdkOption omSdkOption) {
        // Calls from any process other than the app's main process are only logged, so sdkInit
        // never runs there.
        boolean appMainProcess = AppUtils.isAppMainProcess(applicationContext);
        if (appMainProcess) {
            Logger.debug("主进程调用初始化");
            MeltatecGameSdk.getInstance().sdkInit(applicationContext, omSdkOption);
        } else {
            Logger.debug("非主进程调用初始化");
        }

    }

    //设置游戏主Activity
    public static void setGameActivity(Activity activity) {
        // Every UI entry point in this class reads this stored Activity through getMainActivity.
        // Until it is set they return or fail early.
        MeltatecGameSdk.getInstance().setMainActivity(activity);
    }

    //在游戏中请求权限结束后 调用此方法
    public static void requestPermissionEnd() {
        // The flag is set before initEarly runs. initEarly receives the Application held by
        // MeltatecGameSdk and the configured debug flag.
        OMGameConfig.getInstance().setRequestPermissionEnd(true);
        ServiceRegistry.getInstance().initEarly(MeltatecGameSdk.getInstance().getApplication(),
                OMGameConfig.getInstance().isDebug());
    }


    //开始调用登录操作
    public static void startLogin() {
        // When the main Activity is null this only logs and no login callback fires. The false
        // argument to openLogin distinguishes a fresh login from the account switch in
        // startChangeAccount, which passes true.
        ThreadPoolHelper.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                Activity activity = MeltatecGameSdk.getInstance().getMainActivity();
                if (activity == null) {
                    Logger.info("当前主Activity为空,无法登录");
                } else {
                    Logger.info("当前未登录，开始登录");
                    Navigator.openLogin(activity, false);
                }

            }
        });
    }


    /**
     * 订阅登录回调接口
     */
    public static void registerLoginCallback(OMLoginCallback omLoginCallback) {
        OMSdkCallbackManager.getInstance().registerLoginCallback(omLoginCallback);

    }


    /**
     * 订阅绑定账号回调接口
     */
    public static void registerBindAccountCallback(OMBindAccountCallback omBindAccountCallback) {
        OMSdkCallbackManager.getInstance().registerBindAccountCallback(omBindAccountCallback);
    }

    /**
     * 订阅支付回调接口
     */
    public static void registerPayCallback(OMPayCallback omPayCallback) {
        OMSdkCallbackManager.getInstance().registerPayCallback(omPayCallback);
    }


    /**
     * 订阅广告回调
     *
     * @param mAdCallbackCallback
     */
    public static void registerAdCallback(MAdCallback mAdCallbackCallback) {
        OMSdkCallbackManager.getInstance().registerAdCallback(mAdCallbackCallback);
    }


    /**
     * 订阅Sdk 退出游戏 回调
     *
     * @param omExitGameCallback
     */
    public static void registerExitGameCallback(OMExitGameCallback omExitGameCallback) {
        OMSdkCallbackManager.getInstance().registerExitGameCallback(omExitGameCallback);
    }

    /**
     * 订阅Sdk 切换账号回调
     *
     * @param omChangeAccountCallback
     */

    public static void registerChangeAccountCallback(OMChangeAccountCallback omChangeAccountCallback) {
        OMSdkCallbackManager.getInstance().registerChangeAccountCallback(omChangeAccountCallback);
    }


    /**
     * 开始切换账号
     */
    public static void startChangeAccount() {
        // Unlike most methods here, this does not post to the main thread. Because it can show a
        // dialog directly, callers must already be on the UI thread.
        OMUserBean omUserBean = OMGameConfig.getInstance().getUser();
        Activity activity = MeltatecGameSdk.getInstance().getMainActivity();
        if (activity == null) {
            Logger.info("当前主Activity为空,无法切换账号");
        } else {
            // Guest users, identified by isYk, get a confirm dialog offering the account-bind page
            // instead of a switch. A null user falls through to the login page in switch mode.
            if (null != omUserBean && omUserBean.isYk()) {
                //当前为游客 弹窗提示
                Logger.debug("当前用户类型为游客");
                AppDialogHelper.showConfirmDialog(activity, activity.getString(R.string.m_confirm_title),
                        activity.getString(R.string.m_pay_unbind_tip), activity.getString(R.string.m_pay_unbind_tip_ok),
                        activity.getString(R.string.m_pay_unbind_tip_cancel), new OMConfimDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Logger.debug("提示绑定信息，点击立即绑定，打开绑定页面");
                        Navigator.openAccountBind(activity);
                    }
                }, new OMConfimDialog.CancelCallback() {
                    // Cancelling does nothing: the account stays as it is and no callback fires.
                    @Override
                    public void onCancle() {


                    }
                });
            } else {
                Logger.info("开始切换账号");
                Navigator.openLogin(activity, true);
            }
        }
    }


    /**
     * 订阅头条登录回调对象
     * {@link #startToutiaoLogin(String)}
     */
    public static void registerToutiaoLoginCallback(MToutiaoLoginCallback toutiaoLoginCallback) {
        OMSdkCallbackManager.getInstance().registerToutiaoLoginCallback(toutiaoLoginCallback);
    }

    /**
     * 头条登录
     *
     * @param accessToken
     */
    public static void startToutiaoLogin(final String accessToken) {
        // Unlike startLogin, a missing main Activity here is reported to the registered callback
        // as loginToutiaoFail with code 400. The game therefore always hears back on that path.
        ThreadPoolHelper.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                Activity activity = MeltatecGameSdk.getInstance().getMainActivity();
                if (activity == null) {
                    Logger.info("当前主Activity为空,无法登录");
                    OMSdkCallbackManager
                            .getInstance()
                            .loginToutiaoFail(400, "未知错误");
                    return;
                }
                Logger.info("当前开始头条登录");
                Intent intent = new Intent(activity, OMTouTiaoLoginActivity.class);
                // The caller's token is passed unchanged under the extra key toutiaoToken; a null
                // token is not checked here.
                intent.putExtra("toutiaoToken", accessToken);
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

    }


    /**
     * 上报玩家信息
     */
    public static void uploadUserInfo(final String server_id, final String player_id, final String player_level, final String player_vip, final String player_name) {
        // Runs on the networkIO executor. All five values are sent as strings under fixed
        // parameter names, and a null argument goes into the map as null. The response is handled
        // by StringResultCallback, and nothing is returned to the game.
        ThreadPoolHelper.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                AccountApiClient client = AccountApiClient.getInstance();
                HashMap<String, String> params = new HashMap<>();
                params.put("server_id", server_id);
                params.put("player_id", player_id);
                params.put("player_level", player_level);
                params.put("player_vip", player_vip);
                params.put("player_name", player_name);
                client.request("/sdk/auth/player/report_info", client.params.buildParams(params),
                        client.params.buildHeaders(), new StringResultCallback(client));
            }
        });
    }


    /**
     * mac地址获取
     */
    public static String getMacAddress() {
        // Uses the Context held by MeltatecGameSdk.
        return AppUtils.getMacAddress(MeltatecGameSdk.getInstance().getContext());
    }

    /**
     * 开始支付订单
     *
     * @param orderInfo
     */
    public static void startPay(final OMOrderInfo orderInfo) {

        // The game's OMOrderInfo is converted by AppDialogHelper.createOrderBean and passed as the
        // "order" extra to the payment chooser screen. A missing main Activity only logs, so no
        // pay callback reports that case.
        ThreadPoolHelper.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {

                Logger.debug("打开支付选择页面,开始支付");
                Activity mainActivity = MeltatecGameSdk.getInstance().getMainActivity();
                if (mainActivity == null) {
                    Logger.debug("当前主Activity is null,无法开始支付");
                    return;
                }
                final OMOrderBean orderBean = AppDialogHelper.createOrderBean(orderInfo);

                Logger.debug("发起选择支付");
                Intent intent = new Intent(mainActivity, OMChoseActivity.class);
                intent.putExtra("order", orderBean);
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * 订阅头条支付回调对象
     */
    public static void registerToutiaoPayCallback(OMToutiaoPayCallback toutiaoPayCallback) {
        OMSdkCallbackManager.getInstance().registerToutiaoPayCallback(toutiaoPayCallback);
    }

    /**
     * 拉起头条支付下单
     */
    public static void startTouTiaoPay(final OMOrderInfo orderInfo) {

        // Same conversion and "order" extra as startPay, but the target is the order-creation
        // screen. A missing main Activity is reported through payToutiaoFail(400, ...) rather than
        // silently dropped.
        ThreadPoolHelper.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("头条开始下单");
                Activity mainActivity = MeltatecGameSdk.getInstance().getMainActivity();
                if (mainActivity == null) {
                    Logger.debug("当前主Activity is null,无法开始支付");
                    OMSdkCallbackManager.getInstance()
                            .payToutiaoFail(400, "未知错误");
                    return;
                }
                OMOrderBean orderBean = AppDialogHelper.createOrderBean(orderInfo);

                Logger.debug("发起头条支付下单");
                Intent intent = new Intent(mainActivity, OMToutiaoCreateOrderActivity.class);
                intent.putExtra("order", orderBean);
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

    }

    /**
     * 头条订单验证
     *
     * @param mToutiaoOrderBean
     */
    public static void startTouTiaoPayVerify(final MToutiaoOrderBean mToutiaoOrderBean) {

        // Passes the game's order bean unchanged as the "toutiaoOrder" extra to the verification
        // screen. As in startTouTiaoPay, a missing Activity yields payToutiaoFail with code 400.
        ThreadPoolHelper.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("头条订单验证");
                Activity mainActivity = MeltatecGameSdk.getInstance().getMainActivity();
                if (mainActivity == null) {
                    Logger.debug("当前主Activity is null,无法开始支付");
                    OMSdkCallbackManager.getInstance()
                            .payToutiaoFail(400, "未知错误");
                    return;
                }

                Logger.debug("发起头条支付验证");
                Intent intent = new Intent(mainActivity, OMToutiaoPayAcvity.class);
                intent.putExtra("toutiaoOrder", mToutiaoOrderBean);
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

    }


    /**
     * 开始个人中心
     */
    public static void startPersonCenter() {
        // The log line is written on the caller's thread before the post. A missing Activity later
        // returns silently.
        Logger.debug("打开个人中心");
        ThreadPoolHelper.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                Activity mainActivity = MeltatecGameSdk.getInstance().getMainActivity();
                if (mainActivity == null) {
                    return;
                }
                Intent intent = new Intent(mainActivity, OMPersonActivity.class);
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * 开始反馈界面
     */
    public static void startFeedback () {
        // Opens the question screen on the main thread and returns silently when no main Activity
        // is set.
        ThreadPoolHelper.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("打开个人中心");
                Activity mainActivity = MeltatecGameSdk.getInstance().getMainActivity();
                if (mainActivity == null) {
                    return;
                }
                Intent intent = new Intent(mainActivity, OMQuestionActivity.class);
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }


    /**
     * 获取当前的登录用户对像
     *
     * @return
     */
    public static OMUser getCurrentUser() {
        // Returns null whenever no user is logged in, so callers must check for null. A logged-in
        // user's OMUserBean is converted to the public OMUser through AppDialogHelper.toOMUser.
        if (isLogin()) {
            OMUserBean user = OMGameConfig.getInstance().getUser();
            return AppDialogHelper.toOMUser(user);
        }
        return null;
    }


    /**
     * 是否登录
     */
    public static boolean isLogin() {
        return OMGameConfig.getInstance().isLogin();
    }


    /**
     * app id获取
     */
    public static String getAppId() {
        return OMGameConfig.getInstance().getAppId();
    }

    public static void gameLog (String paramString) {
        Logger.gameLog(paramString);
    }


    public static void translateText(String text, String targetCode, MTranslateCallback translateCallback) {
        AccountApiClient client = AccountApiClient.getInstance();
        // Adapts the internal HTTP callback to the game's MTranslateCallback. On failure only the
        // message is forwarded and the numeric code is dropped; on success the parsed
        // MTransLateResultBean is forwarded as is.
        OMHttpResponseCallback responseCallback = new OMHttpResponseCallback<MTransLateResultBean>() {
            @Override
            public void onFail(int code, String message) {
                translateCallback.onTransLateFail(message);
            }

            @Override
            public void onSuccess(MTransLateResultBean resultBean) {
                translateCallback.onTransLateResult(resultBean);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("message", text);
        params.put("target_language_code", targetCode);
        if (!TextUtils.isEmpty(null)) {
            params.put("source_language_code", null);
        }
        // Unlike uploadUserInfo, the request is issued from the caller's thread without posting to
        // an executor. TranslateCallback also receives the original text and target code alongside
        // the adapter.
        client.request("/sdk/translate/action", client.params.buildParams(params),
                client.params.buildHeaders(), new TranslateCallback(client, responseCallback, text, targetCode));
    }


    // 单参数事件记录
    public static final void logCommon (String eventName) {
        // Logs the event with an empty Bundle, so no parameters are attached.
        AnalyticsTracker.getInstance().logEvent(eventName, new Bundle());
    }


    // 多参数报文事件记录
    public static void logCommon(String eventName, HashMap<String, String> properties) {
        Bundle bundle = new Bundle();
        // Entries whose key or value is null or empty are skipped. For example, {level=5, name=""}
        // produces a Bundle holding only level=5.
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                bundle.putString(key, value);
            }
        }
        AnalyticsTracker.getInstance().logEvent(eventName, bundle);
    }

    // 单参数json对象事件记录
    public static void logCommon(String eventName, JSONObject properties) {
        Bundle bundle = new Bundle();
        try {
            // Each value is read with getString, so only entries with a non-empty string form are
            // copied. Empty keys or values are skipped, as in the HashMap overload.
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = properties.getString(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    bundle.putString(key, value);
                }
            }
        } catch (Exception e) {
            // An exception ends the key loop early, but the event is still logged below with
            // whatever entries were copied before it.
            e.printStackTrace();
        }
        AnalyticsTracker.getInstance().logEvent(eventName, bundle);
    }

    // 参数为Bundle的参考事件记录
    public static void logCommon(String eventName, Bundle bundle) {
        // The Bundle is forwarded as given, with no filtering of empty keys or values.
        AnalyticsTracker.getInstance().logEvent(eventName, bundle);
    }

}
