package d.h.core.jiguang;

import android.app.Application;

/** Push of the optional Jiguang module. */
public interface JiguangService {
    void init(Application application, boolean debug);
}
