/*
 * Shows one of two fragments, music data flow or Wi-Fi data flow, in a shared container under a
 * two-tab switch bar, and keeps the bar's look in step with the fragment on screen. onCreate reads
 * the starting tab and two strings from the launching intent, builds both fragments once and
 * commits the first replace. Later tab clicks reuse the same two fragment objects in fresh
 * transactions. The two strings are stored only so the public getters can return them.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.fragment.DataFlowMusicFragment;
import org.calderel.teleri.fragment.DataFlowWifiFragment;

public class DataFlowActivity extends Activity implements View.OnClickListener {

	private String dataFlowMusic;
	private String dataFlowWifi;

	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private DataFlowMusicFragment musicFragment;
	private DataFlowWifiFragment wifiFragment;
	private TextView musicTab;
	private TextView wifiTab;
	private LinearLayout switchBar;
	private ImageView backView;

	/**
	 * true highlights the music tab with the left-hand bar background, white music text and grey
	 * Wi-Fi text, and false mirrors this. It changes only the bar's look, so every fragment
	 * replace has to be paired with a matching call.
	 */
	private void switchTab(boolean music) {
		if (music) {
			switchBar
					.setBackgroundResource(R.drawable.personal_center_title_tab_left);
			musicTab.setTextColor(Color.parseColor("#ffffff"));
			wifiTab.setTextColor(Color.parseColor("#4e5465"));
		} else {
			switchBar
					.setBackgroundResource(R.drawable.personal_center_title_tab_right);
			musicTab.setTextColor(Color.parseColor("#4e5465"));
			wifiTab.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_data_flow);
		// getExtras() is used without a null check, so this screen must be started with an extras
		// bundle.
		Bundle bundle = getIntent().getExtras();
		String dataType = bundle.getString("flow");
		dataFlowMusic = bundle.getString("mDataFlowMusic");
		dataFlowWifi = bundle.getString("mDataFlowWifi");
		musicFragment = new DataFlowMusicFragment();
		wifiFragment = new DataFlowWifiFragment();
		fragmentManager = getFragmentManager();
		transaction = fragmentManager.beginTransaction();
		// initViews must run before switchTab below, because switchTab uses the tab views that
		// initViews looks up.
		initViews();
		initListeners();
		// Any value of "flow" other than "wifi", including a missing one, opens the music tab.
		if ("wifi".equals(dataType)) {
			transaction.replace(R.id.fl_container, wifiFragment).commit();
			switchTab(false);
		} else {
			transaction.replace(R.id.fl_container, musicFragment).commit();
			switchTab(true);
		}
	}

	private void initViews() {
		switchBar = (LinearLayout) findViewById(R.id.switch_bar_bg);
		backView = (ImageView) findViewById(R.id.imv_back);
		musicTab = (TextView) findViewById(R.id.tv_music_entertainment);
		wifiTab = (TextView) findViewById(R.id.tv_wifi_in_car);
	}

	private void initListeners() {
		backView.setOnClickListener(this);
		musicTab.setOnClickListener(this);
		wifiTab.setOnClickListener(this);
	}

	public String getDataFlowMusic() {
		return dataFlowMusic;
	}

	public String getDataFlowWifi() {
		return dataFlowWifi;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imv_back:
			finish();
			break;
		// Each click begins a new transaction because the one started in onCreate has already been
		// committed, and a FragmentTransaction can be committed only once.
		case R.id.tv_music_entertainment:
			fragmentManager.beginTransaction().replace(R.id.fl_container, musicFragment).commit();
			switchTab(true);
			break;
		case R.id.tv_wifi_in_car:
			fragmentManager.beginTransaction().replace(R.id.fl_container, wifiFragment).commit();
			switchTab(false);
			break;
		default:
			break;
		}
	}

}
