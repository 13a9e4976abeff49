/*
 * Lets the signed-in user confirm their password, plus an image verification code when the server
 * asks for one, and reacts to the server's answer. The next button sends the password and
 * verifyCode fields through PasswordAuthTask to the authByPassword action. An error reply can
 * reveal the code row and fetch a new image through VerifyCodeTask, and a success reply stores the
 * returned dupcode and logs out through the Alibaba LoginService. BindAccountTask writes a
 * returned third_user_name into the session user and closes the screen with result code 100.
 * verifyCodeBitmap is written on a background thread and read back on the UI thread.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.myplugin.impl.MyComponent;
import com.alibaba.sdk.android.session.SessionService;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.CheckZXQData;
import org.calderel.teleri.bean.CheckZXQPasswordBean;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.bean.UserInfoBean;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

/**
 * 修改淘宝-验证中信息密码
 */
public class ModifyTaobaoCheckZXQActivity extends Activity implements
		View.OnClickListener {
	private EditText passwordEdit;
	private EditText verifyCodeEdit;
	private TextView zxqNameText;
	private LinearLayout nextLayout;
	ImageView clearPasswordButton;
	LoginService loginService;
	private ImageView verifyCodeImage;
	private RelativeLayout verifyCodeLayout;
	private ImageView seePasswordButton;
	private String logTag = "ModifyTaobaoCheckZXQActivity";
	private String thirdUserName = "";

	/**
	 * Taken from a successful authByPassword reply, just before logout() runs.
	 */
	String dupCode;
	/**
	 * updateNextButtonState treats null and "" alike as a missing password, and the next-step
	 * request sends this value as-is.
	 */
	String password="";
	String verifyCode="";
	/**
	 * Shared by every VerifyCodeTask: fetchBitmap sets it off the UI thread and showVerifyCode
	 * reads it afterwards, so the most recent fetch to finish decides the shown image.
	 */
	private Bitmap verifyCodeBitmap = null;
	/**
	 * Set to true only in the 14033 branch. It decides whether the 14031 and 14036 replies refresh
	 * the code image.
	 */
	private boolean verifyCodeRequired = false;
	RelativeLayout passwordLayout;
	private boolean passwordVisible=false;
	/**
	 * Sent back with sid as extras in the result intent when BindAccountTask succeeds.
	 */
	String  newTbid = "";
	String  sid = "";

	/**
	 * Must run after setContentView, because every lookup here searches the inflated layout. It
	 * also reads UserSession.getUserInfo(), so a session user must exist.
	 */
	private void initViews() {
		passwordLayout=(RelativeLayout) findViewById(R.id.rl_password);
		nextLayout = (LinearLayout) findViewById(R.id.ll_mofifytaobao_next);
		nextLayout.setOnClickListener(this);
		// Next starts unclickable until updateNextButtonState sees a password.
		nextLayout.setClickable(false);
		zxqNameText = (TextView) findViewById(R.id.tv_zxqname);
		passwordEdit = (EditText) findViewById(R.id.edt_modifytaobao_phone);
		clearPasswordButton = (ImageView) findViewById(R.id.imb_mofifytaobao_clear_password);
		verifyCodeLayout = (RelativeLayout) findViewById(R.id.rl_modifytaobao_verifycode);
		verifyCodeImage = (ImageView) findViewById(R.id.imv_verifycode);
		verifyCodeEdit = (EditText) findViewById(R.id.edt_modifytaobao_verifycode);
		seePasswordButton = (ImageView) findViewById(R.id.imv_seepassword);
		seePasswordButton.setOnClickListener(this);
		verifyCodeImage.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		verifyCodeEdit.addTextChangedListener(new ModifyTaobaoCheckZXQVerifyCodeWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		zxqNameText.setText(UserSession.getUserInfo().getUser_name());
		// 返回按钮
		findViewById(R.id.imv_left).setOnClickListener(new ModifyTaobaoCheckZXQBackClickListener(this));

	}

	/**
	 * The rule depends on whether the code row is shown. For example, with password "abc",
	 * verifyCode "" and the row visible, the button stays unclickable with the pressed drawable.
	 * With the row hidden, the same input makes it clickable.
	 */
	final void updateNextButtonState() {
		if (verifyCodeLayout.getVisibility() == View.VISIBLE) {
			if ((password == null || password.equals(""))
					|| (verifyCode == null || verifyCode.equals(""))) {
				nextLayout.setClickable(false);
				nextLayout.setBackground(getResources().getDrawable(
						R.drawable.person_center_register_icon_queding_press));
			} else {
				nextLayout.setClickable(true);
				nextLayout.setBackground(getResources().getDrawable(
						R.drawable.selector_login_zxq_bg));
			}
		} else {
			if (password == null || password.equals("")) {
				nextLayout.setClickable(false);
				nextLayout.setBackground(getResources().getDrawable(
						R.drawable.person_center_register_icon_queding_press));
			} else {
				nextLayout.setClickable(true);
				nextLayout.setBackground(getResources().getDrawable(
						R.drawable.selector_login_zxq_bg));
			}
		}

	}

	/**
	 * Each call starts a new plain thread for SessionRunnable, off the UI thread.
	 */
	final void startBackgroundTask() {
		Thread thread = new Thread(new SessionRunnable(this));
		thread.start();

	}

	/**
	 * Looks up LoginService from AlibabaSDK on every call and keeps it in loginService.
	 * LogoutCallback receives the outcome.
	 */
	private void logout() {
		loginService = AlibabaSDK.getService(LoginService.class);
		loginService.logout(this, new LogoutCallback(this));
	}

	/**
	 * Invokes MyComponent's declared getSessionService through reflection with a null receiver, so
	 * that method has to be static. setAccessible allows a non-public method. Any exception, a
	 * null result or a result of another type yields null, so callers must check for null.
	 */
	final SessionService getSessionService() {
		try {
			Method method = MyComponent.class
					.getDeclaredMethod("getSessionService");
			if (!method.isAccessible()) {
				method.setAccessible(true);
			}
			Object object = method.invoke(null, new Object[0]);
			if (object != null && object instanceof SessionService)
				return (SessionService) object;
			else
				return null;
		} catch (IllegalAccessException e) {
			return null;
		} catch (NoSuchMethodException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands results to the Alibaba CallbackContext so SDK flows started from this activity get
		// their callbacks. super is not called.
		CallbackContext.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The image tap passes an empty token and "1211" as the timestamp, unlike the retries in
		// PasswordAuthTask, which pass the token and an empty timestamp. The typed code is cleared
		// because it belongs to the old image.
		case R.id.imv_verifycode:
			new VerifyCodeTask("", "1211", UserSession.getUserInfo().getUser_name())
					.execute();
			verifyCodeEdit.setText("");
			break;
		case R.id.imv_seepassword:
			if(passwordVisible){
				seePasswordButton.setImageDrawable(getResources().getDrawable(
				R.drawable.person_center_register_icon3_nor));
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordVisible=false;
				// Moves the cursor back to the end after the transformation method is swapped.
				passwordEdit.setSelection(passwordEdit.getText().length());
			}else{
				seePasswordButton.setImageDrawable(getResources().getDrawable(
				R.drawable.person_center_register_icon3_press));
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passwordVisible=true;
				passwordEdit.setSelection(passwordEdit.getText().length());
			}
			break;
		case R.id.imb_mofifytaobao_clear_password:
			passwordEdit.setText("");
			break;
		case R.id.ll_mofifytaobao_next:
			JSONObject params = new JSONObject();
			try {
				params.put("token", UserSession.getUserInfo().getToken());
				// The timestamp goes out empty. A JSONException while filling params is only
				// printed, so the request still runs with whatever keys were set.
				params.put("timestamp", "");
				params.put("password", password);
				params.put("vcode", verifyCode);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Blocks repeat taps while the request is in flight; handleResponse enables the button
			// again.
			nextLayout.setEnabled(false);
			nextLayout.setBackground(getResources().getDrawable(R.drawable.person_center_register_icon_queding_press));
			new PasswordAuthTask("authByPassword", params).execute();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifytaobao_checkzxq);
		initViews();
		KeyboardUtils.hideOnOutsideTouch(getWindow().getDecorView());
		ViewUtils.configureEditTexts(passwordEdit, verifyCodeEdit);
	}

	/**
	 * Appends the action to the base path and sends params as the URL-encoded data query. The
	 * arguments given to execute are ignored, because fetchResponse reads only the url built in
	 * onPreExecute on the UI thread.
	 */
	class BindAccountTask extends AsyncTask<String, Void, String> {

		private String action;
		private JSONObject params;
		private String url;

		BindAccountTask(String action, JSONObject params) {
			this.action = action;
			this.params = params;
		}

		@Override
		protected String doInBackground(String... params) {
			return fetchResponse(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleBindResult(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String baseUrl = "https://mp.service.example/app-mp/user/1.0/" + action;
			url = baseUrl + "?data=" + Uri.encode(params.toString());
			// the query carries the token, so only the endpoint is logged
			Logger.debug("url:" + baseUrl);
		}

		protected String fetchResponse(String... params) {
			return new HttpRequest(url).getString();
		}

		protected void handleBindResult(String result) {
			super.onPostExecute(result);
			// A null result means the HTTP request produced nothing, so there is no reply to
			// parse.
			if (result == null) {
				ToastUtil.show(ModifyTaobaoCheckZXQActivity.this,
						R.string.request_server_error);// 请求服务器错误
				return;
			}
			Logger.debug(result);
			ResponseParser parser = new ResponseParser(result);

			JSONObject jsonObj = null;
			ResponseBean data = parser.parseResponse();
			// Success means the parser found no err_resp. The third_user_name is then read from
			// the data object, and a missing data object or key ends with the failure toast.
			if (data.getErr_resp() == null) {
				try {
					jsonObj = new JSONObject(result);
					jsonObj = jsonObj.getJSONObject("data");
				} catch (JSONException e) {
					ToastUtil
							.show(ModifyTaobaoCheckZXQActivity.this, "jsonerror  parser= " + parser);
					e.printStackTrace();
					jsonObj = null;
				}
				String thirdUserName = null;
				try {
					if (jsonObj != null)
						thirdUserName = jsonObj.getString("third_user_name");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (thirdUserName == null) {
					ToastUtil.show(ModifyTaobaoCheckZXQActivity.this,
							getResources().getString(
									R.string.modifytaobao_toast_fail));
					return;
				}
				UserInfoBean tempUL = UserSession.getUserInfo();
				ModifyTaobaoCheckZXQActivity.this.thirdUserName = thirdUserName;
				// Only the first related account gets the new name. If the list is null or empty,
				// no account is updated but the success path still continues.
				if(tempUL!=null && tempUL.getRelated_accounts()!=null &&tempUL.getRelated_accounts().size()>0){
					tempUL.getRelated_accounts().get(0).setUser_name(thirdUserName);
					UserSession.setUserInfo(tempUL);
				}
            	Logger.debug("UserLogin.getUserLogin() = "+UserSession.getUserInfo().toString());
				ToastUtil.show(ModifyTaobaoCheckZXQActivity.this,
						getResources().getString(
								R.string.modifytaobao_toast_succ));
				Intent intent = new Intent();
				intent.putExtra("new_tbid", newTbid);
				intent.putExtra("sid", sid);
				// Result code 100 carries new_tbid and sid back to whichever activity started this
				// one for a result.
				ModifyTaobaoCheckZXQActivity.this.setResult(100, intent);
				finish();
			} else {
				ErrorResponse errorResp = data.getErr_resp();
				String errorCode = errorResp.getCode();
				String errorMessage = errorResp.getMsg();
				// Error replies are only passed to ErrorHandler and logged. The screen stays open.
				ErrorHandler.handle(errorCode);
				Logger.debug("error code:" + errorCode + " error message:"
						+ errorMessage);

			}

		}
	}

	class PasswordAuthTask extends AsyncTask<String, Void, String> {
		private String action;
		private JSONObject params;
		private String url;

		PasswordAuthTask(String action, JSONObject params) {
			this.action = action;
			this.params = params;
			url = null;
		}

		@Override
		protected String doInBackground(String... arg0) {
			return fetchResponse(arg0);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResponse(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String baseUrl = "https://mp.service.example/app-mp/user/1.0/"+action;
			url = baseUrl+"?data="+Uri.encode(params.toString());
			// the query carries the password and token, so only the endpoint is logged
			Log.d(logTag, "url ="+baseUrl);
		}

		protected String fetchResponse(String... arg0) {
			HttpRequest request = new HttpRequest(url);
			return request.getString();
		}

		/**
		 * The next button is enabled again before anything else, so every outcome, including a
		 * null result or a parse failure, makes it tappable again.
		 */
		protected void handleResponse(String result) {
			super.onPostExecute(result);
			nextLayout.setEnabled(true);
			nextLayout.setBackground(getResources().getDrawable(R.drawable.selector_login_zxq_bg));
			if (result == null) {
				ToastUtil.show(ModifyTaobaoCheckZXQActivity.this, R.string.request_server_error);// 服务器错误
				return;
			}
			Log.d(logTag, "result = "+result);
		
			try {
				CheckZXQPasswordBean response = new ResponseParser(result)
						.parseCheckZXQPassword();
				ErrorResponse errorResp = response.getErr_resp();
				if (errorResp != null) {
					ErrorHandler.handle(errorResp.getCode());
					// Only four codes are handled here. 14031 refreshes the image only if a code
					// is already required. 14033 shows the row the first time, marks a code as
					// required and fetches an image. 14032 fetches an image and shows the row but
					// leaves verifyCodeRequired unchanged. 14036 behaves like 14031 without the
					// highlight. Every branch ends with updateNextButtonState so the button rule
					// follows the row's visibility.
					if ("14031".equals(errorResp.getCode())) {
						if (verifyCodeRequired == true)
							new VerifyCodeTask(UserSession.getUserInfo()
									.getToken(), "",
									UserSession.getUserInfo().getUser_name())
									.execute();
						passwordLayout.setBackgroundColor(getResources().getColor(R.color.edt_hightlight)); 
						updateNextButtonState();
					} else if ("14033".equals(errorResp.getCode())) {
						if (verifyCodeRequired == false) {
							verifyCodeLayout
									.setVisibility(View.VISIBLE);
							passwordLayout.setBackgroundColor(getResources().getColor(R.color.edt_hightlight)); 
						}
						verifyCodeRequired = true;
						new VerifyCodeTask(UserSession.getUserInfo()
								.getToken(), "", UserSession.getUserInfo()
								.getUser_name()).execute();
						updateNextButtonState();
					} else if ("14032".equals(errorResp.getCode())) {
						new VerifyCodeTask(UserSession.getUserInfo()
								.getToken(), "", UserSession.getUserInfo()
								.getUser_name()).execute();
						if (verifyCodeRequired == false) {
							verifyCodeLayout.setVisibility(View.VISIBLE);
							passwordLayout.setBackgroundColor(getResources().getColor(R.color.edt_hightlight)); 
						}
						updateNextButtonState();
					} else if ("14036".equals(errorResp.getCode())) {
						if (verifyCodeRequired == true)
							new VerifyCodeTask(UserSession.getUserInfo()
									.getToken(), "",
									UserSession.getUserInfo().getUser_name())
									.execute();
						 updateNextButtonState();
					}

				} else {// 성공
					// If the data or its dupcode is missing, nothing more happens after the button
					// is enabled again.
					CheckZXQData contacts = response.getData();
					if (contacts != null && contacts.getDupcode() != null) {
						Log.d(logTag, "contacts.getDupcode ="+contacts.getDupcode());
						// Hiding the row makes updateNextButtonState check only the password from
						// here on.
						verifyCodeLayout.setVisibility(View.INVISIBLE);
						dupCode=contacts.getDupcode();
						ModifyTaobaoCheckZXQActivity.this.logout();
				}
				}
			} catch (Exception e) {
				 
				// Any failure while parsing or updating the views is only printed and logged.
				e.printStackTrace();
				Logger.error(e.toString());
			}

		}

	}

	/**
	 * Fetches a verification image from humanIdentify. The mobile argument receives the session
	 * user name, and the data JSON is assembled by joining strings.
	 */
	class VerifyCodeTask extends AsyncTask<String, Void, String> {

		private String token, timestamp, mobile;
		private String url;

		VerifyCodeTask(String token, String timestamp, String mobile) {
			this.token = token;
			this.timestamp = timestamp;
			this.mobile = mobile;
		}

		@Override
		protected String doInBackground(String... params) {
			return fetchBitmap(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showVerifyCode(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String baseUrl = "https://mp.service.example/app-mp/user/1.0/humanIdentify";
			url = baseUrl
					+ "?data={\"token\":\"" + token + "\",\"timestamp\":\""
					+ timestamp + "\",\"mobile\":\"" + mobile + "\"}";
			// the query carries the token, so only the endpoint is logged
			Logger.debug("tupian url:"+baseUrl );
		}

		/**
		 * Returns null on purpose: the image travels through the shared verifyCodeBitmap field,
		 * not through the task result.
		 */
		protected String fetchBitmap(String... params) {
			verifyCodeBitmap = new HttpRequest(url).getBitmap();
			return null;
		}

		protected void showVerifyCode(String result) {
			super.onPostExecute(result);
			// A null bitmap means the fetch failed or returned no image, so a toast shows and the
			// old image stays.
			if (verifyCodeBitmap != null)
				verifyCodeImage.setImageBitmap(verifyCodeBitmap);
			else
				ToastUtil.show(ModifyTaobaoCheckZXQActivity.this, "get verifycode error");
		}
	}
}
