/*
 * On Android 8 and later makes sure the channel exists and builds on it. It then posts an
 * auto-cancelling notification with the app icon and a new ID on each call.
 */
package shared.base.core.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Posts a push message as a notification that opens the game. */
public class NotificationUtils {
    public static final String CHANNEL_ID = "sdk_push";
    /**
     * Incremented per notification so each one stays separate and does not replace the last; it
     * starts again at 1 in a new process.
     */
    private static int nextId = 1;

    public static void showNotification(Context context, String channelName, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Called on every post; creating a channel with an ID that already exists does not add
            // a second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // An app with no icon set reports 0, so the system default icon is used instead.
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        builder.setSmallIcon(icon).setContentTitle(title).setContentText(content).setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // Without a launch Activity the notification gets no tap action.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(nextId++, builder.build());
    }
}
