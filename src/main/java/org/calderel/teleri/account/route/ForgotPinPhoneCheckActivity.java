/*
 * Reads the VIN, car-maker code, SMS code and phone number from its intent. It then asks the
 * server for the VIN owner's real name and shows it, and collects the owner's ID number. On click
 * the number is matched against the pattern of 17 digits plus a digit or X; if it passes, the data
 * goes to the PIN input screen and this page finishes. The activity stays pushed onto ContextPool
 * while it is alive.
 */
package org.calderel.teleri.account.route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.account.InputPinCodeActivity;
import org.calderel.teleri.executor.base.request.BaseRequestB;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.model.request.OemAPI;
import com.cyderen.sdk.core.domain.DomainUtil;
import java.util.HashMap;
import java.util.Map;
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
        // Pushed first so that route handlers peeking at ContextPool start their activities from
        // this screen; it is popped again in onDestroy.
        ContextPool.push(this);
        setContentView(R.layout.activity_forget_password_identity);
        setTitle(R.string.forget_pin_code);
        // initView runs before initData so that mTvUserName exists when the name lookup's callback
        // writes to it.
        initView();
        initData();
    }

    @Override
    public void onClick(View view) {
        if (view == mBtNext) {
            checkIdAndName();
        } else {
            super.onClick(view);
        }
    }

    public final void initData() {
        // 忘记 PIN 码的第二步：短信验证码已填，核对该车车主（实名）的身份证号
        oemCode = getIntent().getStringExtra("oemCode");
        fromForgotVin = getIntent().getStringExtra("forgot_vin");
        mStrVerifyCode = getIntent().getStringExtra("mv_code");
        mStrPhoneNum = getIntent().getStringExtra("mobile");
        // Built once without params so that getToken can be read, then built again below with the
        // token and VIN as params.
        BaseRequestB request = new BaseRequestB();
        request.build(new Build().apiName(OemAPI.GET_VIN_REAL_NAME).bizType(DomainUtil.BizType.user));
        Map<String, String> params = new HashMap<>();
        params.put("token", request.getToken());
        params.put("vin", fromForgotVin);
        // The result goes to ForgotPinPhoneCheckActivity$2, which shows the real name, or to $3,
        // which toasts the error.
        request.build(new Build().apiName(OemAPI.GET_VIN_REAL_NAME).bizType(DomainUtil.BizType.user).params(params).dataField("data"))
                .subscribe(new ForgotPinPhoneCheckActivity$2(this), new ForgotPinPhoneCheckActivity$3(this));
    }

    public final void initView() {
        mEtIDNum = findViewById(R.id.edt_forgotpassword_identity);
        mTvUserName = findViewById(R.id.tv_username);
        mBtNext = findViewById(R.id.bt_forgot_pin_next);
        contactService = findViewById(R.id.tv_contact_service);
        mEtIDNum.addTextChangedListener(new ForgotPinPhoneCheckActivity$1(this));
        mBtNext.setOnClickListener(this);
        // Kept disabled until the watcher sees 18 characters.
        mBtNext.setEnabled(false);
    }

    public final void checkIdAndName() {
        // Example: 17 digits followed by X passes, while 17 digits followed by any other letter,
        // or any length other than 18, fails. Null means nothing has been typed yet.
        if (mStrIDNum == null || !mStrIDNum.matches("\\d{17}[0-9X]")) {
            toast(R.string.pin_id_error);
            return;
        }
        // 姓名、身份证号和验证码随设置PIN码请求交给后台核验（同 ResetForgetPinSecondFragment）
        startActivity(new Intent(this, InputPinCodeActivity.class).putExtra("goactivite", "pin_error_dialog")
                .putExtra("vin", fromForgotVin).putExtra("oemCode", oemCode).putExtra("mv_code", mStrVerifyCode)
                .putExtra("name", mStrRealName).putExtra("id_code", mStrIDNum));
        // Finishing removes this step from the back stack, so pressing back on the PIN screen
        // skips it.
        finish();
    }

    @Override
    public void onDestroy() {
        // Popped before super.onDestroy, matching the push in onCreate.
        ContextPool.pop(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back just finishes the page without calling the base class handling.
        finish();
    }
}
