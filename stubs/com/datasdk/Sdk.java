/* Stand-in for the platform's lifecycle entry (see DataSdk): init checks the ids, the rest is logged. */
package com.datasdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	public void init(Activity activity, String productId, String productKey) {
		Log.d(DataSdk.TAG, "init " + productId);
		DataSdk.instance = new DataSdk();
		DataSdk.instance.initDone = true;
		if (productId == null || productId.isEmpty() || productKey == null || productKey.isEmpty()) {
			DataSdk.instance.initFailure = "product id or key is empty";
		}
	}

	public void onCreate(Activity activity) {
		Log.d(DataSdk.TAG, "onCreate " + activity);
	}

	public void onStart(Activity activity) {
		Log.d(DataSdk.TAG, "onStart " + activity);
	}

	public void onStop(Activity activity) {
		Log.d(DataSdk.TAG, "onStop " + activity);
	}

	public void onDestroy(Activity activity) {
		Log.d(DataSdk.TAG, "onDestroy " + activity);
	}

	public void onResume(Activity activity) {
		Log.d(DataSdk.TAG, "onResume " + activity);
	}

	public void onPause(Activity activity) {
		Log.d(DataSdk.TAG, "onPause " + activity);
	}

	public void onRestart(Activity activity) {
		Log.d(DataSdk.TAG, "onRestart " + activity);
	}

	public void onNewIntent(Intent intent) {
		Log.d(DataSdk.TAG, "onNewIntent " + intent);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(DataSdk.TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}

	/** The platform has no exit screen of its own. */
	public void exit(Activity activity) {
		Log.d(DataSdk.TAG, "exit");
		DataSdk.instance.exitNotifier.onNoExiterProvide();
	}
}
