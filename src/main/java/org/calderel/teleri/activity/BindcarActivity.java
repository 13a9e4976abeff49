/*
 * Walks the user through binding a vehicle by phone. The number is first checked for a bindable
 * vehicle, then a verify code is sent to it, and the code is validated before the vehicle list is
 * fetched and handed to the confirmation screen. Each step is an AsyncTask that builds its request
 * URL in onPreExecute, fetches on a background thread and starts the next step from onPostExecute
 * on success. Text watchers keep phoneNumber and verifyCode in step with the inputs and decide
 * when the get-code link and Next are active. verifiedPhone records which number received a code
 * and gates Next, and failCount is shared by all steps.
 */
package org.calderel.teleri.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bindcar.BindCarMainActivity;
import org.calderel.teleri.bean.HasVehicletoBindBean;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.bean.ResponseStringBean;
import org.calderel.teleri.dialog.DialogHelper;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

/**
 * 绑定车辆
 */
@SuppressLint("HandlerLeak")
public class BindcarActivity extends Activity implements View.OnClickListener {

	private EditText phoneEdit;
	EditText verifyCodeEdit;
	TextView getVerifyCodeView;
	private LinearLayout nextLayout;
	private LinearLayout carInfoLayout;
	RelativeLayout phoneLayout, verifyCodeLayout;
	ImageView clearPhoneImage, clearCodeImage;
	/**
	 * Trimmed copies of the two inputs, updated by the text watchers and read by the tasks and by
	 * updateNextButton.
	 */
	String verifyCode = "", phoneNumber = "";
	/**
	 * Seconds left before another code can be requested; set to 60 when a code is sent and
	 * decremented by countdownHandler.
	 */
	int countdown;
	
	/**
	 * The mv_code from a successful validateVCode response, passed on to findVinListByUMobilePhone
	 * and to the confirmation screen.
	 */
	private String mvCode = "";
	
	/**
	 * Read once in initViews; FindVinListTask and VerifyCodeTask use this copy, while the requests
	 * built from a JSONObject read the token from UserSession each time.
	 */
	private String token = "";
	
	ArrayList<String> vinList = new ArrayList<String>();
	
	/**
	 * Set to phoneNumber when a code is sent successfully or a vehicle list is found;
	 * onNextClicked proceeds only while it equals the current phone input.
	 */
	private String verifiedPhone = "";
	
	/**
	 * Counts failed attempts across all steps; onMaxFailures runs only when the count reaches
	 * exactly 3, so later failures don't call it again.
	 */
	private int failCount = 0;
	
