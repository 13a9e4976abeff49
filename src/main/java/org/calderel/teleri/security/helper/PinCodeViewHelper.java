package org.calderel.teleri.security.helper;

import android.app.Activity;
import android.content.Context;

import com.j2c.enhance.SoLoad295726598;

import java.util.Observable;

import org.calderel.teleri.core.base.IDObserver;
import org.calderel.teleri.core.base.PinViewInter;
import org.calderel.teleri.dialog.InputPinCodeDialog;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.ui.widget.CustomDialog;

/**
 * Drives PIN entry and checking for one context. Only the four- and six-argument constructors set
 * mvCode and type; the other two leave them null.
 */
public class PinCodeViewHelper implements IDObserver {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinCodeViewHelper.class);
    }

    public String mvCode;
    public PinCodeHelper.PinType type;
    public PinViewInter pinCallBack;
    public CustomDialog setPinDialog;
    public BasePresenterImpl impl;
    public Context activity;
    /**
     * Starts null, and access$400 returns it as is, so readers must allow for no dialog.
     */
    public InputPinCodeDialog showInputPinCodeDialog = null;
    public String pvCode;
    public String oemVin;
    public String oemCode;

    // Static accessors for the listener classes
    public static void access$1000(PinCodeViewHelper helper, PinViewInter callBack) {
        helper.isPinCodeHasSet(callBack);
    }

    public static InputPinCodeDialog access$400(PinCodeViewHelper helper) {
        return helper.showInputPinCodeDialog;
    }

    public static CustomDialog access$500(PinCodeViewHelper helper) {
        return helper.setPinDialog;
    }

    public static PinCodeHelper.PinType access$600(PinCodeViewHelper helper) {
        return helper.type;
    }

    public static String access$700(PinCodeViewHelper helper) {
        return helper.mvCode;
    }

    public static PinViewInter access$800(PinCodeViewHelper helper) {
        return helper.pinCallBack;
    }

    public static void access$900(PinCodeViewHelper helper, String pinCode, PinViewInter callBack) {
        helper.getPinCode(pinCode, callBack);
    }

    public PinCodeViewHelper(Context context) {
        // Supplies a new BasePresenterImpl when the caller has none to share.
        this(context, new BasePresenterImpl());
    }

    public PinCodeViewHelper(Context context, BasePresenterImpl impl) {
        this.impl = impl;
        this.activity = context;
    }

    /**
     * 构造方法
     *
     * @param context
     * @param impl
     * @param mvCode
     * @param type
     */
    public PinCodeViewHelper(Context context, BasePresenterImpl impl, String mvCode, PinCodeHelper.PinType type) {
        this.impl = impl;
        this.activity = context;
        this.mvCode = mvCode;
        this.type = type;
    }

    public PinCodeViewHelper(Activity activity, BasePresenterImpl impl, String mvCode, String oemVin, String oemCode, PinCodeHelper.PinType type) {
        this.impl = impl;
        this.activity = activity;
        this.mvCode = mvCode;
        this.type = type;
        // Only this constructor sets pvCode to empty; the others leave it null, so both must read
        // as no code yet.
        pvCode = "";
        // May be null or empty. PinCodeViewHelper$1 and PinCodeViewHelper$1$1 then fall back to
        // the account VIN.
        this.oemVin = oemVin;
        this.oemCode = oemCode;
    }

    public native void checkPinCode(final PinViewInter callBack);

    public final native void isPhoneRegist(final String pinCode, final PinViewInter callBack);

    public final native void isPinCodeHasSet(final PinViewInter callBack);

    public final native void isPinCodeHasSet(final String pinCode, final PinViewInter callBack);

    public final native void getPinCode(final String pinCode, final PinViewInter callBack);

    public final native void checkUserExist(String pinCode, String rav_code, PinViewInter pinCallBack);

    public native void showPinCodeDialog(final PinViewInter callBack);

    public native void disPinCodeDialog();

    public final native void goSetPin();

    @Override
    public native void update(String action, Observable observable, Object... args);

    @Override
    public native void update(Observable observable, Object o);

    public final native void onError();

}
