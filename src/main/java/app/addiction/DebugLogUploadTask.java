package app.addiction;

import android.text.TextUtils;

import app.account.net.AccountApiClient;
import sdk.internal.app.api.LogUploadCallback;

import com.meltatec.sdk.config.OMGameConfig;

import lib.common.core.log.LogManager;

import java.util.HashMap;
import java.util.TimerTask;

/**
 * Uploads the collected log only for debug users who are logged in.
 */
public class DebugLogUploadTask extends TimerTask {

    @Override
    public void run() {
        if (!OMGameConfig.getInstance().isUserDebug()) {
            return;
        }
        if (OMGameConfig.getInstance().isLogin()) {
            String log = LogManager.getInstance().getLogContent();
            // An empty or null log is not sent, so no empty upload is made.
            if (TextUtils.isEmpty(log)) {
                return;
            }
            AccountApiClient apiClient = AccountApiClient.getInstance();
            HashMap<String, String> params = new HashMap<>();
            params.put("log_value", log);
            // This uses httpClient.post directly rather than apiClient.request as the addiction
            // check does.
            apiClient.httpClient.post("/sdk/auth/debug/upload_log", apiClient.requestHelper.buildParams(params),
                    apiClient.requestHelper.buildHeaders(), new LogUploadCallback(apiClient));
        }
    }
}
