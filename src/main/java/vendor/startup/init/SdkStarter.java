package vendor.startup.init;

import android.app.Application;

import d.h.core.log.Logger;

/** The last step of SDK init, once the plugins are up. */
public class SdkStarter {
    public static void start(Application application) {
        Logger.log("Sdk init finished: " + application.getPackageName());
    }
}
