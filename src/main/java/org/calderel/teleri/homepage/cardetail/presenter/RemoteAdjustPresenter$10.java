/*
 * Parses a seat-heating status reply with Json.from and writes the result into the presenter's
 * shared carStatusData. If checkResError accepts the reply and it has data, a command_status of 1
 * turns both seats on, but only while hasSeatSet is still false. Any other status, an error or
 * empty data turns both seats off and removes "heat_seat" from the user command array.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.bean.CommandStatusBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.ParseUtil;
import org.calderel.teleri.executor.base.inter.IBaseInter;

/**
 * 座椅加热状态查询回调
 */
public class RemoteAdjustPresenter$10 extends IBaseInter<CommandStatusBean> {
    public final RemoteAdjustPresenter presenter;

    public RemoteAdjustPresenter$10(RemoteAdjustPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public CommandStatusBean preResponse(String data) {
        return Json.from(data, CommandStatusBean.class);
    }

    @Override
    public void onResponse(CommandStatusBean response, Exception e) {
        if (checkResError(response, e) &&
                response.getData() != null) {
            if (ParseUtil.parseInt(response.getData().getCommand_status()) != 1) {
                presenter.carStatusData.setLeftSeatHeat(false);
                presenter.carStatusData.setRightSeatHeat(false);
                presenter.carStatusData.getUserData().getCommandArray().remove("heat_seat");
            } else {
                // hasSeatSet becomes true on every reply, so only the first status-1 reply forces
                // both seats on; later ones leave the flags unchanged.
                if (!presenter.hasSeatSet) {
                    presenter.carStatusData.setLeftSeatHeat(true);
                    presenter.carStatusData.setRightSeatHeat(true);
                }
            }
            presenter.hasSeatSet = true;
        } else {
            presenter.carStatusData.setLeftSeatHeat(false);
            presenter.carStatusData.setRightSeatHeat(false);
            presenter.carStatusData.getUserData().getCommandArray().remove("heat_seat");
            presenter.hasSeatSet = true;
        }
        // Runs on success and on failure, so the presenter's first-load count can still reach
        // careFunctions size when a query fails.
        presenter.addNetConnectNumber();
    }
}
