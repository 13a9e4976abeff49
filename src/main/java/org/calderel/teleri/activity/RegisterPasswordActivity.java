/*
 * Second registration step: the user types a password twice, and when the first passes
 * StringUtils.isValidPassword and both match, BindTaobaoActivity opens with the phone number,
 * mv_code and from_tb flag received from the previous step plus the password. Text watchers copy
 * both inputs into fields and enable the next button only while both are non-empty. The eye icons
 * toggle each input between masked and plain text independently, and the clear icons empty the
 * inputs.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.KeyboardUtils;
import org.calderel.teleri.util.StringUtils;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

/**
 * 登陆注册第二步。主要是：密码的输入，密码二次确认的过程。
 */
public class RegisterPasswordActivity extends Activity implements OnClickListener{

	private LinearLayout nextButton;
	private EditText repeatEdit,passwordEdit;
	ImageView seePasswordOne, seePasswordTwo;
	TextView errorView;
	String password = "";
	/**
	 * Starts null; updateNextButton treats null like empty.
	 */
	String repeatPassword;
	RelativeLayout passwordRow,repeatRow;
	private TextView repeatWarnView;
	private ImageView eyeOne, eyeTwo;
	/**
	 * Current visibility state of each input, flipped by the eye clicks.
	 */
	private boolean passwordVisible = false;
	private boolean repeatVisible = false;
	private String phone;
	private String mvCode = "";

