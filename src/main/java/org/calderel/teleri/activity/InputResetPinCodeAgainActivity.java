/*
 * Confirmation step of the PIN reset flow: it takes the user details and an earlier PIN from the
 * launching Intent, collects six masked single-digit boxes, and posts the encrypted PIN with those
 * details in a setPINCode request. On resume only box 1 is enabled, and Delete at the start of a
 * box steps back and clears the previous one. Text watchers, a focus listener on box 1 and a
 * title-bar listener all hold this activity. ResetPinAgainSubmitCallback receives the server
 * reply. collectPin sets the plain PIN and submitPinCode replaces it with the encrypted form, so
 * the two run as a pair for each attempt.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.CryptoUtil;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.widget.DigitMaskTransformation;
import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * 再次设置PIN
 * 
 */
public class InputResetPinCodeAgainActivity extends BaseActivity implements View.OnKeyListener {

	/**
	 * Shows the reset_pin_code title; its image-button clicks go to
	 * ResetPinAgainTitleButtonListener.
	 */
	private ZXQTitleBar titleBar;

	/**
	 * PIN码的6个输入框
	 */
	EditText pinEdit1, pinEdit2, pinEdit3, pinEdit4, pinEdit5, pinEdit6;
	private TextView hintView;
	/**
	 * Holds the joined plain digits after collectPin succeeds and the encrypted form after
	 * submitPinCode. It is package-private, so same-package classes given this activity can read
	 * it.
	 */
	String pin;
	/**
	 * 真实姓名
	 */
	private String realName;
	/**
	 * 手机号
	 */
	private String phone;
	/**
	 * Read from the "mv_code" extra; it is null if that extra or the Intent is absent.
	 */
	private String mvCode;
	/**
	 * Read from the "id_code" extra under the same null rule and sent under "id_code".
	 */
	private String idCode;

	/**
	 * Intent传入的PIN码
	 */
	String originalPin;

	/**
	 * 提交Pin码的次数
	 */
	int submitCount;

	/**
	 * <p>
	 * 提交Pin码
	 */
	final void submitPinCode() {
		// showLoading runs before anything else, and submitCount rises once per call even if
		// building the JSON fails.
		showLoading();
		submitCount++;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", UserSession.getInstance().getToken());
			jsonObject.put("timestamp", System.currentTimeMillis());
			jsonObject.put("real_name", realName);
			jsonObject.put("mobile", phone);
			jsonObject.put("mv_code", mvCode);
			jsonObject.put("id_code", idCode);
			jsonObject.put("vin", UserSession.getInstance().getVin());
			// Precondition: pin holds the plain digits. A value already replaced by an earlier
			// call would be encrypted a second time, so collectPin must run before each
			// submission.
			pin = CryptoUtil.encrypt(pin);
			jsonObject.put("pin", pin);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The serialized JSON is carried as the data query parameter.
		String httpUrl = "https://mp.vendor.example/app-mp/user/1.0/setPINCode?data=" + jsonObject.toString();
		Logger.log("setPINCode");
		// The reply is delivered to ResetPinAgainSubmitCallback, which is given this activity.
		new HttpPostTask("httpsPost", new ResetPinAgainSubmitCallback(this)).execute(httpUrl);
	}

