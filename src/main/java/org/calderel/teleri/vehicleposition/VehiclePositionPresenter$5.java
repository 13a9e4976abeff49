/*
 * Callback for the last-login-vin response. It keeps the parsed LastLoginUserVin on the presenter.
 * When that record's mobile does not match account B's, it drops the car position and breaks the
 * privacy pipe named "zebra.setting.privacy.getbranch_name".
 */
package org.calderel.teleri.vehicleposition;

import android.text.TextUtils;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.LastLoginUserVin;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.tunnel.Tunnel;
import org.calderel.teleri.executor.base.tunnel.parts.PipeInter;

public class VehiclePositionPresenter$5 extends PipeInter<LastLoginUserVin> {
    public final VehiclePositionPresenter this$0;
    public final Tunnel val$tunnel;

    public VehiclePositionPresenter$5(VehiclePositionPresenter this$0, Tunnel tunnel) {
        this.this$0 = this$0;
        this.val$tunnel = tunnel;
    }

    @Override
    public LastLoginUserVin preResponse(String rawResponse) throws Exception {
        return Json.from(rawResponse, LastLoginUserVin.class);
    }

    @Override
    public void onResponse(LastLoginUserVin lastLoginUserVin, Exception e) {
        if (checkResErrorWithToast(lastLoginUserVin, e)) {
            this.this$0.mLastLoginBean = lastLoginUserVin;
            // The test reduces to: mobile empty, or mobile not equal to account B's mobile.
            // Example: "a" against "b" breaks the pipe, while "a" against "a" leaves it running.
            if (TextUtils.isEmpty(lastLoginUserVin.getMobile()) || !(TextUtils.isEmpty(lastLoginUserVin.getMobile()) || lastLoginUserVin.getMobile().equals(UserLogin.getAccountB().getMobile()))) {
                this.this$0.mCarPosition = null;
                this.val$tunnel.breakPipe("zebra.setting.privacy.getbranch_name");
            }
        }
    }
}
