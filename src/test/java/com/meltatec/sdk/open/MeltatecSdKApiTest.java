/*
 * Robolectric tests for the static MeltatecSdKApi entry points, run against the local server of
 * ServerTestBase. They cover player info upload, text translation, event logging, rewarded video,
 * AdMob init, anti-addiction checks and the push token upload scheduled through
 * AddictionScheduler. Most tests sign in as a guest, call the API, then wait for a server request
 * or a callback. The AdMob test replaces the firebase and admob entries in ServiceRegistry with
 * dynamic proxies, to see what MeltatecSdKApi passes on.
 */
package com.meltatec.sdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.meltatec.sdk.R;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.MRewardRequestBean;
import com.meltatec.sdk.open.bean.MRewardResultBean;
import com.meltatec.sdk.open.bean.MTransLateResultBean;
import com.meltatec.sdk.open.callback.MAdCallback;
import com.meltatec.sdk.open.callback.MTranslateCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.addiction.AddictionCheckTask;
import app.addiction.AddictionScheduler;
import d.h.core.ServiceRegistry;
import d.h.core.admob.AdmobService;
import d.h.core.firebase.AnalyticsPlugin;
import testsupport.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class MeltatecSdKApiTest extends ServerTestBase {

    @Test
    public void uploadUserInfoReachesTheServer() {
        signInGuest();
        MeltatecSdKApi.uploadUserInfo("s1", "p9", "12", "3", "Hero");
        // The upload runs asynchronously, so the test waits for exactly one report_info request
        // before reading its fields.
        waitFor(() -> server.requests("/sdk/auth/player/report_info").size() == 1);
        assertEquals("Hero", server.requests("/sdk/auth/player/report_info").get(0).get("player_name").getAsString());
        assertEquals("p9", server.requests("/sdk/auth/player/report_info").get(0).get("player_id").getAsString());
    }

    @Test
    public void translateTextReturnsTheTranslationOrTheFailure() {
        AtomicReference<String> result = new AtomicReference<>();
        // Both branches write into the same reference with different prefixes, so one string
        // comparison shows which branch ran and with what values.
        MTranslateCallback callback = new MTranslateCallback() {
            @Override
            public void onTransLateResult(MTransLateResultBean bean) {
                result.set(bean.getSource() + " -> " + bean.getResult());
            }

            @Override
            public void onTransLateFail(String msg) {
                result.set("fail: " + msg);
            }
        };
        MeltatecSdKApi.translateText("hello", "ja", callback);
        waitFor(() -> result.get() != null);
        // For ja the result joins the source and the translation with an arrow. For xx the failure
        // message arrives through onTransLateFail.
        assertEquals("hello -> [ja] hello", result.get());
        result.set(null);
        MeltatecSdKApi.translateText("hello", "xx", callback);
        waitFor(() -> result.get() != null);
        assertEquals("fail: cannot translate to xx", result.get());
    }

    @Test
    public void logCommonDropsEmptyValues() {
        // The map holds one valid pair, one pair with an empty value and one with an empty key;
        // only level=7 may reach Firebase.
        HashMap<String, String> properties = new HashMap<>();
        properties.put("level", "7");
        properties.put("empty", "");
        properties.put("", "no key");
        MeltatecSdKApi.logCommon("level_up", properties);
        // Only the last logged event is read, since earlier calls in the run may have logged
        // others.
        String logged = FirebaseAnalytics.getInstance(app).events.get(FirebaseAnalytics.getInstance(app).events.size() - 1);
        assertTrue(logged, logged.startsWith("level_up") && logged.contains("level=7"));
        assertTrue(logged, !logged.contains("empty") && !logged.contains("no key"));
    }

    @Test
    public void showRewardVideoWithoutTheAdModuleGivesTheErrorResult() {
        AtomicReference<MRewardResultBean> failure = new AtomicReference<>();
        MeltatecSdKApi.registerAdCallback(new MAdCallback() {
            @Override
            public void onRewardedVideoAdRewarded(MRewardRequestBean requestBean) {
            }

            @Override
            public void ononRewardedVideoFail(MRewardRequestBean requestBean, MRewardResultBean bean) {
                failure.set(bean);
            }
        });
        // Before any sign-in, showing a video fails with CODE_ERROR. After a guest sign-in it
        // still fails, now with a message beginning Admob.
        MeltatecSdKApi.showRewardVideo(new MRewardRequestBean());
        waitFor(() -> failure.get() != null);
        assertEquals(MRewardResultBean.CODE_ERROR, failure.get().code);

        failure.set(null);
        signInGuest();
        MeltatecSdKApi.showRewardVideo(new MRewardRequestBean());
        waitFor(() -> failure.get() != null);
        assertTrue(failure.get().message.startsWith("Admob"));
    }

    @Test
    public void initAdmobRunsWhenTheRemoteListIsMalformed() {
        AtomicReference<Object> adUnitIds = new AtomicReference<>();
        // The firebase proxy answers every call with JSON whose array and object are never closed,
        // so reading the ad unit list from it cannot parse.
        ServiceRegistry.getInstance().putService("firebase_service", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AnalyticsPlugin.class}, (proxy, method, args) -> "{\"adUnitIds\": [\"unit-1\""));
        ServiceRegistry.getInstance().putService("admob_service", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdmobService.class}, (proxy, method, args) -> {
                    // Records the second argument of the one call whose first argument is an
                    // Activity; that call carries the unit id list.
                    if (args != null && args[0] instanceof Activity) adUnitIds.set(args[1]);
                    return null;
                }));
        MeltatecSdKApi.setGameActivity(Robolectric.buildActivity(Activity.class).setup().get());
        MeltatecSdKApi.initAdmob();
        // Even with malformed JSON, init must still be called, and with an empty list.
        assertEquals(new ArrayList<String>(), adUnitIds.get());
    }

    @Test
    public void antiAddictionActsOnTheServerCodes() {
        signInGuest();
        OMGameConfig.getInstance().setIsAutiAddiction(true);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MeltatecSdKApi.setGameActivity(game);
        // The task is run by hand three times, with the server clock moved between runs, so each
        // run gets a different answer.
        AddictionCheckTask task = new AddictionCheckTask();

        task.run();
        // The first run shows the m_verified_tip7 dialog. It is dismissed so that later runs can
        // be judged by whether a new dialog appears.
        waitFor(() -> shownDialog(game) != null);
        assertEquals(game.getString(R.string.m_verified_tip7), shownDialog(game).contentView.getText().toString());
        shownDialog(game).dismiss();

        // After the clock moves by 55*60, the run gives only the m_verified_tip20 toast and no
        // dialog.
        server.advanceClock(55 * 60);
        task.run();
        waitFor(() -> game.getString(R.string.m_verified_tip20).equals(lastToast()));
        assertNull(shownDialog(game));

        // After a further 10*60, the m_verified_tip18 dialog appears, and its confirm button
        // finishes the game activity.
        server.advanceClock(10 * 60);
        task.run();
        waitFor(() -> shownDialog(game) != null);
        assertEquals(game.getString(R.string.m_verified_tip18), shownDialog(game).contentView.getText().toString());
        shownDialog(game).confirmView.performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void tokenWorkerUploadsThePushToken() {
        signInGuest();
        // The device's network is up and validated, which the worker's CONNECTED constraint asks.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The token upload runs only once the worker starts. The request must carry type_id 1 and
        // a token beginning fcm-.
        AddictionScheduler.getInstance().scheduleWork(app);
        waitFor(() -> server.requests("/sdk/auth/user/register_token").size() == 1);
        assertEquals("1", server.requests("/sdk/auth/user/register_token").get(0).get("type_id").getAsString());
        assertTrue(server.requests("/sdk/auth/user/register_token").get(0).get("token_str").getAsString().startsWith("fcm-"));
    }
}
