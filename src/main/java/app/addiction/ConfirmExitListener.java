/*
 * Confirm handler for the exit dialog: it ignores the task passed in and closes every activity
 * through the SDK singleton.
 */
package app.addiction;

import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;

public class ConfirmExitListener implements OMConfimDialog.ConfirmCallback{
        public ConfirmExitListener(AddictionCheckTask tipShown) {
        }

        @Override
        public void onConfirm() {
            MeltatecGameSdk.getInstance().finishAllActivity();
        }
    }
