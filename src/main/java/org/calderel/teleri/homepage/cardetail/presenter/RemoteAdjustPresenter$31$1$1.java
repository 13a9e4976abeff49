package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.bean.CarStatus;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.mainentrance.MainPresenter;

public class RemoteAdjustPresenter$31$1$1 extends IBaseInter<CarStatus> {

    public final RemoteAdjustPresenter$31$1 callback;

    public RemoteAdjustPresenter$31$1$1(RemoteAdjustPresenter$31$1 c) {
        this.callback = c;
    }

    @Override public CarStatus preResponse(final String response) {
        return Json.from(response, CarStatus.class);
    }

    @Override public void onResponse(CarStatus response, Exception e) {
        // Replies that arrive after the ventilator loop flag was cleared are dropped without
        // refreshing MainPresenter.
        if (!callback.this$1.this$0.commandMap.isLoopVentilatorStatus()) return;

        if (checkResError(response, e)) {
            MainPresenter.getInstance().refreshCarstatusData(response);
            CarStatus carState = MainPresenter.getInstance().getCarState();
            // Reported off ends the loop by clearing the flag; reported on keeps it going at
            // val$fre. Unlike the air-cleaning round, no view is refreshed here.
            if (carState.getVehicleState().isVentilator()) {
                callback.this$1.this$0.loopVentilatorStatus(callback.this$1.val$fre);
            } else {
                callback.this$1.this$0.commandMap.setLoopVentilatorStatus(false);
            }
        } else {
            // A failed read schedules another round instead of stopping.
            callback.this$1.this$0.loopVentilatorStatus(callback.this$1.val$fre);
        }
    }
}
