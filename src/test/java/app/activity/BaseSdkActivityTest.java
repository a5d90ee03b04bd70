/*
 * Robolectric tests for three SDK screens. The first covers a form subclass of BaseSdkActivity
 * that sends a field's text to MInputDialogActivity and gets the edited text back through the
 * activity-result path. The second covers OMOfflineActivity, which shows its intent message in a
 * dialog fragment whose button finishes the screen. The third covers OMWebviewActivity, which
 * takes its title and URL from intent extras. Each test builds the activity with Robolectric,
 * drives it through its views and shadows, and checks what it shows.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.text.InputType;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.meltatec.sdk.R;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.ui.login.OMOfflineActivity;
import com.meltatec.sdk.ui.person.OMWebviewActivity;
import com.meltatec.sdk.ui.widget.MInputDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.ui.dialog.OfflineTipDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseSdkActivityTest {
    /** A screen with one text field, as the SDK's forms have. */
    public static class FormActivity extends BaseSdkActivity {
        EditText field;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the base activity's setup runs with the
            // SDK theme already applied.
            setTheme(R.style.MSdkTheme);
            super.onCreate(savedInstanceState);
            field = new EditText(this);
            field.setId(R.id.input_edit);
            setContentView(field);
        }
    }

    @Test
    public void inputDialogReturnsTypedTextIntoTheCallingField() {
        FormActivity form = Robolectric.buildActivity(FormActivity.class).setup().get();
        // startInputDialog launches for a result instead of drawing anything here, so the test
        // reads the started intent from the shadow and checks its target class and request code
        // 1000.
        form.startInputDialog(form, form.field.getId(), InputType.TYPE_CLASS_TEXT, "Your email", "old");
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MInputDialogActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1000, started.requestCode);

        // The dialog screen is built from the exact intent the form sent, so it must show "old",
        // the current value passed in.
        ActivityController<MInputDialogActivity> input = Robolectric.buildActivity(MInputDialogActivity.class, started.intent).setup();
        assertEquals("old", input.get().inputEdit.getText().toString());
        input.get().inputEdit.setText("me@example.com");
        input.get().findViewById(R.id.input_confirm).performClick();
        ShadowActivity shadowInput = shadowOf(input.get());
        // Confirm sets result code 1001. That code and the result intent are then handed to the
        // form with receiveResult, which calls its onActivityResult and writes the text into the
        // field.
        assertEquals(1001, shadowInput.getResultCode());

        shadowOf(form).receiveResult(started.intent, shadowInput.getResultCode(), shadowInput.getResultIntent());
        assertEquals("me@example.com", form.field.getText().toString());
    }

    @Test
    public void offlineScreenShowsTheMessageAndItsButtonClosesTheGame() {
        // Both singletons are cleared and the SDK is initialised with a default option, so the
        // offline screen starts with a fresh config.
        MeltatecGameSdk.INSTANCE = null;
        OMGameConfig.INSTANCE = null;
        MeltatecGameSdk.getInstance().sdkInit(RuntimeEnvironment.getApplication(), new OMSdkOption.Builder().build());
        Intent intent = new Intent().putExtra("message", "Signed in elsewhere");
        OMOfflineActivity offline = Robolectric.buildActivity(OMOfflineActivity.class, intent).setup().get();
        // Fragment transactions run asynchronously, so the main looper is idled before the dialog
        // is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        OfflineTipDialog dialog = (OfflineTipDialog) offline.getSupportFragmentManager().findFragmentByTag("OMOfflineTipDialog");
        View view = dialog.requireView();
        assertEquals("Signed in elsewhere", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
        // The confirm button must close the whole screen, not only the dialog; isFinishing shows
        // that finish was called.
        view.findViewById(R.id.tv_confirm).performClick();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void webPageScreenLoadsTheGivenUrl() {
        Intent intent = new Intent().putExtra(OMWebviewActivity.WEB_URL, "http://127.0.0.1:18480/judge")
                .putExtra(OMWebviewActivity.WEB_TITLE, "User agreement");
        OMWebviewActivity web = Robolectric.buildActivity(OMWebviewActivity.class, intent).setup().get();
        assertEquals("User agreement", ((TextView) web.findViewById(R.id.title_text)).getText().toString());
        WebView view = web.findViewById(R.id.webview);
        // The shadow records loadUrl calls, so this checks that the extra was loaded unchanged.
        assertEquals("http://127.0.0.1:18480/judge", shadowOf(view).getLastLoadedUrl());
    }
}
