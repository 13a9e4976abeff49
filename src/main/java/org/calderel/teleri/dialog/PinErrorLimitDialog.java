/*
 * Shows the lock warning after too many wrong PIN entries and offers a way to recover the PIN.
 * isLock decides from a flag whether to lock; if so it vibrates, saves the error status through
 * PinUtil and opens the dialog, otherwise it shows a toast. On creation the dialog builds its
 * message from the saved error code. Its positive button looks up the bound vehicle for the vin in
 * cached settings and opens one of two PIN activities, depending on the vehicle's relation value.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.account.InputPinCodeActivity;
import org.calderel.teleri.account.ResetForgetPinActivity;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.secure.utils.SPUtils;
import com.alibaba.fastjson.JSON;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.widget.SimpleBaseDialog;
import org.calderel.teleri.utils.PinUtil;

/**
 * PIN错误次数过多，锁定弹框
 */

public class PinErrorLimitDialog extends SimpleBaseDialog {

    public String vin;

    public PinErrorLimitDialog(Context context, String vin) {
        super(context);
        this.vin = vin;
    }

    public static PinErrorLimitDialog showPinErrorLimitDialog(Context context, String vin) {
        PinErrorLimitDialog mDialog = new PinErrorLimitDialog(context, vin);
        mDialog.show();
        return mDialog;
    }
    /**
     * Returns false without any feedback when activity is null or flag is empty, and returns true
     * only when the dialog was shown.
     */
    public static boolean isLock(Activity activity,String flag,long pinNum,String dialogVin){
        if(activity == null || TextUtils.isEmpty(flag)){
            return false;
        }
        boolean isLock = false;
        if (PinUtil.isNeedLocked(flag)) {
            Vibrator vibrator = (Vibrator) UIUtils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Vibration pattern: wait 100 ms, vibrate 400 ms, pause 100 ms, vibrate 400 ms; repeat
            // index -1 plays it once.
            long[] pattern = { 100, 400, 100, 400 };
            if (vibrator != null) {
                vibrator.vibrate(pattern, -1);
            }
            PinUtil.savePINErrorStatus(flag,pinNum);
            showPinErrorLimitDialog(activity, dialogVin);
            isLock = true;
        } else {
            AppUtils.showToast(R.string.pin_input_error);
        }
        return isLock;
    }

    /**
     * The bound car vin from the cached car list that PCHelper.getVinInfoBean reads (PCHelper waits in
     * pending/ on MainActivity), or null.
     */
    public static VinInfoBean getVinInfoBean(String vin) {
        // The cache key is the account id followed by a fixed suffix; missing data reads as an
        // empty string.
        String json = SPUtils.getString("config", UserLogin.getAccountA().getId() + "findBoundVinList?data=", "");
        try {
            // The first bean whose vin equals the argument is returned. Any exception while
            // parsing or iterating, including a null list, is caught, and the method falls through
            // to return null.
            for (VinInfoBean bean : JSON.parseArray(json, VinInfoBean.class)) {
                if (TextUtils.equals(bean.vin, vin)) return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_error_limit);
        super.onCreate(savedInstanceState);
        // Touches outside do not close the lock warning.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }

    public final void initView() {
        setNegativeButtonText(R.string.iknow);
        setNegativeButtonTextColor(R.color.hint_color);
        setPositiveButtonText(R.string.forget_pin_code);
        setPositiveButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog closes even when no activity is started below. An
                // empty vin field falls back to the account's vin for the lookup.
                dismiss();
                VinInfoBean vinInfoBean = getVinInfoBean(TextUtils.isEmpty(vin) ? Framework.getAccountInject().getVin() : vin);
                // The regex must match the whole string, so only "1" or "2" go on; a missing bean
                // or any other relation ends here.
                if(vinInfoBean == null || !vinInfoBean.getRelation().matches("[12]")){
                    return;
                }
                Intent intent = null;
                // Relation "2" opens PIN input in auth mode, passing the vehicle's OEM code, OEM
                // name and mobile; relation "1" opens the reset screen with the vin field as
                // given.
                if (vinInfoBean.getRelation().equals("2")) {
                    intent = new Intent(mContext, InputPinCodeActivity.class);
                    intent.putExtra("goactivite", "auth");
                    if (TextUtils.isEmpty(vin)) {
                        intent.putExtra("vin", Framework.getAccountInject().getVin());
                    } else {
                        intent.putExtra("vin", vin);
                    }
                    intent.putExtra("oemCode", vinInfoBean.getVehicleOemCode());
                    intent.putExtra("oemName", vinInfoBean.getVehicleOemName());
                    intent.putExtra("mobile", vinInfoBean.getMobile());
                } else if (vinInfoBean.getRelation().equals("1")) {
                    intent = new Intent(mContext, ResetForgetPinActivity.class);
                    intent.putExtra("goactivite", "pin_error_dialog");
                    intent.putExtra("pin_error_vin",vin);
                }
                mContext.startActivity(intent);
            }
        });
    }

    public final void initData() {
        // An empty code leaves the message unset. Each known code picks a lock duration and a
        // count label, and any other code uses 5 minutes and the three-times label. For example,
        // "14739" yields 15 minutes and the five-times label.
        String errorCode = PinUtil.getPINErrorCode();
        if (TextUtils.isEmpty(errorCode)) {
            return;
        }
        CharSequence lockTime = null;
        String errorCount = null;
        if (TextUtils.equals(errorCode, "14738")) {
            lockTime = TextUtils.concat("10", UIUtils.getString(R.string.minutes));
            errorCount = "四次";
        } else if (TextUtils.equals(errorCode, "14739")) {
            lockTime = TextUtils.concat("15", UIUtils.getString(R.string.minutes));
            errorCount = "五次";
        }else if(TextUtils.equals(errorCode, "14729")){
            lockTime = TextUtils.concat("24", UIUtils.getString(R.string.hour_label));
            errorCount = "六次";
        }else if(TextUtils.equals(errorCode, "14727")) {
            lockTime = TextUtils.concat("24", UIUtils.getString(R.string.hour_label));
            errorCount = "六次以上";
        }else {
            lockTime = TextUtils.concat("5", UIUtils.getString(R.string.minutes));
            errorCount = "三次";
        }
        Framework.getDataRecord().commitEvent("acc", "pin_vf");
        // The format string takes the count label first and the lock time second.
        setMessage(String.format(UIUtils.getString(R.string.pin_error_three_times), errorCount, lockTime));
    }
}
