/*
 * Stand-in for the host SDK's user adapter: the base whose methods the host calls on a plug-in.
 */
package com.ly.sdk;

public abstract class LYUserAdapter {

	public abstract boolean isSupportMethod(String methodName);

	public abstract void login();

	public abstract void exit();

	public abstract void submitExtraData(UserExtraData extraData);

	public abstract void realNameRegister();

	public abstract void queryAntiAddiction();
}
