/*
 * Cancel handler for the verification prompt: it clears the task's dialogShown flag, then closes
 * every activity through the SDK singleton.
 */
package app.addiction;

import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.ui.dialog.OMConfimDialog;

public class CancelExitListener implements OMConfimDialog.CancelCallback {
    public final AddictionCheckTask parent;

    public CancelExitListener(AddictionCheckTask addictionCheckTask) {
        this.parent = addictionCheckTask;
    }

    @Override
    public void onCancle() {
        AddictionCheckTask.setDialogShown(parent, false);
        MeltatecGameSdk.getInstance().finishAllActivity();
    }
}
