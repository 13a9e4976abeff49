/*
 * Reads the VinInfoBean at the clicked position from the outer activity's car list and opens a PIN
 * screen for that car. Every screen it opens gets the car's VIN, OEM code and mobile.
 */
package org.calderel.teleri.account;

import android.content.Intent;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.security.helper.PinCodeHelper;
import org.calderel.teleri.ui.customlistener.OnItemClickListener;

/**
 * A car row of the account security screen: its PIN code (set, or change it with the old one).
 */
public class AccountSecurityActivity$1 implements OnItemClickListener {
    public final AccountSecurityActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountSecurityActivity$1.class);
    }

    public AccountSecurityActivity$1(AccountSecurityActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(View v, int position) {
        VinInfoBean bean = (VinInfoBean) AccountSecurityActivity.access$000(this$0).get(position);
        // For a car with a PIN, InputPinCodeActivity opens only from checkPinCode's callback,
        // carrying isReset true and the pv_code that callback supplies.
        if (bean.isVehiclePinCodeFlag()) {
            // 已设PIN码：先验原PIN码，再输入两次新的（输错三次由限制框转忘记PIN码）
            new PinCodeHelper(this$0, new BasePresenterImpl()).checkPinCode(pvCode ->
                    this$0.startActivity(carIntent(InputPinCodeActivity.class, bean).putExtra("isReset", true).putExtra("pv_code", pvCode)));
        } else {
            // Without the PIN flag the car goes straight to SettingPinActivity, with no old-PIN
            // check.
            this$0.startActivity(carIntent(SettingPinActivity.class, bean));
        }
    }

    /**
     * Both branches build their Intent here, so the vin, oemCode and mobile extras stay identical
     * for either screen.
     */
    private Intent carIntent(Class<?> screen, VinInfoBean bean) {
        return new Intent(this$0, screen).putExtra("vin", bean.getVin()).putExtra("oemCode", bean.getVehicleOemCode())
                .putExtra("mobile", bean.getMobile());
    }
}
