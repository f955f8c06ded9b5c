/*
 * Stand-in for the platform's account service (see DataSdk). setAccount gives the account that the
 * player signs in with next; switchAccount is a switch made in the platform's floating window.
 */
package com.datasdk;

import android.app.Activity;
import android.util.Log;

import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.UserInfo;

public class User {
	private static final User instance = new User();

	public static User getInstance() {
		return instance;
	}

	public void setAccount(UserInfo account) {
		DataSdk.instance.nextAccount = account;
	}

	public void login(Activity activity) {
		DataSdk sdk = DataSdk.instance;
		Log.d(DataSdk.TAG, "login " + sdk.nextAccount);
		if (sdk.nextAccount == null) {
			sdk.loginNotifier.onCancel();
			return;
		}
		sdk.account = sdk.nextAccount;
		sdk.loginNotifier.onSuccess(sdk.account);
	}

	public void logout(Activity activity) {
		DataSdk sdk = DataSdk.instance;
		Log.d(DataSdk.TAG, "logout " + sdk.account);
		if (sdk.account == null) {
			sdk.logoutNotifier.onFailed("-1", "nobody is signed in");
			return;
		}
		sdk.account = null;
		sdk.logoutNotifier.onSuccess();
	}

	public void switchAccount(UserInfo account) {
		Log.d(DataSdk.TAG, "switch " + account);
		DataSdk.instance.account = account;
		DataSdk.instance.switchAccountNotifier.onSuccess(account);
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean create, boolean levelUp) {
		Log.d(DataSdk.TAG, "setGameRoleInfo " + role + " " + create + " " + levelUp);
	}
}
