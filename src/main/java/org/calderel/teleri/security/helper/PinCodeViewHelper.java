/*
 * Drives the vehicle PIN check before a protected operation. checkPinCode stops at once with the
 * lock dialog while PinUtil reports a lock; otherwise isPinCodeHasSet either sends an OEM
 * registration to InputPinCodeActivity or asks CarRepository whether the vehicle has a PIN,
 * leading to the input dialog or the set-PIN prompt. An entered PIN goes through getPinCode: a
 * random code is fetched, the PIN is encrypted with it and checked, and the outcome reaches the
 * PinViewInter as directResponse with the verification code or as onError. The numbered listener
 * classes call back into this helper through its public fields and access$ accessors, so those
 * fields are shared state.
 */
package org.calderel.teleri.security.helper;

import android.app.Activity;
import android.content.Context;

import com.j2c.enhance.SoLoad295726598;

import java.util.Observable;

import org.calderel.teleri.core.base.IDObserver;
import org.calderel.teleri.core.base.PinViewInter;
import org.calderel.teleri.dialog.InputPinCodeDialog;
import org.calderel.teleri.dialog.PinErrorLimitDialog;
import org.calderel.teleri.account.InputPinCodeActivity;
import org.calderel.teleri.account.SettingPinActivity;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.executor.base.request.BaseRequestB;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.model.request.OemAPI;
import org.calderel.teleri.utils.PinUtil;
import com.cyderen.sdk.core.domain.DomainUtil;
import android.content.Intent;
import android.text.TextUtils;
import java.util.HashMap;
import java.util.Map;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.ui.widget.CustomDialog;
import org.calderel.teleri.homepage.cardetail.viewinter.CarRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PinCodeViewHelper implements IDObserver {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinCodeViewHelper.class);
    }

    /**
     * Together with type OemRegist, a non-empty value sends isPinCodeHasSet to
     * InputPinCodeActivity instead of the vehicle check.
     */
    public String mvCode;
    public PinCodeHelper.PinType type;
    /**
     * Callback of the current check; set by checkPinCode, isPinCodeHasSet and showPinCodeDialog,
     * and read by $3, $4$1 and $5.
     */
    public PinViewInter pinCallBack;
    /**
     * Replaced by a new dialog on each showSetPinDialog call that finds no prompt showing.
     */
    public CustomDialog setPinDialog;
    public BasePresenterImpl impl;
    /**
     * Any Context, not only an Activity; it starts screens and builds dialogs, and $1$1 shows the
     * lock dialog only when it is non-null.
     */
    public Context activity;
    public InputPinCodeDialog showInputPinCodeDialog = null;
    /**
     * Verification code from the last right PIN, written by $1$1.
     */
    public String pvCode;
    /**
     * When empty, each use falls back to the account's current VIN.
     */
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

    /**
     * The only constructor that sets oemVin and oemCode and starts pvCode as an empty string; the
     * others leave all three null.
     */
    public PinCodeViewHelper(Activity activity, BasePresenterImpl impl, String mvCode, String oemVin, String oemCode, PinCodeHelper.PinType type) {
        this.impl = impl;
        this.activity = activity;
        this.mvCode = mvCode;
        this.type = type;
        pvCode = "";
        this.oemVin = oemVin;
        this.oemCode = oemCode;
    }

    public void checkPinCode(final PinViewInter callBack) {
        this.pinCallBack = callBack;
        // 锁定期间不再询问PIN码，直接提示锁定
        if (PinUtil.isLocked2PIN()) {
            PinErrorLimitDialog.showPinErrorLimitDialog(activity, TextUtils.isEmpty(oemVin) ? Framework.getAccountInject().getVin() : oemVin);
            // The caller gets onError right after the lock dialog, so no request is sent.
            callBack.onError();
            return;
        }
        isPinCodeHasSet(callBack);
    }

    /**
     * Same as getPinCode, with the PIN passed through unchanged.
     */
    public final void isPhoneRegist(final String pinCode, final PinViewInter callBack) {
        getPinCode(pinCode, callBack);
    }

    public final void isPinCodeHasSet(final PinViewInter callBack) {
        // 车企授权码已校验（OemRegist）：该车还没有PIN码，凭mv_code为它设置PIN码，设置成功后操作继续
        if (type == PinCodeHelper.PinType.OemRegist && !TextUtils.isEmpty(mvCode)) {
            // The callback's directResponse is pushed to Router and its id passed as an extra, so
            // the started screen can answer through it; no vehicle-info request is made on this
            // path.
            activity.startActivity(new Intent(activity, InputPinCodeActivity.class).putExtra("goactivite", "bind_auth_code")
                    .putExtra("vin", oemVin).putExtra("oemCode", oemCode).putExtra("mv_code", mvCode)
                    .putExtra("route_listener_id", Router.pushListener(callBack::directResponse)));
            return;
        }
        // 先问车辆信息里这辆车是否已设PIN码：已设则输入PIN码（PinCodeViewHelper$7），未设则引导去设置
        this.pinCallBack = callBack;
        // The subscription goes into the presenter's mCompositeDisposable, so disposing that
        // container drops a pending lookup; results arrive on the main thread, where the dialogs
        // are shown.
        impl.mCompositeDisposable.add(CarRepository.Companion.getInstance().getCarInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PinCodeViewHelper$7(this, callBack), new PinCodeViewHelper$8(this, callBack)));
    }

    public final void isPinCodeHasSet(final String pinCode, final PinViewInter callBack) {
        getPinCode(pinCode, callBack);
    }

    public final void getPinCode(final String pinCode, final PinViewInter callBack) {
        // 先取一次性随机数，PIN码用它加密后再校验（PinCodeViewHelper$1）
        callBack.onLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", DomainUtil.getToken(DomainUtil.BizType.user));
        params.put("timestamp", System.currentTimeMillis());
        // No apiVersion is set here, unlike the checkPINCode request in $1.
        impl.httpRequest(new BaseRequestB().build(new Build().apiName(OemAPI.RANDOM_CODE_WITH_TOKEN)
                .bizType(DomainUtil.BizType.user).params(params)), new PinCodeViewHelper$1(this, pinCode, callBack));
    }

    /**
     * rav_code is ignored; getPinCode fetches a new random code each time.
     */
    public final void checkUserExist(String pinCode, String rav_code, PinViewInter pinCallBack) {
        getPinCode(pinCode, pinCallBack);
    }

    public void showPinCodeDialog(final PinViewInter callBack) {
        this.pinCallBack = callBack;
        // Any input dialog still open is dismissed first, so a second call replaces it instead of
        // stacking two.
        disPinCodeDialog();
        // $5 routes cancel and PIN entry back to this helper and its pinCallBack.
        showInputPinCodeDialog = InputPinCodeDialog.showInputPinCodeDialog(activity, new PinCodeViewHelper$5(this));
        showInputPinCodeDialog.show();
    }

    public void disPinCodeDialog() {
        // A null or hidden dialog is left alone, so this can be called from each outcome path.
        if (showInputPinCodeDialog != null && showInputPinCodeDialog.isShowing()) {
            showInputPinCodeDialog.dismiss();
        }
    }

    public final void goSetPin() {
        // 设置成功后（InputPinCodeAgainActivity 回报 "success"）再次检查，操作继续（PinCodeViewHelper$4$1）
        String vin = TextUtils.isEmpty(oemVin) ? Framework.getAccountInject().getVin() : oemVin;
        // The route listener wraps a new $4 only so $4$1 can reach this helper; on "success" the
        // check starts again.
        activity.startActivity(new Intent(activity, SettingPinActivity.class).putExtra("vin", vin)
                .putExtra("route_listener_id", Router.pushListener(new PinCodeViewHelper$4$1(new PinCodeViewHelper$4(this)))));
    }

    /**
     * 这辆车还没有PIN码：提示去设置（PinCodeViewHelper$6 填文案，$3 取消，$4 去设置）
     */
    public final void showSetPinDialog() {
        // A call while the prompt is visible does nothing, so repeated vehicle-info results do not
        // stack prompts.
        if (setPinDialog != null && setPinDialog.isShowing()) {
            return;
        }
        setPinDialog = new CustomDialog(activity);
        // Texts and button handlers are applied in the show listener, $6, not here.
        setPinDialog.setOnShowListener(new PinCodeViewHelper$6(this));
        setPinDialog.show();
    }

    /**
     * Both observer callbacks are empty; this helper does not react to notifications.
     */
    @Override
    public void update(String action, Observable observable, Object... args) {
    }

    @Override
    public void update(Observable observable, Object o) {
    }

    public final void onError() {
        // PIN码错误：清空输入框以便重新输入
        if (showInputPinCodeDialog != null && showInputPinCodeDialog.isShowing()) {
            // Only a dialog still showing is cleared, which lets $1, $1$1 and $8 call onError on
            // every failure path.
            showInputPinCodeDialog.cleanData();
        }
    }

}
