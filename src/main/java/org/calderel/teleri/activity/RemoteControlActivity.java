/*
 * Hosts two control fragments, air conditioning and remote lock, in one container and switches
 * between them from two tab views. Each fragment is created once in onCreate and swapped in with
 * replace; the tab clicks check isAdded, so pressing the tab already shown runs no transaction.
 * finish also reports the activity to ActivityCollector.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.fragment.AirConditioningFragment;
import org.calderel.teleri.fragment.RemoteLockFragment;
import org.calderel.teleri.util.ActivityCollector;

/**
 * 远程控制的Activity。
 */
public class RemoteControlActivity extends Activity implements OnClickListener {
	
	/**
	 * Taken from getFragmentManager in onCreate and used by every transaction here.
	 */
	private FragmentManager fragmentManager;
	
	private AirConditioningFragment airConditioningFragment;
	private RemoteLockFragment remoteLockFragment;
	
	private ImageView backView;
	private TextView airConditioningTab, remoteLockTab;
	private LinearLayout tabContainer;
	
	/**
	 * Every finish, including the back view's, is followed by ActivityCollector.onFinish.
	 */
	@Override
	public void finish() {
		super.finish();
		ActivityCollector.onFinish(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_back:
			finish();
			break;
		case R.id.tv_air_conditioning_control:
			// The tab background is set even when the tab is already shown; the transaction and
			// text colors change only on a real switch.
			tabContainer.setBackgroundResource(R.drawable.vehicle_control_air_conditioning_bg_tab_left);
			if (!airConditioningFragment.isAdded()) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				// replace removes whatever fragment sits in the container, so at most one of the
				// two is added at a time.
				transaction.replace(R.id.lnlyt_fragment_container, airConditioningFragment);
				transaction.commit();
				airConditioningTab.setTextColor(getResources().getColor(R.color.white));
				remoteLockTab.setTextColor(getResources().getColor(R.color.tab_unselected_text));
			}
			break;
		case R.id.tv_remote_lock:
			tabContainer.setBackgroundResource(R.drawable.vehicle_control_air_conditioning_bg_tab_right);
			if (!remoteLockFragment.isAdded()) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.lnlyt_fragment_container, remoteLockFragment);
				transaction.commit();
				airConditioningTab.setTextColor(getResources().getColor(R.color.tab_unselected_text));
				remoteLockTab.setTextColor(getResources().getColor(R.color.white));
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remote_control);
		
		backView = (ImageView) findViewById(R.id.imv_back);
		airConditioningTab = (TextView) findViewById(R.id.tv_air_conditioning_control);
		remoteLockTab = (TextView) findViewById(R.id.tv_remote_lock);
		tabContainer = (LinearLayout) findViewById(R.id.lnlyt_tab_container);
		
		backView.setOnClickListener(this);
		airConditioningTab.setOnClickListener(this);
		remoteLockTab.setOnClickListener(this);
		
		// A restored fragment found below replaces the matching fresh instance, so the isAdded
		// checks in onClick refer to the instance actually in the container.
		fragmentManager = getFragmentManager();
		airConditioningFragment = new AirConditioningFragment();
		remoteLockFragment = new RemoteLockFragment();
		
		// The air conditioning tab is shown first. Later tab switches use replace, not add.
		// A fragment restored by the system is reused instead of adding another one.
		Fragment restored = fragmentManager.findFragmentById(R.id.lnlyt_fragment_container);
		if (restored instanceof RemoteLockFragment) {
			remoteLockFragment = (RemoteLockFragment) restored;
		} else if (restored instanceof AirConditioningFragment) {
			airConditioningFragment = (AirConditioningFragment) restored;
		} else {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.lnlyt_fragment_container, airConditioningFragment);
			transaction.commit();
		}
	}

}
