package org.calderel.teleri.account;

import android.os.Bundle;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;

/**
 * Second PIN entry screen. mFirstPin and the other fields are filled natively, since onCreate only
 * calls initData.
 */
public class InputPinCodeAgainActivity extends PinCodeBaseActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public String goActivite;

    public String rountListenerId;
    
    public String mMv_code;
    public String mPvCode;
    public String mVin;
    public String mName;
    public String mPhone;
    public String mId_code;
    public String mFirstPin;

    // loads the native implementations of this class
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", InputPinCodeAgainActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("InputPinCodeAgainActivity.java", InputPinCodeAgainActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.InputPinCodeAgainActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 72);
    }

    /**
     * These static accessors expose mVin, goActivite, rountListenerId, updateBoundLisCache and
     * toast to code outside the instance.
     */
    public static String access$000(InputPinCodeAgainActivity activity) {
        return activity.mVin;
    }

    public static void access$100(InputPinCodeAgainActivity activity, int resId) {
        activity.toast(resId);
    }

    public static String access$200(InputPinCodeAgainActivity activity) {
        return activity.goActivite;
    }

    public static void access$300(InputPinCodeAgainActivity activity, String pin) {
        activity.updateBoundLisCache(pin);
    }

    public static String access$400(InputPinCodeAgainActivity activity) {
        return activity.rountListenerId;
    }

    public static void access$500(InputPinCodeAgainActivity activity, int resId) {
        activity.toast(resId);
    }

    public static void access$600(InputPinCodeAgainActivity activity, int resId) {
        activity.toast(resId);
    }

    // body of onCreate, run through the debug log aspect
    public static final void onCreate_aroundBody0(InputPinCodeAgainActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        // initData runs before isReset is read, so anything it sets is seen when the title is
        // chosen.
        activity.initData();
        if (activity.isReset) {
            activity.setTitle(R.string.reset_pin_code);
        } else {
            activity.setTitle(R.string.set_pin_code);
        }
    }
    
    @Override
    public native void onCreate(Bundle savedInstanceState);
    
    /**
     * initialization data
     */
    public native void initData();

    /**
     * Pin code error.
     */
    @Override
    public native void inputError();
    
    @Override
    public native void checkPinCode();
    
    /**
     * set Pin Code
     */
    public final native void setPinCode();

    
    /**
     * Takes the entered PIN. Code outside the instance also reaches it through access$300.
     */
    public final native void updateBoundLisCache(String pin);
    
    /**
     * update Pin Code
     */
    public final native void updatePinCode();

    /**
     * The static onCreate body cannot call super directly, so it goes through this method.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
