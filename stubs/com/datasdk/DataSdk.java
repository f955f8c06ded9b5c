/*
 * Stand-in for the platform's sign-in and billing SDK (com.datasdk), which no registry serves. It holds
 * the platform's state: the notifiers, the init result, the account the player signs in with next and
 * the account signed in. Sdk.init starts a fresh platform.
 */
package com.datasdk;

import com.datasdk.entity.UserInfo;
import com.datasdk.notifier.ExitNotifier;
import com.datasdk.notifier.InitNotifier;
import com.datasdk.notifier.LoginNotifier;
import com.datasdk.notifier.LogoutNotifier;
import com.datasdk.notifier.SwitchAccountNotifier;

public class DataSdk {
	static final String TAG = "DataSdk";
	static DataSdk instance = new DataSdk();

	/** The init result until an InitNotifier takes it: null for success, else the failure message. */
	String initFailure;
	boolean initDone;
	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	SwitchAccountNotifier switchAccountNotifier;
	ExitNotifier exitNotifier;
	UserInfo nextAccount;
	UserInfo account;

	public static DataSdk getInstance() {
		return instance;
	}

	public void setInitNotifier(InitNotifier notifier) {
		initNotifier = notifier;
		reportInit();
	}

	void reportInit() {
		if (!initDone || initNotifier == null) {
			return;
		}
		if (initFailure == null) {
			initNotifier.onSuccess();
		} else {
			initNotifier.onFailed("-1", initFailure);
		}
	}

	public void setLoginNotifier(LoginNotifier notifier) {
		loginNotifier = notifier;
	}

	public void setLogoutNotifier(LogoutNotifier notifier) {
		logoutNotifier = notifier;
	}

	public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
		switchAccountNotifier = notifier;
	}

	public void setExitNotifier(ExitNotifier notifier) {
		exitNotifier = notifier;
	}
}
