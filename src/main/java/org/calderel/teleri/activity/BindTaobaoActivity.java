/*
 * Completes sign-up through a Taobao account. The phone number, verification code and password
 * arrive as intent extras, and the next row either runs the Alibaba SDK login or goes straight to
 * registration. RegisterTask sends the sign-up request with the Taobao authorization code, stores
 * the returned user in UserSession, saves the phone number and starts FindVinTask. FindVinTask
 * asks for the VINs tied to that phone, opens MainActivity with them, then closes this screen and
 * the activities AppContext tracks. authCode is the shared state: isLoggedIn writes it and
 * register sends it.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.myplugin.impl.MyComponent;
import com.alibaba.sdk.android.session.SessionService;
import com.alibaba.sdk.android.session.model.Session;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.bean.UserInfoBean;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.StringUtils;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

public class BindTaobaoActivity extends Activity {

	private String TAG = getClass().getName();

	private LinearLayout nextLayout;
	LoginService loginService;
	/**
	 * Extra "from_tb"; decides whether an existing Taobao session is reused or a new login is run.
	 */
	Boolean fromTaobao;
	String phoneNumber, mvCode, password, authCode = "";
	private UserInfoBean userInfo;

	/**
	 * Set from the mv_code in the registration response and passed to MainActivity when VINs are
	 * found.
	 */
	private String registeredMvCode = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		CallbackContext.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_taobao);
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("phonenumber");
		mvCode = intent.getStringExtra("mvcode");
		password = intent.getStringExtra("password");
		fromTaobao = intent.getBooleanExtra("from_tb", false);
		Logger.debug("fromtb= "+ fromTaobao);
		try {
			// Encoded because it goes into the request URL; for example "a b&c" becomes "a+b%26c".
			// This runs before any task reads the field.
			password = URLEncoder.encode(password, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		nextLayout = (LinearLayout) findViewById(R.id.ll_bindtaobao_next);
		nextLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Not logged in leads to login. Logged in with from_tb true registers at once.
				// Logged in otherwise logs in again, and registration follows a successful login.
				// isLoggedIn also refreshes authCode.
				Boolean hasLogin = isLoggedIn();
				if (!hasLogin) {
					loginWithTaobao();
				} else {
					if (!fromTaobao)
						loginWithTaobao();
					else
						register();
				}
			}
		});
		findViewById(R.id.imv_left).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		loginService = AlibabaSDK.getService(LoginService.class);
		// Without the service, the toast is the only feedback and loginWithTaobao then does
		// nothing.
		if (loginService == null) {
			Toast.makeText(this,
					"Landing component is not loaded",
					Toast.LENGTH_SHORT).show();
		}
	}

	/** Registers the Taobao account with the number, password and code this screen was given. */
	private void register() {
		// deviceId, platformType and sid go out empty; authCode is whatever isLoggedIn last
		// stored.
		new RegisterTask(
				UserSession.getUser().getToken(),
				System.currentTimeMillis(),
				phoneNumber, password, mvCode,
				"", "", authCode, "")
				.execute();
	}

	/**
	 * Starts the SDK login from a worker thread and, on success, switches back to the UI thread
	 * before calling register, because an AsyncTask has to be started on the UI thread.
	 */
	final void loginWithTaobao() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (loginService != null) {
					loginService.login(BindTaobaoActivity.this,
							new LoginCallback() {

								@Override
								public void onFailure(int code, String msg) {
								}

								@Override
								public void onSuccess(Session session) {
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											
											register();
										}
									});
								}
							});
				}
			}

		}).start();
	}


	/**
	 * Reaches the private static getSessionService of MyComponent through reflection (invoke with
	 * a null receiver). Returns null if the call fails or yields anything other than a
	 * SessionService.
	 */
	final SessionService getSessionService() {
		try {
			Method declaredMethod = MyComponent.class
					.getDeclaredMethod("getSessionService");
			if (!declaredMethod.isAccessible())
				declaredMethod.setAccessible(true);
			Object sessionService = null;
			if ((sessionService = declaredMethod.invoke(null)) != null
					&& sessionService instanceof SessionService)
				return (SessionService) sessionService;
		} catch (IllegalAccessException e) {
			Log.d("car_test", "#############" + e.getMessage());
		} catch (NoSuchMethodException e) {
			Log.d("car_test", "#############" + e.getMessage());
		} catch (Exception e) {
			Log.d("car_test", "#############" + e.getMessage());
		}
		return null;
	}

	/**
	 * True only when a session exists, reports logged in and has a non-empty authorization code. A
	 * session that is not logged in resets authCode to empty, while a missing session leaves it as
	 * it was.
	 */
	final boolean isLoggedIn() {
		boolean isLogin = false;
		Session session = AlibabaSDK.getService(LoginService.class)
				.getSession();
		if (session != null) {
			if (session.isLogin()) {
				authCode = session.getAuthorizationCode();
				Logger.debug("islogin authCode received");
			} else {
				authCode = "";
			}
			isLogin = !StringUtils.isEmpty(authCode);
		}
		return isLogin;
	}

	/**
	 * Ends the Taobao session; both outcomes are only logged.
	 */
	private void logoutTaobao() {
		LoginService loginService = AlibabaSDK.getService(LoginService.class);
		if (loginService != null) {
			loginService.logout(this, new LogoutCallback() {

				@Override
				public void onSuccess() {
					Logger.debug("logout taobao success");
				}

				@Override
				public void onFailure(final int errorCode,
						final String errorMessage) {
					Logger.debug("logout taobao fail errorCode=" + errorCode
							+ ",errorMessage=" + errorMessage);
				}
			});
		}
	}

	/**
	 * 注册用户
	 */
	class RegisterTask extends AsyncTask<String, Integer, String> {
		/**
		 * Built in onPreExecute on the UI thread and read in doInBackground.
		 */
		private String requestUrl;
		private String token, password, mvCode, deviceId, platformType,
				tbAuthCode, sid, mobile;
		private long timestamp;
		
		RegisterTask(String token, long timestamp, String mobile,
				String password, String mvCode, String deviceId,
				String platformType, String tbAuthCode, String sid) {
			this.token = token;
			this.timestamp = timestamp;
			this.tbAuthCode = tbAuthCode;
			this.sid = sid;
			this.mobile = mobile;
			this.password = password;
			this.mvCode = mvCode;
			this.deviceId = deviceId;
			this.platformType = platformType;
		}
		
		@Override
		protected String doInBackground(String... params) {
			HttpRequest httpRequest = new HttpRequest(requestUrl);
			return httpRequest.request();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				Log.e(TAG, result);
				// ResponseParser decides success by whether an err_resp is present; the raw text
				// is then parsed again for the fields needed here.
				ResponseBean responseBean = new ResponseParser(result).parse();
				if (responseBean.getErr_resp() == null) {
					Log.e(TAG, "result:" + result);

					String data = "";
					try {

						// The data object supplies mv_code, and its text form is parsed again into
						// UserInfoBean for the session. On a JSONException, data stays empty.
						JSONObject resultJSONObject = new JSONObject(result);
						JSONObject data1 = resultJSONObject.getJSONObject(
								"data");
						data = resultJSONObject.getString("data");
						registeredMvCode = data1.getString(
								"mv_code");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					userInfo = JSON.parseObject(data, UserInfoBean.class);
					// The new session's token is used by the FindVinTask started next.
					UserSession.setUser(userInfo);
					ViewUtils.savePhoneNumber(phoneNumber);
					new FindVinTask(
							UserSession.getUser().getToken(), "", phoneNumber,
							"false").execute();
					ToastUtil.showText(
							BindTaobaoActivity.this,
							BindTaobaoActivity.this.getResources().getString(
									R.string.register_success));
					Log.e(TAG, "UserLogin = " + UserSession.getUser());

				} else {
					ErrorResponse errorResp = responseBean.getErr_resp();
					String errorCode = errorResp.getCode();
					String errorMsg = errorResp.getMsg();
					ErrorHandler.handle(errorCode);
					// For these two codes the Taobao session is also ended, after the common
					// ErrorHandler handling.
					if("14181".equals(errorCode)||"14183".equals(errorCode)){
						logoutTaobao();
					}
					Logger.debug("error code:" + errorCode + " error message:"
							+errorMsg);
				}
			} else {
				ToastUtil.show(BindTaobaoActivity.this,
						R.string.request_server_error);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// uuid comes from Device.getId(); every other value is inserted as given, and the
			// password was already URL-encoded in onCreate.
			requestUrl = "https://api.vehicle-service.example/app-mp/user/1.0/regist?data={"
					+ "\"token\":\"" + token + "\",\"timestamp\":" + "\""
					+ timestamp + "\",\"mobile\":\"" + mobile + "\",\"password\":"
					+ "\"" + password+"\",\"mv_code\":" + "\""
					+ mvCode + "\",\"device_id\":" + "\"" + deviceId
					+ "\",\"platform_type\":" + "\"" + platformType
					+ "\",\"tb_auth_code\":" + "\"" + tbAuthCode
					+ "\",\"sid\":" + "\"" 
					+ sid + "\",\"uuid\":" + "\"" 
					+ Device.getId() + "\"}";
			// 只记录接口地址，不记录密码和token
			Log.e(TAG, "url:" + requestUrl.split("\\?")[0]);
		}
	}

	/**
	 * 获取车的列表
	 */
	class FindVinTask extends AsyncTask<String, Integer, String> {
		private String requestUrl;
		private String token, timestamp, mobile, binding;

		/**
		 * Called from RegisterTask with an empty timestamp and binding "false"; the strings go
		 * into the request JSON as they are.
		 */
		FindVinTask(String token, String timestamp, String mobile,
				String binding) {
			this.token = token;
			this.timestamp = timestamp;
			this.mobile = mobile;
			this.binding = binding;
		}

		@Override
		protected String doInBackground(String... params) {
			HttpRequest httpRequest = new HttpRequest(requestUrl);
			return httpRequest.request();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				Logger.debug(result);
				ResponseBean responseBean = new ResponseParser(result).parse();
				if (responseBean.getErr_resp() == null) {
					try {
						JSONObject resultJSONObject = new JSONObject(result);
						JSONObject dataJsonObject = resultJSONObject
								.getJSONObject("data");
						JSONArray vinJsonArray = dataJsonObject
								.getJSONArray("vin");
						Logger.debug("vinJsonArray = " + vinJsonArray);
						// No VINs opens MainActivity with gotobindcar false; otherwise the VIN
						// list, phone number and registered mv_code go along with gotobindcar
						// true.
						int len = vinJsonArray.length();
						ArrayList<String> vinList = new ArrayList<String>();
						if (len == 0) {
							Intent intent = new Intent(BindTaobaoActivity.this,
									MainActivity.class);
							intent.putExtra("gotobindcar", false);
							startActivity(intent);
						} else {
							for (int i = 0; i < len; i++) {
								vinList.add(vinJsonArray.getString(i));
							}
							Intent intent = new Intent(BindTaobaoActivity.this,
									MainActivity.class);
							intent.putStringArrayListExtra("vinlist", vinList);
							intent.putExtra("phonenumber", phoneNumber);
							intent.putExtra("mvcode", registeredMvCode);
							intent.putExtra("gotobindcar", true);
							startActivity(intent);
						}
						Logger.debug("vinList = " + vinList);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Reached after the try block whether or not parsing succeeded; this screen
					// and the activities AppContext tracks are closed.
					finish();
					AppContext.instance.finishAll();
				} else {
					ErrorResponse errorResp = responseBean.getErr_resp();
					String errorCode = errorResp.getCode();
					String errorMsg = errorResp.getMsg();
					ErrorHandler.handle(errorCode);
					Logger.debug("error code:" + errorCode + " error message:"
							+ errorMsg);
					// A server error still opens MainActivity, with gotobindcar false.
					Intent intent = new Intent(BindTaobaoActivity.this,
							MainActivity.class);
					intent.putExtra("gotobindcar", false);
					startActivity(intent);
					finish();
					AppContext.instance.finishAll();
				}
			} else {
				ToastUtil.show(BindTaobaoActivity.this,
						R.string.request_server_error);
				// After the toast, a missing response is handled like an empty VIN list.
				Intent intent = new Intent(BindTaobaoActivity.this,
						MainActivity.class);
				intent.putExtra("gotobindcar", false);
				startActivity(intent);
				finish();
				AppContext.instance.finishAll();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			requestUrl = "https://api.vehicle-service.example/app-mp/user/1.0/findVinListByUMobilePhone?data="
					+ "{\"token\":\""
					+ token
					+ "\",\"timestamp\":"
					+ "\""
					+ timestamp
					+ "\",\"mobile\":\""
					+ mobile
					+ "\",\"binding\":"
					+ "\"" + binding + "\"}";

			// 只记录接口地址，不记录token
			Log.e(TAG, "url:" + requestUrl.split("\\?")[0]);
		}
	}

}
