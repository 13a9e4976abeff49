package org.calderel.teleri.homepage.cardetail.presenter;

import java.util.List;

import org.calderel.teleri.bean.CarStatus;
import org.calderel.teleri.bean.VehicleState;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.homepage.cardetail.ViewType;

public class RemoteAdjustPresenter$3$5 extends IBaseInter<CarStatus> {

    public final RemoteAdjustPresenter$3 listener;

    /**
     * List of pending card types shared with the sweep's other callbacks; this branch removes
     * TYPE_HEAT_DRIVER from it.
     */
    public final List types;

    public RemoteAdjustPresenter$3$5(RemoteAdjustPresenter$3 l, List t) {
        listener = l;
        types = t;
    }

    @Override public CarStatus preResponse(final String response) {
        return Json.from(response, CarStatus.class);
    }

    @Override public void onResponse(CarStatus response, Exception e) {
        if (checkResError(response, e)) {
            VehicleState vehicleState = response.getVehicleState();
            //查询远程命令状态
            listener.this$0.getInterStatus("heat_seat",
                new RemoteAdjustPresenter$3$5$1(this, vehicleState));
        } else {
            // Without a vehicle state the command query is skipped, so the branch marks itself
            // done here. Otherwise this branch would never start the feed timer.
            types.remove(ViewType.TYPE_HEAT_DRIVER);
            if (types.isEmpty()) listener.this$0.beginFeedTimer();
        }
    }
}
