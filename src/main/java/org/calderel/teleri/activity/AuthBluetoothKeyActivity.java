/*
 * Shows a two-tab screen that puts either the user's own car keys or keys for other cars into one
 * fragment container, choosing the starting tab and which buttons work from the session's relation
 * value. On first use, a posted runnable opens a non-cancelable authorization dialog. Through
 * KeyDataCallback the activity receives a phone list and car count, and a refresh flag that
 * onResume checks before rebuilding the tabs. The add button starts the key manager with request
 * code 11, and an OK result rebuilds the tabs through showCurrentFragment.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.authmanager.ManageBluetoothKeyActivity;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.fragment.MyCarKeyFragment;
import org.calderel.teleri.fragment.OtherCarKeyFragment;

public class AuthBluetoothKeyActivity extends Activity implements View.OnClickListener, MyCarKeyFragment.KeyDataCallback {
	
	private Button myCarButton;
	private Button otherCarButton;
	private Button addKeyButton;
	private Button backButton;

	private LinearLayout navLayout;
	private FrameLayout container;

	private MyCarKeyFragment myCarFragment;
	private OtherCarKeyFragment otherCarFragment;

	/**
	 * Stays null until onPhoneListLoaded runs; while null, the add button starts the manager with
	 * no list or count extras.
	 */
	private ArrayList<String> phoneList;
	
	/**
	 * Checked before opening the manager: a value above 7 shows the info dialog instead.
	 */
	private int carCount = 0;
	private LoadingDialog pendingDialog;
	/**
	 * "1" allows adding keys and opens on the my-car tab; "2" locks the screen to the other-car
	 * tab with every button disabled.
	 */
	private String relation;
	
	/**
	 * Set through setNeedRefresh and never cleared here, so every onResume rebuilds the tabs while
	 * it stays true.
	 */
	private boolean needRefresh = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_auth_bluetooth_key);
		// Preferences must be loaded before firstUsed is read from them on the next line.
		preferences = getSharedPreferences("sp_auth_bluetooth_key", MODE_PRIVATE);
		// 默认是没使用过
		firstUsed = preferences.getBoolean("sp_is_first_used", true);
		// aKey 授权角色
		relation = UserSession.getInstance().getRelation();
		bindViews();
		// 绑定监听
		bindListeners();
		showCurrentFragment();
		
		handler = new Handler();
		// The dialog is posted 100 ms later rather than shown inline, and firstUsed is read when
		// the runnable runs.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (firstUsed) {
					showAuthDialog();
				}
			}
		}, 100);
	}
	
	/**
	 * 展示对应 的 蓝牙Key界面
	 * 也是在透明导航条的背景  是否是我的蓝牙界面
	 */
	private void showCurrentFragment() {
		// Left-tab styling is applied first as the default; the relation "2" branch below
		// overwrites it with the right-tab look.
		navLayout.setBackgroundResource(R.drawable.smart_key_bg_tab_left);
		myCarButton.setTextColor(Color.parseColor("#ffffff"));
		otherCarButton.setTextColor(Color.parseColor("#9398a5"));
		// The my-car button is disabled as the selected tab; only the other-car click re-enables
		// it.
		myCarButton.setEnabled(false);
		// Both fragments are recreated on every call, so a rebuild after a result or resume puts
		// fresh instances into the container.
		myCarFragment = new MyCarKeyFragment();
		otherCarFragment = new OtherCarKeyFragment();
		// With an empty relation, or "3", the tab styling is set but no fragment is placed in the
		// container.
		if (!TextUtils.isEmpty(relation)) {
			if ("1".equals(relation)) {
				if (myCarFragment.isAdded()) {
					getFragmentManager().beginTransaction().remove(myCarFragment);
					getFragmentManager().beginTransaction().add(R.id.container, myCarFragment).commit();
				} else {
					getFragmentManager().beginTransaction().replace(R.id.container, myCarFragment).commit();
				}
			} else if ("2".equals(relation)) {
				// Relation "2" disables both tabs and the add button, and shows the add icon in
				// its pressed state.
				myCarButton.setEnabled(false);
				otherCarButton.setEnabled(false);
				addKeyButton.setEnabled(false);
				addKeyButton.setBackgroundResource(R.drawable.smart_key_icon_add_press);
				navLayout.setBackgroundResource(R.drawable.smart_key_bg_tab_right);
				myCarButton.setTextColor(Color.parseColor("#9398a5"));
				otherCarButton.setTextColor(Color.parseColor("#ffffff"));
				if (otherCarFragment.isAdded()) {
					getFragmentManager().beginTransaction().remove(otherCarFragment);
					getFragmentManager().beginTransaction().add(R.id.container, otherCarFragment).commit();
				} else {
					getFragmentManager().beginTransaction().replace(R.id.container, otherCarFragment).commit();
				}
			} else if ("3".equals(relation)) {
				
			}
		}
	}
	
	private void bindViews() {
		backButton = (Button) findViewById(R.id.back);
		addKeyButton = (Button) findViewById(R.id.add_bluetooth_key);
		myCarButton = (Button) findViewById(R.id.bt_my_car);
		otherCarButton = (Button) findViewById(R.id.bt_other_car);
		navLayout = (LinearLayout) findViewById(R.id.ll_nav_bg);
		container = (FrameLayout) findViewById(R.id.container);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		addKeyButton.setOnClickListener(this);
		myCarButton.setOnClickListener(this);
		otherCarButton.setOnClickListener(this);
	}
	
	SharedPreferences preferences;
	 // 是否第一次进入使用
	boolean firstUsed;
	private void showInfoDialog() {
		final Dialog bluetoothDialog = new Dialog(this);
		bluetoothDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_info_bluetooth_num, null);
		dialogView.findViewById(R.id.bt_i_know).setOnClickListener(new InfoDialogClickListener(this, bluetoothDialog));
		bluetoothDialog.setContentView(dialogView);
		bluetoothDialog.show();
	}
	
	Dialog authDialog;
	/**
	 * The dialog is kept in authDialog so onBackPressed can dismiss it; setCancelable(false) stops
	 * back and outside touches from closing it.
	 */
	final void showAuthDialog() {
		authDialog = new Dialog(this);
		authDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
		authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View authView = LayoutInflater.from(this).inflate(R.layout.dialog_auth_bluetooth, null);
		CheckBox cb = (CheckBox) authView.findViewById(R.id.cb_gree);
		Button okBtn = (Button) authView.findViewById(R.id.bt_ok);
		// The confirm listener is given the agreement checkbox, so its state is there when the
		// user confirms.
		okBtn.setOnClickListener(new AuthConfirmClickListener(this, cb));
		Button cancelBtn = (Button) authView.findViewById(R.id.bt_cancel);
		cancelBtn.setOnClickListener(new AuthCancelClickListener(this));
		authDialog.setContentView(authView);
		authDialog.setCancelable(false);
		Window w = authDialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		w.setGravity(Gravity.CENTER);
		// 设置宽高百分比
		Display d = getWindowManager().getDefaultDisplay();
		// Size comes from the display, e.g. 1080x1920 gives 993 wide (1080*0.92=993.6 truncated)
		// and 1804 high (1920*0.94=1804.8).
		lp.width = (int) (d.getWidth() * 0.92);
		lp.height = (int) (d.getHeight() * 0.94);
		w.setAttributes(lp);
		authDialog.show();
	}
	
	private Handler handler;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.add_bluetooth_key:
			// Only relation "1" may add keys; every other value, null included, gets the
			// low-permission toast.
			if ("1".equals(relation)) {
				//授权
				Intent intent = new Intent(this, ManageBluetoothKeyActivity.class);
				intent.putExtra("bluetooth_action_type", 0);
				if(phoneList != null) {
					// 数量超过 7 时弹出提示
					if(carCount > 7) {
						showInfoDialog();
						return;
					}
					// The count sent is the phone list size, not carCount.
					intent.putExtra("myblueauthcount", phoneList.size());
					intent.putStringArrayListExtra("phonelist", phoneList);
					// Request code 11 must match the check in onActivityResult for the tabs to
					// rebuild.
					startActivityForResult(intent, 11);
				} else {
					startActivityForResult(intent, 11);
				}
			} else {
				Toast.makeText(this, R.string.auth_low_notice, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bt_my_car:
			navLayout.setBackgroundResource(R.drawable.smart_key_bg_tab_left);
			myCarButton.setTextColor(Color.parseColor("#ffffff"));
			otherCarButton.setTextColor(Color.parseColor("#9398a5"));
			// This reuses the fragment from the last showCurrentFragment call and leaves the
			// button enabled states as they are.
			getFragmentManager().beginTransaction().replace(R.id.container, myCarFragment).commit();
			break;
		case R.id.bt_other_car:
			myCarButton.setEnabled(true);
			navLayout.setBackgroundResource(R.drawable.smart_key_bg_tab_right);
			myCarButton.setTextColor(Color.parseColor("#9398a5"));
			otherCarButton.setTextColor(Color.parseColor("#ffffff"));
			getFragmentManager().beginTransaction().replace(R.id.container, otherCarFragment).commit();
			break;
		}
	}

	/** 保存授权手机号码列表和数量 **/
	@Override
	public void onPhoneListLoaded(ArrayList<String> list, int carCount) {
		// Keeps the list reference and count as they are passed in, for the add-button checks.
		this.phoneList = list;
		this.carCount = carCount;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result or any other request code leaves the current tab untouched.
		if (requestCode == 11 && resultCode == RESULT_OK) {
			showCurrentFragment();
		}
	}
	
	@Override
	public void onBackPressed() {
		// The auth dialog is dismissed before the default handling finishes the activity, so it
		// does not stay attached to a closing window.
		if (firstUsed) {
			if (authDialog != null) {
				authDialog.dismiss();
			}
		}
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed and cleared after super.onDestroy when it is set.
		if (pendingDialog != null) {
			pendingDialog.dismiss();
			pendingDialog = null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			showCurrentFragment();
		}
	}

	// 需要刷新页面
	@Override
	public void setNeedRefresh(boolean arg) {
		needRefresh = arg;
	}
	
}
