/*
 * Uploads the collected debug log to the server on each run. It only does so when user debug mode
 * is on, the user is logged in and the log is not empty. The reply goes to a StringResultCallback.
 */
package app.addiction;

import android.text.TextUtils;

import app.account.net.AccountApiClient;
import app.account.net.StringResultCallback;

import com.meltatec.sdk.config.OMGameConfig;

import lib.common.core.log.LogManager;

import java.util.HashMap;
import java.util.TimerTask;

public class DebugLogUploadTask extends TimerTask {

    @Override
    public void run() {
        // The debug check comes first, so with debug mode off nothing is read from LogManager.
        if (!OMGameConfig.getInstance().isUserDebug()) {
            return;
        }
        if (OMGameConfig.getInstance().isLogin()) {
            String log = LogManager.getInstance().getLogContent();
            if (TextUtils.isEmpty(log)) {
                return;
            }
            AccountApiClient apiClient = AccountApiClient.getInstance();
            HashMap<String, String> params = new HashMap<>();
            params.put("log_value", log);
            apiClient.request("/sdk/auth/debug/upload_log", apiClient.params.buildParams(params),
                    apiClient.params.buildHeaders(), new StringResultCallback(apiClient));
        }
    }
}
