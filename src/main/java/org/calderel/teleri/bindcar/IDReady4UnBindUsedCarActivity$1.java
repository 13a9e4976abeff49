/*
 * Success handler for the order request made in createOdrder. It closes the loading dialog, parses
 * the JSON into RealPersonOrderInfoBean and stores the result in the activity's mBean. If the bean
 * or its resultObj is missing, it shows bindcar_real_failed and stops; otherwise start begins the
 * RPSDK check with that resultObj.
 */
package org.calderel.teleri.bindcar;

import org.calderel.teleri.R;
import org.calderel.teleri.bindcar.bean.RealPersonOrderInfoBean;
import org.calderel.teleri.core.utils.Json;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class IDReady4UnBindUsedCarActivity$1 implements Consumer<String> {
    public final IDReady4UnBindUsedCarActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", IDReady4UnBindUsedCarActivity$1.class);
    }

    public IDReady4UnBindUsedCarActivity$1(IDReady4UnBindUsedCarActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void accept(String json) throws Exception {
        this$0.closeLoadingDialog();
        // mBean is overwritten even when parsing yields null, so a failed reply clears any earlier
        // order.
        this$0.mBean = Json.from(json, RealPersonOrderInfoBean.class);
        if (this$0.mBean == null || this$0.mBean.resultObj == null) {
            this$0.toast(R.string.bindcar_real_failed);
            return;
        }
        this$0.start(this$0.mBean.resultObj);
    }
}
