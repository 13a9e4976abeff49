/*
 * Screen that requests an SMS verification code for a phone number and passes the code to the next
 * step. That step is either resetting the login password or, when opened from the PIN flow,
 * setting a new PIN. onCreate runs through RestoreAspect and DebugLogAspect, reads the intent
 * extras, and shows the number either as fixed text (reset mode) or in an editable field. A tap on
 * get-code runs getCode2Mobile, whose success handler starts a countdown; a tap on next runs
 * checkCode, which opens the following screen. Companion listener classes share the phone, code
 * and manufacturer fields through the static accessors.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.core.aop.RestoreAspect;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.account.route.ForgotPinPhoneCheckActivity;
import org.calderel.teleri.bean.TspListBean;
import org.calderel.teleri.model.request.open.GetAccountTypeRequset;
import org.calderel.teleri.model.request.user.VerifyCode2MobileRequest;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.utils.CountDownUtil;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.widget.ClearEditText;
import org.calderel.teleri.utils.ZXQUtils;

/**
 * 忘记密码页面
 * <p/>
 */
public class ForgotPasswordActivity extends SimpleBaseActivity {
    /**
     * Static join-point descriptions for onCreate and onDestroy, passed to Factory.makeJP on each
     * call. They stay null until ajc$preClinit runs in the static block.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Request code for the password-reset screen, matched in onActivityResult. It holds 0 until
     * the static block assigns 100.
     */
    public static int RESET_PASSWORD;
    /**
     * Both are found in initView, so they are null until onCreate has run it.
     */
    public ClearEditText mPhoneEditText, mCodeEditText;
    public TextView mGetVerifyCodeTv;
    /**
     * Replaced on each successful SMS request; onDestroy cancels it only if one was ever created.
     */
    public CountDownUtil mCountDownUtil;
    /**
     * Declared as Button, but cast to BanmaButton in onCreate when useOriginal is set, so the
     * layout must supply that type.
     */
    public Button mBtn;
    /**
     * Shows the manufacturer name and phone number; visible only in reset mode.
     */
    public TextView mPhoneLogin;
    public String phoneNumber;//电话号码
    public String verifyCode;//验证码
    /**
     * Sent with the SMS request and forwarded to the next screen. In reset mode with a bean, it is
     * taken from the bean's first manufacturer entry.
     */
    public String oemCode;
    public String oemName;
    /**
     * useOriginal selects the "bm" button style and is forwarded to the reset screen. isFromPin
     * picks the title and the branch in checkCode.
     */
    public boolean useOriginal;
    public boolean isFromPin;
    /**
     * VIN from the intent, forwarded only to the PIN phone-check screen.
     */
    public String fromForgotVin;

