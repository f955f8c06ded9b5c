package com.calbevio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.widget.Toast;

import com.aifeng.library.AFSDK;
import com.datasdk.User;
import com.datasdk.entity.UserInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the plug-in as the AFSDK host does, from an input file (-Dhost.input, UTF-8).
 * Lines Key=Value are the AFSDK values loaded before the start; every other line is a step:
 * call KEY [ints], set KEY VALUE, account UID NAME TOKEN (the account the platform signs in next),
 * switch UID NAME TOKEN and logout (made in the platform's floating window), server UID TOKEN (an
 * account the login server knows), press TEXT (a button of the dialog shown). After each step it
 * prints what the game sees.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	private static final List<String> TAGS = List.of("AFSDK", "DataSdk", SDK.TAG);

	@Test
	public void run() throws Exception {
		Map<String, String> values = new LinkedHashMap<String, String>();
		List<String> steps = new ArrayList<String>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("host.input", "example/jobs.txt")),
				StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			int eq = line.indexOf('=');
			if (eq > 0 && !line.contains(" ")) {
				values.put(line.substring(0, eq), line.substring(eq + 1));
			} else {
				steps.add(line.trim());
			}
		}
		Host host = new Host(values);
		host.settle();
		show(host, "start");
		for (String step : steps) {
			String[] word = step.split(" ");
			switch (word[0]) {
			case "call":
				List<Object> args = new ArrayList<Object>();
				for (int i = 2; i < word.length; i++) {
					args.add(Integer.parseInt(word[i]));
				}
				if (word[1].endsWith("New_Intent") || word[1].endsWith("Activity_Result")) {
					args.add(new Intent("com.calbevio.sdk.EXAMPLE"));
				}
				host.call(word[1], args.toArray());
				break;
			case "set":
				AFSDK.getInstance().setValue(word[1], word.length > 2 ? word[2] : "");
				break;
			case "account":
				User.getInstance().setAccount(new UserInfo(word[1], word[2], word[3]));
				break;
			case "switch":
				User.getInstance().switchAccount(new UserInfo(word[1], word[2], word[3]));
				host.settle();
				break;
			case "logout":
				User.getInstance().logout(host.activity);
				host.settle();
				break;
			case "server":
				host.server.addAccount(word[1], word[2]);
				break;
			case "press":
				host.press(word[1]);
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			show(host, step);
		}
		host.server.stop();
	}

	private int logsShown;
	private String uid;
	private Toast toast;
	private AlertDialog dialog;
	private boolean showing;
	private boolean finished;
	private boolean killed;

	private void show(Host host, String step) {
		System.out.println("> " + step);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsShown < logs.size(); logsShown++) {
			ShadowLog.LogItem item = logs.get(logsShown);
			if (TAGS.contains(item.tag)) {
				System.out.println("  " + item.tag + ": " + item.msg);
			}
		}
		String newUid = AFSDK.getInstance().getValue("Game_Sdk_Uid");
		if (newUid != null && !newUid.equals(uid)) {
			System.out.println("  Game_Sdk_Uid = \"" + newUid + "\"");
		}
		uid = newUid;
		if (ShadowToast.getLatestToast() != toast) {
			toast = ShadowToast.getLatestToast();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		if (shown != dialog) {
			dialog = shown;
			System.out.println("  dialog: " + shadowOf(shown).getTitle() + " ["
					+ shown.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
					+ shown.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		} else if (shown != null && showing && !shown.isShowing()) {
			System.out.println("  dialog closed");
		}
		showing = shown != null && shown.isShowing();
		if (!finished && host.activity.isFinishing()) {
			finished = true;
			System.out.println("  activity finished");
		}
		if (!killed && ShadowProcess.wasKilled(Process.myPid())) {
			killed = true;
			System.out.println("  process killed");
		}
	}
}
