/*
 * Hosts the forgotten-PIN flow: initData puts a ForgetPinFragment in the fragment container and
 * tracks the back-stack depth, and the back image either pops one fragment or closes the activity.
 */
package org.calderel.teleri.activity;

import android.app.FragmentManager;
import android.app.FragmentManager.OnBackStackChangedListener;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import org.calderel.teleri.R;
import org.calderel.teleri.fragment.ForgetPinFragment;

public class ResetForgetPinActivity extends BaseActivity {
	private ImageView backButton;
    FragmentManager fragmentManager;
    /**
     * Back-stack entry count, kept current by the listener registered in initData; the initial
     * replace is not added to the back stack, so this stays 0 until a later transaction adds to
     * it.
     */
    protected int stackLevel;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_reset_forget_pin_code);
		addToStack();
		backButton = (ImageView) findViewById(R.id.imv_left);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);

		fragmentManager = getFragmentManager();
		fragmentManager.addOnBackStackChangedListener(new OnBackStackChangedListener() {

			@Override
			public void onBackStackChanged() {
				stackLevel = fragmentManager.getBackStackEntryCount();
			}
		});
        FragmentTransaction f = fragmentManager.beginTransaction();
        f.replace(R.id.fl_fragment_container, new ForgetPinFragment());
        f.commit();
	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.imv_left: // 接收返回指令
			// At depth 0 only the first fragment is showing, so back closes the activity;
			// otherwise one entry is popped and the listener lowers stackLevel.
			if (stackLevel == 0) {
				finish();
			} else {
				fragmentManager.popBackStack();
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void finishAll() {
		super.finishAll();
	}

}
