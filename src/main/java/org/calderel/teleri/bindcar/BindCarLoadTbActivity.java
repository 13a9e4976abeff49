package org.calderel.teleri.bindcar;

import android.view.View;
import android.widget.Button;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.base.BaseActivity;

/**
 * Its behaviour lives in native methods. The static block must load them before any lifecycle call
 * reaches this activity.
 */
public class BindCarLoadTbActivity extends BaseActivity {


    public Button mBtNext;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarLoadTbActivity.class);
    }

    @Override
    public native void onStart();

    @Override
    public native void initView();

    @Override
    public native void initData();

    @Override
    public native void registerClickListener();

    @Override
    public native void handleClick(View v);

    public final native void openTB();

    public final native void openTBForSamsung();

    @Override
    public native void setContentView(View v);
}
