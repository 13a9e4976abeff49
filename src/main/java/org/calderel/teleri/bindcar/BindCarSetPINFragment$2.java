/*
 * Success handler for the set-PIN request. It closes the loader, shows the success toast, clears
 * the PIN lock status and marks the host's PIN flag and broadcast flag. It then opens
 * BindCarSuccessActivity with the VIN and OEM code and finishes the host activity.
 */
package org.calderel.teleri.bindcar;

import org.calderel.teleri.utils.PinUtil;
import org.calderel.teleri.R;
import android.content.Intent;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarSetPINFragment$2 implements Consumer<String> {
    public final BindCarSetPINFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarSetPINFragment$2.class);
    }

    public BindCarSetPINFragment$2(BindCarSetPINFragment this$0) {
        this.this$0 = this$0;
    }


    @Override
    public void accept(String input) throws Exception {
        this$0.closeLoadingDialog();
        this$0.toast(R.string.set_pin_succeed);
        PinUtil.clearPINLockStatus();
        BindCarMainActivity activity = this$0.mActivity;
        activity.setVehiclePinCodeFlag(true);
        // Must be set before finish, because the host's onDestroy reads this flag to send the bind
        // broadcast.
        activity.setNeedToBroadcast(true);
        activity.startActivity(new Intent(activity, BindCarSuccessActivity.class)
                .putExtra("intent_from", "bind_car")
                .putExtra("bind_car_vin", this$0.mVin)
                .putExtra("bind_car_oem_code", activity.getOemCode()));
        activity.finish();
    }
}
