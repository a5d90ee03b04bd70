/*
 * Wraps the Adjust SDK behind the AdjustService interface. initialize reads an app token and an
 * integer secret array from resources, builds an AdjustConfig for the sandbox or production
 * environment, starts the SDK and then sets the initialized flag. Every other method except
 * getAppToken and preInitialize checks that flag first; while it is false they log and return
 * without touching the SDK. initialize must therefore succeed before lifecycle, event, ID or
 * push-token calls have any effect.
 */
package d.h.a;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.meltatec.omgadjust.R;

import d.h.core.adjust.AdjustService;
import d.h.core.log.Logger;

import java.util.Set;

// Loaded by name ("d.h.a.a") from ServiceRegistry.registerServices.
public class a implements AdjustService {
    /**
     * Null until initialize runs; getAppToken returns it as is.
     */
    public String appToken;
    /**
     * Becomes true only after Adjust.onCreate, so a failed initialize leaves it false and a later
     * call can try again.
     */
    public boolean initialized = false;
    /**
     * Kept from initialize for setPushToken.
     */
    public Context context;

    @Override
    public void initialize(Context context, boolean debugMode) {
        String msg = "";
        if (initialized) {
            msg = "Adjust 已经初始化完成，无需再次初始化";
            Logger.log(msg);
        } else {
            this.context = context;
            appToken = context.getResources().getString(R.string.adjust_app_token);
            final int[] secret = context.getResources().getIntArray(R.array.adjust_secret);

            // Both resources must be non-empty; otherwise the SDK is not started and the flag
            // stays false.
            if (!appToken.isEmpty() && secret.length > 0) {
                final String environment = debugMode ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
                Logger.log("Adjust sdkInit environment:" + environment);
                AdjustConfig config = new AdjustConfig(context, appToken, environment);
                // Passes the first five entries of the secret array, in order.
                config.setAppSecret(secret[0], secret[1], secret[2], secret[3], secret[4]);
                if (debugMode) {
                    config.setLogLevel(LogLevel.VERBOSE);
                } else {
                    config.setLogLevel(LogLevel.SUPRESS);
                }
                Adjust.onCreate(config);
                initialized = true;
                msg = "Adjust init success";
            } else {
                msg = "Adjust init fail";
            }
            Logger.log(msg);
        }
    }

    /**
     * Does nothing; ServiceRegistry.initEarly calls it before initialize.
     */
    @Override
    public void preInitialize(Context applicationContext, boolean debugMode) {

    }

    @Override
    public String getAppToken() {
        return appToken;
    }

    @Override
    public void onResume() {
        if (!initialized) {
            Logger.log("Adjust 未初始化");
            return;
        }
        Adjust.onResume();
    }

    @Override
    public void onPause() {
        if (!initialized) {
            Logger.log("Adjust 未初始化");
            return;
        }
        Adjust.onPause();
    }

    @Override
    public void trackEvent(String event, Bundle bundle) {
        if (!initialized) {
            Logger.log("Adjust 未初始化");
            return;
        }
        AdjustEvent adjustEvent = new AdjustEvent(event);
        if (bundle != null) {
            Set<String> keySet = bundle.keySet();
            for (String key : keySet) {
                // Empty keys and empty or missing values are skipped; Bundle.getString returns
                // null for entries that are not strings, so those are dropped too.
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value = bundle.getString(key);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                adjustEvent.addCallbackParameter(key, value);
            }
        }
        Logger.log("adjust add event :" + event);
        Adjust.trackEvent(adjustEvent);
    }

    @Override
    public void trackRevenueEvent(String event, String revenue, String currency, String orderId, Bundle bundle) {
        if (!initialized) {
            Logger.log("Adjust 未初始化");
            return;
        }
        // Any empty argument drops the event silently, without a log.
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(revenue) || TextUtils.isEmpty(currency) || TextUtils.isEmpty(orderId)) {
            return;
        }
        AdjustEvent adjustEvent = new AdjustEvent(event);
        if (bundle != null) {
            Set<String> keySet = bundle.keySet();
            for (String key : keySet) {
                // Unlike trackEvent, every key is added, including ones whose value is null or not
                // a string.
                String value = bundle.getString(key);
                adjustEvent.addCallbackParameter(key, value);
            }
        }
        // The revenue string is parsed as a decimal, e.g. "4.99" gives 4.99; a non-numeric string
        // throws NumberFormatException out of this method.
        Double mRevenue = Double.parseDouble(revenue);
        adjustEvent.setOrderId(orderId);
        adjustEvent.setRevenue(mRevenue, currency);
        Adjust.trackEvent(adjustEvent);
    }

    @Override
    public String getAdid() {
        if (!initialized) {
            Logger.log("Adjust 未初始化");
            // Returns an empty string, not null, before initialization.
            return "";
        } else {
            return Adjust.getAdid();
        }
    }

    @Override
    public void setPushToken(String pushToken) {
        if (!initialized) {
            Logger.log("Adjust 未初始化");
            return;
        }
        Adjust.setPushToken(pushToken, this.context);
    }

}
