/*
 * Registration callback for OemRegistHelper. It holds the outer PIN listener and the VinInfoBean
 * it was created for, and its onSuccess body is a native method.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.oemregister.OemRegistHelper;

public class OemAccountCarListActivity$1$1 implements OemRegistHelper.OemRegistCallBack {
    public final /* synthetic */ OemAccountCarListActivity$1 this$1;
    public final /* synthetic */ VinInfoBean val$bean;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemAccountCarListActivity$1$1.class);
    }

    public OemAccountCarListActivity$1$1(OemAccountCarListActivity$1 outer, VinInfoBean bean) {
        this.this$1 = outer;
        this.val$bean = bean;
    }

    @Override
    public native void onSuccess();
}
