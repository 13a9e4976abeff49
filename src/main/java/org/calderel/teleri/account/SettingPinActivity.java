/*
 * Collects a name, an ID number, a phone number and a six-character SMS code before handing off to
 * InputPinCodeActivity. onCreate runs onCreate_aroundBody0, which records a page event. initView
 * then reads the VIN and oemCode from the intent and prefills the phone, and setOemName leaves the
 * next button disabled. Tapping the code view requests an SMS code; on success it sets
 * hadGetVerifyCode, enables the button and starts a countdown. Tapping next checks the name, then
 * the ID, then the code, and on success starts the next screen with every value and finishes.
 */
package org.calderel.teleri.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.executor.base.request.BaseRequestB;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.model.request.OemAPI;
import com.cyderen.sdk.core.domain.DomainUtil;
import io.reactivex.functions.Consumer;
import android.content.Intent;
import android.text.TextUtils;
import java.util.HashMap;
import java.util.Map;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.CountDownUtil;
import org.calderel.teleri.ui.widget.ClearEditText;
import org.calderel.teleri.ui.widget.CustomDialog;

public class SettingPinActivity extends SimpleBaseActivity implements View.OnFocusChangeListener {
    /**
     * Static description of onCreate's execution. It is set by ajc$preClinit during class
     * initialisation and used by onCreate to build the join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * mName, mID and mVcode start as empty strings and are overwritten with trimmed input each
     * time their checks run. mPhone is set when a code is requested.
     */
    public String mName = "";
    public String mID = "";
    public String mVcode = "";
    public String mPhone;
    public TextView mGetVerifyCodeTv;
    public ClearEditText mNameEditText;
    public ClearEditText mIDEditText;
    public ClearEditText mCodeEditText;
    public ClearEditText mPhoneEditText;
    /**
     * Set to true only by a successful code request in the shown code. It gates both the next
     * button and checkCode.
     */
    public boolean hadGetVerifyCode;
    public Button mBtn;
    /**
     * Created on each successful code request and cancelled in finish.
     */
    public CountDownUtil mCountDownUtil;
    public String oemCode, vin;
    public View nameErrorView, idErrorView;
    public CustomDialog dialog;

