/*
 * Stand-in for the host SDK's lifecycle callback: the host calls these as the game's activity
 * goes through its lifecycle; each does nothing unless overridden.
 */
package com.ly.sdk;

import android.content.Intent;
import android.content.res.Configuration;

public class ActivityCallbackAdapter {

	public void onCreate() {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onBackPressed() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