	/**
	 * Reads the extras first; phone and mvCode may be null if the starting intent lacks them, and
	 * from_tb defaults to false.
	 */
	private void initViews() {
		Intent intent = getIntent();
		phone = intent.getStringExtra("phonenumber");
		mvCode = intent.getStringExtra("mvcode");
		fromTaobao = intent.getBooleanExtra("from_tb", false);
		passwordRow = (RelativeLayout) findViewById(R.id.rl_secpassword);
		repeatRow = (RelativeLayout) findViewById(R.id.rl_password);
		passwordEdit = (EditText)findViewById(R.id.edt_register_password);
	    repeatEdit = (EditText)findViewById(R.id.edt_register_password_repeat_new);
	    repeatWarnView = (TextView) findViewById(R.id.tv_password_repeat);
		nextButton = (LinearLayout)findViewById(R.id.ll_register_password_next);
		seePasswordOne = (ImageView) findViewById(R.id.imb_regist_clear_password);
		seePasswordTwo = (ImageView) findViewById(R.id.imb_regist_clear_passwordsec);
		errorView = (TextView) findViewById(R.id.tv_regist_password_error);

			
		seePasswordOne.setOnClickListener(this);
		seePasswordTwo.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		// Disabled until both inputs have text.
		nextButton.setEnabled(false);

		eyeOne = (ImageView) findViewById(R.id.imv_seepassword_one);
		eyeTwo = (ImageView) findViewById(R.id.imv_seepassword_two);
		
		eyeOne.setOnClickListener(this);
		eyeTwo.setOnClickListener(this);
		
		findViewById(R.id.imv_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		passwordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shown whenever the input has text; the focus listener below also shows it on
				// focus and hides it on blur.
				seePasswordOne.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				password = s.toString();
				updateNextButton();
			}
		});
		
		passwordEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				seePasswordOne.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
			}
		});
		
		repeatEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				seePasswordTwo.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
				repeatPassword = s.toString();
				updateNextButton();
			}
		});
		
		repeatEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				seePasswordTwo.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
			}
		});
		
		//过滤输入字符并限制密码的位数
		passwordEdit.setFilters(new InputFilter[]{AppContext.inputFilter,new InputFilter.LengthFilter(20)});
		repeatEdit.setFilters(new InputFilter[]{AppContext.inputFilter,new InputFilter.LengthFilter(20)});
	}

	/**
	 * Enables next only when both fields are non-null and non-empty; validity and matching are
	 * checked later in onClick.
	 */
	final void updateNextButton() {
		if (password == null || password.equals("")
				|| repeatPassword == null || repeatPassword.equals("")) {
			nextButton.setEnabled(false);
		} else {
			nextButton.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_seepassword_one://显示密码
			// Switches between masking and plain text, swaps the icon, and moves the cursor to the
			// end so typing continues after the existing text.
			if (passwordVisible) {
				eyeOne.setImageDrawable(getResources().getDrawable(R.drawable.person_center_register_icon3_nor));
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordVisible = false;
				passwordEdit.setSelection(passwordEdit.getText().length());
			} else {
				eyeOne.setImageDrawable(getResources().getDrawable(R.drawable.person_center_register_icon3_press));
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passwordVisible = true;
				passwordEdit.setSelection(passwordEdit.getText().length());
			}
			break;
		case R.id.imv_seepassword_two://显示二次确认的密码
			if (repeatVisible) {
				eyeTwo.setImageDrawable(getResources().getDrawable(R.drawable.person_center_register_icon3_nor));
				repeatEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				repeatVisible = false;
				repeatEdit.setSelection(repeatEdit.getText().length());
			} else {
				eyeTwo.setImageDrawable(getResources().getDrawable(R.drawable.person_center_register_icon3_press));
				repeatEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				repeatVisible = true;
				repeatEdit.setSelection(repeatEdit.getText().length());

			}
			break;
			
		case R.id.ll_register_password_next://点击下一步
			// An invalid first password stops here: the error text takes its warning color and the
			// mismatch warning is hidden, so only one warning shows at a time.
			if (!StringUtils.isValidPassword(password)) {
				ToastUtil.show(this, (getResources().getString(R.string.toast_none_password)));
				errorView.setTextColor(getResources().getColor(R.color.tv_registerpassword_color_warn));
				errorView.setText(getResources().getString(R.string.register_tv_password_warn_error));
				repeatWarnView.setVisibility(View.INVISIBLE);
				passwordRow.setBackgroundColor(RegisterPasswordActivity.this.getResources().getColor(R.color.white));
				break;
			}
			// Only matching entries open the next screen; the error text is first restored to its
			// normal color and wording.
			if (password.equals(repeatPassword)) {
				errorView.setTextColor(getResources().getColor(R.color.tv_registerpassword_color_nor));
				errorView.setText(getResources().getString(R.string.register_tv_password_warn));
				repeatWarnView.setVisibility(View.INVISIBLE);
				passwordRow.setBackgroundColor(RegisterPasswordActivity.this.getResources().getColor(R.color.white));
				// This activity is not finished, so back returns here.
				Intent intent = new Intent(this, BindTaobaoActivity.class);// 绑定淘宝页面
				intent.putExtra("phonenumber", phone);
				intent.putExtra("mvcode", mvCode);
				intent.putExtra("password", password);
				intent.putExtra("from_tb", fromTaobao);
				startActivity(intent);
				AppContext.ActivityTransition.enter(this);
			}else {
				// A mismatch shows the repeat warning and highlights the password row without
				// leaving the screen.
				repeatWarnView.setVisibility(View.VISIBLE);
				passwordRow.setBackgroundColor(RegisterPasswordActivity.this.getResources().getColor(R.color.edt_hightlight));
				errorView.setTextColor(getResources().getColor(R.color.tv_registerpassword_color_nor));
				errorView.setText(getResources().getString(R.string.register_tv_password_warn));
			}
			break;
		case R.id.imb_regist_clear_password:
			// Clearing fires the watcher, which empties password and disables next.
			passwordEdit.setText("");
			repeatRow.setBackgroundColor(RegisterPasswordActivity.this.getResources().getColor(R.color.white));
			break;
		case R.id.imb_regist_clear_passwordsec:
			repeatEdit.setText("");
			passwordRow.setBackgroundColor(RegisterPasswordActivity.this.getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
	}

	/**
	 * Initialised before onCreate runs, so the from_tb value read in initViews is not overwritten.
	 */
	private Boolean fromTaobao = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_password);
		initViews();

		// Both calls come after initViews because they use the edit texts it looks up.
		KeyboardUtils.hideOnTouchOutside(getWindow().getDecorView());
        ViewUtils.setupEditTexts(passwordEdit, repeatEdit);
	}
	

}
