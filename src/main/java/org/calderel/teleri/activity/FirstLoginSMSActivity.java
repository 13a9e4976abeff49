/*
 * Confirms a first login by SMS code for a phone number passed in through the launching Intent.
 * onCreate and the get-code button both reset a count of 60, grey out and disable the get-code
 * button, signal the countdown handler and start SendVerifyCodeTask, which asks the server to send
 * a code to that number. The next button sends the typed code through ValidateVCodeTask. On
 * success, the user-info JSON from the Intent becomes the session user, the phone number is saved
 * and MainActivity opens. Both tasks build a GET URL whose data parameter is inline JSON, and both
 * pass server error codes to ErrorHandler.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.bean.UserInfoBean;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

public class FirstLoginSMSActivity extends Activity implements View.OnClickListener {
	private String TAG = "FirstLoginSMSActivity";

	private TextView phoneNumberText;
	private EditText verifyCodeEdit;
	ImageView clearCodeButton;
	TextView getCodeButton;
	
	private LinearLayout nextButton;

	/**
	 * Starts empty, so the next button stays disabled until a code is present; updateNextButton
	 * reads it and the next button sends it as "vcode".
	 */
	String verifyCode = "";
	int countdown;

	private String phoneNumber;
	private String userInfo = "";

	/**
	 * Built around this activity; its queue is cleared in onDestroy.
	 */
	Handler countdownHandler = new FirstLoginSMSCountdownHandler(this);
	
	private void initViews() {
		phoneNumberText = (TextView) findViewById(R.id.tv_zxqname);
		verifyCodeEdit = (EditText) findViewById(R.id.edt_firstlogin_verifycode);
		clearCodeButton = (ImageView) findViewById(R.id.imb_firstlogin_clear_code);
		getCodeButton = (TextView) findViewById(R.id.tv_firstlogin_getverifycode);
		nextButton = (LinearLayout) findViewById(R.id.ll_firstlogin_next);

		clearCodeButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		findViewById(R.id.imv_left).setOnClickListener(new FirstLoginSMSBackClickListener(FirstLoginSMSActivity.this));
	}

	/**
	 * Enables next only for a non-null, non-empty code, so both null and "" leave it disabled;
	 * package-visible so other classes in this package can call it.
	 */
	final void updateNextButton() {
		if (verifyCode != null && !verifyCode.equals("")) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imb_firstlogin_clear_code:
				verifyCodeEdit.setText("");
				break;
			case R.id.tv_firstlogin_getverifycode:
				// Same reset as onCreate: the count goes back to 60 before the handler is
				// signalled, and the button is disabled so it takes no clicks while the request
				// runs.
				countdown = 60;
				getCodeButton.setTextColor(0x55333333);
				getCodeButton.setText(R.string.verify_code_hint);
				countdownHandler.sendEmptyMessage(0);
				getCodeButton.setEnabled(false);
				SendVerifyCodeTask task = new SendVerifyCodeTask("", System.currentTimeMillis(), phoneNumber);
				task.execute();
				break;
			case R.id.ll_firstlogin_next:
				// The request carries the typed code and the phone number from the Intent; token
				// and timestamp go out as empty strings.
				JSONObject params = new JSONObject();
				try {
					params.put("token", "");
					params.put("timestamp", "");
					params.put("vcode", verifyCode);
					params.put("operation_type", "2");
					params.put("mobile", phoneNumber);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ValidateVCodeTask task2 = new ValidateVCodeTask("validateVCode", params);
				task2.execute();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstlogin);
		
		Intent phoneInitintent = getIntent();
		// Both extras come from the caller; userinfo is kept as a raw string and parsed only after
		// a successful validation.
		phoneNumber = phoneInitintent.getStringExtra("phonenumber");
		userInfo = phoneInitintent.getStringExtra("userinfo");
		initViews();
		phoneNumberText.setText("+86" + phoneNumber);

		verifyCodeEdit.addTextChangedListener(new FirstLoginSMSVerifyCodeWatcher(FirstLoginSMSActivity.this));
		verifyCodeEdit.setOnFocusChangeListener(new VerifyCodeFocusListener(FirstLoginSMSActivity.this));

		countdown = 60;
		getCodeButton.setTextColor(0x55333333);
		getCodeButton.setText(R.string.verify_code_hint);
		countdownHandler.sendEmptyMessage(0);
		getCodeButton.setEnabled(false);
		SendVerifyCodeTask task = new SendVerifyCodeTask("", System.currentTimeMillis(), phoneNumber);
		task.execute();
		KeyboardUtils.hideOnTouchOutside(getWindow().getDecorView());
		ViewUtils.initTextViews(new TextView[]{verifyCodeEdit});
		// Next starts disabled because no code has been typed yet.
		nextButton.setEnabled(false);
	}

	class SendVerifyCodeTask extends AsyncTask {
		private String token;
		private long timestamp;
		private String mobile;
		private String url;

		SendVerifyCodeTask(String token, long timestamp, String mobile) {
			super();
			this.token = token;
			this.timestamp = timestamp;
			this.mobile = mobile;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The data parameter is a JSON object built by string concatenation, so token and
			// mobile go in as given and timestamp is the milliseconds captured when the task was
			// created.
			url = "https://mp.telematics.example/app-mp/user/1.0/verifyCode2Mobile?data={\"token\":\"" + token + "\",\"timestamp\":\"" + timestamp + "\",\"mobile\":\"" + mobile + "\"}";
			Logger.log("url:" + url);
		}

		@Override
		protected String doInBackground(Object... obj) {
			HttpRequest request = new HttpRequest(url);
			// Runs off the UI thread; the returned string, or null, is what onPostExecute
			// receives.
			return request.get();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			String jsonResult = (String) result;
			// A null reply is shown as a server-error toast; a parsed reply without err_resp
			// counts as sent and shows the success toast.
			if (null != jsonResult) {
				Logger.log(jsonResult);
				ResponseParser parser = new ResponseParser(jsonResult);
				ResponseBean bean = parser.parse();
				if (bean.getErr_resp() == null) {
					try {
						ToastUtil.show(FirstLoginSMSActivity.this, FirstLoginSMSActivity.this.getResources().getString(R.string.verifycode_send_success));
						JSONObject json = new JSONObject(jsonResult);
						JSONObject data = new JSONObject(json.getString("data"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					ErrorResponse errorResponse = bean.getErr_resp();
					String errorCode = errorResponse.getCode();
					String errorMsg = errorResponse.getMsg();
					// The error code goes to ErrorHandler, and the code and message are both
					// logged.
					ErrorHandler.handle(errorCode);
					Logger.log("error code:" + errorCode + " error message:" + errorMsg);
				}
			} else {
				ToastUtil.show(FirstLoginSMSActivity.this, R.string.request_server_error);
			}
			getCodeButton.setClickable(true);
		}
	}

	class ValidateVCodeTask extends AsyncTask {
		private String apiPath;
		private JSONObject params;
		private String url;

		ValidateVCodeTask(String apiPath, JSONObject params) {
			super();
			this.apiPath = apiPath;
			this.params = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			url = "https://mp.telematics.example/app-mp/user/1.0/" + apiPath + "?data=" + params.toString();
			// Stays disabled for the whole request so repeated taps cannot start a second
			// validation; onPostExecute re-enables it whatever the outcome.
			nextButton.setEnabled(false);
			Logger.log("url:" + url);
            
		}

		@Override
		protected String doInBackground(Object... obj) {
			HttpRequest request = new HttpRequest(url);
			return request.get();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			nextButton.setEnabled(true);
			String jsonResult = (String) result;
			if (null != jsonResult) {
				Logger.log(jsonResult);
				ResponseParser parser = new ResponseParser(jsonResult);
				ResponseBean bean = parser.parse();
				if (bean.getErr_resp() == null) {
					try {
						//response data
						JSONObject json = new JSONObject(jsonResult);
						// getJSONObject throws JSONException if "data" is missing or is not an
						// object; the catch then shows the try-later toast and no login happens.
						JSONObject data = json.getJSONObject("data");
						// userInfo is the raw JSON string from the Intent, turned by fastjson into
						// the bean stored as the session user.
						UserInfoBean userInfoBean = JSON.parseObject(userInfo, UserInfoBean.class);
						UserSession.setUserInfo(userInfoBean);
						Logger.log("UserLogin = "+UserSession.getUserInfo());
						Intent intent = new Intent(FirstLoginSMSActivity.this, MainActivity.class);
						startActivity(intent);
						ViewUtils.savePhoneNumber(phoneNumber);
						// Runs after startActivity, so MainActivity is already requested when
						// AppContext closes the other activities; finish() then ends this one.
						AppContext.ActivityTransition.finishAll();
						finish();
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.show(FirstLoginSMSActivity.this, R.string.request_server_error_trylater);
					}
				} else {
					ErrorResponse errorResponse = bean.getErr_resp();
					String errorCode = errorResponse.getCode();
					ErrorHandler.handle(errorCode);
				}
			} else {
				ToastUtil.show(FirstLoginSMSActivity.this, R.string.request_server_error_trylater);
			}
		}
	}


	
	@Override
	protected void onDestroy() {
		// Drops every pending message and callback, so nothing already queued for the countdown
		// runs after the activity is destroyed.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
