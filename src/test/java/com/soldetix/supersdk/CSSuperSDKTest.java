/*
 * Drives the plug-in under Robolectric through LYSDK and Matrix, then checks the log lines those
 * two write and the intents started on the activity. Each screen the plug-in opens through Matrix
 * takes the next answer from the FIFO Matrix.answers, so answers must be queued in the order the
 * screens will open. LYSDK is a singleton and Matrix keeps static state, so setUp resets the
 * queue, the online flag and the user id and clears the log before every test. reports keeps only
 * LYSDK result lines, and matrixCalls keeps every Matrix line.
 */
package com.soldetix.supersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ly.sdk.ActivityCallbackAdapter;
import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.SDKParams;
import com.ly.sdk.UserExtraData;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each job as the host joins the plug-in, read back from the LYSDK and Matrix log lines. */
@RunWith(RobolectricTestRunner.class)
public class CSSuperSDKTest {

	/**
	 * A login answer carrying access token "T"; the tests expect it reported to the host as
	 * {"accessToken":"T"}.
	 */
	private static final String TOKEN_ANSWER = "{\"errno\":0,\"data\":{\"access_token\":\"T\"}}";
	private Activity activity;
	private CSSuperSDKUser user;

	@Before
	public void setUp() {
		// Answers left over from a previous test would otherwise be polled by this test's first
		// screen.
		Matrix.answers.clear();
		Matrix.setOnline(false);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		LYSDK.getInstance().init(activity, new SDKParams());
		// Clears an id that an earlier test set, so tests without a user id really see none.
		LYSDK.getInstance().setSDKUserID(null);
		user = new CSSuperSDKUser(activity);
		// Cleared after the user is built, so the init report written while constructing it is
		// kept out of every test's reports.
		ShadowLog.clear();
	}

