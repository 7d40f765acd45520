/*
 * Links the Xiaomi game center SDK to the BaseAd payment plugin. checkAvailable reads the app id,
 * secret and verify host through Utils.getMateDate, records user agreement, starts a login
 * followed by real-name verification, and loads the fee table. show runs login and/or verification
 * first when either is missing, then pay maps the requested level and count to a fee item's
 * product code and hands a MiBuyInfo to miUniPay. Outcomes are written into the ConfigOptions and
 * reported through onPayFinish. The flags isLoginSuccess and isRealNameVerify are shared by show,
 * the exit runnable and VerifySessionRunnable.
 */
package com.lanreLio.PayAgents;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.extra.platform.Utils;
import android.content.Context;

import com.lanreLio.FeeInfo;
import com.plugin.ads.BaseAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import app.pay.order.ConfigOptions;
import app.pay.order.OrderPayManager;

public class MiAgent extends BaseAd {
	private static final String TAG = "MiAgent";
	/**
	 * These three constants are only returned by the overridden getRetryCount, getPriority and
	 * getUnitId.
	 */
	public static final int PAYTYPE = 106;
	public static final int PAYATTR = 3;
	public static final String PAYFILE = "feedata_mi.xml";
	/**
	 * Set by checkAvailable with any "wb_" removed, then read by VerifySessionRunnable to build
	 * and sign the session check.
	 */
	String appId = null;
	String appSecret = null;

    /**
     * Stops a second exit dialog from opening while one is up; cleared by the dialog's callback,
     * by onResume and by onDestroy, so a dialog dismissed without a callback cannot block later
     * exits.
     */
    boolean isQuitGameDialogShowing;

    /**
     * Registered with OrderPayManager as the exit callback once login succeeds; opens the SDK exit
     * dialog and routes the answer back to the manager.
     */
    Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			Log.i(TAG, "setOpenExitGameCallback");
			if (isQuitGameDialogShowing) {
				return;
			}

