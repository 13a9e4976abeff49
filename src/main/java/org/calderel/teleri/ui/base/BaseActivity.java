/*
 * Abstract activity base that fixes the setup order in onCreate: the no-title feature, then
 * initView, the optional registerClickListener hook, and then initData. Every click goes to
 * handleClick, and a cancelled loading finishes the activity.
 */
package org.calderel.teleri.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import org.calderel.teleri.core.base.SuperActivity;
import org.calderel.teleri.core.ui.LoadingListener;
import org.calderel.teleri.ui.utils.UI;

public abstract class BaseActivity extends SuperActivity implements View.OnClickListener, LoadingListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, so subclasses set their layout in
        // initView rather than earlier.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        registerClickListener();
        initData();
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    @Override
    public void onCancel() {
        // onCancel comes from LoadingListener, and cancelling the loading closes the whole page.
        finish();
    }

    /**
     * Method to initialize Views
     */
    public abstract void initView();

    /**
     * Method to register Click Listener
     */
    public void registerClickListener() {
    }

    public abstract void handleClick(View v);

    /**
     * Method to initialize Data
     */
    public abstract void initData();

    @Override
    public void onDestroy() {
        dismissZXQPrgDialog();
        super.onDestroy();
    }

    /**
     * Method to dismiss the loading dialog
     */
    public void dismissZXQPrgDialog() {
        UI.getInstance().cancelLoading();
    }
}
