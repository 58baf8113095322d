/*
 * Launches DefendTowerActivity, records two analytics events through its static UMengEvent (one
 * with a value, one without), pauses it, and then checks that Umeng stored a session id and an
 * event count of two in its shared preferences.
 */
package com.gardalio.DefendTower;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Umeng keeps the first application it is given for the whole process, so this runs in a fork of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void analyticsSessionRecordsBothEvents() throws Exception {
		ActivityController<DefendTowerActivity> controller = Robolectric.buildActivity(DefendTowerActivity.class).setup();
		DefendTowerActivity.UMengEvent("level", "3");
		DefendTowerActivity.UMengEvent("start");
		controller.pause();

		SharedPreferences config = controller.get().getSharedPreferences("umeng_general_config", 0);
		// Polls every 50 ms, at most 200 times (10 s), until ekvc appears, then asserts either
		// way.
		for (int i = 0; i < 200 && !config.contains("ekvc"); i++)
			Thread.sleep(50);
		assertNotNull(config.getString("session_id", null));
		assertEquals(2, config.getInt("ekvc", 0));
	}
}
