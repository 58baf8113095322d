/*
 * Receives callbacks from the purchase SDK and turns them into log output and game notifications.
 * Only onBillingFinish affects the game: codes 102 and 104 call DefendTowerActivity.BuySuccess,
 * and any other code calls BuyFailed. Init results are posted to the IAPHandler as a message with
 * what 10000, while query and unsubscribe results are only printed.
 */
package com.gardalio.DefendTower;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{

    private final String TAG = "IAPListener";
    private IAPHandler iapHandler;
    private DefendTowerActivity context;

    // 构造函数,获取 Context 对象 和 IAPHandler 对象
    public IAPListener(Context context, IAPHandler iapHandler){
        // The cast requires the passed Context to be a DefendTowerActivity; any other Context
        // throws ClassCastException at construction.
        this.context = (DefendTowerActivity)context;
        this.iapHandler = iapHandler;
    }

    // 初始化结束时被调用,通知初始化结果
    @Override
    public void onInitFinish(int code) {
        Log.d(TAG, "Init finish, status code = " + code);

        // 将初始化信息通知给 iapHandler 处理
        Message message = iapHandler.obtainMessage(10000);
        String result = "初始化结果：" + Purchase.getReason(code);
        message.obj = result;
        message.sendToTarget();
    }

    // 购买结束时被调用,通知购买结果
    @Override
    public void onBillingFinish(int code, HashMap details) {
        Log.d(TAG, "billing finish, status code = " + code);
        String result = "订购结果：订购成功";

        // 成功结果,并且需要输出商品的后续信息交给开发商自己处理
        if (code == 102 || code == 104) {
            if (details != null) {
                String leftDay = (String) details.get("LeftDay");
                if (leftDay != null && leftDay.trim().length() != 0)
                    result += (",剩余时间 ： " + leftDay);

                String orderID = (String) details.get("OrderId");
                if (orderID != null && orderID.trim().length() != 0)
                    result += (",OrderID ： " + orderID);

                String paycode = (String) details.get("Paycode");
                if (paycode != null && paycode.trim().length() != 0)
                    result += (",Paycode:" + paycode);

                String tradeID = (String) details.get("TradeID");
                if (tradeID != null && tradeID.trim().length() != 0)
                    result += (",tradeID:" + tradeID);

                String ordertype = (String) details.get("OrderType");
                if (ordertype != null && ordertype.trim().length() != 0)
                    result += (",ORDERTYPE:" + ordertype);
            }
            // Notifies Unity with mBuyingItemID and closes IAPActivity; the assembled result
            // string is only printed afterwards.
            context.BuySuccess();
        } else {
        	// Any other code is reported to the game as a plain failure, without the code or its
        	// reason.
        	context.BuyFailed();
            result = "订购结果：" + Purchase.getReason(code);
        }
        System.out.println(result);
    }

    /**
     * The four download and apply hooks are required by OnPurchaseListener but left empty, so
     * those phases have no effect.
     */
    @Override
    public void onAfterApply() {
    }

    @Override
    public void onAfterDownload() {
    }

    @Override
    public void onBeforeApply() {
    }

    @Override
    public void onBeforeDownload() {
    }

    @Override
    public void onQueryFinish(int code, HashMap details) {
        Log.d(TAG, "license finish, status code = " + code);

        String result = "查询成功,该商品已购买";

        // For queries, code 101 alone means already purchased; the outcome is only printed and
        // never reaches the game.
        if (code == 101) {
            if (details != null) {
                String leftDay = (String) details.get("LeftDay");
                if (leftDay != null && leftDay.trim().length() != 0)
                    result += (",剩余时间 ： " + leftDay);

                String orderID = (String) details.get("OrderId");
                if (orderID != null && orderID.trim().length() != 0)
                    result += (",OrderID ： " + orderID);

                String paycode = (String) details.get("Paycode");
                if (paycode != null && paycode.trim().length() != 0)
                    result += (",Paycode:" + paycode);
            }
        } else {
            result = "查询结果：" + Purchase.getReason(code);
        }

        System.out.println(result);
    }

    // 退订回调
    @Override
    public void onUnsubscribeFinish(int code) {
        String result = "退订结果：" + Purchase.getReason(code);
        System.out.println(result);
    }
}
