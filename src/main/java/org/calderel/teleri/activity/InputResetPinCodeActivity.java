/*
 * Reset-PIN entry screen: it collects six masked single-digit boxes into the pin field but sends
 * nothing itself. On resume only box 1 is enabled and focused, and Delete at the start of a box
 * moves back to the previous box and clears it. Per-box text watchers, a focus listener on box 1
 * and a title-bar listener each receive this activity. collectPin reads the boxes and clearPin
 * resets them.
 */
package org.calderel.teleri.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.widget.DigitMaskTransformation;
import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * 重置PIN
 * 
 */
public class InputResetPinCodeActivity extends BaseActivity implements View.OnKeyListener {

	/**
	 * Titled from reset_pin_code in initListeners; its image-button clicks go to
	 * ResetPinTitleButtonListener.
	 */
	private ZXQTitleBar titleBar;

	/**
	 * PIN码的6个输入框
	 */
	EditText pinEdit1, pinEdit2, pinEdit3, pinEdit4, pinEdit5, pinEdit6;
	private TextView hintView;
	/**
	 * Package-private result of collectPin: the six box texts joined in order, set only when all
	 * six are filled.
	 */
	String pin;

	/**
	 * Binds the title bar, boxes and hint. initListeners and initData dereference these fields, so
	 * this method must run first.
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
	 * Masks every box with DigitMaskTransformation and sets the six-digit hint and the reset
	 * title; this screen reads no Intent data.
	 */
	@Override
	protected void initListeners() {
		pinEdit1.setTransformationMethod(new DigitMaskTransformation());
		pinEdit2.setTransformationMethod(new DigitMaskTransformation());
		pinEdit3.setTransformationMethod(new DigitMaskTransformation());
		pinEdit4.setTransformationMethod(new DigitMaskTransformation());
		pinEdit5.setTransformationMethod(new DigitMaskTransformation());
		pinEdit6.setTransformationMethod(new DigitMaskTransformation());
		hintView.setText(R.string.input_six_number);
		titleBar.setTitle(getResources().getString(R.string.reset_pin_code));
	}

	/**
	 * Sends Delete handling for all six boxes to onKey, attaches one watcher per box, and watches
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
		titleBar.setOnImageButtonClickListener(new ResetPinTitleButtonListener(this));

		/*
		 * 监听EditText的值
		 */
		pinEdit1.addTextChangedListener(new ResetPinEdit1Watcher(this));
		pinEdit2.addTextChangedListener(new ResetPinEdit2Watcher(this));
		pinEdit3.addTextChangedListener(new ResetPinEdit3Watcher(this));
		pinEdit4.addTextChangedListener(new ResetPinEdit4Watcher(this));
		pinEdit5.addTextChangedListener(new ResetPinEdit5Watcher(this));
		pinEdit6.addTextChangedListener(new ResetPinEdit6Watcher(this));
		pinEdit1.setOnFocusChangeListener(new ResetPinFocusListener(this));
	}

	/**
	 * 检查6个输入框是否都已输入,是则拼接PIN码
	 * @return 是否输入完整
	 */
	protected boolean collectPin() {
		// Walks the boxes from first to last. The first empty box gets focus, every later box is
		// cleared, and the method returns false with pin untouched. Example: box 1 empty clears
		// boxes 2 to 6 and focuses box 1. If all six hold 9, 8, 7, 6, 5 and 4, pin becomes
		// "987654".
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
		// Empties the boxes from last to first, then returns focus to box 1; enabled states are
		// not changed here.
		pinEdit6.setText("");
		pinEdit5.setText("");
		pinEdit4.setText("");
		pinEdit3.setText("");
		pinEdit2.setText("");
		pinEdit1.setText("");
		pinEdit1.requestFocus();
	}

	/**
	 * Acts only on a Delete key-down. At the start of box n (2 to 6) it enables, focuses and
	 * clears box n-1, disables box n and consumes the event. In box 6 with text it clears box 6
	 * and consumes the event. All other cases return false so the EditText applies the key itself.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.edt_1: // 焦点在第一个的时候删除键不起作用
				// In box 1 focus stays where it is and false is returned, so the box's own
				// deletion still runs.
				if (pinEdit1.getSelectionStart() == 0) {
					pinEdit1.requestFocus();
				}
				break;
			case R.id.edt_2:
				if (pinEdit2.getSelectionStart() == 0) {
					// Enabling comes before requestFocus so the previous box can take focus.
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
	 * On each resume entry restarts at box 1: it is the only enabled box, and it takes focus
	 * before the soft keyboard is requested for it. Text typed earlier is not cleared.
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
		pinEdit1.requestFocus();
		KeyboardUtils.showSoftInput(pinEdit1, 50L);
	}

}
