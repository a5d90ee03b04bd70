/*
 * Static helpers that start SDK screens or external apps from an Activity. Most of them use fade
 * transitions. openCustomerService also schedules every SDK activity to close, with a shorter
 * delay when an external app opened.
 */
package app.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.AppDialogHelper;

import com.meltatec.sdk.bean.CustomerBean;
import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.MeltatecGameSdk;
import com.meltatec.sdk.open.bean.MLoginUIType;
import com.meltatec.sdk.ui.login.OMAutoDeviceLoginActivity;
import com.meltatec.sdk.ui.login.OMLoginActivity;
import com.meltatec.sdk.ui.person.OMAccountBindActivity;
import com.meltatec.sdk.ui.person.OMQuestionListActivity;
import com.meltatec.sdk.ui.person.OMWebviewActivity;
import com.meltatec.sdk.utils.AppUtils;

import lib.base.core.thread.ThreadPoolHelper;
import d.h.core.log.Logger;

/**
 * 界面跳转控制类
 */
public class Navigator {

    public static void openQuestionList(Activity activity, int qType, String qTitle) {
        Intent intent = new Intent(activity, OMQuestionListActivity.class);
        intent.putExtra("type_id", qType);
        intent.putExtra("title", qTitle);
        activity.startActivity(intent);
        // Overrides the default slide transition with a fade, and must be called right after
        // startActivity.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void openCustomerService(Activity activity, CustomerBean customer) {
        // The default of 3000 ms is used whenever no external app is launched. It drops to 1000 ms
        // only after startActivity returns normally.
        long finishDelay = 3000;
        try {
            // The match is case-sensitive on two spellings only, so a type such as "EMAIL" falls
            // into the link branch.
            if (customer.getCustomerType().equals("email") || customer.getCustomerType().equals("Email")) {
                try {
                    String uri = "mailto: " + customer.getCustomerParams();
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
                    activity.startActivity(intent);
                    // This assignment is skipped if startActivity throws. With no mail app the
                    // address is toasted and the delay stays at 3000 ms.
                    finishDelay = 1000;
                } catch (ActivityNotFoundException e) {
                    AppDialogHelper.showToast(customer.getCustomerParams());
                }
            } else {
                Intent pageIntent;
                if (customer.getCustomerType().equals("facebook") || customer.getCustomerType().equals("Facebook")) {
                    // AppUtils turns the Facebook page parameter into the URL to open, which is
                    // logged for diagnosis.
                    String facebookLink = AppUtils.getFacebookPageURL(activity.getApplicationContext(), customer.getCustomerParams());
                    Logger.log("facebookLink:" + facebookLink);
                    Uri page = Uri.parse(facebookLink);
                    pageIntent = new Intent(Intent.ACTION_VIEW, page);
                } else {
                    // Any other type treats its parameter as a URI to view directly.
                    Uri page = Uri.parse(customer.getCustomerParams());
                    pageIntent = new Intent(Intent.ACTION_VIEW, page);
                }
                activity.startActivity(pageIntent);
                finishDelay = 1000;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("open customer fail");
            AppDialogHelper.showToast(customer.getCustomerParams());
        }

        // Runs on every path. For example, a successful launch closes everything after 1000 ms,
        // and any failure after 3000 ms.
        ThreadPoolHelper.getInstance().getScheduler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MeltatecGameSdk.getInstance().finishAllActivity();
            }
        }, finishDelay);
    }

    public static void openWebPage(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, OMWebviewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void openLogin(Activity activity, boolean isChangeAccount) {
        Intent intent;
        // Only the DEVICEIDAUTO login type opens the auto-device screen, and every other type uses
        // the standard login screen.
        if (OMGameConfig.getInstance().getLoginUIType() == MLoginUIType.DEVICEIDAUTO) {
            intent = new Intent(activity, OMAutoDeviceLoginActivity.class);
        } else {
            intent = new Intent(activity, OMLoginActivity.class);
        }

        // Both login screens receive this flag under the same key.
        intent.putExtra("IS_CHANGE_ACCOUNT", isChangeAccount);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Takes a plain Context, so no transition is applied here.
     */
    public static void openAccountBind(Context context) {
        Intent intent = new Intent(context, OMAccountBindActivity.class);
        context.startActivity(intent);
    }
}
