/*
 * RPSDK completion listener built in start. val$data keeps the order's resultObj so that a pass
 * can be followed up by getRealPersonResult with the same data. Any audit value other than
 * AUDIT_PASS shows bindcar_real_failed, and verifyToken is not used.
 */
package org.calderel.teleri.bindcar;

import org.calderel.teleri.R;
import com.alibaba.security.rp.RPSDK;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.bindcar.bean.RealPersonOrderInfoBean;

public class IDReady4UnBindUsedCarActivity$3 implements RPSDK.RPCompletedListener {
    public final IDReady4UnBindUsedCarActivity this$0;
    public final RealPersonOrderInfoBean.ResultObj val$data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", IDReady4UnBindUsedCarActivity$3.class);
    }

    public IDReady4UnBindUsedCarActivity$3(IDReady4UnBindUsedCarActivity activity,
            RealPersonOrderInfoBean.ResultObj data) {
        this.this$0 = activity;
        this.val$data = data;
    }

    @Override
    public void onAuditResult(RPSDK.AUDIT audit, String verifyToken) {
        if (audit == RPSDK.AUDIT.AUDIT_PASS) {
            this$0.getRealPersonResult(val$data);
        } else {
            // not verified (failed, cancelled, or the service is not available)
            this$0.toast(R.string.bindcar_real_failed);
        }
    }
}
