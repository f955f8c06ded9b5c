/*
 * Drives the plug-in through Host as the AFSDK host does and checks three things: the result codes
 * AFSDK collects, the values it holds, and the lines logged under the DataSdk and SDK tags. Each
 * Host puts in a new AFSDK instance, so codes() and getValue read only the run started last, even
 * when one test starts several. Log lines, by contrast, pile up across every start in the same
 * test. That is why assertions read them with contains, last or a count.
 */
package com.calbevio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;

import com.aifeng.library.AFSDK;
import com.datasdk.User;
import com.datasdk.entity.UserInfo;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKTest {
	/**
	 * Default values, then the pairs in keyValues, which replace a default with the same key; for
	 * example ("Appid", "") empties 10086. The array must have an even length, or keyValues[i + 1]
	 * throws. A null value is kept, since HashMap allows it.
	 */
	private static Host start(String... keyValues) throws Exception {
		Map<String, String> values = new HashMap<String, String>();
		values.put("Appid", "10086");
		values.put("Appkey", "key");
		values.put("Rate", "10");
		values.put("Game_Charge_Money", "65");
		values.put("Game_Charge_CoinType", "201");
		values.put("Game_Charge_Cpid", "cp-1");
		// The key is the charge money followed by a goods name, and its value is the goods id.
		// With coin type 201, the order expects goodsName=65月卡 and goodsID=card-65.
		values.put("65月卡", "card-65");
		for (int i = 0; i < keyValues.length; i += 2) {
			values.put(keyValues[i], keyValues[i + 1]);
		}
		Host host = new Host(values);
		// Host's constructor has already run globalInit and androidOnCreate; Fun_Init comes last.
		host.call("Fun_Init");
		return host;
	}

	/** A host whose player u1 is signed in and passed the token check. */
	private static Host signedIn() throws Exception {
		// setAccount must follow start(): Sdk.init, reached during start, replaces
		// DataSdk.instance and with it any next account set earlier. The server knows u1 with the
		// same token t1, so the check passes.
		Host host = start();
		host.server.addAccount("u1", "t1");
		User.getInstance().setAccount(new UserInfo("u1", "Ann", "t1"));
		host.call("Fun_Login");
		return host;
	}

	/**
	 * The live list of the newest AFSDK instance, in the order the codes were sent.
	 */
	private static List<Integer> codes() {
		return AFSDK.getInstance().getMessages();
	}

	private static List<String> log(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/**
	 * Throws on an empty list.
	 */
	private static String last(List<String> lines) {
		return lines.get(lines.size() - 1);
	}

	@Test
	public void startInitsThePlatformAndSetsTheSwitchOption() throws Exception {
		start();
		assertEquals("Switch", AFSDK.getInstance().getValue("Game_Switch_Account_Option"));
		// Sdk.init logs "init <productId>", and here it comes before the onCreate line.
		assertEquals("init 10086", log("DataSdk").get(0));
		assertTrue(log("DataSdk").get(1).startsWith("onCreate"));
	}

	@Test
	public void lifecycleKeysReachThePlatform() throws Exception {
		Host host = start();
		Intent intent = new Intent("x");
		for (String key : new String[] {"Start", "Stop", "Destroy", "Resume", "Pause", "Restart"}) {
			host.call("Fun_Android_On_" + key);
			// The line ends with the Activity's toString, so this proves the host's own Activity
			// reached the platform.
			assertEquals("on" + key + " " + host.activity, last(log("DataSdk")));
		}
		host.call("Fun_Android_On_New_Intent", intent);
		assertEquals("onNewIntent " + intent, last(log("DataSdk")));
		// AFSDK picks the method by name and argument count: three arguments here, with the ints
		// unboxed by reflection.
		host.call("Fun_Android_On_Activity_Result", 7, -1, intent);
		assertEquals("onActivityResult 7 -1 " + intent, last(log("DataSdk")));
	}

	@Test
	public void initLogsItsResultAndSends1000() throws Exception {
		start();
		assertEquals(List.of(1000), codes());
		assertTrue(log(SDK.TAG).contains("SDK初始化成功"));
		// The empty Appid makes Sdk.init record a failure, which is reported as onFailed("-1",
		// ...). The earlier run's lines stay in the log, hence contains.
		start("Appid", "");
		assertTrue(log(SDK.TAG).contains("SDK初始化失败:-1"));
	}

	@Test
	public void loginPassesTheTokenCheck() throws Exception {
		signedIn();
		assertEquals(List.of(1000, 1002), codes());
		// 3 is the channel type Extend returns, joined to platform uid u1 by an underscore.
		assertEquals("3_u1", AFSDK.getInstance().getValue("Game_Sdk_Uid"));
	}

	@Test
	public void loginWhileSignedInOnlyChecksTheToken() throws Exception {
		Host host = signedIn();
		host.call("Fun_Login");
		assertEquals(List.of(1000, 1002, 1002), codes());
		// User.login logs a line starting with "login"; one such line means the second call sent
		// 1002 without asking the platform.
		assertEquals(1, log("DataSdk").stream().filter(line -> line.startsWith("login")).count());
	}

	@Test
	public void cancelledLoginSendsNothing() throws Exception {
		// No account was set, so User.login calls onCancel and only the init code 1000 is present.
		start().call("Fun_Login");
		assertEquals(List.of(1000), codes());
	}

	@Test
	public void failedTokenChecksSend1003() throws Exception {
		HttpServer notJson = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		notJson.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("ok".getBytes());
			exchange.close();
		});
		notJson.start();
		Host gone = start();
		gone.server.stop();
		// Three failures: null keeps the host's own server, which does not know u1. The second
		// answers a 2-byte "ok" that is not JSON. The third points at a server already stopped.
		String[] urls = {null, "http://127.0.0.1:" + notJson.getAddress().getPort(), gone.server.url()};
		for (String url : urls) {
			// A Client_Url given here replaces the host server's url, because Host loads the
			// values after setting it.
			Host host = url == null ? start() : start("Client_Url", url);
			User.getInstance().setAccount(new UserInfo("u1", "Ann", "t1"));
			host.call("Fun_Login");
			// The url is the assertion message, so a failure names the case.
			assertEquals(url, List.of(1000, 1003), codes());
			if (url == null) {
				// The rejected account is dropped: the next login asks the platform again.
				assertEquals("", AFSDK.getInstance().getValue("Game_Sdk_Uid"));
				host.call("Fun_Login");
				assertEquals(2, log("DataSdk").stream().filter(line -> line.startsWith("login")).count());
			}
		}
		notJson.stop(0);
	}

	@Test
	public void checkSessionSends1006OnlyForTheCheckedSession() throws Exception {
		Host host = signedIn();
		host.call("Fun_CheckSession");
		assertEquals(List.of(1000, 1002, 1006), codes());
		User.getInstance().switchAccount(new UserInfo("u3", "Cid", "t3"));
		host.call("Fun_CheckSession");
		// u3 was switched in through the platform window but never added to the server, so the
		// switch adds 1008 and the check fails with 1007.
		assertEquals(List.of(1000, 1002, 1006, 1008, 1007), codes());
		start().call("Fun_CheckSession");
		// With nobody signed in, the check sends 1007.
		assertEquals(List.of(1000, 1007), codes());
	}

	@Test
	public void switchAccountLogsOutAndSignsInTheNewAccount() throws Exception {
		Host host = signedIn();
		host.server.addAccount("u2", "t2");
		User.getInstance().setAccount(new UserInfo("u2", "Bob", "t2"));
		host.call("Fun_SwitchAccount");
		// The expected order is two 1008 codes, then 1002 for the new account u2.
		assertEquals(List.of(1000, 1002, 1008, 1008, 1002), codes());
		assertEquals("3_u2", AFSDK.getInstance().getValue("Game_Sdk_Uid"));
	}

	@Test
	public void platformSwitchAndLogoutReachTheGame() throws Exception {
		Host host = signedIn();
		User.getInstance().switchAccount(new UserInfo("u3", "Cid", "t3"));
		// settle runs what the switch scheduled on the main looper before the checks.
		host.settle();
		assertEquals(List.of(1000, 1002, 1008), codes());
		assertEquals("3_u3", AFSDK.getInstance().getValue("Game_Sdk_Uid"));
		// Logout needs no settle here: 1008 and the empty uid are already in place when it
		// returns.
		User.getInstance().logout(host.activity);
		assertEquals(List.of(1000, 1002, 1008, 1008), codes());
		assertEquals("", AFSDK.getInstance().getValue("Game_Sdk_Uid"));
	}

	@Test
	public void quitDialogConfirmLogsOutAndEnds() throws Exception {
		Host host = signedIn();
		host.call("Fun_QuitDialog");
		assertEquals("游戏退出确认", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// press clicks the positive or negative button whose text matches.
		host.press("确定");
		assertEquals(List.of(1000, 1002, 1008), codes());
		assertTrue(host.activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void quitDialogCancelKeepsTheGameRunning() throws Exception {
		Host host = start();
		host.call("Fun_QuitDialog");
		host.press("取消");
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(host.activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void userCenterShowsAToast() throws Exception {
		start().call("Fun_EnterUserCenter");
		assertEquals("请通过悬浮窗进行操作", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chargeHandsTheOrderToPay() throws Exception {
		// Level "" and guild " " are expected back as level=1 and guild=无帮派. Role name and server,
		// never set, show as null.
		start("Game_Role_Id", "r1", "Game_Role_Level", "", "Game_Role_Guild_Name", " ").call("Fun_Charge");
		String pay = last(log("DataSdk"));
		assertTrue(pay, pay.startsWith("pay order amount=6 count=1 cpOrderID=cp-1 extras=cp-1 goodsID=card-65 "
				+ "goodsName=65月卡 role id=r1 name=null level=1 vip=0 server=null/null guild=无帮派 balance=0 "));
		// Payment.pay ends each logged order with ": unpaid".
		assertTrue(pay, pay.endsWith(": unpaid"));
	}

	@Test
	public void chargeNamesGoodsByCoinType() throws Exception {
		String[][] cases = {{"202", "至尊卡"}, {"301", "成长基金"}, {"401", "百倍返利"}, {"9", "元宝"}};
		for (String[] type : cases) {
			start("Game_Charge_CoinType", type[0], "Game_Money_Name", "元宝").call("Fun_Charge");
			// The goods name is the money followed by the label for the coin type, and coin type 9
			// takes Game_Money_Name. goodsID is null because no value is set under these names.
			assertTrue(last(log("DataSdk")).contains("goodsID=null goodsName=65" + type[1] + " "));
		}
	}

	@Test
	public void chargeWithoutMoneyThrowsBeforeAnyOrder() throws Exception {
		// A null money is kept by the HashMap and reaches Integer.parseInt, which throws
		// NumberFormatException before any pay line is logged.
		Host host = start("Game_Charge_Money", null);
		assertThrows(NumberFormatException.class, () -> host.call("Fun_Charge"));
		assertFalse(last(log("DataSdk")).startsWith("pay"));
	}

	@Test
	public void roleReportsCarryTheirFlagsAndDefaults() throws Exception {
		Host host = start("Game_Role_Id", "r1", "Game_Role_Vip_Level", "", "Game_Role_Money", "");
		// Each pair is the create and levelUp flags that setGameRoleInfo logs last.
		String[][] cases = {{"Fun_OnRoleCreate", "true false"}, {"Fun_OnEnterGame", "false false"},
				{"Fun_OnRoleLevelUp", "false true"}};
		for (String[] report : cases) {
			host.call(report[0]);
			String line = last(log("DataSdk"));
			// Empty vip and money are expected as vip=0 and balance=0. An unset level is expected
			// as 1.
			assertTrue(line, line.startsWith("setGameRoleInfo role id=r1 name=null level=1 vip=0 server=null/null "
					+ "guild=无帮派 balance=0 created="));
			assertTrue(line, line.endsWith(" " + report[1]));
		}
	}
}
