/*
 * Route callback that keeps the VIN entry and the car-select listener it was built with. Its
 * onResult method is native, so these two final fields are the only state the class itself holds.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.route.RouteListener;

public final class CarSelectRouteListener implements RouteListener {

    public final VinRequestHelper.CarSelectListener listener;

    public final VinInfoBean vinInfoBean;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarSelectRouteListener.class);
    }

    public CarSelectRouteListener(VinInfoBean vinInfoBean, VinRequestHelper.CarSelectListener listener) {
        this.vinInfoBean = vinInfoBean;
        this.listener = listener;
    }

    @Override
    public native void onResult(String result);
}
