package org.calderel.teleri.account.route;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.ClearEditText;

public class ForgotPinPhoneCheckActivity extends SimpleBaseActivity {
    public ClearEditText mEtIDNum;
    public TextView mTvUserName;
    public TextView contactService;
    public Button mBtNext;
    public String mStrPhoneNum;
    public String mStrIDNum;
    public String mStrRealName;
    public String mStrVerifyCode;
    public String oemCode;
    public String fromForgotVin;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPinPhoneCheckActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed before the layout is set and popped in onDestroy; keep the two calls paired.
        ContextPool.push(this);
        setContentView(R.layout.activity_forget_password_identity);
        setTitle(R.string.forget_pin_code);
        // Views are bound before initData runs; keep this order if initData uses them.
        initView();
        initData();
    }

    @Override
    public native void onClick(View view);

    public final native void initData();

    public final native void initView();

    public final native void checkIdAndName();

    @Override
    public void onDestroy() {
        // Popped before super.onDestroy, reversing the push made in onCreate.
        ContextPool.pop(this);
        super.onDestroy();
    }

    @Override
    public native void onBackPressed();
}