	/** What the plug-in reported to LYSDK, in order. */
	private static List<String> reports() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LYSDK")) {
			// Every LYSDK report method logs a line that begins with "on", such as "onResult 5
			// login fail".
			if (item.msg.startsWith("on")) {
				lines.add(item.msg);
			}
		}
		return lines;
	}

	private static List<String> matrixCalls() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Matrix")) {
			lines.add(item.msg);
		}
		return lines;
	}

	/** The SDK screen that was opened next, checked to be the SDK's and to carry the function code. */
	private Intent nextScreen(int functionCode) {
		// Each call returns the oldest started intent not yet taken, so calls made one after
		// another follow the screens in the order they opened; null once none are left.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
		// A missing extra reads as 0, so a screen opened without its function code fails here.
		assertEquals(functionCode, intent.getIntExtra("function_code", 0));
		return intent;
	}

	private void login() {
		Matrix.answers.add(TOKEN_ANSWER);
		user.login();
		// Clears the login report so only the reports of the step under test remain; the token "T"
		// from this login is expected later as the access_token extra.
		ShadowLog.clear();
	}

	@Test
	public void initReportsSuccessAndRegistersLifecycle() {
		// Cleared first, so the non-null check below proves the new user registered a callback and
		// did not just inherit one from setUp.
		LYSDK.getInstance().setActivityCallback(null);
		new CSSuperSDKUser(activity);
		assertEquals(Arrays.asList("onResult 1 init success"), reports());
		assertTrue(LYSDK.getInstance().getActivityCallback() != null);
	}

	@Test
	public void initWithAnotherCodeFails() {
		// 7 is not 2091, the success code Matrix.setActivity sends, so init is expected to be
		// reported as failed with code 2.
		CSSuperSDKSDK.getInstance().mSDKCallback.execute(activity, 7, "");
		assertEquals(Arrays.asList("onResult 2 init fail"), reports());
	}

	@Test
	public void supportsListedMethodsOnly() {
		for (String method : new String[] { "login", "exit", "submitExtraData", "realNameRegister",
				"queryAntiAddiction" }) {
			assertTrue(method, user.isSupportMethod(method));
		}
		assertFalse(user.isSupportMethod("pay"));
		assertFalse(user.isSupportMethod("logout"));
	}

	@Test
	public void lifecycleReachesMatrix() {
		ActivityCallbackAdapter callback = LYSDK.getInstance().getActivityCallback();
		Intent intent = new Intent("game");
		callback.onStart();
		callback.onRestart();
		callback.onResume();
		callback.onPause();
		callback.onStop();
		callback.onDestroy();
		callback.onNewIntent(intent);
		callback.onActivityResult(1, 2, intent);
		// Matrix.destroy logs "destroy", so onDestroy shows up under that name; the other
		// callbacks keep their own names.
		assertEquals(Arrays.asList("onStart", "onRestart", "onResume", "onPause", "onStop", "destroy",
				"onNewIntent " + intent, "onActivityResult 1 2 " + intent), matrixCalls());
	}

	@Test
	public void loginReportsToken() {
		Matrix.answers.add(TOKEN_ANSWER);
		user.login();
		// The extra defaults to true here, so this passes only if the login screen sets
		// screen_orientation to false.
		assertFalse(nextScreen(257).getBooleanExtra("screen_orientation", true));
		assertEquals(Arrays.asList("onLoginResult {\"accessToken\":\"T\"}"), reports());
	}

	@Test
	public void loginCancelledOrWithoutTokenFails() {
		// Answers are used in order: the first login gets a cancel (errno -1), the second gets
		// errno 0 but no access_token, and each is expected to be reported as code 5.
		Matrix.answers.add("{\"errno\":-1}");
		Matrix.answers.add("{\"errno\":0,\"data\":{}}");
		user.login();
		user.login();
		assertEquals(Arrays.asList("onResult 5 login fail", "onResult 5 login fail"), reports());
	}

	@Test
	public void switchAccountReportsTokenAndCancelNothing() {
		Matrix.answers.add(TOKEN_ANSWER);
		Matrix.answers.add("{\"errno\":-1}");
		// 258 arrives as if the SDK asked for an account switch; the first answer carries a token
		// and gives onSwitchAccount, and the second, a cancel, is expected to give no report at
		// all.
		CSSuperSDKSDK.getInstance().mSDKCallback.execute(activity, 258, "");
		assertTrue(nextScreen(258).getBooleanExtra("show_autologin_switch", false));
		CSSuperSDKSDK.getInstance().mSDKCallback.execute(activity, 258, "");
		assertEquals(Arrays.asList("onSwitchAccount {\"accessToken\":\"T\"}"), reports());
	}

	private void pay(String answer) {
		PayParams order = new PayParams();
		order.setPrice(6);
		order.setProductName("60 gems");
		order.setProductId("p1");
		order.setRoleId("r1");
		order.setRoleName("Hero");
		order.setOrderID("o1");
		Matrix.answers.add(answer);
		CSSuperSDKSDK.getInstance().pay(order);
	}

	@Test
	public void payOpensScreenWithOrderAndReportsSuccess() {
		LYSDK.getInstance().setSDKUserID("u1");
		// Without this Matrix reports offline and pay fails before any screen opens, as
		// payOfflineFailsWithoutScreen shows.
		Matrix.setOnline(true);
		pay("{\"error_code\":0}");
		Intent intent = nextScreen(1025);
		assertEquals("u1", intent.getStringExtra("qihoo_user_id"));
		// The int price 6 is expected unchanged as the string "6".
		assertEquals("6", intent.getStringExtra("amount"));
		assertEquals("60 gems", intent.getStringExtra("product_name"));
		assertEquals("p1", intent.getStringExtra("product_id"));
		assertEquals("r1", intent.getStringExtra("app_user_id"));
		assertEquals("Hero", intent.getStringExtra("app_user_name"));
		assertEquals("o1", intent.getStringExtra("app_order_id"));
		assertEquals(activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()),
				intent.getStringExtra("app_name"));
		assertEquals(Arrays.asList("onResult 10 pay success"), reports());
	}

	@Test
	public void payOfflineFailsWithoutScreen() {
		pay("{\"error_code\":0}");
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The queued answer is never polled here, because no screen opens; setUp drops it before
		// the next test.
		assertEquals(Arrays.asList("onResult 11 sdk pay failed."), reports());
	}

	@Test
	public void payFailedEmptyOrUnknownCode() {
		Matrix.setOnline(true);
		pay("{\"error_code\":-1}");
		pay("");
		pay("not json");
		// Four pays are made but only three reports are expected, so one of these answers is
		// expected to give no report.
		pay("{\"error_code\":3}");
		assertEquals(Arrays.asList("onResult 11 sdk pay failed.", "onResult 11 sdk pay failed.",
				"onResult 11 sdk pay failed."), reports());
	}

	@Test
	public void exitReportsWhich() {
		Matrix.answers.add("{\"which\":2}");
		Matrix.answers.add("{\"which\":1}");
		Matrix.answers.add("not json");
		user.exit();
		// Checks only the first exit's screen; the later two screens stay queued in the activity
		// and are not looked at.
		nextScreen(2050);
		user.exit();
		user.exit();
		// which 2 gives 36, which 1 gives 37, and the answer that is not JSON also gives 36.
		assertEquals(Arrays.asList("onExit 36", "onExit 37", "onExit 36"), reports());
	}

	@Test
	public void submitExtraDataSendsRoleFields() {
		UserExtraData role = new UserExtraData();
		role.setDataType(3);
		role.setServerID(9);
		role.setServerName("S9");
		role.setRoleID("r1");
		role.setRoleName("Hero");
		role.setProfessionID("p2");
		role.setProfessionName("Mage");
		role.setRoleGender(1);
		role.setRoleLevel("10");
		role.setPower("500");
		role.setVip("3");
		role.setPartyID("g1");
		role.setPartyName("Guild");
		role.setPartyMasterID("m1");
		role.setPartyMasterName("Boss");
		user.submitExtraData(role);
		// The role data is expected to reach Matrix as one statEventInfo line, whose map prints as
		// key=value pairs.
		String event = matrixCalls().get(0);
		for (String field : new String[] { "type=enterServer", "zoneid=9", "zonename=S9", "roleid=r1",
				"rolename=Hero", "professionid=p2", "profession=Mage", "gender=1", "rolelevel=10",
				"power=500", "vip=3", "partyid=g1", "partyname=Guild", "partyroleid=m1",
				"partyrolename=Boss", "friendlist=无", "\"balancenum\":\"0\"" }) {
			assertTrue(field, event.contains(field));
		}
	}

	@Test
	public void submitExtraDataMapsTypes() {
		String[] types = { "createRole", "enterServer", "levelUp", "exitServer", "7" };
		for (int type : new int[] { 2, 3, 4, 5, 7 }) {
			UserExtraData role = new UserExtraData();
			role.setDataType(type);
			user.submitExtraData(role);
		}
		for (int i = 0; i < types.length; i++) {
			// The trailing comma keeps "type=7" from matching as the start of a longer value; a
			// type with no name, such as 7, is expected to pass through as its number.
			assertTrue(types[i], matrixCalls().get(i).contains("type=" + types[i] + ","));
		}
	}

	private static String status(int status) {
		// An anti-addiction answer with one ret entry holding the given status.
		return "{\"error_code\":0,\"content\":{\"ret\":[{\"status\":" + status + "}]}}";
	}

	@Test
	public void realNameOpensPageThenQueriesAgain() {
		login();
		LYSDK.getInstance().setSDKUserID("u1");
		// The answers are used in this order: the first query says not verified (status 0), the
		// real-name page answers empty, and the second query says status 1, which is reported as
		// true 16.
		Matrix.answers.addAll(Arrays.asList(status(0), "", status(1)));
		user.realNameRegister();
		Intent query = nextScreen(2052);
		assertEquals("T", query.getStringExtra("access_token"));
		assertEquals("u1", query.getStringExtra("qihoo_user_id"));
		assertEquals("u1", nextScreen(260).getStringExtra("qihoo_user_id"));
		nextScreen(2052);
		assertEquals(Arrays.asList("onRealNameResult true 16"), reports());
	}

	@Test
	public void realNameWithoutUserIdFails() {
		Matrix.answers.add(status(0));
		user.realNameRegister();
		nextScreen(2052);
		// With no user id the real-name page is never opened after an unverified query, and false
		// 0 is reported.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(Arrays.asList("onRealNameResult false 0"), reports());
	}

	@Test
	public void queryReportsStatus() {
		LYSDK.getInstance().setSDKUserID("u1");
		Matrix.answers.addAll(Arrays.asList(status(0), status(2)));
		user.queryAntiAddiction();
		user.queryAntiAddiction();
		// Status 0 is expected as false 0 and status 2 as true 18.
		assertEquals(Arrays.asList("onRealNameResult false 0", "onRealNameResult true 18"), reports());
	}

	@Test
	public void queryFailsOnErrorOrEmptyAndIgnoresMalformed() {
		Matrix.answers.addAll(Arrays.asList("{\"error_code\":1}", "", "{\"error_code\":0}"));
		user.queryAntiAddiction();
		user.queryAntiAddiction();
		user.queryAntiAddiction();
		// error_code 1 and an empty answer each report false 0; error_code 0 with no content is
		// expected to report nothing.
		assertEquals(Arrays.asList("onRealNameResult false 0", "onRealNameResult false 0"), reports());
	}
}
