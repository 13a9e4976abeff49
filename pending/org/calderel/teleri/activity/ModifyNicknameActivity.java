/*
 * Lets the user edit a nickname and send it to the server. onCreate fills the field from the
 * "nickName" intent extra. It then attaches a text watcher, a focus listener and two input
 * filters, which together keep the save button's clickable and pressed state in step with a 2 to
 * 20 character rule. A save click re-checks the rule, disables the button and starts
 * UpdateNicknameTask, whose onPreExecute builds the request URL that doInBackground then fetches.
 * Its onPostExecute re-enables the button and parses the reply; on success it clears the field and
 * closes the screen.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.NewUserData;
import org.calderel.teleri.bean.UpdateNickNameBean;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.widget.ContainsEmojiEditText;

public class ModifyNicknameActivity extends Activity implements OnClickListener {
	
	private ImageView backButton;
	ContainsEmojiEditText nickNameEdit;
	ImageView clearButton;
	Button saveButton;
	
	private void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		clearButton = (ImageView) findViewById(R.id.clear_nick_name_image_view);
		nickNameEdit = (ContainsEmojiEditText) findViewById(R.id.nick_name_edit_text);
		saveButton = (Button) findViewById(R.id.btn_save_nickname);
		// The extra is put into the field before initListeners runs, so neither the text watcher
		// nor the input filters see it. The save button's state for this prefilled text is settled
		// later by the focus listener.
		String nickName = getIntent().getStringExtra("nickName");
		if (nickName != null) {
			nickNameEdit.setText(nickName.toString());
		}
	}
	
	/** 判断昵称是否有效 */
	private boolean isValidNickname(String nickName) {
		// Counts UTF-16 chars with inclusive bounds: "ab" (2) and a 20-char name pass, while "a"
		// (1) and a 21-char name fail. The upper bound of 20 matches the LengthFilter added in
		// initListeners.
		int len = nickName.length();
		return len >= 2 && len <= 20;
	}
	
	private void initListeners() {
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		nickNameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty field only hides the clear button; the save button keeps the state that
				// the last non-empty text gave it.
				if (s.toString().equals("")) {
					clearButton.setVisibility(View.GONE);
				} else {
					clearButton.setVisibility(View.VISIBLE);
					String nickName = s.toString();
					if (isValidNickname(nickName)) {
						// Clickable with pressed cleared is the enabled look; the else branch
						// pairs unclickable with a forced pressed state as the disabled look.
						saveButton.setClickable(true);
						saveButton.setPressed(false);
					} else {
						saveButton.setClickable(false);
						saveButton.setPressed(true);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		nickNameEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Re-checks on gaining focus because text set before the watcher was attached,
				// such as the intent extra, never reached onTextChanged.
				if (hasFocus) {
					String nickName = nickNameEdit.getText().toString();
					if (nickName.length() > 0 && isValidNickname(nickName)) {
						saveButton.setClickable(true);
						saveButton.setPressed(false);
					} else {
						saveButton.setClickable(false);
						saveButton.setPressed(true);
					}
				}

			}
		});
		InputFilter noBlankfilter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
				// Checks only the inserted range from start to end. A single disallowed char
				// rejects the whole insertion by returning an empty replacement, while null keeps
				// the insertion as typed. Pasting "ab c" therefore inserts nothing. Each half of a
				// surrogate pair, as in emoji, is not a letter or digit, so such characters are
				// dropped too.
				for (int i = start; i < end; i++) {
					char codePoint = charSequence.charAt(i);
					if (!(Character.isLetterOrDigit(codePoint) || codePoint == '_' || codePoint == '-')) {
						return "";
					}
				}
				return null;
			}
		};
		// Runs after the character filter and caps the field at 20 chars, the same maximum
		// isValidNickname accepts, so a longer name cannot be typed.
		InputFilter.LengthFilter filter = new InputFilter.LengthFilter(20);
		nickNameEdit.setFilters(new InputFilter[] { noBlankfilter, filter });
		saveButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.clear_nick_name_image_view:
			nickNameEdit.setText("");
			break;
		case R.id.btn_save_nickname:
			String nickName = nickNameEdit.getText().toString();
			if (!isValidNickname(nickName)) {
				ToastUtil.show(this, R.string.nick_name_invalid);
				return;
			}
			if (nickName.equals("")) {
				ToastUtil.show(this, R.string.enter_nick_name);
				return;
			}
			String token = UserSession.getInstance().getToken();
			String timestamp = System.currentTimeMillis() + "";
			// Disabled, not just unclickable, until onPostExecute re-enables it, so a second tap
			// cannot start another update while one is running.
			saveButton.setEnabled(false);
			saveButton.setPressed(true);
			try {
				// Only the nickname is URL-encoded: a name with Chinese characters arrives as
				// percent-escaped UTF-8 bytes, while token and timestamp go into the JSON text as
				// they are.
				new UpdateNicknameTask(token, timestamp, URLEncoder.encode(nickName, "UTF-8")).execute();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_modify_nickname);
		initView();
		initListeners();
		saveButton.setClickable(false);
		saveButton.setPressed(true);
		KeyboardUtils.setupRootView(getWindow().getDecorView());
	}

	/**
	 * Sends one nickname update. The three values are fixed at construction, and url stays null
	 * until onPreExecute fills it; doInBackground depends on AsyncTask running onPreExecute first.
	 */
	class UpdateNicknameTask extends AsyncTask<String, Void, String> {
		private String token;
		private String timestamp;
		private String nickName;
		private String url = null;
		
		UpdateNicknameTask(String token, String timestamp, String nickName) {
			this.token = token;
			this.timestamp = timestamp;
			this.nickName = nickName;
		}

		@Override
		protected String doInBackground(String... parameters) {
			String result = new HttpRequest(url).getResponse();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Re-enabled before any branch, so every outcome, including a null result or a parse
			// failure, allows another attempt.
			saveButton.setEnabled(true);
			if (result == null) {
				ToastUtil.show(ModifyNicknameActivity.this, R.string.request_server_error);
			} else {
				try {
					ResponseParser parser = new ResponseParser(result);
					UpdateNickNameBean bean = parser.parseUpdateNickName();
					ErrorResponse error = bean.getErr_resp();
					// A server error shows the server's own message. Success needs both data and
					// its nick_name to be non-null; otherwise update_failed is shown and the
					// screen stays open.
					if (error != null) {
						String msg = error.getMsg();
						ToastUtil.show(ModifyNicknameActivity.this, msg);
					} else {
						NewUserData data = bean.getData();
						if (data == null) {
							ToastUtil.show(ModifyNicknameActivity.this, R.string.update_failed);
							return;
						}
						String nickName = data.getNick_name();
						if (nickName == null) {
							ToastUtil.show(ModifyNicknameActivity.this, R.string.update_failed);
							return;
						}
						ToastUtil.show(ModifyNicknameActivity.this, R.string.update_success);
						nickNameEdit.setText("");
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.error(e.toString());
					ToastUtil.show(ModifyNicknameActivity.this, R.string.update_failed);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			url = "https://api.vehicle-portal.example/app-mp/user/1.0/updateUserInfo" + "?data={\"token\":\"" + token + "\",\"timestamp\":\"" + timestamp + "\",\"nick_name\":\"" + nickName + "\"}";
		}

	}
}
