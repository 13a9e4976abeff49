/*
 * Callback on the location pipe that stores the phone's latest good fix in the presenter's
 * mLocation through access$002. A failed or missing fix leaves any earlier value in place, which
 * may come from a previous flow.
 */
package org.calderel.teleri.vehicleposition;

import com.amap.api.location.AMapLocation;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.base.tunnel.parts.PipeInter;

public class VehiclePositionPresenter$2 extends PipeInter<AMapLocation> {
    public final VehiclePositionPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionPresenter$2.class);
    }

    public VehiclePositionPresenter$2(VehiclePositionPresenter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onResponse(AMapLocation location, Exception error) {
        // Only a good fix (error code 0) replaces the phone's location.
        if (error == null && location != null && location.getErrorCode() == 0) {
            VehiclePositionPresenter.access$002(this.this$0, location);
        }
    }
}