    // 加载本地实现
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ForgotPasswordActivity.class);
        // Must run before any onCreate or onDestroy, since both build join points from the static
        // parts it creates.
        ajc$preClinit();
        RESET_PASSWORD = 100;
    }

    /**
     * Builds the signature descriptions of onCreate and onDestroy that the logging aspect receives
     * through each join point.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ForgotPasswordActivity.java", ForgotPasswordActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.ForgotPasswordActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 91);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.account.ForgotPasswordActivity", "", "", "",
                "void"), 210);
    }

    /**
     * The accessors ending in 00 read a field or forward a call, and those ending in 02 assign the
     * given value and return it. The companion classes use them to share this activity's state.
     */
    public static String access$000(ForgotPasswordActivity activity) {
        return activity.oemName;
    }

    public static String access$002(ForgotPasswordActivity activity, String oemName) {
        activity.oemName = oemName;
        return oemName;
    }

    public static String access$100(ForgotPasswordActivity activity) {
        return activity.phoneNumber;
    }

    public static TextView access$1000(ForgotPasswordActivity activity) {
        return activity.mGetVerifyCodeTv;
    }

    public static String access$102(ForgotPasswordActivity activity, String phoneNumber) {
        activity.phoneNumber = phoneNumber;
        return phoneNumber;
    }

    public static void access$1100(ForgotPasswordActivity activity, int i) {
        activity.toast(i);
    }

    public static ClearEditText access$1200(ForgotPasswordActivity activity) {
        return activity.mCodeEditText;
    }

    public static void access$1300(ForgotPasswordActivity activity, int i) {
        activity.toast(i);
    }

    public static boolean access$1400(ForgotPasswordActivity activity) {
        return activity.isFromPin;
    }

    public static void access$1500(ForgotPasswordActivity activity, String s) {
        activity.checkHasVehicle(s);
    }

    public static String access$1600(ForgotPasswordActivity activity) {
        return activity.oemCode;
    }

    public static boolean access$1700(ForgotPasswordActivity activity) {
        return activity.useOriginal;
    }

    /**
     * The only accessor without an activity argument, since RESET_PASSWORD is static.
     */
    public static int access$1800() {
        return RESET_PASSWORD;
    }

    public static void access$1900(ForgotPasswordActivity activity, int i) {
        activity.toast(i);
    }

    public static TextView access$200(ForgotPasswordActivity activity) {
        return activity.mPhoneLogin;
    }

    public static String access$2000(ForgotPasswordActivity activity) {
        return activity.fromForgotVin;
    }

    public static void access$300(ForgotPasswordActivity activity, int i) {
        activity.toast(i);
    }

    public static ClearEditText access$400(ForgotPasswordActivity activity) {
        return activity.mPhoneEditText;
    }

    public static String access$500(ForgotPasswordActivity activity) {
        return activity.verifyCode;
    }

    public static String access$502(ForgotPasswordActivity activity, String verifyCode) {
        activity.verifyCode = verifyCode;
        return verifyCode;
    }

    public static Button access$600(ForgotPasswordActivity activity) {
        return activity.mBtn;
    }

    public static void access$700(ForgotPasswordActivity activity) {
        activity.getCode2Mobile();
    }

    public static void access$800(ForgotPasswordActivity activity, int i) {
        activity.toast(i);
    }

    public static CountDownUtil access$900(ForgotPasswordActivity activity) {
        return activity.mCountDownUtil;
    }

    public static CountDownUtil access$902(ForgotPasswordActivity activity, CountDownUtil mCountDownUtil) {
        activity.mCountDownUtil = mCountDownUtil;
        return mCountDownUtil;
    }

    /**
     * The real onCreate body, run through the closure. The order matters: registerClickListener
     * uses the views that initView finds, and initView needs the layout set first.
     */
    public static final void onCreate_aroundBody0(ForgotPasswordActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_forgot_password);
        activity.initView();
        activity.registerClickListener();
        Intent intent = activity.getIntent();
        // from_reset picks reset mode below, where the phone is shown as fixed text instead of an
        // editable field.
        boolean isResetPw = intent.getBooleanExtra("from_reset", false);

        //来自修改PIN的界面
        activity.isFromPin = intent.getBooleanExtra("is_from_pin", false);
        activity.fromForgotVin = intent.getStringExtra("forgot_vin");
        if (!activity.isFromPin) {
            activity.setTitle(R.string.forget_password_title);
        } else {
            activity.setTitle(R.string.forget_pin_code);
        }

        // In reset mode these intent values are replaced when a TspListBean is present.
        activity.phoneNumber = intent.getStringExtra("mobile");
        activity.oemCode = intent.getStringExtra("oemCode");
        activity.oemName = intent.getStringExtra("oemName");
        activity.useOriginal = intent.getBooleanExtra("use_original", false);
        TspListBean tspBean = intent.getParcelableExtra("tspbean");
        //原厂样式按钮
        if (activity.useOriginal) {
            // Throws ClassCastException if the layout's next button is not a BanmaButton.
            BanmaButton banmaButton = (BanmaButton) activity.mBtn;
            banmaButton.getDecorator().setStyleType("bm");
        }
        if (isResetPw) {
            activity.mPhoneEditText.setVisibility(View.GONE);
            activity.findViewById(R.id.split_line).setVisibility(View.GONE);
            activity.mPhoneLogin.setVisibility(View.VISIBLE);
            // With a bean, phone and manufacturer come from it and the text is set at once.
            // Without one, getAccountType fetches the name and its success handler sets the same
            // text later.
            if (null != tspBean) {
                activity.phoneNumber = tspBean.getMobile();
                // Only the first manufacturer entry is used; an empty list throws
                // IndexOutOfBoundsException.
                activity.oemCode = tspBean.getOemList().get(0).getOemCode();
                // Account type 3 shows a fixed string resource instead of a manufacturer name.
                if (tspBean.getAccountType() == 3L) {
                    activity.oemName = activity.getString(R.string.smpv_account);
                } else {
                    activity.oemName = tspBean.getOemList().get(0).getOemName();
                }
                activity.mPhoneLogin.setText(String.format(UIUtils.getString(R.string.message_phone_num), activity.oemName, ZXQUtils.formatMobile(activity.phoneNumber)));
            } else {
                activity.getAccountType(activity.oemCode);
            }
        } else {
            activity.mPhoneLogin.setVisibility(View.GONE);
            activity.mPhoneEditText.setVisibility(View.VISIBLE);
            // The field is editable only when the intent gave no number. Example: mobile
            // "13800000000" gives a disabled field showing that number.
            activity.mPhoneEditText.setEnabled(TextUtils.isEmpty(activity.phoneNumber));
            // Listeners are already registered, so this runs the phone watcher, which stores the
            // trimmed text back into phoneNumber. A null number shows empty text.
            activity.mPhoneEditText.setText(activity.phoneNumber);
            //不显示叉号
            activity.mPhoneEditText.showDelIcon(false);
            activity.mCodeEditText.requestFocus();
        }
    }

    public static final void onDestroy_aroundBody2(ForgotPasswordActivity activity, JoinPoint joinPoint) {
        // Cancels any running countdown before the base onDestroy. The finally block logs the exit
        // even if either step throws.
        try {
            if (activity.mCountDownUtil != null) {
                activity.mCountDownUtil.cancel();
            }
            activity.super$onDestroy();
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }
    }

    /**
     * 核实验证码是否正确
     */
    public final void checkCode() {
        // 验证码随下一步的请求（重置密码、设置新 PIN 码）交给后台核验
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
            // Only length is checked here, not digits. Example: "12345" (5 characters) stops with
            // a toast, while "abcdef" passes on.
            toast(R.string.input_verify_code);
            return;
        }
        if (isFromPin) {
            // PIN flow: forwards the manufacturer code, VIN, code and phone to the phone-check
            // screen, then closes this screen, so no result comes back.
            startActivity(new Intent(this, ForgotPinPhoneCheckActivity.class).putExtra("oemCode", oemCode)
                    .putExtra("forgot_vin", fromForgotVin).putExtra("mv_code", verifyCode).putExtra("mobile", phoneNumber));
            finish();
        } else {
            // Password flow: waits for a result under RESET_PASSWORD so onActivityResult can close
            // this screen after a successful reset. The phone number is not passed on.
            startActivityForResult(new Intent(this, LoginResetPasswordActivity.class).putExtra("oemCode", oemCode)
                    .putExtra("mvCode", verifyCode).putExtra("useOriginal", useOriginal), RESET_PASSWORD);
        }
    }

    /**
     * Takes a VIN; the companion classes reach it through access$1500.
     */
    public final native void checkHasVehicle(String vin);

    /**
     * 根据 oemCode 获取用户类型
     *
     * @param oemCode
     */
    public final void getAccountType(String oemCode) {
        // On success, the companion class $1 sets oemName and the phone text; on failure, $2
        // toasts the error. onCreate calls this in reset mode when no bean is present.
        new GetAccountTypeRequset(oemCode).subscribe(new ForgotPasswordActivity$1(this), new ForgotPasswordActivity$2(this));
    }

    /**
     * 获取验证码
     */
    public final void getCode2Mobile() {
        // Needs exactly 11 digits starting with 1. For example, "13800000000" passes, while null,
        // "23800000000" or a 10-digit number toast an error and send nothing.
        if (phoneNumber == null || !phoneNumber.matches("1\\d{10}")) {
            toast(R.string.phone_number_invalid);
            return;
        }
        // Disabled before sending so repeated taps cannot start a second request. The error
        // handler re-enables it, and on success it is handed to the new CountDownUtil.
        mGetVerifyCodeTv.setEnabled(false);
        new VerifyCode2MobileRequest(oemCode, phoneNumber).subscribe(new ForgotPasswordActivity$8(this), new ForgotPasswordActivity$9(this));
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout.
     */
    public final void initView() {
        mPhoneEditText = findViewById(R.id.edt_forget_password_phone);
        mCodeEditText = findViewById(R.id.edt_forget_password_verify_code);
        mGetVerifyCodeTv = findViewById(R.id.tv_forget_password_getverifycode);
        mBtn = findViewById(R.id.btn_forget_password_next);
        mPhoneLogin = findViewById(R.id.tv_phone_login);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful reset closes this screen and passes RESULT_OK up; a cancelled reset
        // leaves the user here.
        super.onActivityResult(requestCode, resultCode, data);
        // 新密码已设好：回到登录或账号安全页
        if (requestCode == RESET_PASSWORD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Reference comparisons route the two registered views; any other click goes to the base
        // class.
        if (v == mGetVerifyCodeTv) {
            getCode2Mobile();
        } else if (v == mBtn) {
            checkCode();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Packs activity, bundle and join point in the order AjcClosure1 unpacks them, then hands
        // the closure and the bundle to RestoreAspect.doCreate.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            RestoreAspect.aspectOf().doCreate(new ForgotPasswordActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Override
    public void onDestroy() {
        // Unlike onCreate, no around advice is involved: the body runs directly with a fresh join
        // point.
        onDestroy_aroundBody2(this, Factory.makeJP(ajc$tjp_1, this, this));
    }

    /**
     * 核实手机号是否被锁
     */
    public final native void phoneNumDulpLockCheck();

    /**
     * Must run after initView, since it dereferences every view that initView found.
     */
    public final void registerClickListener() {
        mGetVerifyCodeTv.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        mPhoneEditText.setOnFocusChangeListener(new ForgotPasswordActivity$3(this));
        mPhoneEditText.addTextChangedListener(new ForgotPasswordActivity$4(this));
        mCodeEditText.addTextChangedListener(new ForgotPasswordActivity$5(this));
        // The button starts disabled; the text watchers enable it once phone and code are both
        // non-empty.
        mBtn.setEnabled(false);
    }

    /**
     * Lets the static body methods reach the base-class onCreate and onDestroy.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
