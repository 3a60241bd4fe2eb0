/*
 * Stand-in for the channel SDK's callback, which gets what a screen answered.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {

	void onFinished(String data);
}
