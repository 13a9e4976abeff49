/*
 * Consumer of Throwable values bound to a VehiclePositionPresenter, in the shape of an RxJava
 * error callback; its accept method is native.
 */
package org.calderel.teleri.vehicleposition;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class VehiclePositionPresenter$12 implements Consumer<Throwable> {
    public final VehiclePositionPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionPresenter$12.class);
    }

    public VehiclePositionPresenter$12(VehiclePositionPresenter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void accept(Throwable throwable) throws Exception;
}
