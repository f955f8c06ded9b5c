/* Stand-in for the platform's exit callback (see com.datasdk.DataSdk). */
package com.datasdk.notifier;

public interface ExitNotifier {
	void onSDKExit();

	void onNoExiterProvide();
}