    // Native method bodies are supplied by the J2C library loaded here
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SettingPinActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SettingPinActivity.java", SettingPinActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.SettingPinActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 81);
    }

    /**
     * Static accessors through which the numbered listener classes read and write this activity's
     * fields and call its helpers. Several share a body; for example, access$700 and access$1000
     * both toast a string resource.
     */
    public static String access$000(SettingPinActivity activity) {
        return activity.mName;
    }

    public static String access$002(SettingPinActivity activity, String mName) {
        activity.mName = mName;
        return mName;
    }

    public static View access$100(SettingPinActivity activity) {
        return activity.nameErrorView;
    }

    public static void access$1000(SettingPinActivity activity, int resId) {
        activity.toast(resId);
    }

    public static ClearEditText access$1100(SettingPinActivity activity) {
        return activity.mNameEditText;
    }

    public static ClearEditText access$1200(SettingPinActivity activity) {
        return activity.mIDEditText;
    }

    public static void access$1300(SettingPinActivity activity, int resId) {
        activity.toast(resId);
    }

    public static void access$1400(SettingPinActivity activity, String codeType) {
        activity.checkIDAndName(codeType);
    }

    public static void access$1500(SettingPinActivity activity, int resId) {
        activity.toast(resId);
    }

    public static ClearEditText access$1600(SettingPinActivity activity) {
        return activity.mCodeEditText;
    }

    public static void access$1700(SettingPinActivity activity, int resId) {
        activity.toast(resId);
    }

    public static ClearEditText access$1800(SettingPinActivity activity) {
        return activity.mPhoneEditText;
    }

    public static boolean access$1902(SettingPinActivity activity, boolean hadGetVerifyCode) {
        activity.hadGetVerifyCode = hadGetVerifyCode;
        return hadGetVerifyCode;
    }

    public static void access$200(SettingPinActivity activity) {
        activity.setBtnClickable();
    }

    public static CountDownUtil access$2000(SettingPinActivity activity) {
        return activity.mCountDownUtil;
    }

    public static CountDownUtil access$2002(SettingPinActivity activity, CountDownUtil mCountDownUtil) {
        activity.mCountDownUtil = mCountDownUtil;
        return mCountDownUtil;
    }

    public static TextView access$2100(SettingPinActivity activity) {
        return activity.mGetVerifyCodeTv;
    }

    public static void access$2200(SettingPinActivity activity, int resId) {
        activity.toast(resId);
    }

    public static void access$2300(SettingPinActivity activity, int resId) {
        activity.toast(resId);
    }

    public static String access$300(SettingPinActivity activity) {
        return activity.mID;
    }

    public static String access$302(SettingPinActivity activity, String mID) {
        activity.mID = mID;
        return mID;
    }

    public static View access$400(SettingPinActivity activity) {
        return activity.idErrorView;
    }

    public static String access$502(SettingPinActivity activity, String mVcode) {
        activity.mVcode = mVcode;
        return mVcode;
    }

    public static Button access$600(SettingPinActivity activity) {
        return activity.mBtn;
    }

    public static void access$700(SettingPinActivity activity, int resId) {
        activity.toast(resId);
    }

    public static String access$800(SettingPinActivity activity) {
        return activity.mPhone;
    }

    public static String access$802(SettingPinActivity activity, String mPhone) {
        activity.mPhone = mPhone;
        return mPhone;
    }

    public static String access$900(SettingPinActivity activity) {
        return activity.vin;
    }

    /**
     * The order matters: the base onCreate first, then setContentView so initView's findViewById
     * calls find the inflated views. setOemName comes last because it uses mBtn, which initView
     * sets.
     */
    public static final void onCreate_aroundBody0(SettingPinActivity settingPinActivity, Bundle bundle, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        settingPinActivity.super$onCreate(bundle);
        settingPinActivity.setContentView(R.layout.activity_setting_pin);
        settingPinActivity.setTitle(R.string.authentication);
        // Records a page event under the "settingpinactivity" key each time the screen is created.
        Framework.getDataRecord().commitEvent("settingpinactivity", "set_pin_vf");
        settingPinActivity.initView();
        settingPinActivity.setOemName();
    }

    public final void checkCode() {
        mVcode = mCodeEditText.getText().toString().trim();
        // Both conditions are checked together. A six-character code typed before any successful
        // request still fails, and "12345" fails on length; the characters are not checked to be
        // digits.
        if (!hadGetVerifyCode || mVcode.length() != 6) {
            toast(R.string.input_six_auth_code);
            return;
        }
        // 验证码、姓名和身份证号随设置PIN码请求交给后台核验
        Intent intent = new Intent(this, InputPinCodeActivity.class);
        // Incoming extras are copied first, so the explicit puts below replace any same-named
        // incoming values such as "vin".
        intent.putExtras(getIntent());
        intent.putExtra("vin", vin);
        intent.putExtra("oemCode", oemCode);
        intent.putExtra("name", mName);
        intent.putExtra("id_code", mID);
        intent.putExtra("phone", mPhone);
        intent.putExtra("mv_code", mVcode);
        startActivity(intent);
        // Finishing also cancels the countdown through the finish override.
        finish();
    }

    public final void checkIDAndName(String codeType) {
        // The && short-circuits: if the name fails, the ID check is skipped. Only the name toast
        // shows, and the ID alert keeps its previous state. codeType is not read here.
        if (checkName(true) && checkIDCard(true)) {
            checkCode();
        }
    }

    public final boolean checkIDCard(boolean isShow) {
        mID = mIDEditText.getText().toString().trim().toUpperCase();
        // Upper-casing first lets a trailing lowercase x pass. "12345678901234567x" becomes
        // "…567X" and matches 17 digits plus a digit or X, while inputs of 17 or 19 characters
        // fail.
        boolean ok = mID.matches("\\d{17}[0-9X]");
        // With isShow false the alert is hidden even for bad input. A focus-loss check therefore
        // never shows it and can clear one shown earlier.
        idErrorView.setVisibility(ok || !isShow ? View.GONE : View.VISIBLE);
        if (!ok && isShow) toast(R.string.pin_id_error);
        return ok;
    }

    public final boolean checkName(boolean isShow) {
        mName = mNameEditText.getText().toString().trim();
        // Length is counted after trimming, so " a " fails while "ab" passes.
        boolean ok = mName.length() >= 2;
        nameErrorView.setVisibility(ok || !isShow ? View.GONE : View.VISIBLE);
        if (!ok && isShow) toast(R.string.bindcar_name_hint);
        return ok;
    }

    @Override
    public void finish() {
        // mCountDownUtil stays null until a code request succeeds.
        if (mCountDownUtil != null) {
            mCountDownUtil.cancel();
        }
        super.finish();
    }

    public final void getCode2Mobile() {
        mPhone = mPhoneEditText.getText().toString().trim();
        // The number must be 11 digits starting with 1. A failing number is toasted and no request
        // is made.
        if (!mPhone.matches("1\\d{10}")) {
            toast(R.string.error_phone_number);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mPhone);
        // Sends the mobile number as the only parameter to the verify-code API in the user
        // business domain.
        new BaseRequestB().build(new Build().apiName(OemAPI.VERIFY_CODE_2_MOBILE).bizType(DomainUtil.BizType.user).params(params))
                .subscribe((Consumer<String>) result -> {
                    hadGetVerifyCode = true;
                    setBtnClickable();
                    toast(R.string.verifycode_send_success);
                    // A new countdown is bound to the code text view on each success.
                    mCountDownUtil = new CountDownUtil(mGetVerifyCodeTv);
                    mCountDownUtil.start();
                }, (Consumer<Throwable>) e -> toast(R.string.code_send_fail));
    }

    public final void initView() {
        // The intent's vin wins, and a null or empty value falls back to the account's VIN.
        // oemCode has no fallback and may be null.
        vin = getIntent().getStringExtra("vin");
        if (TextUtils.isEmpty(vin)) {
            vin = Framework.getAccountInject().getVin();
        }
        oemCode = getIntent().getStringExtra("oemCode");
        mNameEditText = (ClearEditText) findViewById(R.id.edt_name);
        mIDEditText = (ClearEditText) findViewById(R.id.edt_id);
        mPhoneEditText = (ClearEditText) findViewById(R.id.edt_phone);
        mCodeEditText = (ClearEditText) findViewById(R.id.edt_code);
        mGetVerifyCodeTv = (TextView) findViewById(R.id.tv_code);
        mBtn = (Button) findViewById(R.id.btn_next);
        nameErrorView = findViewById(R.id.v_name_alert);
        idErrorView = findViewById(R.id.v_id_alert);
        // Prefills the phone from account "A"'s mobile number, which the user can edit before
        // requesting a code.
        mPhoneEditText.setText(Framework.getAccount("A").getMobile());
        // Only the name and ID fields get focus listeners, so only they are checked on focus loss.
        mNameEditText.setOnFocusChangeListener(this);
        mIDEditText.setOnFocusChangeListener(this);
        registerClickListener();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the overridden finish, so the countdown is cancelled as on the other
        // exits.
        finish();
    }

    @Override
    public void onClick(View view) {
        // tv_code requests a code, btn_next runs the checks, and imv_left closes the screen. Other
        // registered views, such as back, fall through to the base handler.
        if (view.getId() == R.id.tv_code) {
            getCode2Mobile();
        } else if (view.getId() == R.id.btn_next) {
            checkIDAndName("pin");
        } else if (view.getId() == R.id.imv_left) {
            finish();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unlike SetEmergencyContactActivity, the body is called directly with a fresh join point
        // rather than through an aspect closure.
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    /**
     * Leaving a field runs its check silently, so the alert view is hidden and no toast appears.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 离开输入框时检查格式，不弹提示
        if (!hasFocus && v == mNameEditText) checkName(false);
        if (!hasFocus && v == mIDEditText) checkIDCard(false);
    }

    public final void registerClickListener() {
        mGetVerifyCodeTv.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        findViewById(R.id.imv_left).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    public final void setBtnClickable() {
        // The button state depends only on hadGetVerifyCode; name and ID validity are checked on
        // click.
        mBtn.setEnabled(hadGetVerifyCode);
    }

    public final void setOemName() {
        // Only sets the button state, which is disabled at this point because no code has been
        // requested yet.
        setBtnClickable();
    }

    /**
     * Lets the static onCreate_aroundBody0 reach SimpleBaseActivity.onCreate, which it cannot call
     * through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
