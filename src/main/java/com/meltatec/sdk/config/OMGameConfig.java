/*
 * A process-wide singleton that holds the SDK's settings and login state. init must run first: it
 * keeps the Context and OMSdkOption, opens a private SharedPreferences file and calls
 * initSdkConfig. initSdkConfig loads the raw sdk_config resource, parses it with Gson into host,
 * ids, login switches and third-party keys, and records device facts. Most other methods either
 * return those in-memory fields, forward to the OMSdkOption, or read or write a single preferences
 * key with a fixed default. The current user is cached in a field and also saved as Gson JSON, so
 * getUser can restore it after a restart.
 */
package com.meltatec.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.CustomerBean;
import com.meltatec.sdk.bean.OMSdkConfigBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.open.bean.MLoginUIType;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.utils.AppUtils;
import com.meltatec.sdk.utils.AssetsUtils;
import com.meltatec.sdk.utils.NetworkUtils;

import com.google.gson.Gson;
import d.h.core.log.Logger;

import java.util.List;
import java.util.UUID;

public class OMGameConfig {

  /**
   * Stays null until the first getInstance call creates it.
   */
  public static OMGameConfig INSTANCE;
  public static Object lock = new Object();

  /**
   * The name of the preferences file opened in init; changing it leaves every value already saved
   * under the old name unread.
   */
  public static final String PREFERENCES_NAME = "MELTATEC_SDK_PREFERENCE";
  public static final String PREFERENCES_IS_FIRST_CONFIG = "LAST_IS_FIRST_CONFIG";
  public static final String PREFERENCES_LAST_RECODE_REQUEST_CONFIG = "LAST_RECODE_REQUEST_CONFIG";
  public static final String PREFERENCES_RECODE_TIME_REQUEST_CONFIG = "RECODE_TIME_REQUEST_CONFIG";

  public static final String PREFERENCES_REAL_NAME = "M_REAL_NAME";
  public static final String PREFERENCES_REAL_CARD = "M_REAL_CARD";
  /**
   * Holds the current user as Gson JSON. An empty string means no user; setUser writes it on
   * sign-out and getUser writes it after a parse failure.
   */
  public static final String PREFERENCES_USER_INFO = "M_USER_INFO";
  public static final String PREFERENCES_USER_DEBUG_CONFIG = "M_USER_DEBUG_CONFIG";
  public static final String PREFERENCES_UNIQUE_ID = "M_UNIQUE_ID";
  public static final String PREFERENCES_USER_H5_PAY_CONFIG =
      "M_USER_H5_PAY_CONFIG"; // 游戏H5支付入口开关
  public static final String PREFERENCES_ALI_PAY = "M_ALI_PAY"; // 阿里支付开关
  public static final String PREFERENCES_GOOGLE_PAY = "M_GOOGLE_PAY"; // 谷歌支付开关
  public static final String PREFERENCES_WX_APP_PAY = "M_WX_APP_PAY"; // 微信app支付开关
  public static final String PREFERENCES_AUTIADDICTION_CONFIG = "M_AUTIADDICTION_CONFIG";

  public static final String PREFERENCES_REMOTE_CONFIG = "M_REMOTE_CONFIG";

  public static final String PREFERENCES_YK_TIP_TIME =
      "M_YK_TIP_TIME"; // 游客登陆提醒次数

  public static final String PREFERENCES_FIRST_LOGIN_TIME = "M_FIRST_LOGIN_TIME";
  public static final String PREFERENCES_YK_TIP_LAST_TIME = "M_YK_TIP_LAST_TIME";

  /**
   * Null until init runs; initSdkConfig and getUniqueID both read it.
   */
  public Context context;
  /**
   * Null before init, so every getter or setter backed by preferences throws NullPointerException
   * if called before init.
   */
  public SharedPreferences preferences;
  /**
   * Null before init; isDebug, needPermission, getNeedPermission, getLoginUIType and
   * isVerifyUserBeforeLogin all dereference it.
   */
  public OMSdkOption sdkOption;

