/*
 * Plain stand-in for the channel's sign-in and billing SDK, which cannot be had. Its screens are
 * started on the context, and the person on them answers from the FIFO answers, which the example
 * and tests fill (null when empty). It is offline, so billing answers unpaid, unless a test calls
 * setOnline(true). Every other call writes one Log line, tag Matrix.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class Matrix {

	private static final String TAG = "Matrix";
	/** Init success, as the SDK answers setActivity. */
	private static final int INIT_SUCCESS = 2091;

	public static final Queue<String> answers = new LinkedList<String>();
	private static boolean online;

	public static void setOnline(boolean value) {
		online = value;
	}

	public static boolean isOnline() {
		return online;
	}

	public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack callback, boolean debug) {
		callback.execute(activity, INIT_SUCCESS, "");
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		invokeActivity(context, intent, callback);
	}

	/** Opens the SDK's screen, then hands on what the person there answered. */
	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		context.startActivity(intent);
		callback.onFinished(answers.poll());
	}

	public static void statEventInfo(Context context, Map<String, String> eventParams) {
		Log.d(TAG, "statEventInfo " + eventParams);
	}

	public static void onStart(Context context) {
		Log.d(TAG, "onStart");
	}

	public static void onRestart(Context context) {
		Log.d(TAG, "onRestart");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}

	public static void onStop(Context context) {
		Log.d(TAG, "onStop");
	}

	public static void destroy(Context context) {
		Log.d(TAG, "destroy");
	}

	public static void onNewIntent(Context context, Intent intent) {
		Log.d(TAG, "onNewIntent " + intent);
	}

	public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}
}
