package org.calderel.teleri.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.ClearEditText;

/**
 * Screen for editing an emergency contact. It is its own focus listener, so onFocusChange gets
 * focus events from any view it is registered on.
 */
public class SetEmergencyContactActivity extends SimpleBaseActivity implements View.OnFocusChangeListener {
    /**
     * Join point for onCreate. It stays null until ajc$preClinit runs in the static initializer
     * below.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public Button mBtn;
    public ClearEditText mNameEdit, mPhoneEdit;
    public String contactName, phoneNum, vin;

    // Native method bodies are supplied by the J2C library loaded here
    static {
        // The library is loaded first because every native method in this class throws
        // UnsatisfiedLinkError until its body is bound.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetEmergencyContactActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SetEmergencyContactActivity.java", SetEmergencyContactActivity.class);
        // The "4" is the protected modifier flag, so this signature describes the protected
        // onCreate(Bundle) returning void.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.SetEmergencyContactActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 58);
    }

    public static ClearEditText access$000(SetEmergencyContactActivity activity) {
        return activity.mNameEdit;
    }

    public static String access$100(SetEmergencyContactActivity activity) {
        return activity.contactName;
    }

    /**
     * Stores the name and returns the same value, so the call can sit inside an assignment
     * expression.
     */
    public static String access$102(SetEmergencyContactActivity activity, String contactName) {
        activity.contactName = contactName;
        return contactName;
    }

    public static String access$200(SetEmergencyContactActivity activity) {
        return activity.phoneNum;
    }

    public static String access$202(SetEmergencyContactActivity activity, String phoneNum) {
        activity.phoneNum = phoneNum;
        return phoneNum;
    }

    public static Button access$300(SetEmergencyContactActivity activity) {
        return activity.mBtn;
    }

    public static void access$400(SetEmergencyContactActivity activity, int resId) {
        activity.toast(resId);
    }

    /**
     * The logging advice runs before the superclass onCreate. initViews runs last, after the
     * layout and title are set.
     */
    public static final void onCreate_aroundBody0(SetEmergencyContactActivity setEmergencyContactActivity, Bundle bundle, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        setEmergencyContactActivity.super$onCreate(bundle);
        setEmergencyContactActivity.setContentView(R.layout.activity_set_emergency_contact);
        setEmergencyContactActivity.setTitle(R.string.emergency_contact);
        setEmergencyContactActivity.initViews();
    }

    public final native void initViews();

    @Override
    public native void onClick(View view);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onFocusChange(View view, boolean hasFocus);

    /**
     * A static method cannot call super, so this private bridge lets the around body reach the
     * superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
