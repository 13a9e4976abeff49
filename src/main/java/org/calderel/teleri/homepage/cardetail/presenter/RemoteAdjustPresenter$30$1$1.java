package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.bean.CarStatus;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.mainentrance.MainPresenter;

public class RemoteAdjustPresenter$30$1$1 extends IBaseInter<CarStatus> {

    public final RemoteAdjustPresenter$30$1 callback;

    public RemoteAdjustPresenter$30$1$1(RemoteAdjustPresenter$30$1 c) {
        this.callback = c;
    }

    @Override public CarStatus preResponse(final String response) {
        return Json.from(response, CarStatus.class);
    }

    @Override public void onResponse(CarStatus response, Exception e) {
        // The loop flag is checked first, so a reply arriving after polling was switched off does
        // nothing, not even a view refresh.
        if (!callback.this$1.this$0.commandMap.isLoopAirStatus()) return;

        if (checkResError(response, e)) {
            MainPresenter.getInstance().refreshCarstatusData(response);
            // State is read back from MainPresenter after the refresh rather than taken from the
            // raw reply.
            CarStatus carState = MainPresenter.getInstance().getCarState();
            //PM data
            callback.this$1.this$0.carStatusData.getUserData()
                .setPmIn(carState.getVehicleValue().getInteriorPm25());
            callback.this$1.this$0.carStatusData.getUserData()
                .setUpdate_time(carState.getUpdateTime());
            callback.this$1.this$0.iv.refreshINPM(callback.this$1.this$0.carStatusData);

            // Polling continues only while the vehicle still reports air cleaning. Once it is off
            // the flag is cleared, which also makes any late reply return early.
            if (carState.getVehicleState().isAirClean()) {
                callback.this$1.this$0.loopAirCleanStatus(callback.this$1.val$fre);
            } else {
                callback.this$1.this$0.commandMap.setLoopAirStatus(false);
            }
        } else {
            // A failed read does not stop polling; another round is scheduled with the same
            // frequency.
            callback.this$1.this$0.loopAirCleanStatus(callback.this$1.val$fre);
        }
    }
}
