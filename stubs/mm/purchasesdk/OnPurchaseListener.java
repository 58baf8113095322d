/*
 * Stand-in for the MM billing SDK's listener, which can't be had here: the callbacks that
 * IAPListener overrides.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap details);

	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onQueryFinish(int code, HashMap details);

	void onUnsubscribeFinish(int code);
}
