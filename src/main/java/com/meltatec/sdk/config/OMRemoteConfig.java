/*
 * Keeps remote settings as a JSON object in memory. It starts from the copy OMGameConfig saved and
 * is later replaced by a server response. init reads the saved text first, then sends a request
 * carrying the app's version name as game_version. On success, the callback swaps in remoteJson
 * and saves the new text back through setRemoteConfig.
 */
package com.meltatec.sdk.config;

import android.app.Application;

import app.account.net.AccountApiClient;
import app.account.net.HttpRequestCallback;

import com.meltatec.sdk.open.callback.OMDefaultHttpResponseCallback;
import com.meltatec.sdk.utils.AppUtils;

import d.h.core.log.Logger;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 远程配置，已废弃
 */
@Deprecated
public class OMRemoteConfig {

  public static OMRemoteConfig INSTANCE;
  public static Object lock = new Object();

  public JSONObject remoteJson = new JSONObject();

  public static OMRemoteConfig getInstance() {
    synchronized (lock) {
      if (INSTANCE == null) {
        INSTANCE = new OMRemoteConfig();
      }
      return INSTANCE;
    }
  }

  public void init(Application application) {
    try {
      // OMGameConfig.init must have run first, or getRemoteConfig has no preferences to read and
      // the catch below logs a failure before any request is sent.
      remoteJson = new JSONObject(OMGameConfig.getInstance().getRemoteConfig());
      AccountApiClient client = AccountApiClient.getInstance();
      String appVersionName = AppUtils.getAppVersionName(application.getApplicationContext());
      OMDefaultHttpResponseCallback<JSONObject> callback =
          new OMDefaultHttpResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
              super.onSuccess(result);
              // Runs only when the response arrives, so until then remoteJson still holds the
              // saved copy.
              remoteJson = result;
              Logger.log("当前远程配置：" + remoteJson.toString());
              OMGameConfig.getInstance().setRemoteConfig(result.toString());
            }
          };
      HashMap<String, String> params = new HashMap<>();
      params.put("game_version", appVersionName);
      client.request("/remote_config/game/parames", client.params.buildParams(params),
          client.params.buildHeaders(), new HttpRequestCallback(client, callback));
    } catch (Exception e) {
      e.printStackTrace();
      Logger.log("更新远程配置失败");
    }
  }
}
