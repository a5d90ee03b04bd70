/*
 * Confirm handler for the verification prompt: it opens the verification screen on the stored
 * activity, then clears the task's dialogShown flag.
 */
package app.addiction;

import android.app.Activity;
import android.content.Intent;

import com.meltatec.sdk.ui.dialog.OMConfimDialog;
import com.meltatec.sdk.ui.person.OMVerifiedUserActivity;

public class VerifyPromptConfirm implements OMConfimDialog.ConfirmCallback{
        public final Activity activity;

        public VerifyPromptConfirm(AddictionCheckTask addictionCheckTask, Activity activity) {
            this.parent = addictionCheckTask;
            this.activity = activity;
        }

        public final AddictionCheckTask parent;

        @Override
        public void onConfirm() {
            Intent intent = new Intent(activity, OMVerifiedUserActivity.class);
            // canBack=false is passed so the verification screen is opened without a way back.
            intent.putExtra("canBack", false);
            activity.startActivity(intent);
            AddictionCheckTask.setDialogShown(parent, false);
        }
    }