  public List<CustomerBean> customerList;
  public OMUserBean user;
  /**
   * Makes init run once; getUser also checks it before touching preferences.
   */
  public boolean init = false;
  /**
   * Only the raw flag: isLogin() also requires a user, so this being true alone does not mean
   * signed in.
   */
  public boolean isLogin = false;
  public String sdkHost = ""; // 请求域名
  public String httpToken = ""; // http请求间的token

  public String appId = "";
  public String appSecret = "";
  public String gameId = "";
  public String appCustomer = "";   //应用客服
  public boolean isAutiAddiction = false;   //防沉迷开关
  public String judgeUrl = "";   //防沉迷跳转

  // 各登陆标识
  public boolean isFacebookLogin = false;
  public boolean isGoogleLogin = false;
  public boolean isTwitterLogin = false;
  public boolean isLineLogin = false;
  public boolean isWxLogin = false;
  public boolean isPhoneLogin = false;
  public boolean isYKLogin = false;
  public boolean isAccountLogin = false;
  public boolean isDeviceLogin = false;

  // 第三方登录参数
  public String facebookAppId = "";
  public String googleClientId = "";
  public String twitterKey = "";
  public String twitterSecret = "";
  public String lineChannelId = "";
  public String wxAppId = "";
  public String aliyunSecret = "";

  public List<CustomerBean> getCustomerList() {
    return customerList;
  }

  public String getAbi() {
    return abi;
  }

  public String getNetworkOperator() {
    return networkOperator;
  }

  public String getDeviceNetType() {
    return deviceNetType;
  }

  /**
   * Filled once in initSdkConfig from AppUtils and NetworkUtils; null before init and never
   * refreshed afterwards.
   */
  public String deviceBrand, deviceResolution, deviceSaleName, deviceMemory, deviceNetType, abi, networkOperator;

  public boolean isRequestPermissionEnd() {
    return isRequestPermissionEnd;
  }

  /**
   * Changed only through setRequestPermissionEnd; nothing in this class sets it by itself.
   */
  public boolean isRequestPermissionEnd = false;

  /**
   * Synchronizes on lock, so threads calling at the same moment still share one instance; every
   * call takes the lock, not only the first.
   */
  public static OMGameConfig getInstance() {
    synchronized (lock) {
      if (INSTANCE == null) {
        INSTANCE = new OMGameConfig();
      }
      return INSTANCE;
    }
  }

  /**
   * Later calls return at once, even with a different Context or option. The flag is set before
   * initSdkConfig, so if parsing throws, init still counts as done and a second call does nothing.
   */
  public void init(Context context, OMSdkOption option) {
    if (init) {
      return;
    }
    init = true;
    this.context = context;
    this.sdkOption = option;
    // Must be opened before initSdkConfig runs and before any getter backed by preferences is
    // called.
    preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    initSdkConfig();
  }

