/*
 * Robolectric tests for MeltatecGameSdk.sdkInit and its lifecycle tracking. freshSingletons clears
 * the SDK, config and ServiceRegistry singletons and zeroes RecordTimeStore.recordedAt before each
 * test, so no state from one test leaks into the next. The tests check the config values init
 * reads, the service it registers and shares with AnalyticsTracker, and that a second init keeps
 * the first. They also check that foreground state and the current and main activity follow
 * activity and process lifecycle events.
 */
package com.meltatec.sdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.OMSdkOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


import app.common.AnalyticsTracker;
import app.navigation.RecordTimeStore;
import d.h.core.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class MeltatecGameSdkTest {

    @Before
    public void freshSingletons() {
        MeltatecGameSdk.INSTANCE = null;
        OMGameConfig.INSTANCE = null;
        ServiceRegistry.instance = null;
        RecordTimeStore.recordedAt = 0;
    }

    @Test
    public void sdkInitReadsConfigAndStartsAdjust() {
        Application app = RuntimeEnvironment.getApplication();
        // The asserted app id, host, game id, Google settings and anti-addiction flag all come
        // from the config that init reads.
        MeltatecGameSdk.getInstance().sdkInit(app, new OMSdkOption.Builder().isDebug(true).build());

        assertTrue(MeltatecGameSdk.getInstance().isInited);
        OMGameConfig config = OMGameConfig.getInstance();
        assertEquals("10001", config.getAppId());
        assertEquals("http://127.0.0.1:18480", config.getSdkHost());
        assertEquals("1001", config.getGameId());
        assertTrue(config.isGoogleLogin());
        assertEquals("local-google-client-id", config.getGoogleClientId());
        assertTrue(config.isAutiAddiction());

        // The object from getAdjustService must be initialized and hold its app token, and
        // AnalyticsTracker must keep the very same instance.
        d.h.a.a adjust = (d.h.a.a) ServiceRegistry.getInstance().getAdjustService();
        assertTrue(adjust.initialized);
        assertEquals("abcdefghijkl", adjust.getAppToken());
        assertEquals(adjust, AnalyticsTracker.getInstance().adjustService);
    }

    @Test
    public void secondInitKeepsTheFirst() {
        Application app = RuntimeEnvironment.getApplication();
        MeltatecGameSdk sdk = MeltatecGameSdk.getInstance();
        sdk.sdkInit(app, new OMSdkOption.Builder().build());
        // The service instance is captured after the first init; if the second init rebuilt it, a
        // new instance would show up here.
        Object adjust = ServiceRegistry.getInstance().getAdjustService();
        sdk.sdkInit(app, new OMSdkOption.Builder().build());
        assertTrue(sdk.isInited);
        assertEquals(adjust, ServiceRegistry.getInstance().getAdjustService());
    }

    @Test
    public void foregroundTimerFollowsTheProcessLifecycle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The game's launcher activity, which the SDK records as the main activity.
        ComponentName launcher = new ComponentName(app, Activity.class);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // What the system does for the manifest's provider when the process starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.meltatec.sdk.lifecycle-process");
        MeltatecGameSdk sdk = MeltatecGameSdk.getInstance();
        sdk.sdkInit(app, new OMSdkOption.Builder().build());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Setting up the activity puts the process in the foreground and stamps recordedAt, which
        // freshSingletons had set to 0.
        assertTrue(sdk.isForeground());
        assertNotEquals(0, RecordTimeStore.recordedAt);
        assertEquals(controller.get(), sdk.getCurrentActivity());
        assertEquals(controller.get(), sdk.getMainActivity());

        controller.pause().stop();
        // ProcessLifecycleOwner reports the stop only after a short delay once the last activity
        // stops, so the looper is advanced a second before isForeground is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(sdk.isForeground());

        controller.destroy();
        // Destroying the only activity must clear the current activity reference.
        assertEquals(null, sdk.getCurrentActivity());
    }
}
