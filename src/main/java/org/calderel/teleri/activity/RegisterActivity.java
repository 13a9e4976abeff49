/*
 * First registration step: checks the typed phone number with the server, requests an SMS code for
 * it, then validates the code and opens RegisterPasswordActivity with the number and the returned
 * mv_code. Clicks drive three AsyncTasks in turn: the get-code click starts DuplicateCheckTask,
 * whose result goes to onDuplicateCheck, which starts a 60-second countdown and VerifyCodeTask;
 * the next click runs submit, which starts ValidateCodeTask. Text watchers keep the phone and code
 * fields in step with the inputs and gate the buttons. lastPhone records the number a code was
 * requested for, so submit refuses a number edited afterwards.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.dialog.CommonDialog;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

/** 
 * 登陆注册第一步，包括：手机号的判重。获取短信验证码并验证的过程。
 *
 */
public class RegisterActivity extends Activity implements OnClickListener {
	
	/**
	 * Seconds left before the get-code view is re-enabled; zero or below means no countdown is
	 * running, which the phone watcher checks before touching that view.
	 */
	int countdown;
	/**
	 * Drives the countdown with one message per second on the UI thread; each message shows the
	 * current value, then decrements it. Starting from 60, the first message shows "60 S"; on the
	 * message that shows "1 S" the value reaches 0, so the view is at once re-enabled and its
	 * label restored, giving about 59 seconds of lockout.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			getCodeView.setText(countdown-- + " S");
			if (countdown <= 0) {
				getCodeView.setEnabled(true);
				getCodeView.setTextColor(getResources().getColor(R.color.lg_h2));;
				getCodeView.setText(R.string.register_tv_verifly);
			} else {
				// Re-posts itself, so a single sendEmptyMessage starts the whole countdown.
				handler.sendEmptyMessageDelayed(0, 1000);
			}
		}
	};
	
	private LinearLayout nextButton;
	private EditText phoneEdit;
	private EditText verifyCodeEdit;
	RelativeLayout phoneRow;
	private RelativeLayout codeRow;
	TextView getCodeView;
	ImageView clearPhoneView,clearCodeView;
	/**
	 * Mirrors of the two inputs, updated by the text watchers and read by updateNextButton, submit
	 * and the tasks.
	 */
	String phone = "";
	String code = "";
    /**
     * Number for which the last code request was sent; set in onDuplicateCheck and compared in
     * submit.
     */
    private String lastPhone = "";
	/**
	 * Value returned by the validation request and forwarded to the password step.
	 */
	private String mvCode = "";
	
	/**
	 * Binds views and listeners; the next button starts unclickable until both inputs have text.
	 */
	private void initViews() {
		
		phoneRow = (RelativeLayout) findViewById(R.id.rl_phone);
		codeRow = (RelativeLayout) findViewById(R.id.rl_code);
		phoneEdit = (EditText)findViewById(R.id.edt_register_phone);
		verifyCodeEdit = (EditText)findViewById(R.id.edt_register_verify_code);
		getCodeView = (TextView)findViewById(R.id.tv_register_getverifycode);
		nextButton = (LinearLayout)findViewById(R.id.ll_register_next);	
		
		clearCodeView = (ImageView) findViewById(R.id.imb_regist_clear_code);
		clearCodeView.setOnClickListener(this);
		
		getCodeView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		nextButton.setClickable(false);
		
        clearPhoneView = (ImageView) findViewById(R.id.imb_regist_clear_phone);
        clearPhoneView.setOnClickListener(this);

		
		findViewById(R.id.imv_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    finish();
			}
		});
		
	   phoneEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				clearPhoneView.setVisibility(hasFocus ? View.VISIBLE
						: View.GONE);
			}
		});
		
		
		phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				clearPhoneView.setVisibility(s.length() > 0 ? View.VISIBLE
						: View.GONE);
				phone = s.toString();
				updateNextButton();
				// While a countdown runs the handler owns the get-code view, so typing only
				// enables and recolors it when no countdown is active; an empty number keeps it
				// disabled.
				if (countdown <= 0) {
					getCodeView.setEnabled(phone.length() > 0);
					getCodeView.setTextColor(phone.length() > 0 ? getResources().getColor(R.color.lg_h1) : 0x55333333);
				}

			}
		});
		
		verifyCodeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				code = s.toString();
				updateNextButton();
				clearCodeView.setVisibility(code.length() > 0 ? View.VISIBLE
						: View.GONE);
			}
		});
		
		verifyCodeEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				clearCodeView.setVisibility(hasFocus ? View.VISIBLE
						: View.GONE);
			}
		});
		
		//过滤输入字符并限制手机号位数
		phoneEdit.setFilters(new InputFilter[]{AppContext.inputFilter,new InputFilter.LengthFilter(11)});

	}
