/*
 * Checks the signed-in user's password before moving on to ModifyPhoneNumberActivity to change the
 * mobile number, and adds a picture verification code when the server asks for one. At start it
 * shows the session's mobile number, which UserInfoTask then replaces with the one the server
 * returns. Text watchers copy the password field (the one named phoneEdit) and the code field into
 * password and verifyCode and gate the next button, with verifyCodeRequired choosing whether the
 * code counts. A next click runs PasswordCheckTask. Some of its error codes show the code layout
 * and start VerifyCodeTask to load a fresh code image; a reply carrying a dupcode opens the next
 * screen, and result code 100 from that screen closes this one.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.CheckZXQData;
import org.calderel.teleri.bean.CheckZXQPasswordBean;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.MyInfoBean;
import org.calderel.teleri.bean.User;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.util.KeyboardUtils;

public class ModifyPhoneCheckActivity extends Activity implements OnClickListener {
	LinearLayout nextButton;
	private TextView zxqNameText;
	EditText phoneEdit;
	ImageView clearPasswordButton;
	ImageView visiblePasswordButton;
	private RelativeLayout verifyCodeLayout;
	private ImageView verifyCodeImage;
	private EditText verifyCodeEdit;
	private String logTag = "ModifyPhoneCheckActivity";
	/**
	 * Trimmed copies of the two inputs, kept current by the text watchers and sent unchanged by
	 * the next click.
	 */
	String password = "";
	String verifyCode = "";
	/**
	 * Written by VerifyCodeTask.doInBackground and read back in its onPostExecute, rather than
	 * passed as the task result.
	 */
	private Bitmap verifyCodeBitmap = null;
	/**
	 * Becomes true after a 14032 or 14033 reply; from then on both fields must be non-empty to
	 * enable next. onResume sets it back to false.
	 */
	boolean verifyCodeRequired = false;
	private boolean passwordVisible = false;
	String checkedPhone = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_modify_phone_check);
		initView();
		ViewUtils.applyStyle(new TextView[] { phoneEdit });
		KeyboardUtils.setupRootView(getWindow().getDecorView());
	}

	private void initView() {
		nextButton = (LinearLayout) findViewById(R.id.ll_mofify_next);
		nextButton.setOnClickListener(this);
		// Next starts unclickable; only the two refresh methods ever make it clickable again.
		nextButton.setClickable(false);
		zxqNameText = (TextView) findViewById(R.id.tv_zxqname);
		phoneEdit = (EditText) findViewById(R.id.edt_modify_phone);
		clearPasswordButton = (ImageView) findViewById(R.id.imb_mofify_clear_password);
		visiblePasswordButton = (ImageView) findViewById(R.id.imb_mofify_visible_password);
		verifyCodeLayout = (RelativeLayout) findViewById(R.id.rl_modify_verifycode);
		verifyCodeImage = (ImageView) findViewById(R.id.imv_verifycode);
		verifyCodeEdit = (EditText) findViewById(R.id.edt_modify_verifycode);
		verifyCodeEdit.setText("");
		ViewUtils.applyStyle(new TextView[] { zxqNameText });
		verifyCodeImage.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		visiblePasswordButton.setOnClickListener(this);
		verifyCodeEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Always uses the two-field check. So when the code box is cleared after a new
				// image is requested, next becomes unclickable until a code is typed.
				verifyCode = s.toString().trim();
				refreshNextButtonByPasswordAndCode();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		phoneEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				password = s.toString().trim();
				// refresh button by password
				if (verifyCodeRequired) {
					refreshNextButtonByPasswordAndCode();
				} else {
					refreshNextButtonByPassword();
				}
				if (s.toString().equals("")) {
					clearPasswordButton.setVisibility(View.GONE);
					visiblePasswordButton.setVisibility(View.GONE);
				} else {
					clearPasswordButton.setVisibility(View.VISIBLE);
					visiblePasswordButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// On gaining focus the show/hide toggle always appears, but the clear button appears only
		// when there is text; losing focus hides both.
		phoneEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					visiblePasswordButton.setVisibility(View.VISIBLE);
					if (!phoneEdit.getText().toString().equals("")) {
						clearPasswordButton.setVisibility(View.VISIBLE);
					}
				} else {
					visiblePasswordButton.setVisibility(View.GONE);
					clearPasswordButton.setVisibility(View.GONE);
				}
			}
		});
		// The session mobile is shown first; UserInfoTask's reply overwrites it only if it carries
		// a non-null mobile phone.
		zxqNameText.setText(UserSession.getInstance().getMobile());
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Called from initView, so the user info request starts during onCreate.
		requestUserInfo();
	}

	/** 请求用户信息 */
	private void requestUserInfo() {
		String token = UserSession.getInstance().getToken();
		String timestamp = System.currentTimeMillis() + "";
		new UserInfoTask(token, timestamp + "").execute();
	}

	/**
	 * Gate used while no code is required: next is clickable exactly when the trimmed password is
	 * non-empty, and its background is swapped to match.
	 */
	final void refreshNextButtonByPassword() {
		if (password == null || password.equals("")) {
			nextButton.setClickable(false);
			nextButton.setBackground(getResources().getDrawable(R.drawable.person_center_register_icon_queding_press));
		} else {
			nextButton.setClickable(true);
			nextButton.setBackground(getResources().getDrawable(R.drawable.selector_login_zxq_bg));
		}
	}

	/**
	 * Gate used once a code is required: both the trimmed password and the code must be non-empty.
	 * For example, password "abc" with an empty code keeps next unclickable.
	 */
	final void refreshNextButtonByPasswordAndCode() {
		if (password == null || password.equals("") || verifyCode == null || verifyCode.equals("")) {
			nextButton.setClickable(false);
			nextButton.setBackground(getResources().getDrawable(R.drawable.person_center_register_icon_queding_press));
		} else {
			nextButton.setClickable(true);
			nextButton.setBackground(getResources().getDrawable(R.drawable.selector_login_zxq_bg));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 from the started screen closes this one as well; any other code leaves
		// this screen open for another try.
		if (resultCode == 100) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		JSONObject postData = null;
		switch (v.getId()) {
		// password box right next to the checkbox, show/hide password.
		case R.id.imb_mofify_visible_password:
			Editable editable = null;
			// Switches the field between plain and masked text, then puts the caret at the end of
			// the text.
			if (!passwordVisible) {
				phoneEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				visiblePasswordButton.setImageResource(R.drawable.person_center_register_icon3_press);
				passwordVisible = true;
			} else {
				phoneEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				visiblePasswordButton.setImageResource(R.drawable.person_center_register_icon3_nor);
				passwordVisible = false;
			}

			editable = phoneEdit.getText();
			Selection.setSelection(editable, editable.length());
			break;
		// next step, to reset mobile phone num
		case R.id.ll_mofify_next:
			// The body is sent as URL-encoded JSON in the query string; the timestamp is sent
			// empty here.
			postData = new JSONObject();
			try {
				postData.put("token", UserSession.getInstance().getToken());
				postData.put("timestamp", "");
				postData.put("password", password);
				postData.put("vcode", verifyCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Disabled until PasswordCheckTask.onPostExecute re-enables it, so only one check runs
			// at a time.
			nextButton.setEnabled(false);
			nextButton.setBackground(getResources().getDrawable(R.drawable.person_center_register_icon_queding_press));
			new PasswordCheckTask("authByPassword", postData).execute();
			break;

		case R.id.imb_mofify_clear_password:
			phoneEdit.setText("");
			break;

		case R.id.imv_verifycode:
			// Tapping the code image requests a fresh image and empties the code box; through the
			// code watcher, that makes next unclickable again.
			new VerifyCodeTask("", "1211", UserSession.getInstance().getUser_name()).execute();
			verifyCodeEdit.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * Posts one password check to the given path. url stays null until onPreExecute builds it from
	 * path and the encoded params, so doInBackground relies on AsyncTask running onPreExecute
	 * first.
	 */
	class PasswordCheckTask extends AsyncTask<String, Void, String> {
		private String path;
		private JSONObject params;
		private String url;

		PasswordCheckTask(String path, JSONObject params) {
			this.path = path;
			this.params = params;
			url = null;
		}

		@Override
		protected String doInBackground(String... parameters) {
			String result = new HttpRequest(url).getResponse();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Next is enabled with the active background on every reply, but its clickable flag
			// keeps whatever the error branches below set.
			nextButton.setEnabled(true);
			nextButton.setBackground(getResources().getDrawable(R.drawable.selector_login_zxq_bg));
			if (result == null) {
				ToastUtil.show(ModifyPhoneCheckActivity.this, R.string.request_server_error);
			} else {
				Log.d(logTag, "result = " + result);
				try {
					ResponseParser parser = new ResponseParser(result);
					CheckZXQPasswordBean passwordCheckBean = parser.parseCheckPassword();
					ErrorResponse errorResp = passwordCheckBean.getErr_resp();
					if (errorResp != null) {
						// Branches on the error code. 14031 fetches a new image only if a code is
						// already required, and locks next. 14032 and 14033 both turn on the code
						// requirement, show the code layout and lock next the first time, and
						// fetch a new image every time. 14036 fetches a new image only when a code
						// is required. Any other code goes to ErrorHandler unless ToastUtil
						// already handles it.
						String code = errorResp.getCode();
						if ("14031".equals(code)) {
							// 密码错误
							if (verifyCodeRequired) {
								new VerifyCodeTask(UserSession.getInstance().getToken(), "", UserSession.getInstance().getUser_name()).execute();
							}
							ToastUtil.show(ModifyPhoneCheckActivity.this, R.string.modify_phone_number_pswd_check);
							checkedPhone = phoneEdit.getText().toString().trim();
							// 密码输入错误一次，马上设置button的状态为不可用
							nextButton.setClickable(false);
							nextButton.setBackground(getResources().getDrawable(R.drawable.person_center_register_icon_queding_press));

						} else if ("14033".equals(code)) {
							
							if (!verifyCodeRequired) {
								verifyCodeLayout.setVisibility(View.VISIBLE);
								// 验证错误一次，马上设置button的状态为不可用
								nextButton.setClickable(false);
								nextButton.setBackground(getResources().getDrawable(R.drawable.person_center_register_icon_queding_press));
							}
							// 收到服务器返回的错误信息，设置状态
							verifyCodeRequired = true;
							new VerifyCodeTask(UserSession.getInstance().getToken(), "", UserSession.getInstance().getUser_name()).execute();

							ErrorHandler.handle(errorResp.getCode());
						} else if ("14032".equals(code)) {
							new VerifyCodeTask(UserSession.getInstance().getToken(), "", UserSession.getInstance().getUser_name()).execute();
							if (!verifyCodeRequired) {
								verifyCodeLayout.setVisibility(View.VISIBLE);
								// 验证错误一次，马上设置button的状态为不可用
								nextButton.setClickable(false);
								nextButton.setBackground(getResources().getDrawable(R.drawable.person_center_register_icon_queding_press));
							}
							verifyCodeRequired = true;
							ErrorHandler.handle(errorResp.getCode());
						} else if ("14036".equals(code)) {
							if (verifyCodeRequired) {
								new VerifyCodeTask(UserSession.getInstance().getToken(), "", UserSession.getInstance().getUser_name()).execute();
							}
							ErrorHandler.handle(errorResp.getCode());
						} else if (!ToastUtil.isHandledCode(errorResp.getCode())) {
							ErrorHandler.handle(errorResp.getCode());
						}
					} else {
						// Success moves on only when the reply has a non-empty dupcode; otherwise
						// the button reset above is the only visible effect.
						CheckZXQData data = passwordCheckBean.getData();
						if (data != null && data.getDupcode() != null && !"".equals(data.getDupcode())) {
							Log.d(logTag, "contacts.getDupcode() =" + data.getDupcode());
							verifyCodeLayout.setVisibility(View.GONE);
							Intent intent = new Intent(ModifyPhoneCheckActivity.this, ModifyPhoneNumberActivity.class);
							intent.putExtra("dupcode", data.getDupcode());
							// Started for a result so that onActivityResult can close this screen
							// when that one returns 100.
							startActivityForResult(intent, 0);
						}
					}
				} catch (Exception e) {
					// Parse failures here are only printed and logged; no toast tells the user.
					e.printStackTrace();
					Logger.error(e.toString());
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The whole JSON body is URL-encoded, while UserInfoTask and VerifyCodeTask put raw
			// JSON into the query. If encoding throws, the raw JSON is used instead.
			String data = params.toString();
			try {
				data = URLEncoder.encode(data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			url = "https://api.vehicle-portal.example/app-mp/user/1.0/" + path + "?data=" + data;
			// log without the query, it carries the token and password
			Log.d(logTag, "url =" + url.substring(0, url.indexOf('?')));
		}

	}

	/**
	 * Fetches the user record; the reply updates only the displayed mobile number, and errors go
	 * to ErrorHandler unless ToastUtil handles the code.
	 */
	class UserInfoTask extends AsyncTask<String, Void, String> {
		private String token;
		private String timestamp;
		private String url;

		UserInfoTask(String token, String timestamp) {
			this.token = token;
			this.timestamp = timestamp;
			url = null;
		}

		@Override
		protected String doInBackground(String... parameters) {
			String result = new HttpRequest(url).getResponse();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null) {
				ToastUtil.show(ModifyPhoneCheckActivity.this, R.string.request_server_error);
			} else {
				try {
					ResponseParser parser = new ResponseParser(result);
					MyInfoBean myInfo = parser.parseMyInfo();
					ErrorResponse error = myInfo.getErr_resp();
					if (error != null) {
						String code = error.getCode();
						if (!ToastUtil.isHandledCode(code)) {
							ErrorHandler.handle(code);
						}
					} else {
						// If getData() returns null, this call throws a NullPointerException,
						// which the catch below only logs.
						User user = myInfo.getData().getUser();
						if (user != null) {
							Log.d(logTag, "user =" + user);
							String mobilePhone = user.getMobile_phone();
							Log.d(logTag, "user.getMobile_phone() =" + user.getMobile_phone() + ",user.getName()" + user.getName());
							if (mobilePhone != null) {
								zxqNameText.setText(mobilePhone);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.error(e.toString());
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			url = "https://api.vehicle-portal.example/app-mp/user/1.0/findUserInfo" + "?data={\"token\":\"" + token + "\",\"timestamp\":\"" + timestamp + "\"}";
		}
	}

	/**
	 * Loads one verification-code image. Unlike the other tasks it returns no text and hands the
	 * image over through the shared verifyCodeBitmap field.
	 */
	class VerifyCodeTask extends AsyncTask<String, Void, String> {
		private String token;
		private String timestamp;
		private String mobile;
		private String url;

		VerifyCodeTask(String token, String timestamp, String mobile) {
			this.token = token;
			this.timestamp = timestamp;
			this.mobile = mobile;
		}

		@Override
		protected String doInBackground(String... parameters) {
			HttpRequest httpRequest = new HttpRequest(url);
			verifyCodeBitmap = httpRequest.getBitmap();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.d(logTag, "result==" + result);
			// When getBitmap yielded null, a fixed error toast is shown and the previous image
			// stays in place.
			if (verifyCodeBitmap != null) {
				verifyCodeImage.setImageBitmap(verifyCodeBitmap);
			} else {
				ToastUtil.show(ModifyPhoneCheckActivity.this, "get verifycode error");
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			url = "https://api.vehicle-portal.example/app-mp/user/1.0/humanIdentify" + "?data={\"token\":\"" + token + "\",\"timestamp\":\"" + timestamp + "\",\"mobile\":\"" + mobile + "\"}";
			// log without the query, it carries the token
			Log.e(logTag, "tupian url:" + url.substring(0, url.indexOf('?')));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen drops the code requirement, so next depends on the password
		// alone until the server asks for a code again. The code layout's visibility is not
		// changed here.
		verifyCodeRequired = false;
	}
}
