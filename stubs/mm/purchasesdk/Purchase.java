/*
 * Stand-in for the MM billing SDK, which is not rebuilt here. It checks no key, reports that init
 * finished, and answers every order unpaid: nothing in it can be switched to paid.
 */
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

public class Purchase {
	public static final int INIT_FINISHED = 100;
	public static final int ORDER_UNPAID = 401;

	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null)
			instance = new Purchase();
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_FINISHED);
	}

	public void order(Context context, String paycode, int count, OnPurchaseListener listener) {
		Log.i("Purchase", "order " + paycode + " x" + count + ": unpaid");
		listener.onBillingFinish(ORDER_UNPAID, null);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_FINISHED:
			return "初始化完成";
		case ORDER_UNPAID:
			return "未付费";
		default:
			return "未知代码 " + code;
		}
	}
}
