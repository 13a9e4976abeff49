/*
 * Hosts the forgot-PIN flow in a layout with one fragment container. On a fresh start it shows
 * ResetForgetPinFirstFragment there, and later steps replace each other in the same container.
 * Taps on the back view reach onClick, which finishes the activity. At the end of onCreate the
 * activity pushes itself onto UIUtils.loginActivityStackManager.
 */
package org.calderel.teleri.account;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 点击忘记PIN码的是时候，先进入到了这个类中
 */

public class ResetForgetPinActivity extends SimpleBaseActivity {
    /**
     * Read only by the back-stack log line. Nothing in this class assigns it, so it stays 0.
     */
    public int mStackCount;
    public FragmentManager mFragmentManager;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_forget_pin_code);
        setTitle(R.string.forget_pin_code);
        LoggerUtils.i("fff", "fff " + Thread.currentThread() + " ");
        // The activity itself is the listener, so taps on the back view arrive in onClick below.
        findViewById(R.id.back).setOnClickListener(this);

        mFragmentManager = getSupportFragmentManager();
        // Fires when fragments push or pop back-stack entries, such as the second step that the
        // first fragment adds with addToBackStack. It only logs.
        mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                LoggerUtils.i("fff", "ateAliasNameActivity onBackStackChanged " + Thread.currentThread() + " " + mStackCount);
            }
        });


        // replace drops whatever the container holds and is not added to the back stack.
        // It only runs on a fresh start; a recreated activity keeps the restored fragment.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fl_fragment_container, new ResetForgetPinFirstFragment());
            fragmentTransaction.commit();
        }

        // Runs after the first fragment's transaction is committed. It runs on every onCreate,
        // whether the activity is new or recreated.
        UIUtils.loginActivityStackManager.push(this);

    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled. Any other clicked id falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
