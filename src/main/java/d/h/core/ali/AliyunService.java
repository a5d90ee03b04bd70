package d.h.core.ali;

import android.app.Activity;
import android.app.Application;

import app.sdk.core.listener.LoginListener;

/** One-tap phone number sign-in of the optional Aliyun module. */
public interface AliyunService {
    void init(Application application, boolean debug);

    void init(Activity activity, String secret);

    boolean isAvailable();

    void startAuth(Activity activity, String protocolUrl, String key, LoginListener listener);

    void release();
}
