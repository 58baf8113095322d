/*
 * Short-lived activity that places the pending order from onCreate and is finished by CloseSelf
 * once the result arrives.
 */
package com.gardalio.DefendTower;

import android.app.Activity;
import android.os.Bundle;

public class IAPActivity extends Activity 
{
	public static IAPActivity mThis;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mThis = this;
		
		DefendTowerActivity.YD_Buy(this);
	}
	
	public static void CloseSelf()
	{
		if(mThis != null)
			mThis.finish();
	}

	
}