	/** Initializes the views. */
	private void initViews() {
		carInfoLayout = (LinearLayout)findViewById(R.id.ll_bycarinfo);
		phoneLayout = (RelativeLayout)findViewById(R.id.rl_phone);
		verifyCodeLayout = (RelativeLayout)findViewById(R.id.rl_verifycode);
		phoneEdit = (EditText)findViewById(R.id.edt_bindcar_phone);
		verifyCodeEdit = (EditText)findViewById(R.id.edt_bindcar_verifycode);
		getVerifyCodeView = (TextView)findViewById(R.id.tv_bindcar_getverifycode);
		nextLayout = (LinearLayout)findViewById(R.id.ll_bindcar_phone_next);
		
		getVerifyCodeView.setOnClickListener(this);
		nextLayout.setOnClickListener(this);
		// Next starts unclickable, and updateNextButton turns it on once both inputs are
		// non-empty.
		nextLayout.setClickable(false);
		carInfoLayout.setOnClickListener(this);
		
		clearPhoneImage = (ImageView)findViewById(R.id.imv_activite_clear_phone);
		clearPhoneImage.setOnClickListener(this);
		clearCodeImage = (ImageView)findViewById(R.id.imv_activite_clear_code);
		clearCodeImage.setOnClickListener(this);
		
		token = UserSession.getInstance().getToken();
		
		View leftView = findViewById(R.id.imv_left);
		leftView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BindcarActivity.this.finish();
			}
		});
		
		phoneEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				phoneLayout.setBackgroundColor(
		                getResources().getColor(R.color.white));
				phoneNumber = phoneEdit.getText().toString().trim();
				// The get-code link is enabled only for exactly 11 characters that pass
				// isPhoneNumber and while no countdown message is pending, so typing during the
				// countdown can't re-enable it early; any other length disables it.
				if (s.toString().length() == 11) {
					if (ViewUtils.isPhoneNumber(phoneEdit.getText().toString())
							&& !countdownHandler.hasMessages(0)) {
						getVerifyCodeView.setTextColor(getResources().getColor(R.color.blue));
						getVerifyCodeView.setEnabled(true);
					}
				} else {
					// The same literal color HasVehicleTask applies when the countdown starts.
					getVerifyCodeView.setTextColor(1429418803);
					getVerifyCodeView.setEnabled(false);
				}
				if (phoneNumber != null && !phoneNumber.equals("")) {
					clearPhoneImage.setVisibility(View.VISIBLE);
				} else {
					clearPhoneImage.setVisibility(View.GONE);
				}
				updateNextButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus clears the field, which fires the text watcher, empties
				// phoneNumber and so disables both Next and the get-code link.
				if (hasFocus) {
					phoneEdit.getText().clear();
				} else {
					// Losing focus with a valid number resets the highlight set by a failed
					// get-code tap.
					if (isPhoneValid()) {
        				phoneLayout.setBackgroundColor(
				                getResources().getColor(R.color.white));
        			}
				}
			}
		});
		
		verifyCodeEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				verifyCodeLayout.setBackgroundColor(
		                getResources().getColor(R.color.white));
				verifyCode =verifyCodeEdit.getText().toString().trim();
				if (verifyCode != null && !verifyCode.equals("")) {
					clearCodeImage.setVisibility(View.VISIBLE);
				} else {
					clearCodeImage.setVisibility(View.GONE);
				}
				updateNextButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
	        }
		});
	    
		verifyCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
           
           @Override
           public void onFocusChange(View v, boolean hasFocus) {
        	   // Clears the code field the same way; the watcher then empties verifyCode and
        	   // disables Next.
        	   if (hasFocus) {  
        		   verifyCodeEdit.getText().clear();
        	   }
           }
        });
		
	}
	
	final boolean isPhoneValid() {
		return ViewUtils.isPhoneNumber(phoneEdit.getText().toString());
	}
	
	final void updateNextButton() {
		// Next is clickable only when both trimmed inputs are non-empty, and its background
		// drawable switches along with it.
		if (phoneNumber != null && !phoneNumber.equals("")
				&& verifyCode != null && !verifyCode.equals("")) {
			nextLayout.setClickable(true);
			nextLayout.setBackground(getResources().getDrawable(R.drawable.selector_login_zxq_bg));
		} else {
			nextLayout.setClickable(false);
			nextLayout.setBackground(getResources().getDrawable(R.drawable.person_center_register_icon_queding_press));
		}
	}
	
	private void onNextClicked() {
		// Validation goes ahead only if the code was sent to this exact number; if the phone was
		// edited afterwards, an error toast is shown and the tap counts as a failure.
		if (verifiedPhone.equals(phoneNumber)) {
			// Disabled so a second tap can't start another validation; an error in
			// ValidateVCodeTask or FindVinListTask's result re-enables it.
			nextLayout.setEnabled(false);
			JSONObject dataJSON = new JSONObject();
			try {
				dataJSON.put("token", UserSession.getInstance().getToken());
				dataJSON.put("timestamp", System.currentTimeMillis());
				dataJSON.put("vcode", verifyCode);
				dataJSON.put("operation_type", "2");
				dataJSON.put("mobile", phoneNumber);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			new ValidateVCodeTask("validateVCode", dataJSON).execute();
		
		} else {
			// Which message is shown depends on whether the current input is a valid phone number
			// at all.
			if (isPhoneValid()) {		
				ToastUtil.show(BindcarActivity.this, getResources().getString(R.string.forget_password_toast_verifycode_error));
			} else {
				Toast.makeText(BindcarActivity.this, R.string.incorrect_phone_number, Toast.LENGTH_SHORT).show();;	
			}
			failCount++;
			if (failCount == 3) {
				onMaxFailures();
			}
		}
	}
	
	private void onMaxFailures() {
	}
	
	private void showRegisterDialog() {
		// The dialog's right button closes this activity.
		DialogHelper.show(BindcarActivity.this, new DialogHelper.OnRightClickListener() {
			@Override
			public void onRightBtnClick() {
				BindcarActivity.this.finish();
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		case R.id.tv_bindcar_getverifycode:	
			// An invalid number highlights the phone row and counts as a failure without sending
			// any request.
			if (!isPhoneValid()) {
				phoneLayout.setBackgroundColor(
		                getResources().getColor(R.color.edt_hightlight));
				Toast.makeText(BindcarActivity.this, R.string.incorrect_phone_number, Toast.LENGTH_SHORT).show();;
				failCount++;
				if (failCount == 3) {
					onMaxFailures();
				}
			} else {
				JSONObject dataJSON = new JSONObject();
				try {
					dataJSON.put("token", UserSession.getInstance().getToken());
					dataJSON.put("timestamp", System.currentTimeMillis());
					dataJSON.put("mobile", phoneNumber);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// hasVehicle2Bind is asked first, and only a positive answer leads to sending the
				// code.
				new HasVehicleTask("hasVehicle2Bind", dataJSON).execute();
			}
			break;
			
		case R.id.ll_bindcar_phone_next:
			onNextClicked();
			break;
			
		case R.id.imv_activite_clear_phone:
			phoneEdit.setText("");
			phoneLayout.setBackgroundColor(
	                getResources().getColor(R.color.white));
			break;
			
		case R.id.imv_activite_clear_code:
			verifyCodeEdit.setText("");
			verifyCodeLayout.setBackgroundColor(
	                getResources().getColor(R.color.white));
			break;
		case R.id.ll_bycarinfo:
			AppContext.start(this, BindCarMainActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before initViews, whose findViewById calls need the inflated
		// layout.
		setContentView(R.layout.activity_bindcar);
		initViews();
		KeyboardUtils.attach(getWindow().getDecorView());
		ViewUtils.initEditTexts(phoneEdit, verifyCodeEdit);
	}

	@Override
	protected void onDestroy() {
		// Drops the pending countdown message so the handler stops updating views after the
		// activity is gone.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/** Counts down before a new verify code can be requested. */
	Handler countdownHandler = new Handler() {
		
		 @Override
		public void handleMessage(android.os.Message msg) {
			 // Each message is one tick: while countdown is positive it decrements, shows the
			 // remaining seconds and posts the next tick after 1000 ms; at zero it shows the retry
			 // text and re-enables the link. Starting from 60 with an immediate first message, the
			 // link comes back about 60 seconds later.
			 if (countdown > 0) {
				 countdown--;
				 getVerifyCodeView.setText(countdown + "秒后重新获取");
				 countdownHandler.sendEmptyMessageDelayed(0, 1000);
			 } else {
				 getVerifyCodeView.setText("重新获取");
				 getVerifyCodeView.setEnabled(true);
			 }
		}
	};

	/**
	 * Sends the typed code to validateVCode with operation_type 2 and, on success, stores mv_code
	 * and starts FindVinListTask.
	 */
	class ValidateVCodeTask extends AsyncTask<String, Void, String> {
		
		private JSONObject params;
		private String path;
		private String url;

		ValidateVCodeTask(String path, JSONObject params) {
			this.path = path;
			this.params = params;
		}

		@Override 
		protected String doInBackground(String... arg0) {
			// url stays null until onPreExecute sets it on the UI thread, which happens before
			// doInBackground runs.
			HttpRequest request = new HttpRequest(url);
			return request.get();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The JSON text from params.toString() becomes the data query value.
			url = "https://mp.telematics.example/app-mp/user/1.0/" + path
					+ "?data=" + params.toString();
			// the query carries the session token, so it stays out of the log
			Logger.log("url:" + url.substring(0, url.indexOf('?')));
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				Logger.log(result);
				ResponseParser parser = new ResponseParser(result);
				ResponseBean responseBean = parser.parse();
				// A response without err_resp is treated as success.
				if (responseBean.getErr_resp() == null) {
					try {
						JSONObject obj = new JSONObject(result);
						JSONObject data = obj.getJSONObject("data");
						mvCode = data.getString("mv_code");
					} catch (JSONException e) {
						ToastUtil.show(BindcarActivity.this, "jsonerror  parser= " + parser);
						e.printStackTrace();
					}
					// Next stays disabled here until this task's onPostExecute re-enables it.
					new FindVinListTask(token, System.currentTimeMillis(),
							phoneNumber, "false", mvCode).execute();
					
				} else {
					// After an error response Next is re-enabled so the user can retry, and the
					// code row is highlighted.
					nextLayout.setEnabled(true);
					ErrorResponse errResponse = responseBean.getErr_resp();
					String errorCode = errResponse.getCode();
					ErrorHandler.handle(errorCode);
					verifyCodeLayout.setBackgroundColor(
			                getResources().getColor(R.color.edt_hightlight));
				}
			} else {
				nextLayout.setEnabled(true);
				ToastUtil.show(BindcarActivity.this, R.string.request_server_error);
			}
		}
	}
	
	/**
	 * Fetches the VINs for the phone, passing binding "false" and the validated mv_code, and opens
	 * ConfirmCarInfoActivity when at least one comes back.
	 */
	class FindVinListTask extends AsyncTask<String, Void, String> {

		private String token, mobile, binding, mvCode;
		private long timestamp;
		private String url;

		FindVinListTask(String token, long timestamp, String mobile, String binding, String mvCode) {
			this.token = token;
			this.timestamp = timestamp;
			this.mobile = mobile;
			this.binding = binding;
			this.mvCode = mvCode;
		}

		@Override 
		protected String doInBackground(String... arg0) {
			HttpRequest request = new HttpRequest(url);
			return request.get();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The data JSON is assembled by string concatenation, with every value, including the
			// timestamp, written as a quoted string.
			url = "https://mp.telematics.example/app-mp/"
					+ "user/1.0/findVinListByUMobilePhone?data={\"token\":\"" + token + "\",\"timestamp\":\"" + timestamp 
					+ "\",\"mobile\":\"" + mobile + "\",\"binding\":\"" + binding + "\",\"mv_code\":\"" + mvCode + "\"}";
			// the query carries the session token, so it stays out of the log
			Logger.log("url:" + url.substring(0, url.indexOf('?')));
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Re-enabled first, so Next works again whatever the outcome of the validation chain.
			nextLayout.setEnabled(true);
			if (result != null) {
				Logger.log(result);
				ResponseParser parser = new ResponseParser(result);
				ResponseBean responseBean = parser.parse();
				if (responseBean.getErr_resp() == null) {
					try {
						JSONObject obj = new JSONObject(result);
						JSONObject data = obj.getJSONObject("data");
						JSONArray vinJsonArray = data.getJSONArray("vin");
						Logger.log("vinJsonArray = " + vinJsonArray);
						int vinCount = vinJsonArray.length();
						// An empty vin array counts as a failure; a non-empty one replaces the
						// previous list.
						if (vinCount != 0) {
							vinList.clear();
							for (int i = 0; i < vinCount; i++) {
								vinList.add(vinJsonArray.getString(i));
							}
							
							verifiedPhone = phoneNumber;
							
							// The confirmation screen receives the phone, the code, the mv_code
							// and the VIN list under these extra keys.
							Intent intent = new Intent(BindcarActivity.this, ConfirmCarInfoActivity.class);
							intent.putExtra("phonenumber", phoneNumber);
							intent.putExtra("verifycode", verifyCode);
							intent.putExtra("mvcode", BindcarActivity.this.mvCode);
							intent.putStringArrayListExtra("vinlist", vinList);
							startActivity(intent);
							AppContext.ActivityTransition.apply(BindcarActivity.this);
						} else {
							ToastUtil.show(BindcarActivity.this, getResources().getString(R.string.forget_password_toast_notregister_new));
							failCount++;
							if (failCount == 3) {
								onMaxFailures();
							}
						}
						Logger.log("vinList = " + vinList);
					} catch (JSONException e) {
						ToastUtil.show(BindcarActivity.this, "jsonerror  parser= " + parser);
						e.printStackTrace();
					}
				} else {
					ErrorResponse errResponse = responseBean.getErr_resp();
					String errorCode = errResponse.getCode();
					String errorMsg = errResponse.getMsg();
					ErrorHandler.handle(errorCode);
					failCount++;
					if (failCount == 3) {
						onMaxFailures();
					}
					Logger.log("error code:" + errorCode + " error message:" + errorMsg);
				}
			} else {
				ToastUtil.show(BindcarActivity.this, R.string.request_server_error);
			}
		}
	}
	
	/**
	 * Asks hasVehicle2Bind whether the phone has a vehicle to bind, parsing the reply with
	 * fastjson and then its data string again into HasVehicletoBindBean.
	 */
	class HasVehicleTask extends AsyncTask<String, Void, String> {

		private JSONObject params;
		private String path;
		private String url;

		HasVehicleTask(String path, JSONObject params) {
			this.path = path;
			this.params = params;
		}

		@Override 
		protected String doInBackground(String... arg0) {
			HttpRequest request = new HttpRequest(url);
			return request.get();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			url = "https://mp.telematics.example/app-mp/user/1.0/" + path
					+ "?data=" + params.toString();
			// the query carries the session token, so it stays out of the log
			Logger.log("url:" + url.substring(0, url.indexOf('?')));
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				Logger.log(result);
				new ResponseParser(result);
				ResponseStringBean responseBean = JSON.parseObject(result, ResponseStringBean.class);
				if (responseBean.getErr_resp() == null) {
					// A positive answer starts the 60-second countdown, disables the link and
					// requests the code; a negative one counts a failure and shows the register
					// dialog.
					if(JSON.parseObject(responseBean.getData(),HasVehicletoBindBean.class).getHasVehicle()){
						phoneLayout.setBackgroundColor(
				                getResources().getColor(R.color.white));
						countdown = 60;
						getVerifyCodeView.setTextColor(1429418803);
						getVerifyCodeView.setText(R.string.verify_code_hint);
						// The first tick is handled at once, so the label shows 59 seconds
						// immediately.
						countdownHandler.sendEmptyMessage(0);
						getVerifyCodeView.setEnabled(false);
						new VerifyCodeTask(token, System.currentTimeMillis(), phoneNumber).execute();
					}else{
						phoneLayout.setBackgroundColor(
				                getResources().getColor(R.color.white));
						ToastUtil.show(BindcarActivity.this, getResources().getString(R.string.forget_password_toast_notregister_new));
						failCount++;
						if (failCount == 3) {
							onMaxFailures();
						}
						showRegisterDialog();
					}
				} else {
					nextLayout.setEnabled(true);
					ErrorResponse errResponse = responseBean.getErr_resp();
					String errorCode = errResponse.getCode();
					ErrorHandler.handle(errorCode);
				}
			} else {
				nextLayout.setEnabled(true);
				ToastUtil.show(BindcarActivity.this, R.string.request_server_error);
			}
		}
	}

	/**
	 * Asks verifyCode2Mobile to send a verify code to the given mobile number.
	 */
	class VerifyCodeTask extends AsyncTask<String, Void, String> {

		private String token;
		private String url;
		private long timestamp;
		private String mobile;

		VerifyCodeTask(String token, long timestamp, String mobile) {
			this.token = token;
			this.timestamp = timestamp;
			this.mobile = mobile;
		}

		@Override
		protected String doInBackground(String... arg0) {
			HttpRequest request = new HttpRequest(url);
			return request.get();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			url = "https://mp.telematics.example/app-mp/"
					+ "user/1.0/verifyCode2Mobile?data={\"token\":\"" + token + "\",\"timestamp\":\"" + timestamp
					+ "\",\"mobile\":\"" + mobile + "\"}";
			// the query carries the session token, so it stays out of the log
			Logger.log("url:" + url.substring(0, url.indexOf('?')));
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				Logger.log(result);
				ResponseParser parser = new ResponseParser(result);
				ResponseBean responseBean = parser.parse();
				if (responseBean.getErr_resp() == null) {
					try {
						JSONObject obj = new JSONObject(result);
						// only marks the phone as verified when "data" holds a JSON object
						new JSONObject(obj.getString("data"));
						// Stores phoneNumber as it is when the response arrives, not the mobile
						// the request carried.
						verifiedPhone = phoneNumber;
					} catch (JSONException e) {
						e.printStackTrace();
					}
					verifyCodeLayout.setBackgroundColor(
		                    getResources().getColor(R.color.white));
				} else {
					ErrorResponse errResponse = responseBean.getErr_resp();
					String errorCode = errResponse.getCode();
					String errorMsg = errResponse.getMsg();
					// Error code 14026 additionally clears the phone input before the shared error
					// handling.
					if ("14026".equals(errorCode)) {
						phoneEdit.setText("");
					}
					ErrorHandler.handle(errorCode);
					Logger.log("error code:" + errorCode + " error message:" + errorMsg);
				}
			} else {
				ToastUtil.show(BindcarActivity.this, R.string.request_server_error);
			}
		}
	}
}
