/*
 * Exercises the personal centre, account binding, real-name check, FAQ and question-feedback
 * screens under Robolectric, with a guest signed in against the local SDK server. Screens are
 * built with buildActivity and driven by setting edit texts and clicking through click(). List
 * rows come from row(), which forces a layout so view holders exist. Where one screen starts
 * another, the test reads the recorded Intent and builds the next screen from it; for a result it
 * feeds the child's result back with receiveResult. Server effects are checked through the request
 * log by path.
 */
package com.meltatec.sdk.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMUserBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.OMUser;
import com.meltatec.sdk.open.callback.OMSdkCallbackManager;
import com.meltatec.sdk.ui.login.OMSetAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class PersonScreensTest extends ServerTestBase {
    /**
     * The guest signed in before each test, kept so that expected ids and names can be compared
     * with what the screens show.
     */
    private OMUserBean user;

    @Before
    public void signInTheGuest() {
        user = signInGuest();
    }

    /**
     * Every click in these tests goes through pause() first, so work the screen has queued gets a
     * turn before the tap lands.
     */
    private static void click(View view) {
        pause();
        view.performClick();
    }

    /**
     * RecyclerView creates view holders only during layout, and the test activity is never laid
     * out on its own. The list is therefore measured and laid out at an exact 480 by 800 after the
     * adapter holds more than position items. A row that falls outside that area has no holder,
     * and itemView would then fail.
     */
    private static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A guest is expected to show the verified status text and to have the password-change row
     * hidden.
     */
    @Test
    public void personCentreShowsTheStoredUser() {
        OMPersonActivity person = Robolectric.buildActivity(OMPersonActivity.class).setup().get();
        assertEquals(user.getUser_id(), person.userIdText.getText().toString());
        assertEquals(user.getNick_name(), person.userNameText.getText().toString());
        assertEquals(person.getString(R.string.m_verified_tip4), person.verifiedUserStatusText.getText().toString());
        assertEquals(View.GONE, person.modifyPasswdLayout.getVisibility());
    }

    /**
     * With no stored user, neither the copy row nor the verification row reacts: no toast appears
     * and no activity is started.
     */
    @Test
    public void personCentreWithNoUserIgnoresCopyAndVerification() {
        OMGameConfig.getInstance().setUser(null);
        OMPersonActivity person = Robolectric.buildActivity(OMPersonActivity.class).setup().get();
        click(person.copyLayout);
        assertNull(lastToast());
        click(person.verifiedUserLayout);
        assertNull(shadowOf(person).getNextStartedActivity());
    }

    @Test
    public void bindListShowsRowsAndAnEmailBoundToTheGuest() {
        AtomicReference<OMUser> bound = new AtomicReference<>();
        OMSdkCallbackManager.getInstance().registerBindAccountCallback(bound::set);
        OMAccountBindActivity bind = Robolectric.buildActivity(OMAccountBindActivity.class).setup().get();
        // bindStatusList is filled from the server, so the labels are checked only once it is set.
        waitFor(() -> bind.bindStatusList != null);
        assertEquals(bind.getString(R.string.m_unbind_status), bind.accountBindStatus.getText().toString());
        assertEquals(View.VISIBLE, bind.accountBindItem.getVisibility());

        // Tapping the email row opens OMSetAccountActivity for result with request code 2003. The
        // test then builds that screen from the recorded intent, submits an email and password,
        // and hands its result back to the bind screen.
        click(bind.accountBindItem);
        ShadowActivity.IntentForResult started = shadowOf(bind).getNextStartedActivityForResult();
        assertEquals(2003, started.requestCode);
        OMSetAccountActivity set = Robolectric.buildActivity(OMSetAccountActivity.class, started.intent).setup().get();
        set.emailEditText.setText("bound@example.com");
        set.passwdEditText.setText("secret1");
        click(set.findViewById(R.id.set_account_button));
        waitFor(set::isFinishing);
        shadowOf(bind).receiveResult(started.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());

        // The bind callback reports the guest's own user id, and the email label is refreshed
        // asynchronously. The phone row stays unbound.
        assertEquals(user.getUser_id(), bound.get().userId);
        waitFor(() -> "bound@example.com".equals(bind.accountBindStatus.getText().toString()));
        assertEquals(bind.getString(R.string.m_unbind_status), bind.phoneBindStatus.getText().toString());
    }

    @Test
    public void realNameSubmitWithAValidAndAnInvalidNumber() {
        OMVerifiedUserActivity verify = Robolectric.buildActivity(OMVerifiedUserActivity.class).setup().get();
        verify.nameEditText.setText("Han Meimei");
        // This number differs from the one accepted in RegexUtilsTest only in its last character.
        // The server answers it as invalid, and the form stays visible.
        verify.cardNumberEditText.setText("110101199003071234");
        click(verify.submitButton);
        waitFor(() -> "identification number invalid".equals(lastToast()));
        assertEquals(View.VISIBLE, verify.contentLayout.getVisibility());

        // The name is set again before the second attempt. A number the server accepts finishes
        // the screen and updates the stored user's authentication and age fields.
        verify.nameEditText.setText("Han Meimei");
        verify.cardNumberEditText.setText("11010120150307123X");
        click(verify.submitButton);
        waitFor(verify::isFinishing);
        assertEquals(1, OMGameConfig.getInstance().getUser().getAuthentication_status());
        assertFalse(OMGameConfig.getInstance().getUser().isAge_status());
    }

    @Test
    public void faqListOfACategoryOpensItsPage() throws Exception {
        OMQuestionActivity hub = Robolectric.buildActivity(OMQuestionActivity.class).setup().get();
        // The pay row of the FAQ hub opens the question list with type_id 2.
        click(hub.findViewById(R.id.feedback_pay_layout));
        Intent listIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(2, listIntent.getIntExtra("type_id", 0));

        OMQuestionListActivity list = Robolectric.buildActivity(OMQuestionListActivity.class, listIntent).setup().get();
        View first = row(list.recyclerView, 0);
        assertEquals("I paid but got no items", ((TextView) first.findViewById(R.id.question_title)).getText().toString());
        click(first);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(OMWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is built from the server base, and the test then fetches it to check the
        // HTML that the server returns for that question.
        assertEquals(server.url() + "/faq/2/1", page.getStringExtra(OMWebviewActivity.WEB_URL));
        try (InputStream in = new URL(page.getStringExtra(OMWebviewActivity.WEB_URL)).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<h1>I paid but got no items</h1><p>Items arrive within a few minutes"));
        }
    }

    @Test
    public void grantingThePictureReadOpensOnePicker() {
        OMSubmitQuestionActivity submit = Robolectric.buildActivity(OMSubmitQuestionActivity.class).setup().get();
        // Tapping the image slot first asks for storage read permission, which Robolectric records
        // as a started activity.
        click(submit.defaultImageLayout);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(submit).getNextStartedActivityForResult().intent.getAction());
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(perms);
        // The permission grant is delivered by hand with request code 1000, the code the screen
        // reacts to. The final null shows that exactly one picker is opened.
        submit.onRequestPermissionsResult(1000, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(submit).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(submit).getNextStartedActivityForResult());
    }

    @Test
    public void submitQuestionThenSeeItAndChat() {
        OMSubmitQuestionActivity submit = Robolectric.buildActivity(OMSubmitQuestionActivity.class).setup().get();
        submit.emailEditText.setText("me@example.com");
        // With an email but no message, the screen shows a tip and sends nothing to the server.
        click(submit.submitButton);
        assertEquals(submit.getString(R.string.m_feedback_submit_question_tip1), lastToast());
        assertTrue(server.requests("/sdk/auth/question/push_question").isEmpty());

        submit.messageEditText.setText("My gems did not arrive");
        click(submit.submitButton);
        waitFor(submit::isFinishing);
        Intent chatIntent = shadowOf(submit).getNextStartedActivity();
        int questionId = chatIntent.getIntExtra("question_id", 0);
        // The contact email is sent under the field "phone_number".
        assertEquals("me@example.com", server.requests("/sdk/auth/question/push_question").get(0).get("phone_number").getAsString());

        OMMyQuestionListActivity mine = Robolectric.buildActivity(OMMyQuestionListActivity.class).setup().get();
        View first = row(mine.recyclerView, 0);
        // The list title is cut to its first 20 characters: "My gems did not arrive" becomes "My
        // gems did not arri".
        assertEquals("My gems did not arri", ((TextView) first.findViewById(R.id.question_title)).getText().toString());
        assertEquals(mine.getString(R.string.m_my_question_status_open), ((TextView) first.findViewById(R.id.question_status)).getText().toString());

        OMMyQuestionInfoActivity chat = Robolectric.buildActivity(OMMyQuestionInfoActivity.class, chatIntent).setup().get();
        assertEquals(questionId, chat.questionId);
        waitFor(() -> chat.chatList.size() == 1);
        assertEquals("My gems did not arrive", chat.chatList.get(0).getMessage());
        chat.messageEdittext.setText("Order P123");
        click(chat.sendMessageLayout);
        // The sent message is added to chatList at once, before the push_question_ask request
        // reaches the server, so the size is 2 straight after the click.
        assertEquals(2, chat.chatList.size());
        waitFor(() -> server.requests("/sdk/auth/question/push_question_ask").size() == 1);
        assertEquals("Order P123", server.requests("/sdk/auth/question/push_question_ask").get(0).get("message").getAsString());
    }
}
