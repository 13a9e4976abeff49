/*
 * Shows two check boxes for find-my-car settings, whistle and smart key, and keeps each in step
 * with a boolean saved in the "preference_setting" store. onCreate finds the views, fills the
 * boxes from storage and then attaches listeners. Any later toggle is written straight back, and
 * tapping the back image closes the screen.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import org.calderel.teleri.R;
import org.calderel.teleri.secure.utils.SPUtils;

public class FindMyCarActivitySettings extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private CheckBox whistleCheckBox;
	private CheckBox smartKeyCheckBox;
	private ImageView backImage;

	private void initViews(){
		backImage = (ImageView) findViewById(R.id.imv_back);
		whistleCheckBox = (CheckBox) findViewById(R.id.cb_whistle);
		smartKeyCheckBox = (CheckBox) findViewById(R.id.cb_smart_key);
	}
	private void loadSettings() {
		// A key that was never saved reads as false, so both boxes start unchecked on first run.
		boolean isWhistleChecked = SPUtils.getBoolean("preference_setting", "is_whistle_on", false);
		boolean isSmartKeyChecked = SPUtils.getBoolean("preference_setting", "is_smart_key_on", false);
		whistleCheckBox.setChecked(isWhistleChecked);
		smartKeyCheckBox.setChecked(isSmartKeyChecked);
	}
	private void bindListeners(){
		backImage.setOnClickListener(this);
		whistleCheckBox.setOnCheckedChangeListener(this);
		smartKeyCheckBox.setOnCheckedChangeListener(this);
	}
	/**
	 * Writes isChecked under the same key that loadSettings reads, so the next opening shows the
	 * last choice.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_whistle:
			if (isChecked) {
				SPUtils.putBoolean("preference_setting", "is_whistle_on", true);
			} else {
				SPUtils.putBoolean("preference_setting", "is_whistle_on", false);
			}
			break;
		case R.id.cb_smart_key:
			if (isChecked) {
				SPUtils.putBoolean("preference_setting", "is_smart_key_on", true);
			} else {
				SPUtils.putBoolean("preference_setting", "is_smart_key_on", false);
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imv_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can no longer be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_older_find_my_car_settings);

		initViews();
		// Loading before binding matters: setChecked fires any attached change listener, so
		// swapping these would write the just-read values back to storage.
		loadSettings();
		bindListeners();
	}
}
