/*
 * Runs AccountApiClient against the server from ServerTestBase under Robolectric. Each test chains
 * real calls, reading data through get() and failures as "code:message" text through failure().
 */
package app.account.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.meltatec.sdk.bean.OMCommonBean;
import com.meltatec.sdk.bean.OMLoginUserBean;
import com.meltatec.sdk.bean.OMPayOrderBean;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.bean.OMVerifiedBean;
import com.meltatec.sdk.config.OMGameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class AccountApiClientTest extends ServerTestBase {
    /**
     * Every test goes through the one shared singleton, together with the user stored in
     * OMGameConfig.
     */
    private final AccountApiClient client() {
        return AccountApiClient.getInstance();
    }

    @Test
    public void registerThenLoginWithTheSameEmail() {
        Result<OMLoginUserBean> registered = new Result<>();
        client().registerByEmail("", "", "a@example.com", "secret1", registered);
        OMUserBean user = registered.get().getData();
        assertTrue(user.isRegister());

        Result<OMLoginUserBean> login = new Result<>();
        client().loginWithEmail("", "", "a@example.com", "secret1", login);
        // Logging in with the same credentials must give back the user_id that registration
        // created.
        assertEquals(user.getUser_id(), login.get().getData().getUser_id());

        Result<OMLoginUserBean> wrong = new Result<>();
        client().loginWithEmail("", "", "a@example.com", "other", wrong);
        // A wrong password fails with exactly code 20006 and the message "wrong password".
        assertEquals("20006:wrong password", wrong.failure());

        Result<OMLoginUserBean> again = new Result<>();
        client().registerByEmail("", "", "a@example.com", "secret1", again);
        // Registering the same email a second time fails; only the code 20003 is checked.
        assertTrue(again.failure().startsWith("20003:"));
    }

    @Test
    public void guestLoginThenTokenRefreshWithItsToken() {
        Result<OMUserBean> guest = new Result<>();
        client().loginByAccount("", "", guest);
        OMUserBean user = guest.get();
        assertTrue(user.isYk());
        // The guest becomes the current user before the refresh request below is built.
        OMGameConfig.getInstance().setUser(user);

        Result<OMUserBean> refreshed = new Result<>();
        // Calls request with the path spelled out, builds params and headers from the client, and
        // parses through LoginDataCallback.
        client().request("/sdk/auth/user/token_refresh", client().params.buildParams(null), client().params.buildHeaders(),
                new LoginDataCallback(client(), refreshed));
        assertEquals(user.getUser_id(), refreshed.get().getUser_id());
        assertNotEquals(user.getUser_token(), refreshed.get().getUser_token());

        // The old token is gone once refreshed.
        Result<OMUserBean> stale = new Result<>();
        client().request("/sdk/auth/user/token_refresh", null, null, new LoginDataCallback(client(), stale));
        assertEquals("402:token invalid", stale.failure());
    }

    @Test
    public void findPasswordKnowsOnlyRegisteredEmails() {
        Result<OMLoginUserBean> registered = new Result<>();
        client().registerByEmail("", "", "b@example.com", "pw1234", registered);
        // Read before findPassword so the lookup comes after the registration.
        registered.get();
        Result<OMCommonBean> found = new Result<>();
        client().findPassword("b@example.com", found);
        // Code 1 marks success in the OMCommonBean.
        assertEquals(1, found.get().getCode());
        Result<OMCommonBean> missing = new Result<>();
        client().findPassword("nobody@example.com", missing);
        assertTrue(missing.failure().startsWith("20005:"));
    }

    @Test
    public void ageVerificationThenOpenPay() {
        Result<OMUserBean> guest = new Result<>();
        client().loginThirdParty("", "", "device-1", "device_id", guest);
        // The user from a device-ID third-party login becomes current, with no age check yet.
        OMGameConfig.getInstance().setUser(guest.get());

        Result<OMPayOrderBean.DataBean> unverified = new Result<>();
        client().openPay("s1", "p1", "Gems", "gems_1", "googlepay", "0.99", "USD", "x", unverified);
        // Pay is refused with 30029 until the age check succeeds.
        assertTrue(unverified.failure().startsWith("30029:"));

        Result<OMVerifiedBean> invalid = new Result<>();
        // The two ID numbers here differ only in their last character; the first is rejected with
        // 10020 and the second accepted.
        client().verifyAge("110101199003071234", "Li Lei", invalid);
        assertTrue(invalid.failure().startsWith("10020:"));
        Result<OMVerifiedBean> verified = new Result<>();
        client().verifyAge("110101199003071233", "Li Lei", verified);
        assertTrue(verified.get().getData().isAgeStatus());

        Result<OMPayOrderBean.DataBean> order = new Result<>();
        client().openPay("s1", "p1", "Gems", "gems_1", "googlepay", "0.99", "USD", "x", order);
        // After verification the same openPay call succeeds; the order number starts with P and
        // pay_way echoes the way requested.
        assertTrue(order.get().getPay_order_number().startsWith("P"));
        assertEquals("googlepay", order.get().getPay_way());
    }

    @Test
    public void anUnreachableServerIsANetworkError() {
        // With the server stopped the connection fails, which HttpClient reports as NETWORK_ERROR,
        // hence the 400 prefix.
        server.stop();
        Result<OMCommonBean> result = new Result<>();
        client().findPassword("a@example.com", result);
        assertTrue(result.failure().startsWith("400:"));
    }

    @Test
    public void serverRejectsAWrongSignature() {
        // A Base64 body whose md5_sign does not fit, sent through httpClient.request so no signing
        // step is added.
        String body = Base64.encodeToString("{\"app_id\":\"10001\",\"md5_sign\":\"0000\"}".getBytes(), Base64.NO_WRAP);
        Map<String, String> headers = new HashMap<>();
        // The only header sent is the http-token from the current config.
        headers.put("http-token", OMGameConfig.getInstance().getHttpToken());
        AtomicReference<Object> reply = new AtomicReference<>();
        client().httpClient.request("/sdk/user/yk_account", body, headers, new StringResultCallback(client()) {
            @Override
            public void onData(Object data) {
                reply.set(data);
            }
        });
        // The callback arrives later on the main thread, so the test waits until the reply is set.
        waitFor(() -> reply.get() != null);
        // The server answers with code 10003 and no user data in the body rather than with an HTTP
        // error.
        assertTrue(reply.get().toString().contains("\"code\":10003"));
        assertFalse(reply.get().toString().contains("user_id"));
    }
}
