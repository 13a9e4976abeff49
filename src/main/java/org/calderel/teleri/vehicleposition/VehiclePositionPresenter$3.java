/*
 * Parses the raw JSON into a ShuttleRoomListBean in preResponse. When checkResErrorWithToast
 * accepts the result, it stores the bean as the presenter's mRoomBean; otherwise the previous room
 * list is kept.
 */
package org.calderel.teleri.vehicleposition;

import org.calderel.teleri.bean.ShuttleRoomListBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.tunnel.parts.PipeInter;

public class VehiclePositionPresenter$3 extends PipeInter<ShuttleRoomListBean> {
    public final VehiclePositionPresenter this$0;

    public VehiclePositionPresenter$3(VehiclePositionPresenter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public ShuttleRoomListBean preResponse(String rawResponse) throws Exception {
        return Json.from(rawResponse, ShuttleRoomListBean.class);
    }

    @Override
    public void onResponse(ShuttleRoomListBean shuttleRoomListBean, Exception e) {
        if (checkResErrorWithToast(shuttleRoomListBean, e)) {
            this.this$0.mRoomBean = shuttleRoomListBean;
        }
    }
}
