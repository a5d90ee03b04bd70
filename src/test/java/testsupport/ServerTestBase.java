package testsupport;

import android.app.Application;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.account.net.AccountApiClient;
import d.h.core.ServiceRegistry;
import stubserver.SdkServer;

/** Starts the stand-in server and a freshly initialised SDK for each test. */
public abstract class ServerTestBase {
    protected SdkServer server;
    protected Application app;

    @Before
    public void startServerAndSdk() throws Exception {
        server = SdkServer.fromConfig(new File("src/main/res/raw/sdk_config.json")).start();
        MeltatecGameSdk.INSTANCE = null;
        OMGameConfig.INSTANCE = null;
        ServiceRegistry.instance = null;
        AccountApiClient.instance = null;
        app = RuntimeEnvironment.getApplication();
        MeltatecGameSdk.getInstance().sdkInit(app, new OMSdkOption.Builder().build());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A callback that records its outcome: the result, or the failure as "code:message". */
    public static class Result<T> implements OMHttpResponseCallback<T> {
        public final AtomicReference<T> value = new AtomicReference<>();
        public final AtomicReference<String> failure = new AtomicReference<>();

        @Override
        public void onSuccess(T response) {
            value.set(response);
        }

        @Override
        public void onFail(int code, String msg) {
            failure.set(code + ":" + msg);
        }

        public T get() {
            waitFor(() -> value.get() != null || failure.get() != null);
            if (value.get() == null) throw new AssertionError("failed with " + failure.get());
            return value.get();
        }

        public String failure() {
            waitFor(() -> value.get() != null || failure.get() != null);
            if (failure.get() == null) throw new AssertionError("succeeded with " + value.get());
            return failure.get();
        }
    }
}
