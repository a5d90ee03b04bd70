/*
 * Runs one Play Billing purchase at a time through a process-wide singleton. pay resets the
 * per-purchase state and connects. Once connected, an already purchased but unconsumed item with
 * the same product id is consumed first, then the product details are queried and the billing flow
 * launched. The purchases listener picks the matching purchased item, consumes it and reports
 * success with price and currency from the stored details. Each terminal path goes through
 * endConnection, which closes the client and clears all state including the callback, so later
 * answers find no callback until pay runs again.
 */
package app.google.pay;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import d.h.core.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * File  : GooglePayManager.java
 * Desc  : 谷歌支付管理类
 */
public class GooglePayManager {

    private static final String TAG = "OMGooglePayManager";
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static GooglePayManager instance;
    private BillingClient billingClient;
    /**
     * Set by launchPurchaseFlow and needed by onPurchaseCompleted for price and currency.
     */
    private SkuDetails skuDetails;
    /**
     * Set by the purchases listener to the matching purchase, then consumed and reported.
     */
    private Purchase purchase;
    private Activity activity;
    private GooglePayCallback payCallback;
    /**
     * endConnection only calls the client's endConnection while this is true.
     */
    private boolean isServiceConnected = false;    //google支付服务是否连接
    /**
     * Makes the unconsumed-purchase check and the product query run once per pay, even if setup
     * succeeds again after a reconnect.
     */
    private boolean hasQueriedPurchases = false;    //是否已经查询过未完成的订单
    private String productId;
    private String payload;    //谷歌支付附加回调信息
    /**
     * pay and endConnection reset these to 0 and 3. Failures 1 to 3 each reconnect, and the fourth
     * failure reports an error.
     */
    private int retryCount;  // 重试次数
    private int maxRetries;  // 最大重试次数

