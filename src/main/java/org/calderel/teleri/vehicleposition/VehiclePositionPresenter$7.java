/*
 * Callback on the vehicle-position pipe that parses a Position, stores it as the presenter's
 * mCarPosition and caches it per vin through SPHelper. A rejected response, or any exception while
 * reading or writing the cache, leaves mCarPosition null.
 */
package org.calderel.teleri.vehicleposition;

import org.calderel.teleri.bean.Position;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.executor.base.tunnel.parts.PipeInter;

public class VehiclePositionPresenter$7 extends PipeInter<Position> {
    public final VehiclePositionPresenter this$0;

    public VehiclePositionPresenter$7(VehiclePositionPresenter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public Position preResponse(String rawResponse) throws Exception {
        return Json.from(rawResponse, Position.class);
    }

    @Override
    public void onResponse(Position position, Exception e) {
        if (checkResErrorWithToast(position, e)) {
            try {
                String positionString;
                // A position of exactly 0.0, 0.0 counts as having no coordinates and takes them
                // from the cached position for the same vin, keyed "http_cache_car_position" plus
                // the vin.
                if (position.getLatitude() == 0.0d && position.getLongitude() == 0.0d) {
                    Position catPosition = Json.from(SPHelper.getString("http_cache_car_position" + Framework.getAccountInject().getVin()), Position.class);
                    position.setLongitude(catPosition.getLongitude());
                    position.setLatitude(catPosition.getLatitude());
                }
                this.this$0.mCarPosition = position;
                positionString = Json.to(position);
                SPHelper.setPreference("http_cache_car_position" + Framework.getAccountInject().getVin(), positionString);
            } catch (Exception e2) {
                this.this$0.mCarPosition = null;
            }
        } else {
            this.this$0.mCarPosition = null;
        }
    }
}
