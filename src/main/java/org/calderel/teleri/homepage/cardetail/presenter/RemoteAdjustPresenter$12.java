/*
 * A PinViewInter whose directResponse, onError and onLoading bodies are native. The static block
 * hands this class to the library loader, and the constructor keeps the owning presenter in
 * this$0.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.base.PinViewInter;

public class RemoteAdjustPresenter$12 implements PinViewInter {
    public final RemoteAdjustPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteAdjustPresenter$12.class);
    }

    public RemoteAdjustPresenter$12(RemoteAdjustPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public native void directResponse(String code);

    @Override
    public native void onError();

    @Override
    public native void onLoading();
}
