/*
 * Stand-in for the host SDK's LYSDK, which the plug-in cannot have: a singleton holding the game's
 * activity, the SDK params, the SDK user id and the registered lifecycle callback. Each result the
 * plug-in reports goes out as one Log line, tag LYSDK.
 */
package com.ly.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.ly.sdk.verify.LRealNameInfo;

public class LYSDK {

	private static final String TAG = "LYSDK";
	private static LYSDK instance;
	private Activity context;
	private SDKParams sdkParams;
	private String sdkUserID;
	private ActivityCallbackAdapter activityCallback;

	public static synchronized LYSDK getInstance() {
		if (instance == null) {
			instance = new LYSDK();
		}
		return instance;
	}

	/** The host's part: the game's activity and its SDK params. */
	public void init(Activity context, SDKParams sdkParams) {
		this.context = context;
		this.sdkParams = sdkParams;
	}

	public Activity getContext() {
		return context;
	}

	public Application getApplication() {
		return context.getApplication();
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public String getSDKUserID() {
		return sdkUserID;
	}

	/** The host's own login check would set it. */
	public void setSDKUserID(String sdkUserID) {
		this.sdkUserID = sdkUserID;
	}

	public ActivityCallbackAdapter getActivityCallback() {
		return activityCallback;
	}

	public void setActivityCallback(ActivityCallbackAdapter activityCallback) {
		this.activityCallback = activityCallback;
	}

	public void onResult(int code, String msg) {
		Log.d(TAG, "onResult " + code + " " + msg);
	}

	public void onLoginResult(String data) {
		Log.d(TAG, "onLoginResult " + data);
	}

	public void onSwitchAccount(String data) {
		Log.d(TAG, "onSwitchAccount " + data);
	}

	public void onExit(int code) {
		Log.d(TAG, "onExit " + code);
	}

	public void onRealNameResult(LRealNameInfo info) {
		Log.d(TAG, "onRealNameResult " + info);
	}
}
