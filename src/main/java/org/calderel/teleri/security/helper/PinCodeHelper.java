/*
 * Front object for PIN checks: each constructor builds a PinCodeViewHelper from the same
 * arguments, and checkPinCode forwards the check to it.
 */
package org.calderel.teleri.security.helper;

import android.app.Activity;

import org.calderel.teleri.core.base.ICallBack;
import org.calderel.teleri.executor.base.BasePresenterImpl;

/**
 * PIN码校验：包装PinCodeViewHelper，校验通过后把结果交给ICallBack
 */
public class PinCodeHelper {
    /**
     * PIN码使用场景
     */
    public enum PinType {
        Map,
        OemRegist
    }

    /**
     * Public so callers can reach the view helper directly; it is set once by whichever
     * constructor ran.
     */
    public PinCodeViewHelper viewHelper;

    public PinCodeHelper(Activity activity, BasePresenterImpl impl) {
        viewHelper = new PinCodeViewHelper(activity, impl);
    }

    public PinCodeHelper(Activity activity, BasePresenterImpl impl, String mvCode, PinType type) {
        viewHelper = new PinCodeViewHelper(activity, impl, mvCode, type);
    }

    public PinCodeHelper(Activity activity, BasePresenterImpl impl, String mvCode, String oemVin, String oemCode, PinType type) {
        viewHelper = new PinCodeViewHelper(activity, impl, mvCode, oemVin, oemCode, type);
    }

    /**
     * The view helper receives a PinCodeHelper$1 made from this helper and callBack, not callBack
     * itself.
     */
    public void checkPinCode(ICallBack callBack) {
        viewHelper.checkPinCode(new PinCodeHelper$1(this, callBack));
    }
}
