/*
 * First step of setting or resetting a PIN. onCreate reads the flow from the launching Intent's
 * "goactivite" extra and sets up the title, hint text, Next button and back behaviour to match.
 * checkPinCode then forwards the entered PIN, with all of this Intent's extras, to
 * InputPinCodeAgainActivity for confirmation. In the auth flow, the keypad first collects a
 * six-digit code. checkAuthCode stores that code in this activity's own Intent as "mv_code" and
 * switches the screen to plain PIN entry, so the later copy of the extras carries the code
 * forward. onCreate runs its body through onCreate_aroundBody0 so the debug log aspect sees every
 * creation.
 */
package org.calderel.teleri.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;

public class InputPinCodeActivity extends PinCodeBaseActivity {
    /**
     * Static join point for the execution of onCreate. It stays null until ajc$preClinit fills it
     * in the static initializer, and onCreate hands it to Factory.makeJP on every call.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Raw "goactivite" extra. Only "bindcar", "auth", "bind_auth_code" and "pin_error_dialog" set
     * a flag; null or any other value leaves all four flags false.
     */
    public String goActivite;

    public String rountListenerId;

    public String forgetVin;

    /**
     * True while the keypad is collecting the six-digit auth code rather than a PIN. checkAuthCode
     * resets it to false once a full code has been entered.
     */
    public boolean isFromAuth;

    /**
     * Set for the bind-car flow; onBackPressed reads it to ignore the back key.
     */
    public boolean isFromBindCar;

    public boolean isFromBindCode;
    
    public boolean isFromResetForgetPin;

    // loads the native implementations of this class
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", InputPinCodeActivity.class);
        // Must run in the static block, before any onCreate, because onCreate builds its join
        // point from ajc$tjp_0.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("InputPinCodeActivity.java", InputPinCodeActivity.class);
        // Describes onCreate(Bundle) returning void as a method-execution join point.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.InputPinCodeActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 56);
    }

    /**
     * Static wrappers through which the accompanying listener classes read forgetVin and show
     * toasts.
     */
    public static String access$000(InputPinCodeActivity activity) {
        return activity.forgetVin;
    }

    public static void access$100(InputPinCodeActivity activity, int resId) {
        activity.toast(resId);
    }

    public static void access$200(InputPinCodeActivity activity, String message) {
        activity.toast(message);
    }

    // body of onCreate, run through the debug log aspect
    public static final void onCreate_aroundBody0(InputPinCodeActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // The logging hook runs before the superclass onCreate, so it records the creation before
        // any layout work.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        // Has to come before the view lookups below, which rely on the base activity having been
        // created.
        activity.super$onCreate(savedInstanceState);
        Intent intent = activity.getIntent();
        if (intent != null) {
            activity.goActivite = intent.getStringExtra("goactivite");
            activity.rountListenerId = intent.getStringExtra("route_listener_id");
            activity.forgetVin = intent.getStringExtra("vin");
            // These are separate ifs, but the four strings are distinct, so one Intent sets at
            // most one flag. For example, "bindcar" hides the back view and records a "set_pin_vf"
            // event.
            if ("bindcar".equals(activity.goActivite)) {
                activity.isFromBindCar = true;
                activity.findViewById(R.id.back).setVisibility(View.GONE);
                Framework.getDataRecord().commitEvent("acc", "set_pin_vf");
            }
            if ("auth".equals(activity.goActivite)) {
                activity.isFromAuth = true;
            }
            if ("bind_auth_code".equals(activity.goActivite)) {
                activity.isFromBindCode = true;
            }
            if ("pin_error_dialog".equals(activity.goActivite)) {
                activity.isFromResetForgetPin = true;
            }
            // Read only when an Intent exists; otherwise isReset keeps its inherited value.
            activity.isReset = activity.getIntent().getBooleanExtra("isReset", false);
        }
        // isReset takes priority over isFromAuth. An Intent with goactivite "auth" and isReset
        // true gets the reset title and no Next button, and checkPinCode still moves on because
        // isReset is true.
        if (activity.isReset) {
            activity.setTitle(R.string.reset_pin_code);
        } else if (activity.isFromAuth) {
            activity.setTitle(R.string.authentication);
            activity.mInputHintTv.setText(R.string.input_six_auth_code);
            activity.findViewById(R.id.tv_auth).setVisibility(View.VISIBLE);
            activity.mBtnNext.setVisibility(View.VISIBLE);
            // The activity is its own listener, and onClick routes btn_next to checkAuthCode.
            activity.mBtnNext.setOnClickListener(activity);
        } else {
            activity.setTitle(R.string.set_pin_code);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A new JoinPoint is made per call, with this as both the caller and the target.
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }
    
    @Override
    public void onInsertKeyEvent(String buttonText) {
        super.onInsertKeyEvent(buttonText);
    }

    @Override
    public void onDeleteKeyEvent() {
        super.onDeleteKeyEvent();
    }

    @Override
    public void checkPinCode() {
        // 验证码流程等“下一步”按钮；其余流程把第一次输入的PIN码带到再次输入页
        if (isFromAuth && !isReset) {
            return;
        }
        // putExtras copies every extra of the launching Intent, including any "mv_code" added by
        // checkAuthCode, and then "pin" is added. mPinCode is read before clearPin wipes the
        // entry, and finish removes this step from the back stack.
        Intent intent = new Intent(this, InputPinCodeAgainActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("pin", mPinCode);
        clearPin();
        startActivity(intent);
        finish();
    }
    
    /**
     * pin code error
     */
    @Override
    public void inputError() {
        super.inputError();
        // The toast is shown after the base class has handled the error.
        toast(R.string.pin_input_error);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            checkAuthCode();
        } else {
            // Any view other than btn_next falls through to the base handler.
            super.onClick(v);
        }
    }
    
    /**
     * check auth code
     */
    public final void checkAuthCode() {
        // A code of any other length, such as five digits "12345", only shows a toast, and the
        // screen stays in auth mode.
        if (mPinCode.length() != 6) {
            toast(R.string.input_six_auth_code);
            return;
        }
        // 车主给的6位验证码随设置PIN码请求一起交给后台校验，接着设置新PIN码
        getIntent().putExtra("mv_code", mPinCode);
        // With the flag cleared, the next full entry passes the guard in checkPinCode and opens
        // the confirmation step.
        isFromAuth = false;
        clearPin();
        mBtnNext.setVisibility(View.GONE);
        findViewById(R.id.tv_auth).setVisibility(View.GONE);
        mInputHintTv.setText(R.string.bindcar_pin_first);
        setTitle(R.string.set_pin_code);
    }

    @Override
    public void onBackPressed() {
        // 绑车流程必须设置PIN码，返回键不起作用
        if (!isFromBindCar) {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Lets the static onCreate_aroundBody0 reach the superclass onCreate, since super cannot be
     * used in a static method.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
