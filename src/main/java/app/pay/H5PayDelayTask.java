package app.pay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meltatec.sdk.ui.pay.OMChoseActivity;

import d.h.core.log.Logger;

/**
 * Opens the order's payment page in the browser once the web payment dialog is up; the page comes
 * back to the SDK through the sdk.pay.com link.
 */
public class H5PayDelayTask implements Runnable {
    public final OMChoseActivity activity;

    public H5PayDelayTask(OMChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = activity.payOrder.getPayWebUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.log("h5 pay url is empty");
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.log("no browser for h5 pay");
        }
    }
}
