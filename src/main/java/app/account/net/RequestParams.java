package app.account.net;

import android.os.Build;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.utils.AppUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** The common fields sent with every signed request, and the maps a request starts from. */
public class RequestParams {
    public static final String SDK_VERSION = "1.0.0";

    public String langId;
    public String gameId;
    public String appId;
    public String sdkVersion = SDK_VERSION;
    public String appVersion;
    public String timeZone;
    public String phoneModel;
    public String phoneRam;
    public String phoneResolution;
    public String phoneSystemVersion;

    /** A mutable copy of the caller's parameters; null gives an empty map. */
    public Map<String, String> buildParams(Map<String, String> params) {
        return params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public Map<String, String> buildHeaders() {
        return new HashMap<>();
    }

    /** Reads the common fields again from the config and the device. */
    public void refresh() {
        OMGameConfig config = OMGameConfig.getInstance();
        langId = Locale.getDefault().getLanguage();
        gameId = config.getGameId();
        appId = config.getAppId();
        appVersion = config.context == null ? "" : AppUtils.getAppVersionName(config.context);
        timeZone = TimeZone.getDefault().getID();
        phoneModel = config.getDeviceSaleName();
        phoneRam = config.getDeviceMemory();
        phoneResolution = config.getDeviceResolution();
        phoneSystemVersion = Build.VERSION.RELEASE;
    }

    public static String md5(String text) {
        return AppUtils.md5(text);
    }
}
