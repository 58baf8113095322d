/*
 * Creates the player in onCreate, so it exists before onResume or onPause reach it, and each
 * forward runs after the superclass call.
 */
package com.gardalio.DefendTower;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player: creates it, shows it as the content and passes resume and pause on to it.
 */
public class UnityPlayerNativeActivity extends Activity {
	/**
	 * Protected so that subclasses and same-package tests can reach the player, as
	 * DefendTowerActivityTest does.
	 */
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}

	@Override
	public void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}
}
