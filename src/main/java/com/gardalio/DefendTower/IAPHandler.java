/*
 * Shows a long toast with obj as its text for each message whose what is 10000; all other messages
 * are dropped.
 */
package com.gardalio.DefendTower;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows the billing init result (message 10000, its text in obj) to the player.
 */
public class IAPHandler extends Handler {
	private Context context;

	public IAPHandler(Context context) {
		// The main looper runs handleMessage on the UI thread, whichever thread sends the message.
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10000)
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
	}
}
