/*
 * Confirm listener for the H5 pay dialog, holding the chooser activity it was created for.
 */
package app.pay;

import com.meltatec.sdk.ui.pay.OMChoseActivity;
import com.meltatec.sdk.ui.widget.MPayH5Dialog;

public class H5DialogConfirmListener implements MPayH5Dialog.ConfirmListener {
    public final OMChoseActivity activity;

    public H5DialogConfirmListener(OMChoseActivity activity) {
        this.activity = activity;
    }
}
