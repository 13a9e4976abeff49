package org.calderel.teleri.homepage.cardetail.presenter;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.base.inter.IBaseInter;

/**
 * Raw-typed response callback for the air-clean poll. RemoteAdjustPresenter$30$1$1 reaches the
 * presenter and val$fre through this$1.
 */
public class RemoteAdjustPresenter$30$1 extends IBaseInter {

    public final RemoteAdjustPresenter$30 this$1;

    // onResponse is implemented in the native library registered here
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteAdjustPresenter$30$1.class);
    }

    public RemoteAdjustPresenter$30$1(RemoteAdjustPresenter$30 l) {
        this$1 = l;
    }

    @Override public native void onResponse(Object response, Exception e);
}
