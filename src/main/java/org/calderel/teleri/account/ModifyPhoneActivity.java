/*
 * Screen that changes the bound mobile number using an SMS verification code. onCreate runs
 * through RestoreAspect and onCreate_aroundBody0, which set up views, listeners and data and then
 * the initial button states. Two text watchers copy trimmed input into phoneNumber and verifyCode
 * and call nextClickable. The get-code view validates the number and sends GetVerifyCodeRequest,
 * whose success starts a countdown; the save button sends ModifyMobileRequest, whose success
 * updates the cached account and finishes with RESULT_OK. showPhoneErrorTv() is the shared
 * validator used on focus loss, before requesting a code, and before saving.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.model.request.open.ModifyMobileRequest;
import org.calderel.teleri.model.request.open.GetVerifyCodeRequest;
import android.text.TextUtils;
import org.calderel.teleri.core.aop.RestoreAspect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.utils.CountDownUtil;
import org.calderel.teleri.ui.widget.ClearEditText;

/**
 * 修改手机
 */
public class ModifyPhoneActivity extends SimpleBaseActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public ClearEditText phoneEt;
    public ClearEditText codeEt;
    public TextView getVerifyCodeTv;
    public BanmaButton savBtn;
    /**
     * Currently bound number, read from the logged-in account in initData; it is "" until then.
     * showPhoneErrorTv rejects a new number equal to it.
     */
    public String usedMobile = "";
    /**
     * Created in initData and null before that, a case that nextClickable handles.
     */
    public CountDownUtil mCountDownUtil;
    public TextView mSqTip;
    public TextView phoneErrorTv;
    /**
     * verifyCode and phoneNumber hold the trimmed contents of the two fields, kept current by the
     * text watchers; both are null until the first edit.
     */
    public String verifyCode;
    public String phoneNumber;

    // 加载本类 native 方法的实现
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyPhoneActivity.class);
        // ajc$preClinit runs as the class initialises, so ajc$tjp_0 is set before any onCreate.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ModifyPhoneActivity.java", ModifyPhoneActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.ModifyPhoneActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 52);
    }

    /**
     * Static accessors used by the numbered listener classes; access$102 and access$602 assign
     * phoneNumber and verifyCode and return the value, and access$700 and access$900 each just
     * call toast.
     */
    public static boolean access$000(ModifyPhoneActivity activity) {
        return activity.showPhoneErrorTv();
    }

    public static String access$100(ModifyPhoneActivity activity) {
        return activity.phoneNumber;
    }

    public static CountDownUtil access$1000(ModifyPhoneActivity activity) {
        return activity.mCountDownUtil;
    }

    public static String access$102(ModifyPhoneActivity activity, String phoneNumber) {
        activity.phoneNumber = phoneNumber;
        return phoneNumber;
    }

    public static ClearEditText access$1100(ModifyPhoneActivity activity) {
        return activity.codeEt;
    }

    public static void access$200(ModifyPhoneActivity activity) {
        activity.clearPhoneErrorTv();
    }

    public static String access$300(ModifyPhoneActivity activity) {
        return activity.usedMobile;
    }

    public static void access$400(ModifyPhoneActivity activity, String errorMsg) {
        activity.showPhoneErrorTv(errorMsg);
    }

    public static void access$500(ModifyPhoneActivity activity) {
        activity.nextClickable();
    }

    public static String access$602(ModifyPhoneActivity activity, String verifyCode) {
        activity.verifyCode = verifyCode;
        return verifyCode;
    }

    public static void access$700(ModifyPhoneActivity activity, int resId) {
        activity.toast(resId);
    }

    public static void access$800(ModifyPhoneActivity activity) {
        activity.myFinish();
    }

    public static void access$900(ModifyPhoneActivity activity, int resId) {
        activity.toast(resId);
    }

    /**
     * initView must run before initEvents and initData, which use the views it finds.
     * nextClickable runs last; both input fields are still null then, so save starts disabled.
     */
    public static final void onCreate_aroundBody0(ModifyPhoneActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_modify_phone_layout);
        activity.setTitle(R.string.title_modify_phone_number);
        activity.initView();
        activity.initEvents();
        activity.initData();
        activity.nextClickable();
    }

    public final void initData() {
        usedMobile = UserLogin.getAccountA().getMobile();
        // The countdown is given the get-code view and a callback to nextClickable, so the button
        // states are recomputed whenever it calls back.
        mCountDownUtil = new CountDownUtil(getVerifyCodeTv, () -> nextClickable());
        // The tip is shown only when the launching intent sets is_only_sq to true; a missing extra
        // counts as false.
        if (getIntent().getBooleanExtra("is_only_sq", false)) {
            mSqTip.setVisibility(View.VISIBLE);
        } else {
            mSqTip.setVisibility(View.GONE);
        }
    }

    public final void clearPhoneErrorTv() {
        phoneErrorTv.setText("");
        phoneErrorTv.setVisibility(View.GONE);
    }

    /**
     * No loading dialog is opened for this request; its outcomes go to ModifyPhoneActivity$4 and
     * ModifyPhoneActivity$5.
     */
    public void getVerifyCode(String number) {
        new GetVerifyCodeRequest(number).subscribe(new ModifyPhoneActivity$4(this), new ModifyPhoneActivity$5(this));
    }

    public final void initEvents() {
        // The text watchers write phoneNumber and verifyCode, which nextClickable and the request
        // methods read.
        phoneEt.setOnFocusChangeListener(new ModifyPhoneActivity$1(this));
        phoneEt.addTextChangedListener(new ModifyPhoneActivity$2(this));
        codeEt.addTextChangedListener(new ModifyPhoneActivity$3(this));
        getVerifyCodeTv.setOnClickListener(this);
        savBtn.setOnClickListener(this);
    }

    public final void initView() {
        phoneEt = findViewById(R.id.et_phone);
        codeEt = findViewById(R.id.et_verify_code);
        getVerifyCodeTv = findViewById(R.id.tv_get_verify_code);
        savBtn = findViewById(R.id.btn_save_phone);
        mSqTip = findViewById(R.id.tv_sq_tip);
        phoneErrorTv = findViewById(R.id.tv_phone_error);
    }

    /**
     * The number is checked again here because enabling save looks only at lengths, which does not
     * cover the leading 1, non-digit characters, or a number equal to the current one.
     */
    public void modifyMobileRequest() {
        if (!showPhoneErrorTv()) {
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            toast(R.string.input_verify_code);
            return;
        }
        showLoadingDialog();
        // Only the number and code are given to the request; the third argument is null. Success
        // and failure go to ModifyPhoneActivity$6 and ModifyPhoneActivity$7, both of which close
        // the dialog opened above.
        new ModifyMobileRequest(phoneNumber, verifyCode, null).subscribe(new ModifyPhoneActivity$6(this), new ModifyPhoneActivity$7(this));
    }

    public final void myFinish() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Enabling uses lengths only: save needs an 11-character number and a 6-character code, so an
     * 11-character number with a 5-character code keeps save disabled. While the countdown is
     * running, the get-code view is left as it is, so typing cannot re-enable it early.
     */
    public final void nextClickable() {
        boolean phoneReady = phoneNumber != null && phoneNumber.length() == 11;
        boolean codeReady = verifyCode != null && verifyCode.length() == 6;
        savBtn.setEnabled(phoneReady && codeReady);
        if (mCountDownUtil == null || !mCountDownUtil.isRunStatus) {
            getVerifyCodeTv.setEnabled(phoneReady);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_get_verify_code) {
            // A code is requested only for a number that passes full validation; a failing number
            // shows its inline error instead.
            if (showPhoneErrorTv()) {
                getVerifyCode(phoneNumber);
            }
        } else if (id == R.id.btn_save_phone) {
            modifyMobileRequest();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of the state array (activity, bundle, join point) must match the casts in
        // ModifyPhoneActivity$AjcClosure1.run.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            RestoreAspect.aspectOf().doCreate(new ModifyPhoneActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes directly without setting a result, so the caller receives
        // RESULT_CANCELED; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void showPhoneErrorTv(String errorMsg) {
        phoneErrorTv.setText(errorMsg);
        phoneErrorTv.setVisibility(View.VISIBLE);
    }

    public final boolean showPhoneErrorTv() {
        // 新号码须是 11 位手机号，且不能与当前绑定的号码相同
        if (TextUtils.isEmpty(phoneNumber)) {
            showPhoneErrorTv(getString(R.string.input_phone_number));
            return false;
        }
        // The pattern must match the whole string: a 1 followed by exactly ten digits passes,
        // while a leading 2 or a 10-digit number fails.
        if (!phoneNumber.matches("1\\d{10}")) {
            showPhoneErrorTv(getString(R.string.phone_number_invalid));
            return false;
        }
        // This is an exact string match on the trimmed input.
        if (phoneNumber.equals(usedMobile)) {
            showPhoneErrorTv(getString(R.string.phone_number_same));
            return false;
        }
        clearPhoneErrorTv();
        return true;
    }

    /**
     * Lets the static onCreate_aroundBody0 reach the base class onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