	/**
	 * Binds the title bar, the six boxes and the hint. initListeners and initData dereference
	 * these fields, so this method must run before them.
	 */
	@Override
	protected void initViews() {
		// 设置全屏，但有导航条
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_input_pin_code);
		addToStack();
		titleBar = (ZXQTitleBar) findViewById(R.id.zxq_bar);
		pinEdit1 = (EditText) findViewById(R.id.edt_1);
		pinEdit2 = (EditText) findViewById(R.id.edt_2);
		pinEdit3 = (EditText) findViewById(R.id.edt_3);
		pinEdit4 = (EditText) findViewById(R.id.edt_4);
		pinEdit5 = (EditText) findViewById(R.id.edt_5);
		pinEdit6 = (EditText) findViewById(R.id.edt_6);
		hintView = (TextView) findViewById(R.id.tv_hint);
	}

	@Override
	protected void onViewClicked(View v) {
	}

	/**
	 * Masks the boxes and sets the "input again" hint and the reset title. It then reads the
	 * extras "name", "phone", "mv_code", "pin" and "id_code"; a missing Intent leaves all five
	 * fields null.
	 */
	@Override
	protected void initListeners() {
		pinEdit1.setTransformationMethod(new DigitMaskTransformation());
		pinEdit2.setTransformationMethod(new DigitMaskTransformation());
		pinEdit3.setTransformationMethod(new DigitMaskTransformation());
		pinEdit4.setTransformationMethod(new DigitMaskTransformation());
		pinEdit5.setTransformationMethod(new DigitMaskTransformation());
		pinEdit6.setTransformationMethod(new DigitMaskTransformation());
		hintView.setText(R.string.input_pin_again);
		titleBar.setTitle(getResources().getString(R.string.reset_pin_code));

		Intent intent = getIntent();
		if (intent != null) {
			realName = intent.getStringExtra("name");
			phone = intent.getStringExtra("phone");
			mvCode = intent.getStringExtra("mv_code");
			originalPin = intent.getStringExtra("pin");
			idCode = intent.getStringExtra("id_code");
		}
	}

	/**
	 * Sends Delete handling for every box to onKey, gives each box its own watcher, and watches
	 * focus changes on box 1 only.
	 */
	@Override
	protected void initData() {
		// 设置按键事件
		pinEdit1.setOnKeyListener(this);
		pinEdit2.setOnKeyListener(this);
		pinEdit3.setOnKeyListener(this);
		pinEdit4.setOnKeyListener(this);
		pinEdit5.setOnKeyListener(this);
		pinEdit6.setOnKeyListener(this);

		// 设置标题栏按钮的点击事件
		titleBar.setOnImageButtonClickListener(new ResetPinAgainTitleButtonListener(this));

		/*
		 * 监听EditText的值
		 */
		pinEdit1.addTextChangedListener(new ResetPinAgainEdit1Watcher(this));
		pinEdit2.addTextChangedListener(new ResetPinAgainEdit2Watcher(this));
		pinEdit3.addTextChangedListener(new ResetPinAgainEdit3Watcher(this));
		pinEdit4.addTextChangedListener(new ResetPinAgainEdit4Watcher(this));
		pinEdit5.addTextChangedListener(new ResetPinAgainEdit5Watcher(this));
		pinEdit6.addTextChangedListener(new ResetPinAgainEdit6Watcher(this));

		pinEdit1.setOnFocusChangeListener(new ResetPinAgainFocusListener(this));
	}

	/**
	 * 检查6个输入框是否都已输入,是则拼接PIN码
	 * @return 是否输入完整
	 */
	protected boolean collectPin() {
		// Scans the boxes in order and stops at the first empty one: it clears all later boxes,
		// focuses the empty one and returns false without touching pin. Example: with only box 6
		// empty it just focuses box 6. Boxes holding 4, 0, 4, 0, 1 and 2 yield pin "404012".
		String pin1 = pinEdit1.getText().toString();
		if (TextUtils.isEmpty(pin1)) {
			pinEdit2.setText("");
			pinEdit3.setText("");
			pinEdit4.setText("");
			pinEdit5.setText("");
			pinEdit6.setText("");
			pinEdit1.requestFocus();
			return false;
		}
		String pin2 = pinEdit2.getText().toString();
		if (TextUtils.isEmpty(pin2)) {
			pinEdit3.setText("");
			pinEdit4.setText("");
			pinEdit5.setText("");
			pinEdit6.setText("");
			pinEdit2.requestFocus();
			return false;
		}
		String pin3 = pinEdit3.getText().toString();
		if (TextUtils.isEmpty(pin3)) {
			pinEdit4.setText("");
			pinEdit5.setText("");
			pinEdit6.setText("");
			pinEdit3.requestFocus();
			return false;
		}
		String pin4 = pinEdit4.getText().toString();
		if (TextUtils.isEmpty(pin4)) {
			pinEdit5.setText("");
			pinEdit6.setText("");
			pinEdit4.requestFocus();
			return false;
		}
		String pin5 = pinEdit5.getText().toString();
		if (TextUtils.isEmpty(pin5)) {
			pinEdit6.setText("");
			pinEdit5.requestFocus();
			return false;
		}
		String pin6 = pinEdit6.getText().toString();
		if (TextUtils.isEmpty(pin6)) {
			pinEdit6.requestFocus();
			return false;
		}
		pin = pin1 + pin2 + pin3 + pin4 + pin5 + pin6;
		return true;
	}

	/**
	 * 清空6个EditText,焦点至第一个输入框
	 */
	public void clearPin() {
		// Clears box 6 down to box 1, then focuses box 1; enabled flags are not touched.
		pinEdit6.setText("");
		pinEdit5.setText("");
		pinEdit4.setText("");
		pinEdit3.setText("");
		pinEdit2.setText("");
		pinEdit1.setText("");
		pinEdit1.requestFocus();
	}

	/**
	 * Handles only a Delete key-down. At cursor position 0 in box n (2 to 6), box n-1 is enabled,
	 * focused and emptied, box n is disabled, and the event is consumed. In box 6 with text the
	 * box itself is emptied. Example: Delete at the start of box 5 clears box 4 and leaves box 4
	 * editable while box 5 becomes disabled.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.edt_1: // 焦点在第一个的时候删除键不起作用
				if (pinEdit1.getSelectionStart() == 0) {
					pinEdit1.requestFocus();
				}
				break;
			case R.id.edt_2:
				if (pinEdit2.getSelectionStart() == 0) {
					// The previous box, disabled while later boxes are in use, is enabled before
					// requestFocus so it can take focus.
					pinEdit1.setEnabled(true);
					pinEdit1.requestFocus();
					pinEdit1.setText("");
					pinEdit2.setEnabled(false);
					return true;
				}
				break;
			case R.id.edt_3:
				if (pinEdit3.getSelectionStart() == 0) {
					pinEdit2.setEnabled(true);
					pinEdit2.requestFocus();
					pinEdit2.setText("");
					pinEdit3.setEnabled(false);
					return true;
				}
				break;
			case R.id.edt_4:
				if (pinEdit4.getSelectionStart() == 0) {
					pinEdit3.setEnabled(true);
					pinEdit3.requestFocus();
					pinEdit3.setText("");
					pinEdit4.setEnabled(false);
					return true;
				}
				break;
			case R.id.edt_5:
				if (pinEdit5.getSelectionStart() == 0) {
					pinEdit4.setEnabled(true);
					pinEdit4.requestFocus();
					pinEdit4.setText("");
					pinEdit5.setEnabled(false);
					return true;
				}
				break;
			case R.id.edt_6:
				if (pinEdit6.getSelectionStart() == 0) {
					pinEdit5.setEnabled(true);
					pinEdit5.requestFocus();
					pinEdit5.setText("");
					pinEdit6.setEnabled(false);
					return true;
				} else {
					// With text in box 6, Delete clears the whole box and consumes the event
					// instead of deleting a single character.
					pinEdit6.setText("");
					return true;
				}
			default:
				break;
			}
		}
		return false;
	}

	/**
	 * Every resume leaves box 1 as the only enabled box and requests the soft keyboard on it; text
	 * typed earlier is kept.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		pinEdit1.setEnabled(true);
		pinEdit2.setEnabled(false);
		pinEdit3.setEnabled(false);
		pinEdit4.setEnabled(false);
		pinEdit5.setEnabled(false);
		pinEdit6.setEnabled(false);
		KeyboardUtils.showSoftInput(pinEdit1, 50L);
	}

}