  private void initSdkConfig() {
    String config = AssetsUtils.getRawDataEncrypt(context, R.raw.sdk_config);
    // If Gson returns null here, the next line throws NullPointerException.
    OMSdkConfigBean sdkConfigBean = new Gson().fromJson(config, OMSdkConfigBean.class);
    appId = sdkConfigBean.getAppId();
    appSecret = sdkConfigBean.getSecret();
    httpToken = sdkConfigBean.getHttpToken();
    sdkHost = sdkConfigBean.getSdkHost();
    // String.valueOf turns the configured game id into text, e.g. 1024 becomes "1024".
    gameId = String.valueOf(sdkConfigBean.getGameId());
    appCustomer = sdkConfigBean.getAppCustomer();
    judgeUrl = sdkConfigBean.getJudgeUrl();
    // Only a status of exactly 1 turns it on; 0 or 2 leave it off.
    isAutiAddiction = sdkConfigBean.getAutiAddictionStatus() == 1;
    customerList = sdkConfigBean.getCustomerList();
    // Each entry is matched by its type string. Unknown types are ignored, and if a type appears
    // twice, the later entry's values win.
    if (sdkConfigBean.getThird() != null && sdkConfigBean.getThird().size() > 0) {
      for (OMSdkConfigBean.ThirdBean third : sdkConfigBean.getThird()) {
        // Every entry needs a non-null type, and entries of the types that read parameters need a
        // non-null param; otherwise this loop throws.
        if (third.getType().equals("account")) {
          isAccountLogin = third.isStatus();
        } else if (third.getType().equals("gp")) {
          isGoogleLogin = third.isStatus();
          googleClientId = third.getParam().getGoocleClientId();
        } else if (third.getType().equals("fc")) {
          isFacebookLogin = third.isStatus();
          facebookAppId = third.getParam().getFacebookAppId();
        } else if (third.getType().equals("tw")) {
          isTwitterLogin = third.isStatus();
          twitterKey = third.getParam().getTwitterKey();
          twitterSecret = third.getParam().getTwitterSecret();
        } else if (third.getType().equals("ln")) {
          isLineLogin = third.isStatus();
          lineChannelId = third.getParam().getLineChannelId();
        } else if (third.getType().equals("wx")) {
          isWxLogin = third.isStatus();
          wxAppId = third.getParam().getWxAppId();
        } else if (third.getType().equals("ali_phone")) {
          isPhoneLogin = third.isStatus();
          aliyunSecret = third.getParam().getAliyunSercet();
        } else if (third.getType().equals("phone_code")) {
          isPhoneLogin = third.isStatus();
        } else if (third.getType().equals("yk")) {
          isYKLogin = third.isStatus();
        } else if (third.getType().equals("device_id")) {
          isDeviceLogin = third.isStatus();
        }
      }
    }
    // Device facts are captured once here and are not updated when they change later.
    deviceBrand = AppUtils.getManufacturer();
    deviceResolution = AppUtils.getRealScreenRelatedInformation(context);
    deviceSaleName = AppUtils.getModel();
    deviceMemory = AppUtils.getTotalMemory(context);
    deviceNetType = NetworkUtils.getNetType(context);
    abi = AppUtils.getFirstSupportedAbi();
    networkOperator = AppUtils.getNetworkOperatorName(context);
  }

  public String getSdkHost() {
    return sdkHost;
  }

  public String getHttpToken() {
    return httpToken;
  }

  public String getGameId() {
    return gameId;
  }

  /**
   * True only when the flag is set and getUser yields a user, including one restored from
   * preferences. Before init, getUser returns null, so this is false.
   */
  public boolean isLogin() {
    return isLogin && getUser() != null;
  }

  public void setLogin(boolean login) {
    isLogin = login;
  }

  public String getAppId() {
    return appId;
  }

  public String getAppSecret() {
    return appSecret;
  }

  public String getAppCustomer() {
    return appCustomer;
  }

  /**
   * Reads true until setFirstLaunch stores a value.
   */
  public boolean isFirstLaunch() {
    return preferences.getBoolean(PREFERENCES_IS_FIRST_CONFIG, true);
  }

  public void setFirstLaunch(boolean first) {
    preferences.edit().putBoolean(PREFERENCES_IS_FIRST_CONFIG, first).apply();
  }

  public long getLastRecordRequestTime() {
    // Reads 0 when nothing is stored yet, as do the other timestamp getters below.
    return preferences.getLong(PREFERENCES_LAST_RECODE_REQUEST_CONFIG, 0);
  }

  public void setLastRecordRequestTime(long time) {
    preferences.edit().putLong(PREFERENCES_LAST_RECODE_REQUEST_CONFIG, time).apply();
  }

  public long getRecordTimeRequest() {
    return preferences.getLong(PREFERENCES_RECODE_TIME_REQUEST_CONFIG, 0);
  }

  public void setRecordTimeRequest(long time) {
    preferences.edit().putLong(PREFERENCES_RECODE_TIME_REQUEST_CONFIG, time).apply();
  }

  public String getRealName() {
    return preferences.getString(PREFERENCES_REAL_NAME, "");
  }

  public void setRealName(String realName) {
    preferences.edit().putString(PREFERENCES_REAL_NAME, realName).apply();
  }

  public String getRealCard() {
    return preferences.getString(PREFERENCES_REAL_CARD, "");
  }

  public void setRealCard(String realCard) {
    preferences.edit().putString(PREFERENCES_REAL_CARD, realCard).apply();
  }

  public boolean isDebug() {
    // Forwards to the option given to init; this and the four other forwarding getters throw
    // before init.
    return sdkOption.isDebug();
  }

  public boolean needPermission() {
    return sdkOption.isNeedRequestPermission();
  }

