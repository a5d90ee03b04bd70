/*
 * Robolectric tests for AppDialogHelper, whose dialogs are OMConfimDialog views added on top of
 * the activity's content view. setUp runs before each test: it clears and reinitialises the SDK
 * and config singletons and builds a plain Activity to host the dialogs. shownDialog treats the
 * last child of the content view as the dialog currently on screen.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltatec.sdk.R;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDialogHelperTest {
    private Activity activity;

    @Before
    public void setUp() {
        MeltatecGameSdk.INSTANCE = null;
        OMGameConfig.INSTANCE = null;
        MeltatecGameSdk.getInstance().sdkInit(RuntimeEnvironment.getApplication(), new OMSdkOption.Builder().build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns null when the topmost child of android.R.id.content is not a dialog, which is how
     * the tests see that a click removed it. With no children, getChildAt(-1) yields null, so this
     * method returns null too.
     */
    private OMConfimDialog shownDialog() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof OMConfimDialog ? (OMConfimDialog) last : null;
    }

    @Test
    public void confirmDialogShowsItsTextsAndRunsTheClickedCallback() {
        List<String> clicks = new ArrayList<>();
        // Both lambdas append to the same list, so the order of entries shows which callback ran
        // for each of the two dialogs.
        AppDialogHelper.showConfirmDialog(activity, "Title", "Message", "Yes", "No",
                () -> clicks.add("confirm"), () -> clicks.add("cancel"));
        OMConfimDialog dialog = shownDialog();
        assertEquals("Title", ((TextView) dialog.getPopupImplView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Message", ((TextView) dialog.getPopupImplView().findViewById(R.id.tv_content)).getText().toString());
        assertEquals("No", dialog.cancelView.getText().toString());
        dialog.confirmView.performClick();
        assertEquals(List.of("confirm"), clicks);
        // After the confirm click the dialog must be gone from the content view, not just hidden.
        assertNull(shownDialog());

        // The second variant is checked through its cancel button, so the list grows to confirm
        // then cancel.
        AppDialogHelper.showConfirmDialogWithCancel(activity, "Title", "Message", "Yes", "No",
                () -> clicks.add("confirm"), () -> clicks.add("cancel"));
        shownDialog().cancelView.performClick();
        assertEquals(List.of("confirm", "cancel"), clicks);
    }

    @Test
    public void singleButtonDialogHidesTitleAndCancelAndStaysOnOutsideTouch() {
        // An empty title leaves the title view GONE, and this tip form also hides the cancel
        // button, leaving only confirm.
        AppDialogHelper.showTipDialog(activity, "", "Only message", "OK", null);
        OMConfimDialog dialog = shownDialog();
        assertEquals(View.GONE, dialog.titleView.getVisibility());
        assertEquals(View.GONE, dialog.cancelView.getVisibility());
        // A click on the dialog view itself, outside its buttons, must leave it showing; only the
        // confirm button dismisses it.
        dialog.performClick();
        assertTrue(dialog.isShow());
        dialog.confirmView.performClick();
        assertFalse(dialog.isShow());
    }

    @Test
    public void toastShowsTheGivenText() {
        AppDialogHelper.showToast("Saved");
        // The main looper is idled so that any posted toast work has run before the latest toast's
        // message view is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("Saved", text.getText().toString());
    }
}
