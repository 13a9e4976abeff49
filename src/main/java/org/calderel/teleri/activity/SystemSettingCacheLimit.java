/*
 * Lets the user choose a cache size limit with radio buttons and saves the choice as an int under
 * "cache_size" in the "zxqsettings" preferences. onCreate loads the layout, finds the views, sets
 * the check-change listener that writes the value and then checks the button for the saved value.
 * The back button closes the screen.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.ViewUtils;

public class SystemSettingCacheLimit extends Activity implements
		View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	private RadioGroup cacheLimitGroup;
	protected Context context;
	/**
	 * These are constant fields, so they can be used as case labels in selectSavedLimit. The value
	 * -1 stands for the unlimited choice.
	 */
	private final int limit500 = 500;
	private final int limit800 = 800;
	private final int limit1024 = 1024;
	private final int limit2048 = 2048;
	private final int limit5120 = 5120;
	private final int limitUnlimited = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sysytem_setting_cache_limit);

		context = this;
		initViews();
		bindListeners();

	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title_text_view);
		cacheLimitGroup = (RadioGroup) findViewById(R.id.rg_cache_limit);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		titleView.setText(R.string.cachel_limit);
		// Each checked button writes its value straight to preferences. An id not in this switch
		// writes nothing.
		cacheLimitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int viewId) {
				switch (viewId) {
				case R.id.rb_cache_limit_500m:
					PreferenceUtil.putInt("zxqsettings", "cache_size", limit500);
					break;
				case R.id.rb_cache_limit_800m:
					PreferenceUtil.putInt("zxqsettings", "cache_size", limit800);
					break;
				case R.id.rb_cache_limit_1g:
					PreferenceUtil.putInt("zxqsettings", "cache_size", limit1024);
					break;
				case R.id.rb_cache_limit_2g:
					PreferenceUtil.putInt("zxqsettings", "cache_size", limit2048);
					break;
				case R.id.rb_cache_limit_5g:
					PreferenceUtil.putInt("zxqsettings", "cache_size", limit5120);
					break;
				case R.id.rb_cache_limit_max:
					PreferenceUtil.putInt("zxqsettings", "cache_size",
							limitUnlimited);
					break;

				default:
					break;
				}
			}
		});
		// This runs after the listener is set, so checking the saved button also writes the same
		// value back.
		selectSavedLimit();
		ViewUtils.setupRadioButtons(
				(RadioButton) findViewById(R.id.rb_cache_limit_500m),
				(RadioButton) findViewById(R.id.rb_cache_limit_800m),
				(RadioButton) findViewById(R.id.rb_cache_limit_1g),
				(RadioButton) findViewById(R.id.rb_cache_limit_2g),
				(RadioButton) findViewById(R.id.rb_cache_limit_5g));
	}

	private void selectSavedLimit() {
		// When nothing is saved, the 1024 button is checked. A saved value that matches no case
		// leaves every button unchecked.
		int cacheSize = PreferenceUtil.getInt("zxqsettings", "cache_size",
				limit1024);
		switch (cacheSize) {
		case limit500:
			((RadioButton) findViewById(R.id.rb_cache_limit_500m))
					.setChecked(true);
			break;
		case limit800:
			((RadioButton) findViewById(R.id.rb_cache_limit_800m))
					.setChecked(true);
			break;
		case limit1024:
			((RadioButton) findViewById(R.id.rb_cache_limit_1g))
					.setChecked(true);
			break;
		case limit2048:
			((RadioButton) findViewById(R.id.rb_cache_limit_2g))
					.setChecked(true);
			break;
		case limit5120:
			((RadioButton) findViewById(R.id.rb_cache_limit_5g))
					.setChecked(true);
			break;
		case limitUnlimited:
			((RadioButton) findViewById(R.id.rb_cache_limit_max))
					.setChecked(true);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button has a handler here.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

}
