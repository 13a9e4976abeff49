/*
 * Confirmation step of setting or resetting a PIN. initData loads the first PIN, VIN, codes and
 * personal fields from the Intent, and checkPinCode compares the re-entered PIN with the first
 * one. On a match, a reset sends UpdatePINCodeRequest and a new setup sends SetPINCodeRequest. On
 * success, onPinDone shows a toast and updates the cached PIN state, then reports "success" to the
 * router listener when there is one and finishes. On failure, onPinFail clears the entry and
 * passes the error to OnErrorResponse.
 */
package org.calderel.teleri.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.j2c.enhance.SoLoad295726598;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.model.request.user.SetPINCodeRequest;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.model.request.user.UpdatePINCodeRequest;
import org.calderel.teleri.utils.PinUtil;
import org.calderel.teleri.core.aop.DebugLogAspect;

public class InputPinCodeAgainActivity extends PinCodeBaseActivity {
    /**
     * Static join point for onCreate, set in ajc$preClinit before any instance is created.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public String goActivite;

    public String rountListenerId;
    
    /**
     * Auth code from the "mv_code" extra, which the first screen adds only in the auth flow;
     * otherwise null. It is sent only with SetPINCodeRequest.
     */
    public String mMv_code;
    /**
     * Code from "pv_code", used only by the reset path in updatePinCode.
     */
    public String mPvCode;
    /**
     * Vehicle the PIN belongs to. It falls back to the account's VIN when the extra is missing or
     * empty.
     */
    public String mVin;
    public String mName;
    public String mPhone;
    public String mId_code;
    /**
     * PIN from the first screen ("pin"), which every re-entry is compared against.
     */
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
     * Static wrappers through which the accompanying consumer and listener classes read fields,
     * update the cache and show toasts.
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
        // initData sets isReset, so it must run before the title is chosen below.
        activity.initData();
        if (activity.isReset) {
            activity.setTitle(R.string.reset_pin_code);
        } else {
            activity.setTitle(R.string.set_pin_code);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }
    
    /**
     * initialization data
     */
    public void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null for any missing extra, so these fields may be null.
        goActivite = intent.getStringExtra("goactivite");
        rountListenerId = intent.getStringExtra("route_listener_id");
        mMv_code = intent.getStringExtra("mv_code");
        mPvCode = intent.getStringExtra("pv_code");
        mVin = intent.getStringExtra("vin");
        // TextUtils.isEmpty treats both null and "" as missing, so either one triggers the account
        // fallback.
        if (TextUtils.isEmpty(mVin)) {
            mVin = Framework.getAccountInject().getVin();
        }
        mName = intent.getStringExtra("name");
        mPhone = intent.getStringExtra("phone");
        mId_code = intent.getStringExtra("id_code");
        mFirstPin = intent.getStringExtra("pin");
        isReset = intent.getBooleanExtra("isReset", false);
        // A reset shows the confirm-new-PIN hint; any other flow asks for the PIN again.
        mInputHintTv.setText(isReset ? R.string.confirm_new_pin : R.string.input_pin_again);
    }

    /**
     * Pin code error.
     */
    @Override
    public void inputError() {
        super.inputError();
        toast(R.string.bindcar_pin_mismatch);
    }
    
    @Override
    public void checkPinCode() {
        // 两次输入不一致时提示并重新输入
        if (!TextUtils.equals(mFirstPin, mPinCode)) {
            inputError();
        } else if (isReset) {
            updatePinCode();
        } else {
            setPinCode();
        }
    }
    
    /**
     * set Pin Code
     */
    public final void setPinCode() {
        // The PIN is captured now, because the result arrives asynchronously and mPinCode may have
        // been cleared by then.
        final String pin = mPinCode;
        // oemCode is read straight from the Intent rather than a field. The arguments follow the
        // request constructor's order: oem code, VIN, PIN, name, phone, auth code and id code.
        new SetPINCodeRequest(getIntent().getStringExtra("oemCode"), mVin, pin, mName, mPhone, mMv_code, mId_code)
                .subscribe(result -> onPinDone(pin, R.string.set_pin_succeed), (io.reactivex.functions.Consumer<Throwable>) this::onPinFail);
    }

    
    /**
     * Refreshes local state after a PIN change: it clears the stored lock status and pv code, then
     * flags the matching cached vehicle and writes the list back.
     */
    public final void updateBoundLisCache(String pin) {
        // 新PIN码生效：旧的锁定状态和校验码作废
        PinUtil.clearPINLockStatus();
        PinUtil.cleanPvCode();
        // 缓存的绑定车辆列表里这辆车记为已设PIN码（车辆列表、账号与安全读它）
        List<VinInfoBean> cars = PCHelper.getVinListCache();
        for (VinInfoBean car : cars) {
            // The VIN match ignores case, so "abc123" matches "ABC123". Entries with a null VIN
            // are skipped, and every matching entry is flagged.
            if (car.getVin() != null && car.getVin().equalsIgnoreCase(mVin)) {
                car.setVehiclePinCodeFlag(true);
            }
        }
        // The whole list is written back, including entries that were not changed.
        PCHelper.updateBoundLisCache(cars);
    }

    /**
     * Order: toast, then the cache update, then the router result, then finish, so the cache is
     * current before control leaves the screen.
     */
    public final void onPinDone(String pin, int resId) {
        toast(resId);
        updateBoundLisCache(pin);
        // A result is sent only when a listener id came in the Intent.
        if (!TextUtils.isEmpty(rountListenerId)) {
            Router.onResult(rountListenerId, "success");
        }
        finish();
    }

    public final void onPinFail(Throwable e) {
        // Clearing the entry lets the user retype straight away.
        clearPin();
        OnErrorResponse.getInstance().accept(e);
    }
    
    /**
     * update Pin Code
     */
    public final void updatePinCode() {
        // The PIN is captured before the asynchronous call. A reset sends the pv code instead of
        // the name, phone and auth fields.
        final String pin = mPinCode;
        new UpdatePINCodeRequest(getIntent().getStringExtra("oemCode"), mVin, mPvCode, pin)
                .subscribe(result -> onPinDone(pin, R.string.reset_pin_succeed), (io.reactivex.functions.Consumer<Throwable>) this::onPinFail);
    }

    /**
     * Gives the static onCreate_aroundBody0 access to the superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
