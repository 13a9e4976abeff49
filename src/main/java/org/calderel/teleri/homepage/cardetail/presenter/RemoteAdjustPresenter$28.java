/*
 * Handles the reply to a request that turns off the right seat heater and follows the command to
 * its outcome. onResponse starts polling with the returned command id or, on failure, restores the
 * right heater display to on. loopResponse maps each polled status to a toast, a state change or a
 * failure, and loopOutTime covers a poll that never finishes. Data points are recorded under
 * "cod_seat".
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.ZXQConfig;
import org.calderel.teleri.executor.base.inter.RemoteInter;
import org.calderel.teleri.ui.utils.AppUtils;

/**
 * 请求座椅加热关闭
 */
public class RemoteAdjustPresenter$28 extends RemoteInter<ResponseBean> {
    public final RemoteAdjustPresenter outer;

    public RemoteAdjustPresenter$28(RemoteAdjustPresenter remoteAdjustPresenter) {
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
            // When the left seat is heated, the seat-specific helper polls keyed by
            // "isRightSeatHeat"; otherwise the generic helper gets only 2 and 3 as trailing status
            // values.
            if (outer.carStatusData.isLeftSeatHeat()) {
                outer.beginGetCommandStatuSeat(3000, ZXQConfig.getExecuteTimeOut(), commandId, 2, "isRightSeatHeat", this);
            } else {
                outer.beginGetCommandStatus(3000, ZXQConfig.getExecuteTimeOut(), commandId, 2, this,2, 3);
            }
            return;
        }
        // A failed request leaves the heater running, so the display goes back to on.
        outer.iv.rightHeatedSeatOn(outer.carStatusData);
        //失败的情况下，需要重新获取PV码
        if (ZXQApplication.getConfig().isNeedGetPVCode()) {
            // If the app config asks for a new PV code after a failure, the right-heating click
            // handler runs again for the current car type.
            outer.onClickRightHeating(outer.carStatusData.getCurtype());
        }
        if (e instanceof ErrorResponseException) {
            outer.saveDataPoint("rc", "sys", "set_ac", "cod_seat", ((ErrorResponseException) e).getError().errorCode() + "");
        }
    }

    @Override
    public void loopResponse(Object... objects) {
        int status = ((Integer) objects[0]).intValue();
        // Status 1 is treated as 17 from here on, so neither dealSeatHeating nor the switch ever
        // sees 1; a polled 1 turns the heater off in state and view exactly as 17 does.
        if (status == 1) {
            status = 17;
        }
        outer.dealSeatHeating(2, status);
        switch (status) {
            // Status 2 only shows a toast and records success; carStatusData and "heat_seat" stay
            // as they were.
            case 2:
                AppUtils.showToast(R.string.remote_control_finish_driver);
                outer.saveDataPoint("rc", "sys", "set_ac", "cod_seat", "suc");
                return;
            case 3:
                outer.saveDataPoint("rc", "sys", "set_ac", "cod_seat", ((Integer) objects[1]).intValue() + "");
                if (objects.length >= 4) {
                    outer.remoteFail(((Integer) objects[1]).intValue(), ((String) objects[3]));
                    return;
                } else {
                    outer.remoteFail(((Integer) objects[1]).intValue(), outer.getContext().getString(R.string.remote_control_no_response));
                    return;
                }
            case 17:
                AppUtils.showToast(R.string.remote_control_finish_driver);
                outer.carStatusData.setRightSeatHeat(false);
                outer.iv.rightHeatedSeatOff(outer.carStatusData);
                outer.saveDataPoint("rc", "sys", "set_ac", "cod_seat", "suc");
                // Removing "heat_seat" undoes the entry that the turn-on handlers put into the
                // command array.
                outer.carStatusData.getUserData().getCommandArray().remove("heat_seat");
                return;
            default:
                return;
        }
    }

    @Override
    public void loopOutTime() {
        // Polling timed out without a result, so the heater is shown as still on.
        outer.iv.rightHeatedSeatOn(outer.carStatusData);
        outer.iv.showHintDialog(outer.getContext().getString(R.string.remote_control_no_response));
    }
}
