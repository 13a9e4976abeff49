/*
 * Handles the reply to the air-clean-off command, mirroring the open command with reversed states.
 * onResponse starts polling through beginGetCommandStatus or shows the switch on again and logs
 * the error code. loopResponse takes status 2 as success and 3 as failure, and loopOutTime
 * restores the on state.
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
 * 关闭空气清洁的命令回调
 */
public class RemoteAdjustPresenter$19 extends RemoteInter<ResponseBean> {
    public final RemoteAdjustPresenter presenter;

    public RemoteAdjustPresenter$19(RemoteAdjustPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ResponseBean preResponse(String data) {
        return Json.from(data, ResponseBean.class);
    }

    @Override
    public void onResponse(ResponseBean response, Exception e) {
        if (checkResErrorWithToast(response, e)) {
            // Polling works as for opening, but only statuses 2 and 3 are passed on as accepted
            // values.
            presenter.beginGetCommandStatus(3000, ZXQConfig.getExecuteTimeOut(),
                    Integer.parseInt(response.getData().getCommand_id()), 0, this, 2, 3);
        } else {
            presenter.iv.airCleanOn(presenter.carStatusData);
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
        // With status 2, dealAirClean flips the flag: on becomes off and airCleanOff is drawn;
        // status 3 keeps the flag and only redraws.
        presenter.dealAirClean((Integer) objs[0]);
        int status = (Integer) objs[0];
        if (status != 2) {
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
            // Status 2 counts as success for closing; unlike opening, nothing is written to the
            // command array.
            AppUtils.showToast(R.string.remote_control_finish_air_clean);
            presenter.saveDataPoint("rc", "sys", "set_ac", "cod_air", "suc");
        }
    }

    @Override
    public void loopOutTime() {
        // On timeout the switch goes back to on, the state it had before the close was sent.
        presenter.iv.airCleanOn(presenter.carStatusData);
        presenter.iv.showHintDialog(presenter.getContext().getString(R.string.remote_control_no_response));
    }
}
