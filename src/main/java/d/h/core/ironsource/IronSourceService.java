package d.h.core.ironsource;

import android.app.Activity;
import android.app.Application;

/** Ads of the optional IronSource module. */
public interface IronSourceService {
    void init(Application application, boolean debug);

    void init(Activity activity, String userId);
}
