/*
 * Drives the game's purchase flow under Robolectric. Each test starts DefendTowerActivity and
 * calls its static BuyMoney as the game would, then replays the IAPActivity intent it starts. It
 * then reads what Purchase and UnityPlayer logged and what the listener printed to System.out.
 * Purchase answers every order unpaid, so the paid and query paths are reached by calling
 * IAPListener directly.
 */
package com.gardalio.DefendTower;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DefendTowerActivityTest {

	@Test
	public void launcherEntryStartsUnityPlayerAndShowsInitResult() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Resolving the launcher intent and casting the result checks that the manifest's entry
		// activity is DefendTowerActivity.
		DefendTowerActivity activity = (DefendTowerActivity) Robolectric
				.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch)
				.setup().get();
		// The init toast arrives as a main-looper message, so the looper is idled before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("DefendTower", app.getPackageManager().getApplicationLabel(activity.getApplicationInfo()));
		assertNotNull(activity.getDrawable(activity.getApplicationInfo().icon));
		assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		// The expected text is the init prefix followed by Purchase.getReason(100).
		assertEquals("初始化结果：初始化完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyingIsAnsweredUnpaidAndTheGameIsToldItFailed() {
		launch();
		String printed = printed(() -> buy(101));

		assertTrue(IAPActivity.mThis.isFinishing());
		// Item 101 is ordered once, with the paycode ending in 06.
		assertEquals(Arrays.asList("order 30000829359206 x1: unpaid"), messages("Purchase"));
		// An unpaid answer makes the listener send Logit and then AndroidBuyFailed to IOSStoreKit;
		// UnityPlayer logs each call as object.method(message).
		assertEquals(Arrays.asList("IOSStoreKit.Logit()", "IOSStoreKit.AndroidBuyFailed()"), messages("UnityPlayer"));
		assertEquals("订购结果：未付费", printed.trim());
	}

	@Test
	public void unknownItemIdKeepsTheLastPaycode() {
		launch();
		// Item 2 orders the paycode ending in 02; item 7 is not mapped, so the second order reuses
		// that paycode.
		buy(2);
		buy(7);

		assertEquals(Arrays.asList("order 30000829359202 x1: unpaid", "order 30000829359202 x1: unpaid"),
				messages("Purchase"));
	}

	@Test
	public void paidOrderTellsTheGameTheItemId() {
		DefendTowerActivity activity = launch();
		// The IAPActivity this asks for is never created; the listener is called directly with
		// paid codes instead.
		DefendTowerActivity.BuyMoney(5);
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		HashMap<String, String> details = new HashMap<>();
		details.put("OrderId", "123");
		details.put("Paycode", " ");

		assertEquals("订购结果：订购成功,OrderID ： 123", printed(() -> listener.onBillingFinish(102, details)).trim());
		// Code 104 with null details still counts as success but prints no OrderID.
		assertEquals("订购结果：订购成功", printed(() -> listener.onBillingFinish(104, null)).trim());
		assertEquals(Arrays.asList("IOSStoreKit.Logit()", "IOSStoreKit.AndroidBuySuccess(5)",
				"IOSStoreKit.Logit()", "IOSStoreKit.AndroidBuySuccess(5)"), messages("UnityPlayer"));
	}

	@Test
	public void queryAndUnsubscribeResultsArePrinted() {
		DefendTowerActivity activity = launch();
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		HashMap<String, String> details = new HashMap<>();
		details.put("OrderId", "9");

		assertEquals("查询成功,该商品已购买,OrderID ： 9", printed(() -> listener.onQueryFinish(101, details)).trim());
		assertEquals("查询结果：未付费", printed(() -> listener.onQueryFinish(Purchase.ORDER_UNPAID, null)).trim());
		assertEquals("退订结果：未付费", printed(() -> listener.onUnsubscribeFinish(Purchase.ORDER_UNPAID)).trim());
	}

	private static DefendTowerActivity launch() {
		return Robolectric.buildActivity(DefendTowerActivity.class).setup().get();
	}

	/** The game calls BuyMoney; Android then opens the IAPActivity it asked for. */
	private static void buy(int itemId) {
		DefendTowerActivity.BuyMoney(itemId);
		Intent started = shadowOf(DefendTowerActivity.mThis).getNextStartedActivity();
		assertEquals(IAPActivity.class.getName(), started.getComponent().getClassName());
		// Only create is run; that is enough for the order to be placed, answered and the activity
		// finished.
		Robolectric.buildActivity(IAPActivity.class, started).create();
	}

	private static List<String> messages(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/**
	 * Swaps System.out for a buffer around the action and restores it in finally, so a failing
	 * action cannot leave output redirected.
	 */
	private static String printed(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}
}
