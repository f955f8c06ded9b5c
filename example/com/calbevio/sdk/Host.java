package com.calbevio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;

import com.aifeng.library.AFSDK;
import com.android.volley.RequestQueue;

import gameserver.LoginServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * AFSDK's host part under Robolectric: it builds an Activity, hands it to AFSDK, starts the login
 * server stand-in behind Client_Url, loads the values, starts the plug-in as the host does and calls
 * its function keys, running the main looper past the plug-in's delays and waiting for Volley.
 */
public class Host {
	public final Activity activity;
	public final LoginServer server;
	private final AtomicInteger requests = new AtomicInteger();

	public Host(Map<String, String> values) throws Exception {
		// A host runs the plug-in in a fresh process; Robolectric keeps static fields between tests.
		for (String name : new String[] {"mUid", "mUidoriginal", "mSession", "mUsername"}) {
			field(name).set(null, null);
		}
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AFSDK.attach(activity);
		server = new LoginServer(0);
		AFSDK.getInstance().setValue("Client_Url", server.url());
		values.forEach(AFSDK.getInstance()::setValue);
		SDK.globalInit();
		SDK.androidOnCreate();
		((RequestQueue) field("mHttpQueue").get(null)).addRequestEventListener((request, event) -> {
			if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
				requests.incrementAndGet();
			} else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
				requests.decrementAndGet();
			}
		});
	}

	private static Field field(String name) throws NoSuchFieldException {
		Field field = SDK.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Calls a function key through AFSDK by its registered name, then settles. */
	public void call(String key, Object... args) throws Exception {
		AFSDK.getInstance().callFunction(key, args);
		settle();
	}

	/** Presses the button of the shown dialog that carries this text, then settles. */
	public void press(String text) throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
			if (text.contentEquals(dialog.getButton(which).getText())) {
				dialog.getButton(which).performClick();
			}
		}
		settle();
	}

	/** Runs the main looper past the plug-in's delays (1000 and 1001 ms) and waits for Volley's answers. */
	public void settle() throws InterruptedException {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			main.idle();
			if (requests.get() > 0) {
				Thread.sleep(10);
				continue;
			}
			Duration next = main.getNextScheduledTaskTime();
			long wait = next.toMillis() - SystemClock.uptimeMillis();
			if (next.isZero() || wait > 1001) {
				return;
			}
			main.idleFor(Duration.ofMillis(Math.max(wait, 0)));
		}
		throw new AssertionError("Volley did not answer in 10 s");
	}
}
