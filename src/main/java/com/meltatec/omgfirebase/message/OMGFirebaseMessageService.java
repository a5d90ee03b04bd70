/*
 * Receives Firebase Cloud Messaging pushes and logs each message's sender and any data payload. A
 * notification payload that has both a title and a body is shown through NotificationUtils, and
 * refreshed tokens are only logged.
 */
package com.meltatec.omgfirebase.message;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import d.h.core.log.Logger;
import shared.base.core.notification.NotificationUtils;

public class OMGFirebaseMessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.log("From: " + remoteMessage.getFrom());
        // An empty data map is skipped, so only messages that carry data produce this log line.
        if (remoteMessage.getData().size() > 0) {
            Logger.log("Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            Logger.log("Message Notification Title: " + notification.getTitle());
            Logger.log("Message Notification Body: " + notification.getBody());
            String title = notification.getTitle();
            String content = notification.getBody();
            // A notification missing either its title or its body is logged but not displayed; the
            // title is passed as both the second and third arguments.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                NotificationUtils.showNotification(getApplicationContext(), title, title, content);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        Logger.log("Refreshed token: " + token);
    }
}
