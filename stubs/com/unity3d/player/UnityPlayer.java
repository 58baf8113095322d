/*
 * Stand-in for the Unity engine's player, which is not rebuilt here. It is a plain view for the host
 * activity to show; resume and pause do nothing, and UnitySendMessage logs what the game would be told.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public UnityPlayer(Context context) {
		super(context);
	}

	public void resume() {
	}

	public void pause() {
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
	}
}
