package app.sdk.core.listener;

/** What a payment plugin reports back to the screen that started it. */
public interface PayListener {
    void onPaySuccess(String receipt, String orderId, String price, String currency, String key);

    void onPayFail(String key, String message, boolean cancelled);
}
