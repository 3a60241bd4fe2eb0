/*
 * Connects the LYSDK framework to the Matrix SDK for login, account switching, payment, exit, role
 * statistics and real-name (anti-addiction) checks. initSDK must run first: it forwards host
 * activity lifecycle events to Matrix and registers mSDKCallback, which reports the init result
 * and starts account switches. Each public call builds a ContainerActivity intent tagged with a
 * function_code and hands it to Matrix with an IDispatcherCallback. That callback parses the JSON
 * reply and reports back through LYSDK. Login stores the access token in accessToken, and the
 * anti-addiction query later sends it.
 */
package com.soldetix.supersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ly.sdk.ActivityCallbackAdapter;
import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.SDKParams;
import com.ly.sdk.UserExtraData;
import com.ly.sdk.verify.LRealNameInfo;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CSSuperSDKSDK {

	/**
	 * Lazily created single instance, shared by every CSSuperSDKUser call.
	 */
	private static CSSuperSDKSDK instance = null;
	/**
	 * Set only by a successful login in mLoginCallback and sent by doSdkAntiAddictionQuery. It is
	 * still null if the query runs before any login succeeds.
	 */
	private String accessToken;

	/**
	 * Synchronized so that concurrent first calls cannot create two instances and split the
	 * accessToken state.
	 */
	public static synchronized CSSuperSDKSDK getInstance() {
		if (instance == null) {
			instance = new CSSuperSDKSDK();
		}

		return instance;
	}

	/*
	 * 重写初始化函数。
	 */
	public void initSDK(Activity activity, SDKParams data) {
		// The private initSDK binds to the LYSDK context activity, not the activity argument, so
		// lifecycle forwarding follows whatever LYSDK holds.
		parseSDKParams(data);
		initSDK(LYSDK.getInstance().getContext());
	}
	private void parseSDKParams(SDKParams sdkParams) {
	
	}

	/*
	 * setActivity，生命周期绑定。
	 */
	private void initSDK(final Activity activity) {
		// Activity相关接口
		LYSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

			@Override
			public void onRestart() {
				Matrix.onRestart(LYSDK.getInstance().getContext());
			}

			@Override
			public void onStart() {
				Matrix.onStart(LYSDK.getInstance().getContext());
			}

			@Override
			public void onResume() {
				Matrix.onResume(LYSDK.getInstance().getContext());
			}

			@Override
			public void onPause() {
				Matrix.onPause(LYSDK.getInstance().getContext());
			}

			@Override
			public void onStop() {
				Matrix.onStop(LYSDK.getInstance().getContext());
			}

			@Override
			public void onDestroy() {
				// Destroy uses the activity captured at init; the other forwarders re-read the
				// LYSDK context on every event.
				Matrix.destroy(activity);
			}

			@Override
			public void onNewIntent(Intent intent) {
				Matrix.onNewIntent(LYSDK.getInstance().getContext(), intent);
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				Matrix.onActivityResult(LYSDK.getInstance().getContext(),
						requestCode, resultCode, data);
			}

			// These events are received but deliberately not forwarded to Matrix.
			@Override
			public void onBackPressed() {
			}

			@Override
			public void onCreate() {
			}

			@Override
			public void onConfigurationChanged(Configuration newConfig) {
			}

			@Override
			public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
			}

		});
		// Registers mSDKCallback, so the init success or failure report arrives asynchronously
		// through it, not from this call.
		Matrix.setActivity(activity, mSDKCallback, false);
	}

	/*
	 * 调用登录接口。
	 */
	public void login() {
		// The login screen follows the current orientation; a null context counts as portrait (see
		// getLandscape).
		doSdkLogin(LYSDK.getInstance().getContext(), getLandscape(LYSDK
				.getInstance().getContext()));
	}

	/*
	 * 调用支付接口。
	 */
	public void pay(final PayParams data) {

		// When Matrix reports offline, the pay screen is never opened and code 11 "sdk pay
		// failed." is reported at once.
		if (!Matrix.isOnline()) {
			LYSDK.getInstance().onResult(11, "sdk pay failed.");
			return;
		}

		// The user ID LYSDK holds for this SDK goes into the pay bundle as qihoo_user_id.
		String qihooUserId = LYSDK.getInstance().getSDKUserID();
		Intent intent = getPayIntent(qihooUserId, data);
		intent.putExtra("function_code", 1025);
		// The outcome arrives in mPayCallback.
		Matrix.invokeActivity(LYSDK.getInstance().getContext(), intent, mPayCallback);
	}

	/*
	 * 调用退出接口。
	 */
	public void exit() {
		Bundle bundle = new Bundle();
		Configuration configuration = LYSDK.getInstance().getContext().getResources().getConfiguration();
		// Landscape sets the flag true; every other orientation, including undefined, sets false.
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			bundle.putBoolean("screen_orientation", true);
		} else {
			bundle.putBoolean("screen_orientation", false);
		}
		bundle.putString("ui_background_pictrue", "");
		bundle.putInt("function_code", 2050);
		Intent intent = new Intent(LYSDK.getInstance().getContext(), ContainerActivity.class);
		intent.putExtras(bundle);
		// The choice made on the exit screen is decoded in mQuitCallback.
		Matrix.invokeActivity(LYSDK.getInstance().getContext(), intent, mQuitCallback);
	}
	
	/*
	 * 角色信息上传接口。
	 */
	public void submitExtraData(UserExtraData extraData) {
		// Sends a fixed single-entry balance list because UserExtraData supplies no balances; if
		// the puts fail, the list stays empty.
		JSONArray balancelist = new JSONArray();
		JSONObject balance1 = new JSONObject();
		try {
			balance1.put("balanceid", "0");
			balance1.put("balancename", "无");
			balance1.put("balancenum", "0");
			balancelist.put(balance1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> eventParams = new HashMap<String, String>();
		// Known data types become names, for example 3 becomes "enterServer". Any other type is
		// sent as its number, so 7 becomes "7".
		switch (extraData.getDataType()) {
		case 3:
			eventParams.put("type", "enterServer");
			break;
		case 2:
			eventParams.put("type", "createRole");
			break;
		case 4:
			eventParams.put("type", "levelUp");
			break;
		case 5:
			eventParams.put("type", "exitServer");
			break;
		default:
			eventParams.put("type", extraData.getDataType()+"");
			break;

		}
		// Numeric fields are turned into strings with +"", because the event map holds only
		// strings.
		eventParams.put("zoneid", extraData.getServerID()+"");
		eventParams.put("zonename", extraData.getServerName());
		eventParams.put("roleid", extraData.getRoleID());
		eventParams.put("rolename", extraData.getRoleName());
		eventParams.put("professionid", extraData.getProfessionID());
		eventParams.put("profession", extraData.getProfessionName());
		eventParams.put("gender", extraData.getRoleGender()+"");
		eventParams.put("rolelevel", extraData.getRoleLevel());
		eventParams.put("power", extraData.getPower());
		eventParams.put("vip", extraData.getVip());
		eventParams.put("balance", balancelist.toString());
		eventParams.put("partyid", extraData.getPartyID());
		eventParams.put("partyname", extraData.getPartyName());
		eventParams.put("partyroleid", extraData.getPartyMasterID());
		eventParams.put("partyrolename", extraData.getPartyMasterName());
		eventParams.put("friendlist", "无");
		// Passes the application context rather than the activity.
		Matrix.statEventInfo(LYSDK.getInstance().getContext().getApplicationContext(), eventParams);
	}

	protected boolean getLandscape(Activity activity) {
		// A null activity returns false, so callers fall back to portrait instead of throwing.
		return activity != null
				&& activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * 调起登录界面，结果在登录回调中处理
	 * 
	 * @param activity
	 * @param isLandScape
	 */
	protected void doSdkLogin(Activity activity, final boolean isLandScape) {
		Intent intent = getLoginIntent(activity, isLandScape);

		// Matrix.execute runs the login screen; mLoginCallback receives its JSON result.
		Matrix.execute(activity, intent, mLoginCallback); //登录接口调用
	}

	/**
	 * 以Intent方式执行登录
	 * 
	 * @param activity
	 * @param isLandScape
	 * @return
	 */
	private Intent getLoginIntent(Activity activity, boolean isLandScape) {
		Intent intent = new Intent(activity, ContainerActivity.class);
		// The function code selects the screen ContainerActivity shows; here it is the login
		// screen that mLoginCallback handles.
		intent.putExtra("function_code", 257);
		intent.putExtra("screen_orientation", isLandScape);
		return intent;
	}

	/**
	 * Traces a reply such as {"errno":0,"data":{"access_token":"abc"}}: it is not a cancel, the
	 * token "abc" is found, LYSDK gets {"accessToken":"abc"}, and accessToken becomes "abc".
	 * Cancel, empty token and exceptions all report code 5 "login fail".
	 */
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			if (isCancelLogin(data)) {
				LYSDK.getInstance().onResult(5, "login fail");
				return;
			}
			try {
				String token = parseAccessTokenFromLoginResult(data);
				if (TextUtils.isEmpty(token)) {
					LYSDK.getInstance().onResult(5, "login fail");
					return;
				}
				
				JSONObject json = new JSONObject();
				json.put("accessToken", token);
				LYSDK.getInstance().onLoginResult(json.toString());
				accessToken = token;
				
			} catch (Exception e) {
				LYSDK.getInstance().onResult(5, "login fail");
			}
		}
	};
	
	/**
	 * Unlike login, a cancel, empty token or exception is dropped without notifying LYSDK. Only a
	 * success reaches onSwitchAccount.
	 */
	private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			if (isCancelLogin(data)) {
				return;
			}
			try {
				String token = parseAccessTokenFromLoginResult(data);
				if (TextUtils.isEmpty(token)) {
					return;
				}
				
				JSONObject json = new JSONObject();
				json.put("accessToken", token);
				LYSDK.getInstance().onSwitchAccount(json.toString());
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Reads data.access_token. A missing key, a missing data object or unparsable text is caught
	 * and yields null, which both callers treat as failure.
	 */
	private String parseAccessTokenFromLoginResult(String loginRes) {
		String token = null;

		try {
			JSONObject jsonRes = new JSONObject(loginRes);
			JSONObject dataJson = jsonRes.getJSONObject("data");

			if (dataJson != null) {
				token = dataJson.getString("access_token");
			}
		} catch (Exception e) {
			e.printStackTrace();

			token = null;
		}

		return token;
	}

	protected void doSdkSwitchAccount(Activity activity,
			final boolean isLandScape) {
		Intent intent = getSwitchAccountIntent(activity, isLandScape);
		// The result is handled by mAccountSwitchCallback, not the login callback.
		Matrix.invokeActivity(activity, intent, mAccountSwitchCallback);
	}

	/**
	 * 根据返回数据判断是否是取消登录
	 * 
	 * @param data
	 * @return
	 */
	private boolean isCancelLogin(String data) {
		// Returns true when errno is absent or equals -1, since optInt falls back to -1. Text that
		// is not JSON returns false, so the caller goes on to token parsing, which then fails.
		try {
			JSONObject jRoot = new JSONObject(data);
			int errReturn = jRoot.optInt("errno", -1);
			if (-1 == errReturn) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	private Intent getSwitchAccountIntent(Activity activity, boolean isLandScape) {
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtra("show_autologin_switch", true);
		intent.putExtra("screen_orientation", isLandScape);
		// Uses the same function code that mSDKCallback answers with a switch, and shows the
		// auto-login switch.
		intent.putExtra("function_code", 258);
		return intent;
	}

	/**
	 * Code 258 starts an account switch and 2091 reports code 1 "init success". Every other code
	 * reports code 2 "init fail", so this mapping decides what LYSDK sees as init failure.
	 */
	CPCallBackMgr.MatrixCallBack mSDKCallback = new CPCallBackMgr.MatrixCallBack() {

		@Override
		public void execute(Context context, int functionCode, String message) {
			if (functionCode == 258) {
				doSdkSwitchAccount(LYSDK.getInstance().getContext(), getLandscape(LYSDK.getInstance().getContext()));
			} else if (functionCode == 2091) {
				LYSDK.getInstance().onResult(1, "init success");
			} else {
				// CP初始化失败
				LYSDK.getInstance().onResult(2, "init fail");
			}
		}
	};

	/**
	 * A which value of 2, or a reply that does not parse, calls onExit(36). Any other value,
	 * including an absent one (optInt gives 0), calls onExit(37).
	 */
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			try {
				JSONObject json = new JSONObject(data);
				int which = json.optInt("which");
				switch (which) {
				case 2:
					LYSDK.getInstance().onExit(36);
					break;
				default:
					LYSDK.getInstance().onExit(37);
					break;
				}
			} catch (Exception e) {
				LYSDK.getInstance().onExit(36);
			}

		}
	};

	/**
	 * Codes 0 and -2 report 10 "pay success"; -1 and 1 report 11. A reply with no error_code reads
	 * as 0, so it counts as success. Any other code matches no case and reports nothing.
	 */
	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			if (TextUtils.isEmpty(data)) {
				//CP支付失败
				LYSDK.getInstance().onResult(11, "sdk pay failed.");
			} else {
				try {
					JSONObject json = new JSONObject(data);
					int errorCode = json.optInt("error_code");
					switch (errorCode) {
					case 0:
					case -2:
						//CP支付成功
						LYSDK.getInstance().onResult(
								10, "pay success");
						break;
					case -1:
					case 1:
						//CP支付失败
						LYSDK.getInstance().onResult(
								11, "sdk pay failed.");
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					//CP 支付失败
					LYSDK.getInstance().onResult(11, "sdk pay failed.");
				}
			}
		}
	};

	/**
	 * Builds the pay bundle from PayParams. The price becomes a string through +"", for example 6
	 * becomes "6". The product count is fixed at 1, and balance and party are blank.
	 */
	protected Intent getPayIntent(String qihooUserId, final PayParams pay) {
		Bundle bundle = new Bundle();
		Configuration configuration = LYSDK.getInstance().getContext().getResources().getConfiguration();
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			bundle.putBoolean("screen_orientation", true);
		} else {
			bundle.putBoolean("screen_orientation", false);
		}
		bundle.putString("qihoo_user_id", qihooUserId);
		bundle.putString("amount", pay.getPrice() + "");
		bundle.putString("product_name", pay.getProductName());
		bundle.putString("product_id", pay.getProductId());
		bundle.putString("notify_uri", pay
				.getPayCallUrl());
		bundle.putString("app_name", getApplicationName());
		bundle.putString("app_user_name", pay.getRoleName());
		bundle.putString("app_user_id", pay.getRoleId());
		bundle.putString("app_ext_1",
				pay.getExtAppData());
		bundle.putString("app_order_id", pay.getOrderID());
		bundle.putInt("function_code",
				1025);
		bundle.putInt("PRODUCT_COUNT", 1);
		bundle.putString("SERVER_ID",
				pay.getServerId());
		bundle.putString("SERVER_NAME",
				pay.getServerName());
		bundle.putInt("EXCHANGE_RATE",
				pay.getRatio());
		bundle.putString("GAMEMONEY_NAME",
				pay.getProductName());// 游戏币名称
		bundle.putString("ROLE_ID",
				pay.getRoleId());
		bundle.putString("ROLE_NAME",
				pay.getRoleName());
		bundle.putInt("ROLE_GRADE",
				pay.getRoleLevel());
		bundle.putInt("ROLE_BALANCE",
				0);
		bundle.putString("ROLE_VIP",
				pay.getVip());
		bundle.putString("ROLE_USERPARTY",
				"");
		Intent intent = new Intent(LYSDK.getInstance().getContext(), ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Reads the app label through the application's PackageManager for the current package name.
	 */
	private String getApplicationName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = LYSDK.getInstance().getApplication().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(LYSDK.getInstance().getContext()
					.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	/**
	 * Query-only mode: an unverified status is reported as failure and no page is opened.
	 */
	public void checkRealName() {
		doSdkAntiAddictionQuery(true);
	}
	
	/**
	 * Interactive mode: an unverified status opens the real-name page.
	 */
	public void callRealName() {
		doSdkAntiAddictionQuery(false);
	}

	/**
	 * Sends the stored accessToken and user ID. The reply's content.ret[0].status decides the
	 * outcome; isQuery only changes how status 0 is handled.
	 */
	protected void doSdkAntiAddictionQuery(final boolean isQuery) {
		Bundle bundle = new Bundle();
		bundle.putString("access_token", accessToken);
		bundle.putString("qihoo_user_id", LYSDK.getInstance().getSDKUserID());
		bundle.putInt("function_code",
				2052);
		Intent intent = new Intent(LYSDK.getInstance().getContext(), ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.execute(LYSDK.getInstance().getContext(), intent,
				new IDispatcherCallback() {

					@Override
					public void onFinished(String data) {
						// Starts at -1 so it matches no case when the reply lacks a usable status.
						int statusCode = -1;
						if (!TextUtils.isEmpty(data)) {
							try {
								JSONObject jsonRes = new JSONObject(data);

								// error_code 状态码： 0 --- 查询成功 其他 --- fail
								int errorCode = jsonRes.optInt("error_code");

								if (errorCode == 0) {
									JSONObject contentJson = jsonRes
											.getJSONObject("content");
									if (contentJson != null) {
										JSONArray arry = contentJson
												.getJSONArray("ret");
										if (arry != null && arry.length() > 0) {
											JSONObject obj = arry.getJSONObject(0);
											statusCode = obj.optInt("status");
											// Status 1 reports verified with 16 and status 2
											// verified with 18. Other values, and an empty ret
											// array, report nothing; a JSONException only prints
											// its stack trace.
											switch (statusCode) {
											case 0:
												// 仅查询时直接返回未通过，否则打开实名认证页面
												if (isQuery) {
													Log.d("LYSDK",
															"360sdk real false");
													// CP认证失败
													LYSDK.getInstance().onRealNameResult(new LRealNameInfo(false,0)); 
												} else {
													// Opens the page, and doOpenSdkRealName queries
													// again after it closes.
													doOpenSdkRealName();
												}
												break;
											case 1:
												Log.d("LYSDK", "360sdk real true");
												// CP认证成功
												LYSDK.getInstance().onRealNameResult(new LRealNameInfo(true,16));
												break;
											case 2:
												Log.d("LYSDK", "360sdk real true");
												// CP认证成功
												LYSDK.getInstance().onRealNameResult(new LRealNameInfo(true,18));
												break;
											default:
												break;
											}
										}
									}
								} else {
									Log.d("LYSDK", "360sdk real false");
									// CP认证失败
									LYSDK.getInstance().onRealNameResult(new LRealNameInfo(false,0)); 
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else {
							Log.d("LYSDK", "360sdk real false");
							// CP认证失败
							LYSDK.getInstance().onRealNameResult(new LRealNameInfo(false,0));
						}
					}
				});

	}

	/*
	 * 打开实名认证页面，完成后重新查询实名状态。
	 */
	protected void doOpenSdkRealName() {
		// Without a non-blank user ID, the register page is skipped and failure is reported
		// directly.
		if (LYSDK.getInstance().getSDKUserID() == null || LYSDK.getInstance().getSDKUserID().trim().length() == 0) {
			// CP认证失败
			LYSDK.getInstance().onRealNameResult(new LRealNameInfo(false,0));
			return;
		}
		Intent intent = getRealNameRegisterIntent(isScreenOriatationLandscape(LYSDK.getInstance().getContext()),
				LYSDK.getInstance().getSDKUserID());
		Matrix.invokeActivity(LYSDK.getInstance().getContext(), intent, new IDispatcherCallback() {

			@Override
			public void onFinished(String data) {
				Log.d("LYSDK", "RealNameRegisterCallback, data is " + data);
				// The re-query uses isQuery true, so a still-unverified status reports failure
				// instead of reopening the page in a loop.
				doSdkAntiAddictionQuery(true);
			}
		});
	}

	private Intent getRealNameRegisterIntent(boolean isLandScape, String qihooUserId) {
		Bundle bundle = new Bundle();
		// Unlike the other builders, it takes the orientation as an argument rather than reading
		// it.
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("qihoo_user_id", qihooUserId);
		bundle.putString("ui_background_pictrue", "");
		bundle.putInt("function_code",
				260);
		Intent intent = new Intent(LYSDK.getInstance().getContext(), ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	public static boolean isScreenOriatationLandscape(Context context) {
		// Reads the orientation from the given context, so the caller decides which configuration
		// counts.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
