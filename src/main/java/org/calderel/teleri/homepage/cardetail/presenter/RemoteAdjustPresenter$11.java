/*
 * Parses an air-clean status reply and sets the presenter's air-clean flag. The flag is on only
 * when checkResError accepts the reply, data is present and command_status parses to 1. Otherwise
 * it is off, and "air_clean" is removed from the user command array.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.bean.CommandStatusBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.ParseUtil;
import org.calderel.teleri.executor.base.inter.IBaseInter;

/**
 * 空气清洁状态查询回调
 */
public class RemoteAdjustPresenter$11 extends IBaseInter<CommandStatusBean> {
    public final RemoteAdjustPresenter presenter;

    public RemoteAdjustPresenter$11(RemoteAdjustPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public CommandStatusBean preResponse(String data) {
        return Json.from(data, CommandStatusBean.class);
    }

    @Override
    public void onResponse(CommandStatusBean response, Exception e) {
        if (checkResError(response, e) && response.getData() != null) {
            if (ParseUtil.parseInt(response.getData().getCommand_status()) != 1) {
                presenter.carStatusData.setAirClean(false);
                presenter.carStatusData.getUserData().getCommandArray().remove("air_clean");
            } else {
                presenter.carStatusData.setAirClean(true);
            }
        } else {
            presenter.carStatusData.setAirClean(false);
            presenter.carStatusData.getUserData().getCommandArray().remove("air_clean");
        }
        // Runs on every path, so the presenter's first-load counter moves once per status query
        // whether the query succeeded or not.
        presenter.addNetConnectNumber();
    }
}
