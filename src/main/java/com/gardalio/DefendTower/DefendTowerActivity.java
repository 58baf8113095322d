/*
 * Hosts the Unity player and bridges the game to the purchase SDK and to analytics. BuyMoney
 * stores the item in static fields and starts IAPActivity, whose onCreate calls YD_Buy to order
 * it; IAPListener then calls BuySuccess or BuyFailed, which close that activity and message Unity.
 * The static methods rely on mThis and purchase, which are set in onCreate.
 */
package com.gardalio.DefendTower;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import mm.purchasesdk.Purchase;

public class DefendTowerActivity extends UnityPlayerNativeActivity {
	private static final String MM_APPID = "YOUR_MM_APPID";
	private static final String MM_APPKEY = "YOUR_MM_APPKEY";

	private static final String MM_ITEM_1 = "30000829359201";
	private static final String MM_ITEM_2 = "30000829359202";
	private static final String MM_ITEM_3 = "30000829359203";
	private static final String MM_ITEM_4 = "30000829359204";
	private static final String MM_ITEM_5 = "30000829359205";
	private static final String MM_ITEM_101 = "30000829359206";
	private static final String MM_ITEM_201 = "30000829359207";
	/**
	 * Pay code of the pending order, read later by YD_Buy; a second BuyMoney call before then
	 * overwrites it.
	 */
	public static String mBuyingItem = "";
	/**
	 * Game-side ID sent back to Unity on success, e.g. 101 becomes the string "101".
	 */
	public static int mBuyingItemID = 0;

	
	private IAPListener mListener;
	public static DefendTowerActivity mThis;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mThis = this;
        
		InitMM();
	}
		
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
    // 用于计费相关初始化
    public static Purchase purchase;

	//用于友盟事件统计
	public static void UMengEvent(String key, String res)
	{
		Log.e("UMengEvent", key + ":" + res);
		MobclickAgent.onEvent(mThis, key, res);
	}
	//用于友盟事件统计
	public static void UMengEvent(String key)
	{
		Log.e("UMengEvent", key );
		MobclickAgent.onEvent(mThis, key);
	}
	
	//用于购买
	public static void BuyMoney(int buyItem)
	{
		Log.e("BuyMoney..", "oooooo");
		
		mBuyingItemID = buyItem;
		
		// IDs 1 to 5, 101 and 201 map to pay codes; any other ID keeps the previous mBuyingItem,
		// though the order screen still opens.
		switch(buyItem)
		{
		case 1:
			mBuyingItem = DefendTowerActivity.MM_ITEM_1;
			break;
		case 2:
			mBuyingItem = DefendTowerActivity.MM_ITEM_2;
			break;
		case 3:
			mBuyingItem = DefendTowerActivity.MM_ITEM_3;
			break;
		case 4:
			mBuyingItem = DefendTowerActivity.MM_ITEM_4;
			break;
		case 5:
			mBuyingItem = DefendTowerActivity.MM_ITEM_5;
			break;
		case 101:
			mBuyingItem = DefendTowerActivity.MM_ITEM_101;
			break;
		case 201:
			mBuyingItem = DefendTowerActivity.MM_ITEM_201;
			break;
		}
		
		Intent intent = new Intent(mThis, IAPActivity.class);
		mThis.startActivity(intent);
	}
	
	public void InitMM()
	{
        // 程序启动时初始化 mmiap 和 监听器
        IAPHandler iapHandler = new IAPHandler(this);
        mListener = new IAPListener(this, iapHandler);
        // Init results go to mListener.onInitFinish; exceptions from either call are only printed,
        // so the game gets no failure signal.
        purchase = Purchase.getInstance();
        try {
            purchase.setAppInfo(MM_APPID, MM_APPKEY);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            purchase.init(this,                            mListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	public static void YD_Buy(Context context)
	{
		// Orders quantity 1; the result comes back through mListener.onBillingFinish.
		purchase.order(context, mBuyingItem, 1, mThis.mListener);
	}
	
	public static void BuySuccess()
	{
		Log.e("BuySuccess", "BuySuccess");
		// CloseSelf does nothing if IAPActivity never set its handle.
		IAPActivity.CloseSelf();

		UnityPlayer.UnitySendMessage("IOSStoreKit","Logit","");
		// The ID is passed as text because UnitySendMessage only takes string arguments.
		UnityPlayer.UnitySendMessage("IOSStoreKit","AndroidBuySuccess",""+mBuyingItemID);
		
	}
	
	public static void BuyFailed()
	{
		Log.e("BuyFailed", "BuyFailed");
		IAPActivity.CloseSelf();

		UnityPlayer.UnitySendMessage("IOSStoreKit","Logit","");
		UnityPlayer.UnitySendMessage("IOSStoreKit","AndroidBuyFailed","");
	}

}
