/*
 * Handles the three PIN actions on each vehicle row of OemAccountCarListAdapter. Each one builds
 * an Intent, has the activity add the vin, oemCode, oemName and mobile extras through access$000,
 * and starts the target screen. Setting goes to SettingPinActivity. Resetting goes to
 * InputPinCodeActivity in reset mode, only after the old PIN check returns. Forgetting goes to
 * ForgotPasswordActivity, flagged as coming from the PIN flow.
 */
package org.calderel.teleri.account;

import android.content.Intent;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.adapter.OemAccountCarListAdapter;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.security.helper.PinCodeHelper;

public class OemAccountCarListActivity$1 implements OemAccountCarListAdapter.OnPinClickListener {
    public final /* synthetic */ OemAccountCarListActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemAccountCarListActivity$1.class);
    }

    @Override
    public void onSetPin(VinInfoBean vinInfoBean) {
        Intent intent = new Intent(this$0, SettingPinActivity.class);
        OemAccountCarListActivity.access$000(this$0, intent, vinInfoBean);
        this$0.startActivity(intent);
    }

    @Override
    public void onResetPin(VinInfoBean vinInfoBean) {
        // 先验原 PIN 码，再输入两次新的
        new PinCodeHelper(this$0, new BasePresenterImpl()).checkPinCode(pvCode -> {
            Intent intent = new Intent(this$0, InputPinCodeActivity.class).putExtra("isReset", true).putExtra("pv_code", pvCode);
            OemAccountCarListActivity.access$000(this$0, intent, vinInfoBean);
            this$0.startActivity(intent);
        });
    }

    @Override
    public void onForgotPin(VinInfoBean vinInfoBean) {
        // 短信验证码，再核对车主身份证号，然后设置新的 PIN 码
        Intent intent = new Intent(this$0, ForgotPasswordActivity.class).putExtra("is_from_pin", true)
                .putExtra("forgot_vin", vinInfoBean.getVin());
        OemAccountCarListActivity.access$000(this$0, intent, vinInfoBean);
        this$0.startActivity(intent);
    }

    public OemAccountCarListActivity$1(OemAccountCarListActivity activity) {
        this.this$0 = activity;
    }
}
