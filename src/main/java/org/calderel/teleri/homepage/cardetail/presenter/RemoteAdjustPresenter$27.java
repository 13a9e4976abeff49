/*
 * Handles the reply to a request that turns on the left seat heater, then follows the command
 * until the car reports a result. preResponse turns the raw JSON into a ResponseBean. onResponse
 * either starts polling with the returned command id or puts the left heater display back to off.
 * The poller then calls loopResponse with each status, or loopOutTime when it gives up. Every step
 * works on the presenter's shared carStatusData and view through outer, and records a "first_seat"
 * data point holding either success or the error code.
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
public class RemoteAdjustPresenter$27 extends RemoteInter<ResponseBean> {
    /**
     * Presenter whose car state, view and polling helpers every callback here works on; set once
     * in the constructor.
     */
    public final RemoteAdjustPresenter outer;

    public RemoteAdjustPresenter$27(RemoteAdjustPresenter remoteAdjustPresenter) {
        outer = remoteAdjustPresenter;
    }

    @Override
    public ResponseBean preResponse(String json) {
        return Json.from(json, ResponseBean.class);
    }

    @Override
    public void onResponse(ResponseBean response, Exception e) {
        // A true result means the request succeeded and carries a command id; Integer.parseInt
        // throws NumberFormatException if that id is not numeric.
        if (checkResErrorWithToast(response, e)) {
            int commandId = Integer.parseInt(response.getData().getCommand_id());
            // With the right seat already heated, polling goes through the seat-specific helper
            // keyed by "isLeftSeatHeat"; otherwise the generic helper gets 1, 2 and 3 as its
            // trailing status values.
            if (outer.carStatusData.isRightSeatHeat()) {
                outer.beginGetCommandStatuSeat(3000, ZXQConfig.getExecuteTimeOut(), commandId, 1, "isLeftSeatHeat",this);
            } else {
                outer.beginGetCommandStatus(3000, ZXQConfig.getExecuteTimeOut(), commandId, 1, this,1, 2, 3);
            }
            return;
        }
        // The request failed, so the left heater display goes back to off before the optional
        // retry below.
        outer.iv.leftHeatedSeatOff(outer.carStatusData);
        //失败的情况下，需要重新获取PV码
        if (ZXQApplication.getConfig().isNeedGetPVCode()) {
            outer.onClickLeftHeating(outer.carStatusData.getCurtype());
        }
        if (e instanceof ErrorResponseException) {
            // Only ErrorResponseException carries a server error code; any other exception records
            // no data point.
            outer.saveDataPoint("rc", "sys", "set_ac", "first_seat", ((ErrorResponseException) e).getError().errorCode() + "");
        }
    }

    @Override
    public void loopResponse(Object... objects) {
        // objects[0] is the status, objects[1] an error code, objects[2] the value stored under
        // "heat_seat", and objects[3], when present, a failure message; dealSeatHeating sees every
        // status, including those the switch ignores.
        outer.dealSeatHeating(1,((Integer) objects[0]).intValue());
        switch (((Integer) objects[0]).intValue()) {
            // Status 1 shows the dialog, records success and stores "heat_seat", but unlike 17 it
            // leaves setLeftSeatHeat and the heater display unchanged.
            case 1:
                if (outer.carStatusData.getUserData().isHasWheel()) {
                    // Cars with the wheel option get the text variant that mentions it; both texts
                    // are formatted with the event alive time.
                    outer.iv.showDialog(outer.getContext().getString(R.string.remote_control_open_seat_wheel, new Object[]{Integer.valueOf(ZXQConfig.getEventAliveTime())}));
                } else {
                    outer.iv.showDialog(outer.getContext().getString(R.string.remote_control_open_seat, new Object[]{Integer.valueOf(ZXQConfig.getEventAliveTime())}));
                }
                outer.saveDataPoint("rc", "sys", "set_ac", "first_seat", "suc");
                outer.carStatusData.getUserData().getCommandArray().put("heat_seat", ((Integer) objects[2]).intValue());
                return;
            case 3:
                outer.saveDataPoint("rc", "sys", "set_ac", "first_seat", ((Integer) objects[1]).intValue() + "");
                // A fourth element supplies the failure text, and without it the no-response
                // string is used; for example, objects {3, 5, 0} leads to remoteFail(5,
                // no-response text).
                if (objects.length >= 4) {
                    outer.remoteFail(((Integer) objects[1]).intValue(), ((String) objects[3]));
                    return;
                } else {
                    outer.remoteFail(((Integer) objects[1]).intValue(), outer.getContext().getString(R.string.remote_control_no_response));
                    return;
                }
            case 17:
                if (outer.carStatusData.getUserData().isHasWheel()) {
                    outer.iv.showDialog(outer.getContext().getString(R.string.remote_control_open_seat_wheel, new Object[]{Integer.valueOf(ZXQConfig.getEventAliveTime())}));
                } else {
                    outer.iv.showDialog(outer.getContext().getString(R.string.remote_control_open_seat, new Object[]{Integer.valueOf(ZXQConfig.getEventAliveTime())}));
                }
                outer.carStatusData.setLeftSeatHeat(true);
                outer.iv.leftHeatedSeatOn(outer.carStatusData);
                outer.saveDataPoint("rc", "sys", "set_ac", "first_seat", "suc");
                outer.carStatusData.getUserData().getCommandArray().put("heat_seat", ((Integer) objects[2]).intValue());
                return;
            default:
                return;
        }
    }

    @Override
    public void loopOutTime() {
        // Polling ended without a final status, so the display is reset to off, as on a failed
        // request.
        outer.iv.leftHeatedSeatOff(outer.carStatusData);
        outer.iv.showHintDialog(outer.getContext().getString(R.string.remote_control_no_response));
    }
}