    /**
     * Receives the result of the flow started by launchPurchaseFlow.
     */
    private PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                  @Nullable List<Purchase> purchases) {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                Logger.log("支付成功:" + purchases.size());
                for (Purchase purchase : purchases) {
                    Logger.log("交易：" + purchase.getSku());
                    // The first item with the same product id in PURCHASED state is taken; pending
                    // items are skipped.
                    if (purchase.getSku().equals(productId)
                            && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        Logger.log("已完成购买交易：" + purchase.getOrderId());
                        GooglePayManager.this.purchase = purchase;
                        break;
                    }
                }
                // This reads the field, which pay reset to null, so it is non-null only if the
                // loop found a match.
                if (purchase != null) {
                    consumePurchase();
                } else {
                    reportError("未完成支付交易");
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Logger.log("支付取消");
                // A cancel goes to onPayFailed with code true; every other failure passes false.
                reportResult("用户取消支付", true);
            } else {
                Logger.log("支付出错");
                reportError("支付出错");
            }
        }
    };

    private BillingClientStateListener connectionListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            Log.e(TAG, "onBillingSetupFinished code = " + billingResult.getResponseCode() + " ,  msg = " + billingResult.getDebugMessage());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Logger.log("连接服务成功");
                isServiceConnected = true;
                Logger.log("连接上支付服务成功");
                // Guarded so a repeated successful setup does not start a second purchase.
                if (!hasQueriedPurchases) {
                    hasQueriedPurchases = true;
                    queryUnfinishedPurchases();
                }
            } else {
                // Every retry calls startConnection again on the same client with this listener.
                if (retryCount < maxRetries) {
                    retryCount++;
                    Logger.log("连接服务失败，第" + retryCount + "次重试");
                    connect();
                } else {
                    Logger.log("连接服务失败");
                    isServiceConnected = false;
                    Logger.log("连接支付服务失败");
                    reportError("连接上支付服务失败");
                }
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            // Shares the retry budget with failed setups; once it is used up, the error is
            // reported even if a purchase was under way.
            if (retryCount < maxRetries) {
                retryCount++;
                Logger.log("连接服务失败，第" + retryCount + "次重试");
                connect();
            } else {
                Logger.log("连接服务失败");
                isServiceConnected = false;
                Logger.log("连接上支付服务失败");
                reportError("连接上支付服务失败");
            }
        }
    };

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized GooglePayManager getInstance() {
        if (instance == null) {
            instance = new GooglePayManager();
        }
        return instance;
    }

    
    /**
     * 启动支付流程
     */
    public void pay(Activity activity, @NonNull String productId, String payload,
                    GooglePayCallback callback) {
        Logger.log("初始化Google支付服务");
        try {
            // Per-attempt state is reset, so a pay made while another is running overwrites that
            // attempt's client and callback.
            skuDetails = null;
            purchase = null;
            isServiceConnected = false;
            hasQueriedPurchases = false;
            retryCount = 0;
            maxRetries = 3;

            this.activity = activity;
            this.productId = productId;
            this.payload = payload;
            this.payCallback = callback;

            // The billing library requires pending-purchase support to be enabled before build.
            billingClient = BillingClient.newBuilder(activity.getApplicationContext())
                    .enablePendingPurchases()
                    .setListener(purchasesListener)
                    .build();
            Logger.log("开始连接支付服务");
            connect();
        } catch (Exception e) {
            // The callback is already stored here, so a failure such as a null activity still
            // reaches it.
            reportError("google pay servie 连接失败：" + e.getMessage());
        }
    }


    /**
     * 内购支付错误回调
     */
    public void reportError(String errorMessage) {
        // The false flag marks a failure that is not a user cancel.
        reportResult(errorMessage, false);
    }

    /**
     * 内购支付回调
     */
    public void reportResult(String errorMessage, boolean code) {
        if (payCallback != null) {
            payCallback.onPayFailed(errorMessage, code);
        }
        // Each reported result also tears down the connection and clears the callback.
        endConnection();
    }



    /**
     * 支付状态回调
     */
    public void onPurchaseCompleted() {
        // All three are required; if skuDetails was never set, the attempt reports an error
        // instead.
        if (payCallback != null && purchase != null && skuDetails != null) {
            Logger.log("detail:" + skuDetails.getOriginalJson());
            // Micros to units: 4990000 becomes 4.99 and is sent as "4.99"; a whole amount such as
            // 5000000 becomes "5.0".
            double price = skuDetails.getPriceAmountMicros();
            price = price * 1.0f / 1000000;
            String currency = skuDetails.getPriceCurrencyCode();
            String orderId = purchase.getOrderId();
            String originalJson = purchase.getOriginalJson();
            String dataSignature = purchase.getSignature();
            payCallback.onPaySucceeded(originalJson, dataSignature, orderId, price + "", currency);
        } else {
            reportError("支付结果异常");
        }
        endConnection();
    }


    /**
     * 断开连接清理数据
     */
    public void endConnection() {
        Logger.log("stopConnnect");
        // When not connected, the client reference is just dropped without closing it.
        if (billingClient != null && isServiceConnected) {
            Logger.log("断开连接");
            billingClient.endConnection();
        }
        billingClient = null;
        skuDetails = null;
        purchase = null;
        isServiceConnected = false;
        hasQueriedPurchases = false;
        retryCount = 0;
        maxRetries = 3;

        activity = null;
        productId = null;
        payload = null;
        payCallback = null;
    }

    /**
     * After endConnection the client is null, so a late retry reports an error instead of
     * reconnecting.
     */
    public void connect() {
        if (billingClient != null) {
            billingClient.startConnection(connectionListener);
        } else {
            reportError("google pay 链接失败");
        }
    }

    /**
     * 确认购买商品订单
     */
    private void consumePurchase() {
        Logger.log("开始确认购买");
        // Expects purchase and billingClient to be set. Consuming the purchase lets the same
        // product be bought again.
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult consumePurchaseResult, String purchaseToken) {
                Logger.log("确认购买完成");
                // Success is reported whether or not the consume succeeded; the result is only
                // logged.
                Logger.log(consumePurchaseResult.getResponseCode() == BillingClient.BillingResponseCode.OK ? "确认购买成功" : "确认购买失败");
                onPurchaseCompleted();
            }
        });
    }

    /**
     * 查询未确认消费的订单
     */
    private void queryUnfinishedPurchases(){
        // Local copy, so the consume callback below uses this attempt's client.
        BillingClient client = billingClient;
        if (client == null) {
            reportError("支付失败");
            return;
        }
        // Synchronous lookup limited to in-app items.
        Purchase.PurchasesResult result = client.queryPurchases(BillingClient.SkuType.INAPP);

        Purchase firstPurchase = null;
        if (result != null && result.getPurchasesList() != null && result.getPurchasesList().size() > 0){
            for (Purchase pur: result.getPurchasesList()) {
                Logger.log("Purchase历史记录");
                Logger.log(pur.getOriginalJson());
                // Only the first purchased item with this product id is consumed, and any others
                // are left as they are.
                if (pur.getPurchaseState() == Purchase.PurchaseState.PURCHASED && pur.getSku().equals(productId)){
                    Logger.log("存在未完成确认消费的交易，先完成消费");
                    firstPurchase = pur;
                    break;
                }
            }
        }

        final Purchase unfinished = firstPurchase;
        if (unfinished != null) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(unfinished.getPurchaseToken()).build();
            client.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult consumePurchaseResult, String purchaseToken) {
                    Logger.log("确认购买完成");
                    // A failed consume ends the attempt before any new purchase is started.
                    if (consumePurchaseResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                        Logger.log("确认购买成功");
                        queryProduct();
                    } else {
                        reportError("确认交易失败");
                    }
                }
            });
        } else {
            queryProduct();
        }
    }

    /**
     * 提交购买商品
     */
    private void launchPurchaseFlow(SkuDetails skuDetails) {
        Logger.log("开始商品购买");
        this.skuDetails = skuDetails;
        // The payload is attached to the purchase parameters as the obfuscated account id.
        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(payload)
                .build();
        // The outcome arrives later in purchasesListener.
        billingClient.launchBillingFlow(activity, purchaseParams);
    }

    /**
     * 查询商品
     * 然后启动购买操作
     */
    private void queryProduct() {
        Logger.log("开始查询商品：" + productId);
        ArrayList<String> skuList = new ArrayList<>();
        // Queries a single product id.
        skuList.add(productId);
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult queryResult, List<SkuDetails> list) {
                // An empty or null list fails the attempt; the debug message is only logged.
                if (list == null || list.isEmpty()) {
                    Logger.log("支付商品查询失败:" + queryResult.getDebugMessage());
                    reportError("支付商品查询失败");
                    return;
                }
                Logger.log("商品查询列表个数：" + list.size());
                SkuDetails skuDetails = null;
                for (SkuDetails detail : list) {
                    Logger.log("商品查询成功：" + detail.getSku());
                    // If several details share the id, the last one wins; details for other ids
                    // are ignored.
                    if (productId.equals(detail.getSku())) {
                        skuDetails = detail;
                    }
                }
                if (skuDetails != null) {
                    Logger.log("商品查询成功");
                    launchPurchaseFlow(skuDetails);
                } else {
                    Logger.log("商品查询失败");
                    reportError("商品查询失败");
                }
            }
        });
    }

}
