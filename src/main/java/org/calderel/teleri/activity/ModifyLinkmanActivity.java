/*
 * Lets the user enter a contact name and hands it back to the screen that started this one.
 * initViews binds the views, sets a custom typeface and installs a watcher. The watcher strips
 * characters other than ASCII letters, digits and the CJK range 4e00–9fa5, and enables confirm for
 * 2 to 20 characters. initData fills the field from the "linkman" extra and needs initViews to
 * have bound linkmanEdit first. Confirm returns the trimmed name with result code 0 and stores it
 * through PreferenceUtil with the user id; the back icon and the back key return result code 100.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.PreferenceUtil;

public class ModifyLinkmanActivity extends BaseActivity {

	private ImageView backButton;
	private TextView confirmButton;
	private EditText linkmanEdit;
	private Intent resultIntent;
	private String linkman;
	private String userId;
	ImageView clearButton;
	TextView remindText;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_modify_linkman);
		backButton = (ImageView)findViewById(R.id.imv_back);
		confirmButton = (TextView)findViewById(R.id.tv_confirm);
		linkmanEdit = (EditText)findViewById(R.id.et_input_linkman);
		clearButton = (ImageView)findViewById(R.id.imv_clear);
		remindText = (TextView)findViewById(R.id.tv_remind);
		Typeface typeFace=Typeface.createFromAsset(AppContext.getContext().getAssets(),"fonts/Cyrillic.ttf");  
		linkmanEdit.setTypeface(typeFace);  
		addInputWatcher();
	}

	/** 限制特殊字符 */
	private boolean isValidLinkman(String linkman) {
		// Tests each char by itself against a one-char class, so the string passes only if every
		// char does; an empty string passes. For example, "Li Ming" fails at the space and "李明"
		// passes.
		String regEx = "[a-zA-Z0-9\\u4e00-\\u9fa5]";
		Pattern p = Pattern.compile(regEx);
		boolean isValid = true;
		for (int i = 0; i < linkman.length(); i++) {
			Matcher m = p.matcher(String.valueOf(linkman.charAt(i)));
			if (!m.matches()) {
				isValid = false;
				break;
			}
		}
		return isValid;
	}

	/** 限制姓名输入管理 */
	private void addInputWatcher() {
		linkmanEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 输入文本发生变化
				if (s.length() > 0) {
					clearButton.setVisibility(View.VISIBLE);
				}
				// Counts the text as typed, without trimming: "Wu" enables confirm, while "W" or a
				// 21-char name disables it.
				if (s.length() >= 2 && s.length() <= 20) {
					confirmButton.setClickable(true);
					confirmButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.person_center_tab2_ic2_press));
				} else {
					confirmButton.setClickable(false);
					confirmButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.person_center_tab2_ic2_bg_press));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String editor = s.toString();
				boolean valid = isValidLinkman(editor);
				// Setting the stripped text runs this watcher again, but that text is valid, so
				// the second pass changes nothing and the recursion stops.
				if (!valid) {
					int selectionEnd = linkmanEdit.getSelectionEnd();
					String str = editor.toString();
					// For example, typing "#" after "ab" gives "ab#" with the caret at 3;
					// stripping leaves "ab", so the caret is clamped to 2.
					String str2 = str.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5]", "");
					linkmanEdit.setText(str2);
					editor = linkmanEdit.getText().toString();
					// 新字符串的长度
					int newLen = editor.length();
					// 旧光标位置超过字符串长度
					if (selectionEnd > newLen) {
						selectionEnd = editor.length();
					}
					// 设置新光标所在的位置
					linkmanEdit.setSelection(selectionEnd);
				}
			}
		});
	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		//返回
		case R.id.imv_back:
			// resultIntent is still null here, because confirm sets it and then finishes the
			// screen itself; this result therefore carries no data.
			setResult(100, resultIntent);
			finish();
			break;
		//确定
		case R.id.tv_confirm:
			String editor = linkmanEdit.getText().toString().trim();
			// Re-validates the trimmed text because the button state comes from the untrimmed
			// length. On failure it shows the red message and keeps the screen open.
			if (editor.length() < 2  || editor.length() > 20 || !isValidLinkman(editor)) {
				remindText.setText(getResources().getString(R.string.linkman_error));
				remindText.setTextColor(Color.parseColor("#ff3400"));
				return;
			}
			resultIntent = new Intent(); // goes back to the order screen that opened this one
			resultIntent.putExtra("linkman", editor);
			setResult(0, resultIntent);
			// The name is also stored through PreferenceUtil under "default_linkman", together
			// with the userId read in initData.
			PreferenceUtil.putString("default_linkman", userId, editor);
			finish();
			break;
		case R.id.imv_clear:
			linkmanEdit.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		userId = UserSession.getInstance().getUser_id() + "";
		linkman = getIntent().getStringExtra("linkman");
		if (linkman != null) {
			linkmanEdit.setText(linkman);
			// 设置光标位置
			linkmanEdit.setSelection(linkmanEdit.getText().length());
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// The system back key returns the same result code 100 as the back icon.
		setResult(100, resultIntent);
		finish();
	}

}
