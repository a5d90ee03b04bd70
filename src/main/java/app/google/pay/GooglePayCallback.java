package app.google.pay;

/**
 * File  : GooglePayCallback.java
 */
public interface GooglePayCallback {
    /**
     * 支付成功
     */
    void onPaySucceeded(String originalJson, String originalSign, String orderId, String price, String currency);

    /**
     * 支付失败
     */
    void onPayFailed(String errorMessage, boolean code);
}
