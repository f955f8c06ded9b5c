/* Stand-in for the platform's logout callback (see com.datasdk.DataSdk). */
package com.datasdk.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String code, String message);
}
