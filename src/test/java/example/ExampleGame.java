package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.startup.InitializationProvider;

import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import stubserver.SdkServer;
import testsupport.ServerTestBase;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host example: Robolectric plays Android for the example game above, with the stand-in SDK
 * server on this machine. Run it with `mvn -q test -Dtest=ExampleGame`; it prints what the SDK
 * shows and what the server received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApplication.class)
public class ExampleGame {
    @Test
    public void run() throws Exception {
        SdkServer server = SdkServer.fromConfig(new File("src/main/res/raw/sdk_config.json")).start();
        try {
            // What Android does for the SDK's manifest providers when the process starts.
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.meltatec.sdk.lifecycle-process");
            Robolectric.setupContentProvider(InitializationProvider.class, "com.meltatec.sdk.androidx-startup");
            System.out.println("[sdk] initialised: " + MeltatecGameSdk.getInstance().isInited);

            Activity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent login = shadowOf(game).getNextStartedActivity();
            System.out.println("[sdk] opened " + login.getComponent().getShortClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(login.getComponent().getClassName());
            Activity loginScreen = Robolectric.buildActivity(screen, login).setup().get();
            ServerTestBase.waitFor(() -> ServerTestBase.shownDialog(loginScreen) != null);
            OMConfimDialog dialog = ServerTestBase.shownDialog(loginScreen);
            System.out.println("[sdk] dialog: " + dialog.titleText + " - " + dialog.contentText);
            System.out.println("[server] system config requests: " + server.requests("/sdk/system_config/list").size());
        } finally {
            server.stop();
        }
    }
}