/**
 * 手机号的判重回调方法	
 * @param string
 */
	private void onDuplicateCheck(String string, String checkedPhone) {
		// Only the exact string "true" takes the first branch; any other value starts the code
		// request.
		boolean needRegister = "true".equals(string);
		if (needRegister) {
			// In this branch the phone row is highlighted and a dialog with an empty button
			// callback is shown, and no code is requested.
			phoneRow.setBackgroundColor(this.getResources().getColor(R.color.edt_hightlight));
			CommonDialog.show(this, new CommonDialog.ButtonOnClickListener() {

				@Override
				public void onButtonClickListener() {
				}
			});
		} else {
			phoneRow.setBackgroundColor(this.getResources().getColor(R.color.white));
			// The countdown starts before the request is sent, so the get-code view stays locked
			// even if the request fails.
			countdown = 60;
			getCodeView.setTextColor(0x55333333);
			getCodeView.setText(R.string.verify_code_hint);
			handler.sendEmptyMessage(0);
			getCodeView.setEnabled(false);
			// Remembered so that submit can detect a number changed after the code was requested.
			lastPhone = checkedPhone;
			// "1211" is passed as the timestamp and the token is empty; VerifyCodeTask makes the
			// view clickable again when it finishes.
			VerifyCodeTask task = new VerifyCodeTask("","1211",checkedPhone);
			task.execute();
			getCodeView.setClickable(false);
		}
	}
	
	/**
	 * Validates the current text of the phone input with ViewUtils.isPhoneNumber.
	 */
	final boolean checkPhone() {
		return ViewUtils.isPhoneNumber(phoneEdit.getText().toString());
	}
	
	/**
	 * Makes the next button usable only when both phone and code are non-null and non-empty,
	 * swapping its background to match.
	 */
	final void updateNextButton() {
		if (phone == null || phone.equals("") || code == null
				|| code.equals("")) {
			nextButton.setClickable(false);
			nextButton.setBackground(getResources().getDrawable(R.drawable.person_center_register_icon_queding_press));
		} else {
			nextButton.setClickable(true);
			nextButton.setBackground(getResources().getDrawable(R.drawable.selector_login_zxq_bg));
		}
	
	}
	
	private void submit() {
		// If the phone input no longer matches the number the code was sent to, no request is
		// made: a valid number gets the code-error toast, an invalid one the wrong-number toast.
		if (!lastPhone.equals(phone)) {
			if (checkPhone()){
				ToastUtil.show(this, getResources().getString(R.string.forget_password_toast_verifycode_error));}
			else 
			   Toast.makeText(this, R.string.incorrect_phone_number, Toast.LENGTH_SHORT).show();
		} else {
			// Builds the request payload with empty token and timestamp and operation_type "2". A
			// JSONException here is only logged, and the task still runs with whatever was put.
			JSONObject data = new JSONObject();
			try {
				data.put("token", "");
				data.put("timestamp", "") ;
				data.put("vcode", code);
				data.put("operation_type","2");
				data.put("mobile", phone);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The method name becomes the last path segment of the URL built in ValidateCodeTask.
			ValidateCodeTask task = new ValidateCodeTask("validateVCode", data);
			task.execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_register_getverifycode://点击获取验证码
			codeRow.setBackgroundColor(this.getResources().getColor(R.color.white));
			// An empty number gets its own toast before format validation.
			if("".equals(phoneEdit.getText().toString())){
				Toast.makeText(this, R.string.incorrect_phone_number_null, Toast.LENGTH_SHORT).show();
				return;
			}
			if (checkPhone()) {
				// The current time in milliseconds is sent as the timestamp; phone matches the
				// input because the watcher updates it on every change.
				DuplicateCheckTask task = new DuplicateCheckTask("", System.currentTimeMillis(), phone);
				task.execute();
			} else {
			    Toast.makeText(this, R.string.incorrect_phone_number, Toast.LENGTH_SHORT).show();;
			}
			break;
		case R.id.ll_register_next:
			submit();//点击下一步
			break;
		case R.id.imb_regist_clear_phone://点击删除输入框
			// Setting empty text fires the watcher, which clears phone, hides the clear view and
			// disables the next button and, when no countdown runs, the get-code view.
			phoneEdit.setText("");
			phoneRow.setBackgroundColor(this.getResources().getColor(R.color.white));
			break;
		case R.id.imb_regist_clear_code:
			verifyCodeEdit.setText("");
			codeRow.setBackgroundColor(this.getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
	    initViews();
	}

	
	/**
	 * Asks the server about the number and hands the returned isDulp value to onDuplicateCheck.
	 */
	class DuplicateCheckTask extends AsyncTask<String, Integer, String> {

		private String token;
		private long timestamp;
		private String mobile;

		DuplicateCheckTask(String token, long timestamp, String mobile) {
			this.token = token;
			this.timestamp = timestamp;
			this.mobile = mobile;
		}

		/**
		 * Built in onPreExecute on the UI thread and read in doInBackground, so the task must be
		 * started with execute.
		 */
		private String url;

		@Override
		protected String doInBackground(String... params) {
			HttpRequest hrq = new HttpRequest(url);
			// A null result from the GET is treated as a server failure in onPostExecute.
			String result = hrq.get();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				Log.e("RegisterActivity", result);
				ResponseParser parser = new ResponseParser(result);
				ResponseBean response = parser.parse();
				// No err_resp means success; the "data" member is read as a string and parsed
				// again before its isDulp value is passed on with the number this task checked.
				if (response.getErr_resp() == null) {
					JSONObject jsonObject = null;
					String is_dulp = null;
				try {
					jsonObject = new JSONObject(result);
					JSONObject data = new JSONObject(jsonObject.getString("data"));
					is_dulp = data.getString("isDulp");
					onDuplicateCheck(is_dulp, mobile);
				} catch (JSONException e) {
					// On malformed JSON only a toast is shown and onDuplicateCheck is not called.
					ToastUtil.show(RegisterActivity.this, "jsonerror  string= " + is_dulp);
					e.printStackTrace();
				}
			
				} else {
					// Server-side errors tint the phone row and show the server's message.
					phoneRow.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.hint_color));
					ErrorResponse error = response.getErr_resp();
					String errorCode = error.getCode();
					String errorMessage = error.getMsg();
				    ToastUtil.show(RegisterActivity.this, errorMessage);
					Log.e("RegisterActivity", "error code:" + errorCode + " error message:" + errorMessage);
				}
			} else {
				ToastUtil.show(RegisterActivity.this, R.string.request_server_error_trylater);
			}

			// Runs on every outcome, so the get-code view becomes clickable again even after a
			// failure.
			getCodeView.setClickable(true);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
        	// The parameters are embedded as a JSON object in the data query parameter, with the
        	// timestamp unquoted as a number.
        	url = "https://api.service.example/app-mp/user/1.0/mobileDulpCheck?data={"
					+ "\"token\":\"" + token + "\","
					+ "\"timestamp\":" + timestamp + ","
					+ "\"mobile\":\"" + mobile + "\"}";

		}
	}

	/**
	 * Requests an SMS code for the checked number.
	 */
	class VerifyCodeTask extends AsyncTask<String, Integer, String> {

		private String token;
		private String timestamp;
		private String mobile;

		VerifyCodeTask(String token, String timestamp, String mobile) {
			this.token = token;
			this.timestamp = timestamp;
			this.mobile = mobile;
		}

		private String url;

		@Override
		protected String doInBackground(String... params) {
			HttpRequest hrq = new HttpRequest(url);
			String result = hrq.get();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				Log.e("RegisterActivity", result);
				ResponseParser parser = new ResponseParser(result);
				ResponseBean response = parser.parse();
				// On success the data member is parsed only to check the response shape; if
				// parsing fails, the success toast is skipped.
				if (response.getErr_resp() == null) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(result);
						JSONObject data = new JSONObject(
								jsonObject.getString("data"));// 获取短信验证码成功后无返回值
						ToastUtil.show(RegisterActivity.this,
								(getResources().getString(R.string.verifycode_send_success)));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					ErrorResponse error = response.getErr_resp();
					String errorCode = error.getCode();
					String errorMessage = error.getMsg();
					// Error code 14026 clears the phone input, which also resets phone and the
					// buttons through the watcher, and shows a dedicated toast; other errors show
					// the server message.
					if ("14026".equals(errorCode)) {
						phoneEdit.setText("");
						ToastUtil.show(RegisterActivity.this, (getResources().getString(R.string.toast_forgetpassword_toast_phone_notlegal)));
					} else {
					    ToastUtil.show(RegisterActivity.this, errorMessage);
					}
					Log.e("RegisterActivity", "error code:" + errorCode+ " error message:" + errorMessage);
				}
			} else {
				ToastUtil.show(RegisterActivity.this, R.string.request_server_error_trylater);
			}
			getCodeView.setClickable(true);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
        	// Unlike DuplicateCheckTask, the timestamp is quoted here as a string.
        	url = "https://api.service.example/app-mp/user/1.0/verifyCode2Mobile?data={"
					+ "\"token\":\"" + token + "\","
					+ "\"timestamp\":\"" + timestamp + "\","
					+ "\"mobile\":\"" + mobile + "\"}";

		}
	}

	/**
	 * Checks the entered code with the number and, on success, moves on to the password step.
	 */
	class ValidateCodeTask extends AsyncTask<String, Integer, String> {

		private JSONObject data;
		private String method;

		ValidateCodeTask(String method, JSONObject data) {
			this.method = method;
			this.data = data;
		}

		private String url;

		@Override
		protected String doInBackground(String... params) {
			HttpRequest hrq = new HttpRequest(url);
			String result = hrq.get();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				ResponseParser parser = new ResponseParser(result);
				ResponseBean response = parser.parse();
				if (response.getErr_resp() == null) {
					JSONObject jsonObject = null;
					JSONObject jsonData;
					try {
						jsonObject = new JSONObject(result);
						jsonData = jsonObject.getJSONObject("data");
						// mv_code is stored in the field; if it cannot be read, the exception is
						// caught and the next activity still starts below with the previous
						// mvCode, initially empty.
						mvCode = jsonData.getString("mv_code");
					} catch (JSONException e) {
						ToastUtil.show(RegisterActivity.this, "jsonerror  parser= " + parser);
						e.printStackTrace();
					}
					Intent intent = new Intent(RegisterActivity.this,RegisterPasswordActivity.class);
					// phone and mvCode are read when the response arrives, not when the request
					// was made.
					intent.putExtra("phonenumber", phone);
					intent.putExtra("mvcode", mvCode);
					startActivity(intent);
					AppContext.ActivityTransition.enter(RegisterActivity.this);
					codeRow.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.white));
				} else {
					ErrorResponse error = response.getErr_resp();
					String errorCode = error.getCode();
					String errorMessage = error.getMsg();
					// 14680 highlights the code row and 14681 resets it to white, each with its
					// own toast; any other error shows the server message only.
					if ("14680".equals(errorCode)) {
						ToastUtil.show(RegisterActivity.this, (getResources().getString(R.string.forget_password_toast_verifycode_error)));
						codeRow.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.edt_hightlight));
					} else if ("14681".equals(errorCode)) {
						ToastUtil.show(RegisterActivity.this, (getResources().getString(R.string.forget_password_toast_mv_code_overtime)));
						codeRow.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.white));
					} else {
					    ToastUtil.show(RegisterActivity.this, errorMessage);
					}
				}
			} else {
				ToastUtil.show(RegisterActivity.this, R.string.request_server_error_trylater);
			}

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// The payload is appended directly after data= as its JSON text.
			url = "https://api.service.example/app-mp/user/1.0/" + method
					+ "?data=" + data.toString();

		}
	}

	@Override
	protected void onDestroy() {
		// Drops pending countdown messages so the handler does not update views after the activity
		// is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
