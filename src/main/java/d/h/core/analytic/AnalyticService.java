package d.h.core.analytic;

import android.app.Application;

/** The SDK's own data analytics module. */
public interface AnalyticService {
    void init(Application application, boolean debug);
}