			isQuitGameDialogShowing = true;
			MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {
				@Override
				public void onExit(int code) {
					Log.i(TAG, "调用小米退出0,code=" + code);
					isQuitGameDialogShowing = false;
					// 10001: exit confirmed in the SDK dialog
					if (code == 10001) {
						Log.i(TAG, "调用小米退出1");
						if (OrderPayManager.getInstance().isOpenCMExitGameCallback()) {
							OrderPayManager.getInstance().openCmExitGame();
							Log.i(TAG, "调用小米退出2");
						} else {
							OrderPayManager.getInstance().onConfirmExitGame();
							Log.i(TAG, "调用小米退出3");
						}
						// The process is killed only after the manager has been notified, so its
						// exit handling runs first.
						android.os.Process.killProcess(android.os.Process.myPid());
					} else if (!isLoginSuccess) {
					    if (code == -18006) {
                            OrderPayManager.getInstance().setOpenExitGameCallback(null);
                            OrderPayManager.getInstance().setOpenCMExitGameCallback(null);
                            OrderPayManager.getInstance().openExitGame();
                        }
                    }
				}
			});
		}
	};

	@Override
	public int getRetryCount() {
		return PAYTYPE;
	}

	@Override
	public int getPriority() {
		return PAYATTR;
	}

	@Override
	public String getUnitId() {
		return PAYFILE;
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
        MiCommplatform.getInstance().onMainActivityDestory();
        isQuitGameDialogShowing = false;
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
        if (isQuitGameDialogShowing) {
            isQuitGameDialogShowing = false;
        }
	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
	}

	@Override
	public boolean checkAvailable(final Context context) {
		// The context must be an Activity, or the cast throws ClassCastException.
		final Activity activity = (Activity) context;
		// Once ready, the settings are not read again and no new login is started.
		if (isReady()) {
			return true;
		}

		appId = Utils.getMateDate(activity, "wb_mi_appid");
		appSecret = Utils.getMateDate(activity, "wb_mi_appsecret");
		verifyHost = Utils.getMateDate(activity, "mi_verify_host");

		// replace removes every occurrence of "wb_", so "wb_12345" becomes "12345"; null or empty
		// values are left as they are.
		if (appId != null && appId.length() > 0) {
			appId = appId.replace("wb_", "");
		}
		if (appSecret != null && appSecret.length() > 0) {
			appSecret = appSecret.replace("wb_", "");
		}

		// User agreement is recorded with the SDK before login is requested.
		MiCommplatform.getInstance().onUserAgreed(activity);

		// Login is asynchronous: checkAvailable does not wait for it, and its return value depends
		// only on load.
		login(activity, new MiLoginCallback() {
			@Override
			public void onLoginSuccess(String msg) {
				Log.i(TAG, "Login success");
				OrderPayManager.getInstance().setOpenExitGameCallback(mRunnable);
				showVerify(activity, new OnRealNameVerifyProcessListener() {
					@Override
					public void onSuccess() {
						Log.e(TAG, "showVerify 实名认证成功");
						isRealNameVerify = true;
					}

					@Override
					public void closeProgress() {
						Log.e(TAG, "showVerify closeProgress");
					}

					@Override
					public void onFailure() {
						Log.e(TAG, "showVerify 实名认证失败");
						isRealNameVerify = false;
					}
				});
			}

			@Override
			public void onLoginFail(String msg) {
				Log.i(TAG, "Login Fail");
			}

			@Override
			public void onLoginCancel(String msg) {
				Log.i(TAG, "Login Cancel");
			}
		});

		boolean result = load(activity);

		if (result) {
			initialize();
			return true;
		}
		return false;
	}

	@Override
	public void show(final Activity activity, final ConfigOptions params) {
		if (!isReady()) {
			// -2 reports that the agent was never made ready.
			params.setPayResult(-2);
			onPayFinish(params);
			return;
		}

		// Three routes: logged in but unverified runs verification then pays; not logged in runs
		// login, then verification if still needed, then pays; both done pays at once. Any failure
		// or cancel reports result 1.
		if (!isLoginSuccess || !isRealNameVerify) {
			if (isLoginSuccess) {
				showVerify(activity, new OnRealNameVerifyProcessListener() {
					@Override
					public void onSuccess() {
						Log.e(TAG, "showVerify 实名认证成功");
						isRealNameVerify = true;
						pay(activity, params, true);
					}

					@Override
					public void closeProgress() {
						Log.e(TAG, "showVerify closeProgress");
					}

					@Override
					public void onFailure() {
						Log.e(TAG, "showVerify 实名认证失败");
						isRealNameVerify = false;
						params.setReason("支付失败,需要实名认证");
						params.setPayResult(1);
						onPayFinish(params);
					}
				});
			} else {
				login(activity, new MiLoginCallback() {
					@Override
					public void onLoginSuccess(String msg) {
						if (!isRealNameVerify) {
							showVerify(activity, new OnRealNameVerifyProcessListener() {
								@Override
								public void onSuccess() {
									Log.e(TAG, "showVerify 实名认证成功");
									isRealNameVerify = true;
									pay(activity, params, true);
								}

								@Override
								public void closeProgress() {
									Log.e(TAG, "showVerify closeProgress");
								}

								@Override
								public void onFailure() {
									Log.e(TAG, "showVerify 实名认证失败");
									isRealNameVerify = false;
									params.setReason("支付失败,需要实名认证");
									params.setPayResult(1);
									onPayFinish(params);
								}
							});

						} else {
							pay(activity, params, true);
						}
					}

					@Override
					public void onLoginFail(String msg) {
						params.setReason("支付失败");
						params.setPayResult(1);
						onPayFinish(params);
					}

					@Override
					public void onLoginCancel(String msg) {
						params.setReason("支付失败");
						params.setPayResult(1);
						onPayFinish(params);
					}
				});
			}
			return;
		}

		pay(activity, params, true);
	}

	final void pay(final Activity activity, final ConfigOptions params, final boolean autoLogin) {
		// The fee item is looked up by level and count; a missing item or a null code ends with
		// result -3.
		FeeInfo.FeeItem fee = loader.getFeeItem(params.getLevel(), params.getCount());
		if (fee != null) {
			String code = fee.getCode();
			String desc = fee.getDesc();
			params.setTitle(code);
			params.setPath(desc);
			if (code != null) {
				final MiBuyInfo info = new MiBuyInfo();
				// Each call makes a fresh UUID order id, and it is copied into params.source.
				info.setCpOrderId(UUID.randomUUID().toString());
				params.setSource(info.getCpOrderId());
				info.setProductCode(code);
				// Count is fixed at 1 because the product code alone selects the item; cpUserInfo
				// joins the project id and IMEI with "_".
				info.setCount(1);
				info.setCpUserInfo(Utils.get_prjid() + "_" + Utils.get_imei());
				payWithCode(activity, params, info, true);
				return;
			}
		}
		params.setPayResult(-3);
		onPayFinish(params);
	}

	final void payWithCode(final Activity activity, final ConfigOptions params, final MiBuyInfo info, final boolean autoLogin) {
		// Codes map to results: 0 to 0 (success), -12 and -18004 to 2 (cancel), -102 to a login
		// retry, and any other code to 1 (failure).
		MiCommplatform.getInstance().miUniPay(activity, info, new OnPayProcessListener() {

			@Override
			public void finishPayProcess(int code) {
				Log.e(TAG, "payWithCode code = " + code);
				switch (code) {
					case 0:
						params.setReason("支付成功");
						params.setPayResult(0);
						onPayFinish(params);
						break;
					case -12:
						params.setReason("支付取消");
						params.setPayResult(2);
						onPayFinish(params);
						break;
					// -102: not logged in, log in and retry once
					case -102:
						if (autoLogin) {
							login(activity, new MiLoginCallback() {
								@Override
								public void onLoginSuccess(String msg) {
									if (!isRealNameVerify) {
										showVerify(activity, new OnRealNameVerifyProcessListener() {
											@Override
											public void onSuccess() {
												Log.e(TAG, "showVerify 实名认证成功");
												isRealNameVerify = true;
												// The retry passes autoLogin false, so a second -102
												// ends in failure instead of looping back into
												// login.
												payWithCode(activity, params, info, false);
											}

											@Override
											public void closeProgress() {
												Log.e(TAG, "showVerify closeProgress");
											}

											@Override
											public void onFailure() {
												Log.e(TAG, "showVerify 实名认证失败");
												isRealNameVerify = false;
												params.setReason("支付失败，需要实名认证");
												params.setPayResult(1);
												onPayFinish(params);
											}
										});
									} else {
										payWithCode(activity, params, info, false);
									}
								}

								@Override
								public void onLoginFail(String msg) {
									params.setReason("支付失败，需要登录小米账号");
									params.setPayResult(1);
									onPayFinish(params);
								}

								@Override
								public void onLoginCancel(String msg) {
									params.setReason("支付失败，需要登录小米账号");
									params.setPayResult(1);
									onPayFinish(params);
								}
							});
						} else {
							params.setReason("支付失败，需要登录小米账号");
							params.setPayResult(1);
							onPayFinish(params);
						}
						break;
					case -18004:
						params.setReason("支付取消");
						params.setPayResult(2);
						onPayFinish(params);
						break;
					default:
						params.setReason("支付失败");
						params.setPayResult(1);
						onPayFinish(params);
						break;
				}

			}
		});

	}

	private void payWithMoney(final Activity activity, final ConfigOptions params, final MiBuyInfo info, final boolean autoLogin) {
		// Integer division: a count of 150 gives an amount of 1, and 99 gives 0.
		info.setAmount(params.getCount() / 100);

		Bundle bundle = new Bundle();
		bundle.putString("balance", "1000");
		bundle.putString("vip", "1");
		bundle.putString("lv", "1");
		bundle.putString("partyName", "\u2f08");
		bundle.putString("roleName", "player");
		// miUid is null until a login has filled it in.
		bundle.putString("roleId", miUid);
		bundle.putString("serverName", "miPay");
		info.setExtraInfo(bundle);

		MiCommplatform.getInstance().miUniPay(activity, info, new OnPayProcessListener() {
			@Override
			public void finishPayProcess(int code) {
				switch (code) {
					case 0:
						params.setReason("支付成功");
						params.setPayResult(0);
						onPayFinish(params);
						break;
					case -18004:
						params.setReason("支付取消");
						params.setPayResult(2);
						onPayFinish(params);
						break;
					// Here -18006 is reported as failure with its own reason text.
					case -18006:
						params.setReason("正在支付");
						params.setPayResult(1);
						onPayFinish(params);
						break;
					default:
						params.setReason("支付失败");
						params.setPayResult(1);
						onPayFinish(params);
						break;
				}

			}
		});
	}

	/**
	 * Builds a 17-digit timestamp followed by four random digits, for example a timestamp plus
	 * "0007".
	 */
	private String genOrderNum() {
		String orderNumber = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		orderNumber += sdf.format(new Date(System.currentTimeMillis()));
		Random random = new Random();
		// The mask yields a non-negative value from 0 to 4294967295, so no minus sign appears;
		// %04d pads to at least four digits and substring keeps the first four, so 7 gives "0007"
		// and 123456 gives "1234".
		long rand = random.nextInt() & 0x00000000FFFFFFFFL;
		orderNumber += String.format("%04d", rand).substring(0, 4);
		return orderNumber;
	}

	/**
	 * Set true by any verification success callback and by VerifySessionRunnable; once true,
	 * showVerify skips the SDK.
	 */
	boolean isRealNameVerify;
	/**
	 * miUid and sessionId are read by VerifySessionRunnable; isLoginSuccess is read by show and
	 * the exit runnable.
	 */
	String miUid = null;
	String sessionId = null;
	boolean isLoginSuccess = false;

	final void login(final Activity activity, final MiLoginCallback miLoginCallback) {
		// The MiLoginListener holds this agent, the activity and the callback;
		// VerifySessionRunnable reads those fields.
		MiCommplatform.getInstance().miLogin(activity, new MiLoginListener(this, activity, miLoginCallback));
	}

	/**
	 * When already verified, the callback's onSuccess runs synchronously on the caller's thread,
	 * so a pending pay starts immediately.
	 */
	public void showVerify(Activity activity, OnRealNameVerifyProcessListener callback) {
		if (!isRealNameVerify) {
			MiCommplatform.getInstance().realNameVerify(activity, callback);
		} else {
			callback.onSuccess();
		}
	}

    public interface MiLoginCallback {
		public void onLoginSuccess(String msg);
		public void onLoginFail(String msg);
		public void onLoginCancel(String msg);
	}

	// the session check's host comes from meta-data mi_verify_host (Xiaomi's: https://mis.migc.xiaomi.com)
	String verifyHost = null;
	/**
	 * Appended to verifyHost; if verifyHost is null the URL has no protocol, post catches the
	 * exception and returns "", and parsing that empty reply fails inside VerifySessionRunnable's
	 * catch.
	 */
	static String verifySessionUrl = "/api/biz/service/loginvalidate";

	/**
	 * Returns the response body with "\n" after each line; gives "" on a non-200 status or any
	 * exception and never throws.
	 */
	final String post(String path, String content) {
		StringBuilder sb = new StringBuilder();
		HttpURLConnection connection = null;
		try {
			URL url = new URL(path);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("Accept-Charset", "UTF-8");
			connection.setRequestProperty("contentType", "UTF-8");
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.connect();
			// write the request body
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			// writeBytes keeps only the low byte of each char, so content must be ASCII, such as a
			// URL-encoded query.
			out.writeBytes(content);
			out.flush();
			out.close();

			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStreamReader isr = new InputStreamReader(connection.getInputStream(), "UTF-8");
				BufferedReader bf = new BufferedReader(isr);
				String temp = null;
				while ((temp = bf.readLine()) != null) {
					sb.append(temp);
					sb.append("\n");
				}
			} else {
				sb = new StringBuilder();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				// Disconnecting in finally covers the success, non-200 and exception paths.
				connection.disconnect();
			}
		}
		return sb.toString();
	}
}
