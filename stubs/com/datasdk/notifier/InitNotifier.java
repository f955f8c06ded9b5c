/* Stand-in for the platform's init callback (see com.datasdk.DataSdk). */
package com.datasdk.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String code, String message);
}
