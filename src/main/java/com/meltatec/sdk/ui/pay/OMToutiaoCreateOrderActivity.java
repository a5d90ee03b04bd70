/*
 * Creates a server order of type "tou_tiao" as soon as the activity starts, with nothing for the
 * user to pick. A missing "order" extra queues ToutiaoFailNotifier with code 400. Otherwise
 * orderCreating is set, the submission is logged and openPay is called with ToutiaoOrderCallback.
 * orderCreating blocks a second request and keeps the back key consumed, and setOrderCreating lets
 * other code change it.
 */
package com.meltatec.sdk.ui.pay;

import app.activity.BaseSdkActivity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import app.account.net.AccountApiClient;
import app.common.AppDialogHelper;
import app.pay.ToutiaoFailNotifier;
import app.pay.ToutiaoOrderCallback;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMOrderBean;
import com.meltatec.sdk.bean.OMPayOrderBean;

import d.h.core.log.Logger;
import lib.base.core.thread.ThreadPoolHelper;

public class OMToutiaoCreateOrderActivity extends BaseSdkActivity
{
    public OMOrderBean orderBean;
    public OMPayOrderBean.DataBean payOrder;
    /**
     * True from the openPay call until setOrderCreating clears it.
     */
    public boolean orderCreating = false;
    
    @Override
    public void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        this.setContentView(R.layout.m_activity_toutiao_pay);
        OMOrderBean order = (OMOrderBean)this.getIntent().getParcelableExtra("order");
        this.orderBean = order;
        if (order == null)
        {
            Logger.log("获取参数为空，支付失败");
            // The failure is queued on the shared executor with code 400 and a fixed message; no
            // order request is made.
            ThreadPoolHelper.getInstance().getExecutor().execute(new ToutiaoFailNotifier(this, 400, "下单参数为空，支付失败"));
        }
        else if (!this.orderCreating)
        {
            // The flag is set before the request so that a repeated onCreate cannot send a second
            // order while this one is pending.
            this.orderCreating = true;
            AppDialogHelper.logRechargeSubmit(order.getExtend(), this.orderBean.getPurchaseId(), this.orderBean.getPayAmount(), this.orderBean.getPayCurrency());
            AccountApiClient.getInstance().openPay(this.orderBean.getServerId(), this.orderBean.getPlayerId(), this.orderBean.getPurchaseName(), this.orderBean.getPurchaseId(), "tou_tiao", this.orderBean.getPayAmount(), this.orderBean.getPayCurrency(), this.orderBean.getExtend(), new ToutiaoOrderCallback(this));
        }

    }
    
    /**
     * Stores the flag and returns it; clearing it releases the back key.
     */
    public static boolean setOrderCreating(OMToutiaoCreateOrderActivity activity, boolean creating)
    {
        activity.orderCreating = creating;
        return creating;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back key is swallowed while the order is being created
        if (keyCode == 4)
        {
            Logger.log("点击返回按键");
            // Key code 4 is KeyEvent.KEYCODE_BACK. It returns orderCreating without calling super.
            return this.orderCreating;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
