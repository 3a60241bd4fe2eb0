package com.soldetix.supersdk;

import android.app.Activity;

import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.SDKParams;
import com.ly.sdk.UserExtraData;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the host's part: loads the plug-in into a game's activity and makes each call once, while
 * the answers queued in Matrix.answers play the person on the SDK's screens. Every LYSDK and
 * Matrix log line is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LYSDK.getInstance().init(activity, new SDKParams());

		CSSuperSDKUser user = new CSSuperSDKUser(activity);
		System.out.println("isSupportMethod login " + user.isSupportMethod("login"));
		System.out.println("isSupportMethod pay " + user.isSupportMethod("pay"));

		LYSDK.getInstance().getActivityCallback().onResume();
		LYSDK.getInstance().getActivityCallback().onPause();

		Matrix.answers.add("{\"errno\":0,\"data\":{\"access_token\":\"T1\"}}");
		user.login();
		LYSDK.getInstance().setSDKUserID("10001");

		UserExtraData role = new UserExtraData();
		role.setDataType(3);
		role.setServerID(1);
		role.setServerName("S1");
		role.setRoleID("r1");
		role.setRoleName("Hero");
		role.setRoleLevel("10");
		user.submitExtraData(role);

		Matrix.answers.add("{\"error_code\":0,\"content\":{\"ret\":[{\"status\":2}]}}");
		user.queryAntiAddiction();

		PayParams order = new PayParams();
		order.setPrice(6);
		order.setProductName("60 gems");
		order.setOrderID("o1");
		CSSuperSDKSDK.getInstance().pay(order);

		Matrix.answers.add("{\"which\":2}");
		user.exit();
	}
}
