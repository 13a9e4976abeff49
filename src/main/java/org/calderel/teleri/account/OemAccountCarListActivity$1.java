package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.adapter.OemAccountCarListAdapter;
import org.calderel.teleri.bean.VinInfoBean;

/**
 * Handles the set, reset and forgotten pin actions. Each method receives the VinInfoBean the
 * action applies to. this$0 is the owning list activity.
 */
public class OemAccountCarListActivity$1 implements OemAccountCarListAdapter.OnPinClickListener {
    public final /* synthetic */ OemAccountCarListActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemAccountCarListActivity$1.class);
    }

    @Override
    public native void onSetPin(VinInfoBean vinInfoBean);

    @Override
    public native void onResetPin(VinInfoBean vinInfoBean);

    @Override
    public native void onForgotPin(VinInfoBean vinInfoBean);

    public OemAccountCarListActivity$1(OemAccountCarListActivity activity) {
        this.this$0 = activity;
    }
}
