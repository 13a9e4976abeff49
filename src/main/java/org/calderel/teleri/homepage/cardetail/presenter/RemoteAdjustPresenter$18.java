/*
 * Handles the reply to the air-clean-on command and its later outcome. On acceptance, onResponse
 * passes the command id to beginGetCommandStatus, which stores this object under its identity hash
 * and starts polling and an overall timeout. On rejection, it shows the switch off again and logs
 * the error code. loopResponse receives status, failure type, command id and failure message, in
 * the order RemoteReceiver passes them. loopOutTime runs if the overall timer expires first.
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
 * 开启空气清洁的命令回调
 */
public class RemoteAdjustPresenter$18 extends RemoteInter<ResponseBean> {
    public final RemoteAdjustPresenter presenter;

    public RemoteAdjustPresenter$18(RemoteAdjustPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ResponseBean preResponse(String data) {
        return Json.from(data, ResponseBean.class);
    }

    @Override
    public void onResponse(ResponseBean response, Exception e) {
        if (checkResErrorWithToast(response, e)) {
            // Polls every 3000 ms until ZXQConfig's execute timeout; seat 0 and the accepted
            // statuses 1, 2 and 3 go to the polling listener.
            presenter.beginGetCommandStatus(3000, ZXQConfig.getExecuteTimeOut(),
                    Integer.parseInt(response.getData().getCommand_id()), 0, this, 1, 2, 3);
        } else {
            // The send failed, so the switch, which showed connecting after the click, is shown
            // off again.
            presenter.iv.airCleanOff(presenter.carStatusData);
            if (ZXQApplication.getConfig().isNeedGetPVCode()) {
                presenter.onClickAirCleanSwitch(presenter.carStatusData.getCurtype());
            }
            if (e instanceof ErrorResponseException) {
                presenter.saveDataPoint("rc", "sys", "set_ac", "cod_air",
                        "" + ((ErrorResponseException) e).getError().errorCode());
            }
        }
    }

    @Override
    public void loopResponse(Object... objs) {
        // dealAirClean runs for every status so the loading flag and switch always update; 1 sets
        // air clean on, and 2 flips the current value.
        presenter.dealAirClean((Integer) objs[0]);
        int status = (Integer) objs[0];
        if (status != 1) {
            if (status == 3) {
                presenter.saveDataPoint("rc", "sys", "set_ac", "cod_air", "" + (Integer) objs[1]);
                if (objs.length >= 4) {
                    presenter.remoteFail((Integer) objs[1], (String) objs[3]);
                } else {
                    presenter.remoteFail((Integer) objs[1],
                            presenter.getContext().getString(R.string.remote_control_no_response));
                }
            }
        } else {
            presenter.iv.showDialog(presenter.getContext()
                    .getString(R.string.remote_control_open_air_clean, ZXQConfig.getEventAliveTime()));
            presenter.saveDataPoint("rc", "sys", "set_ac", "cod_air", "suc");
            // objs[2] is the command id, stored under "air_clean"; the status query callback
            // removes this key when cleaning is reported off.
            presenter.carStatusData.getUserData().getCommandArray().put("air_clean", (int) (Integer) objs[2]);
        }
    }

    @Override
    public void loopOutTime() {
        // No final status came before the overall timeout, so the switch is shown off with a
        // no-response hint.
        presenter.iv.airCleanOff(presenter.carStatusData);
        presenter.iv.showHintDialog(presenter.getContext().getString(R.string.remote_control_no_response));
    }
}
