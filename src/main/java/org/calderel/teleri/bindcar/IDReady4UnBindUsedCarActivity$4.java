/*
 * Success handler for the result request made in getRealPersonResult. It closes the loading dialog
 * and parses the JSON as RealPersonResultBean. Only code 0 together with a resultObj whose status
 * is 1 opens UploadPic4UnbindUsedCarActivity, carrying on the incoming "vin" extra and
 * val$data.dealOrder as "orderNo".
 */
package org.calderel.teleri.bindcar;

import android.content.Intent;
import android.text.TextUtils;
import org.calderel.teleri.R;
import org.calderel.teleri.bindcar.bean.RealPersonResultBean;
import org.calderel.teleri.core.utils.Json;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import org.calderel.teleri.bindcar.bean.RealPersonOrderInfoBean;

public class IDReady4UnBindUsedCarActivity$4 implements Consumer<String> {
    public final IDReady4UnBindUsedCarActivity this$0;
    public final RealPersonOrderInfoBean.ResultObj val$data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", IDReady4UnBindUsedCarActivity$4.class);
    }

    public IDReady4UnBindUsedCarActivity$4(IDReady4UnBindUsedCarActivity activity,
            RealPersonOrderInfoBean.ResultObj data) {
        this.this$0 = activity;
        this.val$data = data;
    }

    @Override
    public void accept(String json) throws Exception {
        this$0.closeLoadingDialog();
        RealPersonResultBean bean = Json.from(json, RealPersonResultBean.class);
        if (bean != null && bean.code == 0 && bean.resultObj != null && bean.resultObj.status == 1) {
            this$0.startActivity(new Intent(this$0, UploadPic4UnbindUsedCarActivity.class)
                    .putExtra("vin", this$0.getIntent().getStringExtra("vin")).putExtra("orderNo", val$data.dealOrder));
            // Finishing removes this screen, so Back from the upload screen does not return to the
            // ID step.
            this$0.finish();
        } else {
            // Example: a null bean, or a bean with an empty msg, shows bindcar_real_failed; a
            // parsed bean with status 0 and a non-empty msg shows that msg.
            this$0.toast(bean == null || TextUtils.isEmpty(bean.msg) ? this$0.getString(R.string.bindcar_real_failed) : bean.msg);
        }
    }
}
