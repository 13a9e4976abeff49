/*
 * Runs the identity check of password recovery: it shows a masked form of the real name it was
 * given and asks for a value in identityEdit. initViews reads the mvcode, vcode, realname and
 * phonenumber extras, masks the name for display and URL-encodes the stored copy.
 * IdentityVerifyTask sends the check. On an isRight reply it opens ForgotpasswordResetActivity
 * with mvcode, verifycode and phonenumber; otherwise it highlights the input or reacts to the
 * server's error code. nextLayout stays disabled while a request is in flight.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.bean.UserInfoBean;
import org.calderel.teleri.dialog.DialogUtil;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

public class ForgotPasswordIdentityActivity extends Activity implements View.OnClickListener {

	private String TAG = "ForgotPasswordIdentityActivity"; // activity 名称:
	String mvCode = ""; // 校验码:
	private String phoneNumber = ""; // 电话号码:
	private String verifyCode = ""; // 验证码:
	private String maskedName = ""; // 掩盖后的用户名:
	String phoneUrlParam;
	String realName = ""; // 真实人名:

	LinearLayout nextLayout; // 下一步按钮:
	private TextView usernameText; // 显示用户名文本控件:
	ImageView clearPhoneView; // 清除该页面交易码按钮ImageView:
	EditText identityEdit; // 交易码输入框:
	RelativeLayout idLayout; // 交易码输入框所在layout:
	/**
	 * Null until a verify reply is handled; set to false when the reply's data cannot be read.
	 */
	private Boolean isRight; // 交易码是否正确:

	/**
	 * method description: initialization of views.
	 * 
	 */
	private void initViews() {
		Intent intent = getIntent();
		// getStringExtra returns null for any of these keys that the starting intent did not set.
		mvCode = intent.getStringExtra("mvcode");
		verifyCode = intent.getStringExtra("vcode");
		realName = intent.getStringExtra("realname");
		if (null != realName && !"".equals(realName)) {
			// Replaces the first occurrence of the first character with an asterisk; for example,
			// "Abc" becomes "*bc". An empty or null name leaves maskedName as "".
			maskedName = realName
					.replaceFirst(realName.charAt(0) + "", "*");
		}

		try {
			// Encoding runs after masking, so usernameText shows the plain characters while
			// realName keeps the percent-encoded UTF-8 form.
			realName = URLEncoder.encode(realName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		phoneNumber = intent.getStringExtra("phonenumber");

		clearPhoneView = (ImageView) findViewById(R.id.imv_clear_phone);
		clearPhoneView.setOnClickListener(this);
		nextLayout = (LinearLayout) findViewById(R.id.ll_next);
		usernameText = (TextView) findViewById(R.id.tv_username);
		identityEdit = (EditText) findViewById(R.id.edt_forgotpassword_identity);
		idLayout = (RelativeLayout) findViewById(R.id.rl_id);
		clearPhoneView.setOnClickListener(this);

		usernameText.setText(maskedName);

		findViewById(R.id.imv_left).setOnClickListener(
				new IdentityBackListener(this));
		nextLayout.setOnClickListener(new NextClickListener(this));
		// Starts disabled; IdentityVerifyTask's reply handler is what enables it again here.
		nextLayout.setEnabled(false);

		// 交易码输入监听,焦点监听
		identityEdit.addTextChangedListener(new IdentityTextWatcher(this));
		identityEdit.setOnFocusChangeListener(new IdentityFocusListener(this));
	}

	/**
	 * method description: verify whether ID is legal.
	 * 
	 */
	final boolean isValidIdLength(String id) {
		// Accepts lengths from 10 to 18 inclusive: 9 gives false, 10 and 18 give true, 19 gives
		// false. id must not be null.
		if (id.length() < 10 || id.length() > 18) {
			return false;
		}
		return true;
	}

	/**
	 * Description: determine whether session is valid.
	 * 
	 * @return boolean
	 */
	final Boolean isSessionValid() {
		UserInfoBean current = UserSession.getCurrent();
		if (null == current) {
			return false;
		}

		// A token that is empty or equal to "1" makes the session invalid, whatever its expiry.
		if (!TextUtils.isEmpty(current.getToken())
				&& !"1".equals(current.getToken())) {
			// Expiry is compared with System.currentTimeMillis, so it is read as epoch
			// milliseconds and is valid only strictly before that moment.
			if (System.currentTimeMillis() < current.getExpiry_time()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * method description: clear info typed in the input.
	 * 
	 * @param v
	 *            View
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_clear_phone:
			// Clearing the input also hides the clear button and removes any red highlight.
			identityEdit.setText("");
			clearPhoneView.setVisibility(View.INVISIBLE);
			idLayout.setBackgroundColor(getResources().getColor(R.color.white));
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password_identity);
		initViews();
		KeyboardUtils.hideKeyboard(getWindow().getDecorView());
		ViewUtils.setupInputs(identityEdit);
	}

	// -----------------------------------------------
	// Asynctasks
	// -----------------------------------------------

	/**
	 * class description: task of identity verification.
	 * 
	 */
	class IdentityVerifyTask extends AsyncTask {

		private String url;
		private String action;
		private JSONObject params;

		IdentityVerifyTask(String action, JSONObject params) {
			this.action = action;
			this.params = params;
		}

		/**
		 * Description: request server.
		 * 
		 * @param ss
		 *            String...
		 * @return
		 */
		protected String requestServer(String... ss) {
			return new HttpRequest(url).execute();
		}

		/**
		 * Description: handle post task.
		 * 
		 * @param result
		 *            String
		 * @return
		 */
		protected void handleVerifyResponse(String result) {
			super.onPostExecute(result);
			// Re-enabled on every outcome, because onPreExecute disabled it for the request.
			nextLayout.setEnabled(true);
			if (null != result) {
				Logger.log(result);
				ResponseParser rp = new ResponseParser(result);
				ResponseBean rsp = rp.parse();
				if (rsp.getErr_resp() == null) {
					try {
						JSONObject json = new JSONObject(result);
						JSONObject data = json.getJSONObject("data");
						// A missing or non-boolean isRight throws, and the catch below turns that
						// into false, so isRight is always set before the check that follows.
						isRight = data.getBoolean("isRight");
					} catch (JSONException e) {
						ToastUtil.show(ForgotPasswordIdentityActivity.this,
								"jsonerror  parser= " + rp);
						isRight = false;
						e.printStackTrace();
					}

					if (isRight) {
						Intent intent = new Intent(
								ForgotPasswordIdentityActivity.this,
								ForgotpasswordResetActivity.class);
						intent.putExtra("mvcode", mvCode);
						intent.putExtra("verifycode", verifyCode);
						intent.putExtra("phonenumber", phoneNumber);
						startActivity(intent);
						idLayout.setBackgroundColor(getResources().getColor(
								R.color.white));
					} else {
						ToastUtil.show(
								ForgotPasswordIdentityActivity.this,
								getResources().getString(
										R.string.toast_identity_notmatch));
						idLayout.setBackgroundColor(getResources().getColor(
								R.color.edt_hightlight));
					}
				} else {
					ErrorResponse err = rsp.getErr_resp();
					String errCode = err.getCode();
					String errMsg = err.getMsg();
					ErrorHandler.handle(errCode);

					// Codes 14700 to 14703 clear the typed value; 14704 opens a dialog with
					// ErrorDialogCallback; any other code is only passed to ErrorHandler and
					// logged.
					if ("14700".equals(errCode) || "14701".equals(errCode)) {
						identityEdit.setText("");
					} else if ("14702".equals(errCode)) {
						identityEdit.setText("");
					} else if ("14703".equals(errCode)) {
						identityEdit.setText("");
					} else if ("14704".equals(errCode)) {
						DialogUtil.show(ForgotPasswordIdentityActivity.this,
								new ErrorDialogCallback(ForgotPasswordIdentityActivity.this));
					}
					Logger.log("error code:" + errCode + " error message:"
							+ errMsg);
				}
			} else {
				// A null result means the request produced no response, so only the server-error
				// toast is shown and isRight is left unchanged.
				ToastUtil.show(ForgotPasswordIdentityActivity.this,
						R.string.request_server_error);
			}

		}

		@Override
		protected Object doInBackground(Object... objects) {
			return requestServer((String[]) objects);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleVerifyResponse((String) result);
		}

		/**
		 * Description: pre task.
		 * 
		 * @return
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			url = "https://gateway.example/app-mp/user/1.0/" + action + "?data="
					+ params.toString();
			Logger.log("url:" + url);
			// Blocks further taps on next until handleVerifyResponse re-enables it.
			nextLayout.setEnabled(false);
		}
	}

}
