/*
 * Declares two init calls, one taking the Application and a debug flag and one taking an Activity
 * and ad unit IDs, plus a readiness check, show and a test page.
 */
package d.h.core.admob;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

import lib.sdk.core.task.RequestTask;

/** Rewarded-video service of the optional Admob module. */
public interface AdmobService {
    void init(Application application, boolean debug);

    void init(Activity activity, ArrayList<String> adUnitIds);

    boolean isReady();

    void show(RequestTask request);

    void showTestPage(Activity activity);
}
