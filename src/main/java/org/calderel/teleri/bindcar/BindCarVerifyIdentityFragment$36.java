/*
 * RPSDK completion listener that holds the fragment and the OrderInfoBean being verified. Its
 * onAuditResult receives the RPSDK.AUDIT outcome with a string and is native, bound when the
 * static block loads the library for this class.
 */
package org.calderel.teleri.bindcar;

import com.alibaba.security.rp.RPSDK;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.bindcar.bean.OrderInfoBean;

public class BindCarVerifyIdentityFragment$36 implements RPSDK.RPCompletedListener {
    public final BindCarVerifyIdentityFragment this$0;
    public final OrderInfoBean val$data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$36.class);
    }

    public BindCarVerifyIdentityFragment$36(BindCarVerifyIdentityFragment fragment, OrderInfoBean data) {
        this.this$0 = fragment;
        this.val$data = data;
    }

    @Override
    public native void onAuditResult(RPSDK.AUDIT audit, String s);
}
