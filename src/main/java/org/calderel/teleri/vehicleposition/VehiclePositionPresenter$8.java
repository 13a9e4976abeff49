/*
 * On an accepted last-login-vin response, always clears the car position and sets
 * isShowPrivacyDialog by whether the record has a mobile: none clears the prompt, and any mobile
 * requests it. A rejected response changes nothing.
 */
package org.calderel.teleri.vehicleposition;

import android.text.TextUtils;

import org.calderel.teleri.bean.LastLoginUserVin;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.tunnel.parts.PipeInter;

public class VehiclePositionPresenter$8 extends PipeInter<LastLoginUserVin> {
    public final VehiclePositionPresenter this$0;

    public VehiclePositionPresenter$8(VehiclePositionPresenter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public LastLoginUserVin preResponse(String rawResponse) throws Exception {
        return Json.from(rawResponse, LastLoginUserVin.class);
    }

    @Override
    public void onResponse(LastLoginUserVin lastLoginUserVin, Exception e) {
        if (checkResErrorWithToast(lastLoginUserVin, e)) {
            if (TextUtils.isEmpty(lastLoginUserVin.getMobile())) {
                this.this$0.mCarPosition = null;
                this.this$0.isShowPrivacyDialog = false;
                return;
            }
            // Example: a mobile of "a" gives isShowPrivacyDialog true and mCarPosition null.
            this.this$0.isShowPrivacyDialog = true;
            this.this$0.mCarPosition = null;
        }
    }
}
