/*
 * Callback on a branch's privacy pipe; its parsed Boolean decides whether the car is shown and
 * which later pipes still run. It captures the tunnel, the branch name and the key of the branch's
 * repeat pipe, and writes isShowCar, isShowPrivacyDialog and mCarPosition.
 */
package org.calderel.teleri.vehicleposition;

import android.text.TextUtils;

import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.response.ErrorResponseA;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.tunnel.Tunnel;
import org.calderel.teleri.executor.base.tunnel.parts.PipeInter;
import org.calderel.teleri.ui.utils.UserRelationManager;

public class VehiclePositionPresenter$6 extends PipeInter<Boolean> {
    public final String val$branch;
    public final String val$KEY_REPEAT_REQ;
    public final VehiclePositionPresenter this$0;
    public final Tunnel val$tunnel;

    /**
     * str is the repeat pipe's key and str2 the branch name, in that order.
     */
    public VehiclePositionPresenter$6(VehiclePositionPresenter this$0, Tunnel tunnel, String str, String str2) {
        this.this$0 = this$0;
        this.val$tunnel = tunnel;
        this.val$KEY_REPEAT_REQ = str;
        this.val$branch = str2;
    }

    @Override
    public Boolean preResponse(String rawResponse) throws Exception {
        return Json.from(rawResponse, Boolean.class);
    }

    @Override
    public void onResponse(Boolean aBoolean, Exception e) {
        // An error response with code 100, or with code 101 and sub-code "1004", returns before
        // checkResErrorWithToast runs, so no state changes.
        if (e instanceof ErrorResponseException) {
            ErrorResponseA responseA = (ErrorResponseA) ((ErrorResponseException) e).getError();
            String subCode = responseA.getSubCode();
            int code = responseA.getCode();
            if (code == 100 || (code == 101 && "1004".equals(subCode))) {
                return;
            }
        }
        if (checkResErrorWithToast(aBoolean, e)) {
            Object obj;
            // When the value is true, the car may be shown, no prompt is needed, and the repeat
            // pipe is broken.
            if (aBoolean) {
                this.this$0.isShowCar = true;
                this.this$0.isShowPrivacyDialog = false;
                this.val$tunnel.breakPipe(this.val$KEY_REPEAT_REQ);
                return;
            }
            // When the value is false, the car is hidden and its position dropped, the prompt is
            // requested, and the position pipe is broken. Example: branch "branch_name" gives
            // "zebra.carcloud.mobile.vehicleposition.getbranch_name", and an empty branch gives
            // just the API name.
            this.this$0.mCarPosition = null;
            this.this$0.isShowCar = false;
            this.this$0.isShowPrivacyDialog = true;
            Tunnel tunnel = this.val$tunnel;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("zebra.carcloud.mobile.vehicleposition.get");
            if (TextUtils.isEmpty(this.val$branch)) {
                obj = "";
            } else {
                obj = this.val$branch;
            }
            stringBuilder.append(obj);
            tunnel.breakPipe(stringBuilder.toString());
            // Only a user who is not the owner also loses the repeat pipe.
            if (!UserRelationManager.isUserOwner()) {
                this.val$tunnel.breakPipe(this.val$KEY_REPEAT_REQ);
            }
        }
    }
}
