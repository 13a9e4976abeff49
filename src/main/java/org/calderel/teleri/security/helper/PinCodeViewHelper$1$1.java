/*
 * Handles the checkPINCode reply, parsed into a PvCodeBean. A right PIN stores the returned pvCode
 * on the helper and through PinUtil with its valid time, closes the input dialog and passes the
 * code to the caller. A wrong PIN, a server error or any other failure reports onError to the
 * caller, and then either clears the input for another try or, when the error means a lock, closes
 * the dialog and shows the lock dialog for the vehicle.
 */
package org.calderel.teleri.security.helper;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.bean.PvCodeBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.response.CommonError;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.dialog.PinErrorLimitDialog;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.PinUtil;

public class PinCodeViewHelper$1$1 extends IBaseInter<PvCodeBean> {
    public final PinCodeViewHelper$1 outer;

    public PinCodeViewHelper$1$1(PinCodeViewHelper$1 outer) {
        this.outer = outer;
    }

    @Override
    public PvCodeBean preResponse(String res) {
        return Json.from(res, PvCodeBean.class);
    }

    @Override
    public void onResponse(PvCodeBean response, Exception e) {
        // checkResError comes from the base class; response.data is read only on this branch.
        if (checkResError(response, e)) {
            if ((response.data).isRight) {
                this.outer.helper.pvCode = (response.data).pvCode;
                PinUtil.setPvCode(this.outer.helper.pvCode);
                PinUtil.savePINValidTime();
                this.outer.helper.disPinCodeDialog();

                outer.callBack.directResponse((response.data).pvCode);
                ZXQApplication.getConfig().setNeedGetPVCode(false);
                Framework.getDataRecord().commitEvent("acc", "pin_vf");
            } else {
                outer.callBack.onError();
                this.outer.helper.onError();

                // errorCode and lockTime from the reply are saved before the isLocked2PIN check
                // below, which decides whether the lock dialog appears.
                PinUtil.savePINErrorStatus((response.data).errorCode, (response.data).lockTime);
                this.outer.helper.disPinCodeDialog();

                if (outer.helper.activity != null && PinUtil.isLocked2PIN()) {
                    String lockVin = this.outer.helper.oemVin;
                    // An empty oemVin falls back to the account's current vehicle, the same rule
                    // PinCodeViewHelper uses.
                    if (TextUtils.isEmpty(this.outer.helper.oemVin)) {
                        lockVin = Framework.getAccountInject().getVin();
                    }
                    PinErrorLimitDialog.showPinErrorLimitDialog(this.outer.helper.activity, lockVin);
                }
            }
        } else if (e instanceof ErrorResponseException) {
            CommonError error = ((ErrorResponseException) e).getError();
            String errorCodeS = error.errorCode() + "";
            // The numeric error code is turned into a string for PinUtil; a code it treats as a
            // lock saves the lock time, vibrates and shows the lock dialog instead of allowing
            // another try.
            boolean limit = PinUtil.isNeedLocked(errorCodeS);
            if (limit) {
                PinUtil.saveLockTimeByErrorCode(errorCodeS);
                Vibrator vibrator = (Vibrator) UIUtils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                long[] pattern = {100, 400, 100, 400};
                // Repeat index -1 plays the pattern once: wait 100 ms, vibrate 400 ms, pause 100
                // ms, vibrate 400 ms.
                vibrator.vibrate(pattern, -1);
                this.outer.helper.disPinCodeDialog();

                if (outer.helper.activity != null) {
                    String lockVin = this.outer.helper.oemVin;
                    if (TextUtils.isEmpty(this.outer.helper.oemVin)) {
                        lockVin = Framework.getAccountInject().getVin();
                    }
                    PinErrorLimitDialog.showPinErrorLimitDialog(this.outer.helper.activity, lockVin);
                }
                outer.callBack.onError();
            } else {
                UIUtils.vibrate();

                outer.callBack.onError();
                this.outer.helper.onError();

                OnErrorResponse.getInstance().accept(e);
            }
        } else {
            // Any failure other than an ErrorResponseException goes to the shared error handler
            // before the caller is told.
            OnErrorResponse.getInstance().accept(e);
            outer.callBack.onError();
            this.outer.helper.onError();
        }
    }
}
