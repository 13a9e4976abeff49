/*
 * Asks PkiHelper for a fresh verification code for one vehicle, using the route data as the VIN.
 */
package org.calderel.teleri.main.route;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.homepage.other.pki.pkiutils.PkiHelper;
import org.calderel.teleri.personalcenter.PCHelper;

public class PkiInteruptHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        PkiHelper.PkiData data = new PkiHelper.PkiData();
        data.setVin(routeRequest.data);
        // The OEM code is looked up from the same VIN through PCHelper, so the VIN must be one
        // PCHelper has info for.
        data.setOemCode(PCHelper.getVinInfoBean(
                routeRequest.data).getVehicleOemCode());
        PkiHelper.getInstance().againGetVerCode(data);
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/pkiInterupt";
    }
}
