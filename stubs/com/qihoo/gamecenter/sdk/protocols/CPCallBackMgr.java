/*
 * Stand-in for the channel SDK's callback holder; MatrixCallBack gets the SDK's init and account
 * switch codes.
 */
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {

	public interface MatrixCallBack {

		void execute(Context context, int functionCode, String message);
	}
}
