/*
 * Consumer of String values bound to a VehiclePositionPresenter; its accept method is native, so
 * each string is handled there.
 */
package org.calderel.teleri.vehicleposition;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class VehiclePositionPresenter$11 implements Consumer<String> {
    public final VehiclePositionPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionPresenter$11.class);
    }

    public VehiclePositionPresenter$11(VehiclePositionPresenter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void accept(String s) throws Exception;
}
