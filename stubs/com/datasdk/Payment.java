/* Stand-in for the platform's billing (see DataSdk): it logs the order and charges nothing, unpaid. */
package com.datasdk;

import android.app.Activity;
import android.util.Log;

import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;

public class Payment {
	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		Log.d(DataSdk.TAG, "pay " + order + " " + role + ": unpaid");
	}
}
