package app.sdk.core.firebase;

/** Receives the push token that the Firebase plugin fetched. */
public interface PushTokenListener {
    void onTokenReceived(String token);
}
