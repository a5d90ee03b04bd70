/*
 * Robolectric tests, run on ServerTestBase with debug options, for the Google, Facebook and
 * Firebase plugins. They check that init registers all three in ServiceRegistry and that Google
 * and Facebook sign-in results reach the login callback and the third_auth_login request. They
 * also check that remote config answers from defaults, that one logged event reaches Firebase
 * Analytics, the adjust log and AppEventsLogger, and that a push message becomes a notification.
 * Login tests share loggedIn, which the callback registered in loginScreen fills.
 */
package app.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.meltatec.omgfirebase.message.OMGFirebaseMessageService;
import com.meltatec.sdk.R;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.login.OMLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicReference;

import app.common.AnalyticsTracker;
import app.facebook.FacebookPlugin;
import app.firebase.FirebasePlugin;
import app.google.GooglePlugin;
import d.h.core.ServiceRegistry;
import testsupport.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest extends ServerTestBase {
    /**
     * Set by the login callback; facebookLogin resets it to null before each login, so waitFor
     * only sees that login's user.
     */
    private final AtomicReference<OMUser> loggedIn = new AtomicReference<>();

    @Override
    protected OMSdkOption.Builder option() {
        // Every test in this class runs with the debug flag set on the SDK option.
        return new OMSdkOption.Builder().isDebug(true);
    }

    /**
     * Stores a real name and card number in config before the screen opens, registers the login
     * callback, waits for the screen's first dialog, and then switches to the login view, where
     * the tests press the plugin buttons.
     */
    private OMLoginActivity loginScreen() {
        OMGameConfig.getInstance().setRealName("Li Lei");
        OMGameConfig.getInstance().setRealCard("110101199003071233");
        OMSdkCallbackManager.getInstance().registerLoginCallback(loggedIn::set);
        OMLoginActivity activity = Robolectric.buildActivity(OMLoginActivity.class).setup().get();
        waitFor(() -> shownDialog(activity) != null);
        activity.showLoginView();
        return activity;
    }

    @Test
    public void threePluginsAreRegisteredAtInit() {
        assertTrue(ServiceRegistry.getInstance().getGoogleService() instanceof GooglePlugin);
        assertTrue(ServiceRegistry.getInstance().getFacebookService() instanceof FacebookPlugin);
        assertTrue(ServiceRegistry.getInstance().getFirebaseService() instanceof FirebasePlugin);
    }

    @Test
    public void googleLoginReachesTheListenerAndAFailedOneToo() {
        OMLoginActivity activity = loginScreen();
        assertEquals(android.view.View.VISIBLE, activity.googleLoginButton.getVisibility());
        pause();
        activity.googleLoginButton.performClick();
        // The Google button starts sign-in for a result, and the sign-in intent must carry the
        // client id read from config.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("local-google-client-id", signIn.intent.getStringExtra(GoogleSignIn.EXTRA_CLIENT_ID));
        // A cancelled result with no data must produce the m_login_fail_tip3 toast.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.m_login_fail_tip3), lastToast());

        pause();
        activity.googleLoginButton.performClick();
        signIn = shadowOf(activity).getNextStartedActivityForResult();
        // An OK result whose intent carries an account completes the login. The server must then
        // see an open_id made of the client id, a colon and the account, with login_type gp.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent(signIn.intent).putExtra(GoogleSignIn.EXTRA_ACCOUNT, "player@gmail.com"));
        waitFor(() -> loggedIn.get() != null);
        assertEquals("local-google-client-id:player@gmail.com",
                server.requests("/sdk/user/third_auth_login").get(0).get("open_id").getAsString());
        assertEquals("gp", server.requests("/sdk/user/third_auth_login").get(0).get("login_type").getAsString());
    }

    @Test
    public void facebookLoginTwiceKeepsThePlayer() {
        // The same email twice gives the same user id, and a different email gives another id, so
        // the account is matched by the email in the result.
        String first = facebookLogin("fan@example.com");
        assertEquals("fc", server.requests("/sdk/user/third_auth_login").get(0).get("login_type").getAsString());
        assertEquals(first, facebookLogin("fan@example.com"));
        assertFalse(first.equals(facebookLogin("other@example.com")));
    }

    private String facebookLogin(String email) {
        loggedIn.set(null);
        OMLoginActivity activity = loginScreen();
        pause();
        activity.facebookLoginButton.performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // The email extra added to the OK result is the only thing that identifies the Facebook
        // account here.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent(login.intent).putExtra("email", email));
        waitFor(() -> loggedIn.get() != null);
        return loggedIn.get().userId;
    }

    @Test
    public void remoteConfigAnswersFromItsDefaults() {
        // admob_rewarded_list is answered from the remote config defaults. A key with no default
        // gives an empty string, not null.
        String list = ServiceRegistry.getInstance().getFirebaseService().getString("admob_rewarded_list");
        assertTrue(list, list.contains("local-rewarded-unit-1"));
        assertEquals("", ServiceRegistry.getInstance().getFirebaseService().getString("no_such_key"));
    }

    @Test
    public void eventsReachFirebaseAndAdjust() {
        Bundle params = new Bundle();
        params.putString("level", "7");
        AnalyticsTracker.getInstance().logEvent("level_up", params);
        // Firebase and AppEventsLogger are checked through their events lists, as the event name,
        // a space and the bundle's toString. The adjust side is checked only through the ShadowLog
        // message.
        assertTrue(FirebaseAnalytics.getInstance(app).events.contains("level_up " + params));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("adjust add event :level_up")));
        assertTrue(com.facebook.appevents.AppEventsLogger.events.contains("level_up " + params));
    }

    @Test
    public void pushMessageBecomesANotification() {
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra(RemoteMessage.EXTRA_FROM, "sender")
                .putExtra(RemoteMessage.EXTRA_TITLE, "Event")
                .putExtra(RemoteMessage.EXTRA_BODY, "Double gems today");
        // The intent reaches the message service through a started command. Its title and body
        // extras must become the first notification posted to the NotificationManager.
        Robolectric.buildService(OMGFirebaseMessageService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Event", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Double gems today", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
