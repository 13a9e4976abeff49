/*
 * Hosts a two-tab personal settings screen: onCreate inflates the layout, finds the views, routes
 * every clickable view to this activity's single onClick, and adds the profile fragment to the
 * container. Both fragments are created once and kept in fields. Switching tabs passes the same
 * instance to replace, and updateTabs then restyles the tab bar to match. Activity results are
 * forwarded only to the profile fragment.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.fragment.CarInfoFragment;
import org.calderel.teleri.fragment.ProfileInfoFragment;
import org.calderel.teleri.util.AppContext;

/**
 * 个人信息设置界面
 *
 */
public class UserInfoSettingsActivity extends Activity implements
		View.OnClickListener {

	private ImageView backImageView;
	private ImageView settingsImageView;
	private ImageView bindCarImageView;

	private TextView myInfoTextView;
	private TextView myCarTextView;
	private LinearLayout switchBarBg;

	/**
	 * The same two fragment objects are reused on every tab click; no new instances are created
	 * after onCreate.
	 */
	private FragmentManager fragmentManager;
	private Fragment profileFragment;
	private Fragment carFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_info_settings);

		// initViews must run before setListeners, because setListeners calls setOnClickListener on
		// the fields that initViews fills; in the other order the first call would hit a null
		// field.
		initViews();

		setListeners();

		// 定义两个fragment
		profileFragment = new ProfileInfoFragment();
		carFragment = new CarInfoFragment();
		// The initial add shows the profile tab, but updateTabs is not called here, so the tab
		// bar's starting look comes from the layout itself.
		fragmentManager = this.getFragmentManager();
		// 开启一个事物
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 使用add方法加入fragment
		transaction.add(R.id.lnlyt_fragment_container, profileFragment);
		// 提交事务
		transaction.commit();
	}

	private void initViews() {
		backImageView = (ImageView) findViewById(R.id.imv_back);
		myInfoTextView = (TextView) findViewById(R.id.my_info_text_view);
		myCarTextView = (TextView) findViewById(R.id.my_car_text_view);
		switchBarBg = (LinearLayout) findViewById(R.id.switch_bar_bg);
		bindCarImageView = (ImageView) findViewById(R.id.imv_bindcar);

		settingsImageView = (ImageView) findViewById(R.id.imv_settings);
	}

	private void setListeners() {
		backImageView.setOnClickListener(this);
		myInfoTextView.setOnClickListener(this);
		myCarTextView.setOnClickListener(this);
		bindCarImageView.setOnClickListener(this);

		settingsImageView.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only the profile fragment gets the forwarded result, even while the car tab is showing.
		profileFragment.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * 改变tab颜色、背景及绑车按钮的可见性
	 * 
	 * @param isMyInfo true 时选中"我的信息"tab
	 */
	private void updateTabs(boolean isMyInfo) {
		// One tab text is highlighted and the other dimmed. The bind-car button is shown only on
		// the car tab; INVISIBLE keeps its space, so the bar does not shift when it toggles.
		if (isMyInfo) {
			switchBarBg
					.setBackgroundResource(R.drawable.personal_center_title_tab_left);
			myInfoTextView.setTextColor(Color.parseColor("#ffffff"));
			myCarTextView.setTextColor(Color.parseColor("#9b9fab"));
			bindCarImageView.setVisibility(View.INVISIBLE);
		} else {
			switchBarBg
					.setBackgroundResource(R.drawable.personal_center_title_tab_right);
			myCarTextView.setTextColor(Color.parseColor("#ffffff"));
			myInfoTextView.setTextColor(Color.parseColor("#9b9fab"));
			bindCarImageView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_back:
			finish();
			break;
		case R.id.my_info_text_view:
			// replace removes whatever fragment is in the container and inserts the chosen one, so
			// each click leaves exactly one tab's fragment attached.
			fragmentManager.beginTransaction()
					.replace(R.id.lnlyt_fragment_container, profileFragment)
					.commit();
			updateTabs(true);
			break;
		case R.id.my_car_text_view:
			fragmentManager.beginTransaction()
					.replace(R.id.lnlyt_fragment_container, carFragment)
					.commit();
			updateTabs(false);
			break;

		case R.id.imv_bindcar:
			// Bind-car and settings open other activities and leave the current tab unchanged.
			AppContext.open(this, BindcarActivity.class);
			break;
		case R.id.imv_settings:
			Intent settings = new Intent(UserInfoSettingsActivity.this,
					SystemSettingActivity.class);
			startActivity(settings);
			break;
		default:
			break;
		}

	}

}
