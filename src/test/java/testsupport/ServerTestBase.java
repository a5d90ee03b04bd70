package testsupport;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.open.callback.OMHttpResponseCallback;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.utils.CheckDoubleClickUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.account.net.AccountApiClient;
import app.addiction.AddictionScheduler;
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
        OMSdkCallbackManager.INSTANCE = null;
        CheckDoubleClickUtil.lastClickTime = -CheckDoubleClickUtil.MIN_INTERVAL_MS;
        app = RuntimeEnvironment.getApplication();
        startWorkManager(app);
        MeltatecGameSdk.getInstance().sdkInit(app, option().build());
    }

    /** Initialises the SDK anew, as a new process with the same storage would. */
    protected void startSdkAgain() {
        MeltatecGameSdk.INSTANCE = null;
        OMGameConfig.INSTANCE = null;
        ServiceRegistry.instance = null;
        AccountApiClient.instance = null;
        MeltatecGameSdk.getInstance().sdkInit(app, option().build());
    }

    /** The options the game passes to initSdk; a test may change them. */
    protected OMSdkOption.Builder option() {
        return new OMSdkOption.Builder();
    }

    @After
    public void stopServer() {
        if (AddictionScheduler.instance != null && AddictionScheduler.instance.timer != null) {
            AddictionScheduler.instance.timer.cancel();
        }
        server.stop();
    }

    /** What the system's startup provider does for each new process: a fresh WorkManager. */
    static void startWorkManager(Application app) throws ReflectiveOperationException {
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field trackers = Trackers.class.getDeclaredField("sInstance");
        trackers.setAccessible(true);
        trackers.set(null, null);
        WorkManager.initialize(app, new Configuration.Builder().build());
    }

    /** Logs a new guest in through the server and stores it as the signed-in user. */
    protected OMUserBean signInGuest() {
        Result<OMUserBean> guest = new Result<>();
        AccountApiClient.getInstance().loginByAccount("", "", guest);
        OMGameConfig.getInstance().setUser(guest.get());
        return guest.get();
    }

    /** Runs the main looper for a second, as time passing between two taps. */
    public static void pause() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The text of the last toast shown. */
    public static String lastToast() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The confirm dialog last shown over the activity, or null. */
    public static OMConfimDialog shownDialog(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof OMConfimDialog ? (OMConfimDialog) last : null;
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