  public String[] getNeedPermission() {
    return sdkOption.getNeedPermissions();
  }

  public MLoginUIType getLoginUIType() {
    return sdkOption.getLoginUIType();
  }

  public String getUniqueID() {
    // The ID is worked out once and then saved, so later calls and restarts return the same
    // string.
    String uniqueID = preferences.getString(PREFERENCES_UNIQUE_ID, "");
    if (uniqueID == null || TextUtils.isEmpty(uniqueID)) {
      final String androidId =
          Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

      // An empty value, or one equal to this listed constant, falls back to a random UUID. It
      // stays stable only because it is saved below, so clearing app data gives a new one.
      if (TextUtils.isEmpty(androidId) || TextUtils.equals("9774d56d682e549c", androidId)) {
        uniqueID = UUID.randomUUID().toString();
      } else {
        // Both UUID halves come from one 32-bit hashCode: the high half is the hash widened to 64
        // bits and the low half is the hash shifted left by 32. A hash of 1 gives
        // 00000000-0000-0001-0000-000100000000, and the same ANDROID_ID always gives the same
        // string.
        uniqueID = new UUID(androidId.hashCode(), ((long) androidId.hashCode() << 32)).toString();
      }
      preferences.edit().putString(PREFERENCES_UNIQUE_ID, uniqueID).apply();
    }
    return uniqueID;
  }

  public void setIsAutiAddiction(boolean isAutiAddiction) {
    // The field and the saved key change together, so afterwards isAutiAddiction returns this
    // value even after a restart.
    this.isAutiAddiction = isAutiAddiction;
    preferences.edit().putBoolean(PREFERENCES_AUTIADDICTION_CONFIG, isAutiAddiction).apply();
  }

  /**
   * The stored server value wins; until one is stored, the value set in initSdkConfig stands.
   */
  public boolean isAutiAddiction() {
    isAutiAddiction = preferences.getBoolean(PREFERENCES_AUTIADDICTION_CONFIG, isAutiAddiction);
    return isAutiAddiction;
  }

  public void setJudgeUrl(String judgeUrl) {
    // Null or empty input is ignored, keeping the URL from initSdkConfig or an earlier call. The
    // value lives only in memory and is not saved to preferences.
    if (TextUtils.isEmpty(judgeUrl)) {
      return;
    }
    this.judgeUrl = judgeUrl;
  }

  public String getJudgeUrl() {
    return judgeUrl;
  }

  public boolean isFacebookLogin() {
    return isFacebookLogin;
  }

  public boolean isWxLogin() {
    return isWxLogin;
  }

  public boolean isLineLogin() {
    return isLineLogin;
  }

  public boolean isPhoneLogin() {
    return isPhoneLogin;
  }

  public boolean isYKLogin() {
    return isYKLogin;
  }

  public boolean isGoogleLogin() {
    return isGoogleLogin;
  }

  public boolean isAccountLogin() {
    return isAccountLogin;
  }

  public boolean isDeviceLogin() {
    return isDeviceLogin;
  }

  public String getGoogleClientId() {
    return googleClientId;
  }

  public boolean isTwitterLogin() {
    return isTwitterLogin;
  }

  public String getTwitterKey() {
    return twitterKey;
  }

  public String getTwitterSecret() {
    return twitterSecret;
  }

  public String getLineChannelId() {
    return lineChannelId;
  }

  public String getWxAppId() {
    return wxAppId;
  }

  public String getAliyunSecret() {
    return aliyunSecret;
  }

  public String getDeviceResolution() {
    return deviceResolution;
  }

  public String getDeviceSaleName() {
    return deviceSaleName;
  }

  public String getDeviceMemory() {
    return deviceMemory;
  }

  public String getDeviceBrand() {
    return deviceBrand;
  }

  // 传递用户debug switch
  public void setUserDebug(boolean userDebug) {
    // The debug and payment switches from here on exist only in preferences and read false until
    // set.
    preferences.edit().putBoolean(PREFERENCES_USER_DEBUG_CONFIG, userDebug).apply();
  }

  public boolean isUserDebug() {
    return preferences.getBoolean(PREFERENCES_USER_DEBUG_CONFIG, false);
  }

