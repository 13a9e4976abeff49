/*
 * Handles the reply to a request that turns on the right seat heater and tracks the command until
 * the car answers. It follows the same path as the left-seat turn-on handler. preResponse parses a
 * ResponseBean, and onResponse polls with the command id or resets the right heater display to
 * off. loopResponse acts on each polled status, and loopOutTime resets the display and warns the
 * user. Data points go under "second_seat", and both dialogs use the plain seat text with no wheel
 * variant.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.ZXQConfig;
import org.calderel.teleri.executor.base.inter.RemoteInter;

/**
 * 请求座椅加热
 */
public class RemoteAdjustPresenter$29 extends RemoteInter<ResponseBean> {
    public final RemoteAdjustPresenter outer;

    public RemoteAdjustPresenter$29(RemoteAdjustPresenter remoteAdjustPresenter) {
        outer = remoteAdjustPresenter;
    }

    @Override
    public ResponseBean preResponse(String json) {
        return Json.from(json, ResponseBean.class);
    }

    @Override
    public void onResponse(ResponseBean response, Exception e) {
        if (checkResErrorWithToast(response, e)) {
            int commandId = Integer.parseInt(response.getData().getCommand_id());
            // If the left seat is heated, the seat-specific helper polls keyed by
            // "isRightSeatHeat"; otherwise the generic helper gets 1, 2 and 3 as trailing status
            // values.
            if (outer.carStatusData.isLeftSeatHeat()) {
                outer.beginGetCommandStatuSeat(3000, ZXQConfig.getExecuteTimeOut(), commandId, 2, "isRightSeatHeat",this);
            } else {
                outer.beginGetCommandStatus(3000, ZXQConfig.getExecuteTimeOut(), commandId, 2, this,1, 2, 3);
            }
            return;
        }
        // The request failed and the heater did not turn on, so the display returns to off.
        outer.iv.rightHeatedSeatOff(outer.carStatusData);
        //失败的情况下，需要重新获取PV码
        if (ZXQApplication.getConfig().isNeedGetPVCode()) {
            outer.onClickRightHeating(outer.carStatusData.getCurtype());
        }
        if (e instanceof ErrorResponseException) {
            // Only ErrorResponseException yields an error code to record; other failures skip the
            // data point.
            outer.saveDataPoint("rc", "sys", "set_ac", "second_seat", ((ErrorResponseException) e).getError().errorCode() + "");
        }
    }

    @Override
    public void loopResponse(Object... objects) {
        // Passes 2 as the seat argument, as the right-seat turn-off handler does, while the
        // left-seat turn-on handler passes 1; every status reaches dealSeatHeating before the
        // switch.
        outer.dealSeatHeating(2,((Integer) objects[0]).intValue());
        switch (((Integer) objects[0]).intValue()) {
            // Status 1 records success and stores objects[2] under "heat_seat" but does not mark
            // the seat heated; only 17 calls setRightSeatHeat(true) and switches the display on.
            case 1:
                outer.iv.showDialog(outer.getContext().getString(R.string.remote_control_open_seat, new Object[]{Integer.valueOf(ZXQConfig.getEventAliveTime())}));
                outer.saveDataPoint("rc", "sys", "set_ac", "second_seat", "suc");
                outer.carStatusData.getUserData().getCommandArray().put("heat_seat", ((Integer) objects[2]).intValue());
                return;
            case 3:
                outer.saveDataPoint("rc", "sys", "set_ac", "second_seat", ((Integer) objects[1]).intValue() + "");
                // objects[3], when present, is the failure message passed on; otherwise the
                // no-response string is used.
                if (objects.length >= 4) {
                    outer.remoteFail(((Integer) objects[1]).intValue(), ((String) objects[3]));
                    return;
                } else {
                    outer.remoteFail(((Integer) objects[1]).intValue(), outer.getContext().getString(R.string.remote_control_no_response));
                    return;
                }
            case 17:
                outer.iv.showDialog(outer.getContext().getString(R.string.remote_control_open_seat, new Object[]{Integer.valueOf(ZXQConfig.getEventAliveTime())}));
                outer.carStatusData.setRightSeatHeat(true);
                outer.iv.rightHeatedSeatOn(outer.carStatusData);
                outer.saveDataPoint("rc", "sys", "set_ac", "second_seat", "suc");
                outer.carStatusData.getUserData().getCommandArray().put("heat_seat", ((Integer) objects[2]).intValue());
                return;
            default:
                return;
        }
    }

    @Override
    public void loopOutTime() {
        // The poll ended without an answer, so the display is put back to off and a hint dialog
        // explains why.
        outer.iv.rightHeatedSeatOff(outer.carStatusData);
        outer.iv.showHintDialog(outer.getContext().getString(R.string.remote_control_no_response));
    }
}
