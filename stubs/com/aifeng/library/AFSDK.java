/*
 * Stand-in for the AFSDK host framework that loads the channel plug-in (no registry serves it).
 * It keeps the plug-in's values, maps function keys to the names of the plug-in's static methods and
 * calls them by name, logs and keeps the result codes in order, and shows toasts. The host hands it
 * the Activity with attach().
 */
package com.aifeng.library;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AFSDK {
	private static final String PLUGIN = "com.calbevio.sdk.SDK";
	private static final String TAG = "AFSDK";
	private static AFSDK instance = new AFSDK();

	private Context context;
	private final Map<String, String> values = new HashMap<String, String>();
	private final Map<String, String> functions = new HashMap<String, String>();
	private final List<Integer> messages = new ArrayList<Integer>();

	public static AFSDK getInstance() {
		return instance;
	}

	/** A new host run: a fresh framework on the given Activity. */
	public static AFSDK attach(Activity activity) {
		instance = new AFSDK();
		instance.context = activity;
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void registerFunction(String key, String methodName) {
		functions.put(key, methodName);
	}

	/** Calls the plug-in's static method registered for key, with the given arguments. */
	public void callFunction(String key, Object... args) throws Exception {
		String name = functions.get(key);
		if (name == null) {
			throw new IllegalStateException("no function registered for " + key);
		}
		for (Method method : Class.forName(PLUGIN).getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
				try {
					method.invoke(null, args);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
				return;
			}
		}
		throw new NoSuchMethodException(PLUGIN + "." + name + " for " + key);
	}

	public String getValue(String key) {
		return values.get(key);
	}

	public void setValue(String key, String value) {
		values.put(key, value);
	}

	public void sendEmptyMessage(int what) {
		Log.d(TAG, "message " + what);
		messages.add(what);
	}

	public List<Integer> getMessages() {
		return messages;
	}

	public void ToastMessage(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