  // 传递用户H5 PAY switch
  public void setUserH5Pay(boolean userH5Pay) {
    preferences.edit().putBoolean(PREFERENCES_USER_H5_PAY_CONFIG, userH5Pay).apply();
  }

  public boolean isUserH5Pay() {
    return preferences.getBoolean(PREFERENCES_USER_H5_PAY_CONFIG, false);
  }

  // 传递阿里支付 switch
  public void setAliPay(boolean aliPay) {
    preferences.edit().putBoolean(PREFERENCES_ALI_PAY, aliPay).apply();
  }

  public boolean isAliPay() {
    return preferences.getBoolean(PREFERENCES_ALI_PAY, false);
  }

  // 传递谷歌支付 switch
  public void setGooglePay(boolean googlePay) {
    preferences.edit().putBoolean(PREFERENCES_GOOGLE_PAY, googlePay).apply();
  }

  public boolean isGooglePay() {
    return preferences.getBoolean(PREFERENCES_GOOGLE_PAY, false);
  }

  // 传递微信app支付 switch
  public void setWxAppPay(boolean wxAppPay) {
    preferences.edit().putBoolean(PREFERENCES_WX_APP_PAY, wxAppPay).apply();
  }

  public boolean isWxAppPay() {
    return preferences.getBoolean(PREFERENCES_WX_APP_PAY, false);
  }

  public boolean isVerifyUserBeforeLogin() {
    return sdkOption.isVerifyUserBeforeLogin();
  }

  // 登录信息
  public void setUser(OMUserBean user) {
    this.user = user;
    // Null clears the saved JSON and the login flag. A non-null user is written out with Gson so
    // getUser can restore it after a restart.
    if (user == null) {
      preferences.edit().putString(PREFERENCES_USER_INFO, "").apply();
      isLogin = false;
    } else {
      isLogin = true;
      String json = new Gson().toJson(user);
      preferences.edit().putString(PREFERENCES_USER_INFO, json).apply();
    }
  }

  public OMUserBean getUser() {
    // Before init there is no preferences object, so this returns null without touching it, and
    // isLogin then reports false.
    if (!init) {
      Logger.log("wei初始化");
      return null;
    }
    // Restores the user lazily from the saved JSON on first use; an empty value leaves user null.
    if (user == null) {
      try {
        String userJson = preferences.getString(PREFERENCES_USER_INFO, "");
        if (!TextUtils.isEmpty(userJson)) {
          user = new Gson().fromJson(userJson, OMUserBean.class);
        }
      } catch (Exception e) {
        Logger.log("用户数据解析失败");
        // Unreadable JSON is wiped so the next call does not fail the same way; user stays null.
        preferences.edit().putString(PREFERENCES_USER_INFO, "").apply();
      }
    }
    return user;
  }

  public String getRemoteConfig() {
    // Defaults to "{}" so OMRemoteConfig can always build a JSONObject when nothing is stored.
    return preferences.getString(PREFERENCES_REMOTE_CONFIG, "{}");
  }

  public void setRemoteConfig(String config) {
    preferences.edit().putString(PREFERENCES_REMOTE_CONFIG, config).apply();
  }

  public void setRequestPermissionEnd(boolean requestPermissionEnd) {
    isRequestPermissionEnd = requestPermissionEnd;
  }

  public void setFirstLoginTime(long time) {
    preferences.edit().putLong(PREFERENCES_FIRST_LOGIN_TIME, time).apply();
  }

  public long getFirstLoginTime() {
    return preferences.getLong(PREFERENCES_FIRST_LOGIN_TIME, 0);
  }

  public void setYkTipTime(int time) {
    preferences.edit().putInt(PREFERENCES_YK_TIP_TIME, time).apply();
  }

  public int getYkTipTime() {
    // Reads 0 when never set, as do the first-login and last-tip timestamps around it.
    return preferences.getInt(PREFERENCES_YK_TIP_TIME, 0);
  }

  public void setYkTipLastTime(long time) {
    preferences.edit().putLong(PREFERENCES_YK_TIP_LAST_TIME, time).apply();
  }

  public long getYkTipLastTime() {
    return preferences.getLong(PREFERENCES_YK_TIP_LAST_TIME, 0);
  }
}
