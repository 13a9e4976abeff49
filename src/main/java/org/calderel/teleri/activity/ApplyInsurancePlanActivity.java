/*
 * Hosts a stack of insurance-plan fragments under a title bar, starting with
 * InsurancePlanFragment, and makes back navigation walk that stack. The title bar's left button
 * and a back-stack listener both receive this instance; onBackPressed hides the keyboard, then
 * either pops one fragment or finishes, reporting RESULT_OK only when resultChanged is set.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import org.calderel.teleri.R;
import org.calderel.teleri.fragment.InsurancePlanFragment;
import org.calderel.teleri.widget.ZXQTitleBar;

// 申请投保方案界面
public class ApplyInsurancePlanActivity extends Activity {
	private ZXQTitleBar titleBar;

	/**
	 * Static and reassigned on every onCreate, so it always refers to the latest instance's
	 * manager. Cleared in onDestroy when it still belongs to the destroyed instance.
	 */
	public static FragmentManager fragmentManager;
	/**
	 * Back finishes the activity only while this is 0; onCreate resets it.
	 */
	int fragmentDepth;
	boolean resultChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_insurance_plan);
		fragmentDepth = 0;
		fragmentManager = getFragmentManager();
		titleBar = (ZXQTitleBar) findViewById(R.id.zxq_bar);
		((ImageView) titleBar.findViewById(R.id.imv_left))
				.setOnClickListener(new ApplyInsurancePlanBackClickListener(this));
		fragmentManager.addOnBackStackChangedListener(new BackStackListener(this));
		// On recreation the manager restores the fragment itself, so it is added only on a fresh
		// start.
		if (savedInstanceState == null) {
			InsurancePlanFragment insurancePlanFragment = new InsurancePlanFragment();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.lnlyt_fragment_container, insurancePlanFragment);
			transaction.commit();
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the static only if no newer instance has already replaced it.
		if (fragmentManager == getFragmentManager()) {
			fragmentManager = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() { // 重写后退键功能
		InputMethodManager imm = (InputMethodManager) getApplicationContext()
				.getSystemService(
						ApplyInsurancePlanActivity.this.INPUT_METHOD_SERVICE);
		// getCurrentFocus can return null when nothing has focus; the catch keeps back handling
		// going.
		try {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (fragmentDepth == 0) {
			if (resultChanged) {
				setResult(RESULT_OK);
			}
			finish();
		} else {
			fragmentManager.popBackStack();
		}
	}
}
