/*
 * Serves LYSDK's user-side calls by delegating each one to the shared CSSuperSDKSDK instance.
 * Building it initializes that SDK with the framework's params, so construction must come before
 * login, exit or real-name calls.
 */
package com.soldetix.supersdk;

import android.app.Activity;

import com.ly.sdk.LYSDK;
import com.ly.sdk.LYUserAdapter;
import com.ly.sdk.UserExtraData;
import com.ly.sdk.utils.Arrays;

public class CSSuperSDKUser  extends LYUserAdapter{
	private Activity context;
	/**
	 * Lists the only five method names isSupportMethod accepts; a name not listed here, such as
	 * pay, returns false.
	 */
	private String[] supportedMethods = { "login", "exit", "submitExtraData", "realNameRegister", "queryAntiAddiction"};

	public CSSuperSDKUser(Activity context) {
		this.context = context;
		CSSuperSDKSDK.getInstance().initSDK(this.context,
				LYSDK.getInstance().getSDKParams());
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public void login() {
		CSSuperSDKSDK.getInstance().login();
	}

	@Override
	public void exit() {
		CSSuperSDKSDK.getInstance().exit();
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {
		CSSuperSDKSDK.getInstance().submitExtraData(extraData);
	}

	@Override
	public void realNameRegister() {
		// Interactive check: an unverified user is sent to the real-name page.
		CSSuperSDKSDK.getInstance().callRealName();
	}
	
	@Override
	public void queryAntiAddiction() {
		// Query-only check: reports status without opening any page.
		CSSuperSDKSDK.getInstance().checkRealName();
	}
}
