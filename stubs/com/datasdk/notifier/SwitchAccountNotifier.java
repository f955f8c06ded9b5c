/* Stand-in for the platform's account switch callback (see com.datasdk.DataSdk). */
package com.datasdk.notifier;

import com.datasdk.entity.UserInfo;

public interface SwitchAccountNotifier {
	void onSuccess(UserInfo userInfo);

	void onCancel();

	void onFailed(String code, String message);
}
