/*
 * Parses a command-status reply and sets the ventilator flag on the presenter's carStatusData: on
 * for a status of 1, off otherwise. The off cases (another status, a failed check or missing data)
 * also remove "blower" from the user's command map. Unlike setEngine, setVentilator does not call
 * dataListen, so these changes never fire onDataChange. addNetConnectNumber runs on every path.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.bean.CommandStatusBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.ParseUtil;
import org.calderel.teleri.executor.base.inter.IBaseInter;

public class VentilatorStatusCallback extends IBaseInter<CommandStatusBean> {

    public final RemoteAdjustPresenter presenter;

    public VentilatorStatusCallback(RemoteAdjustPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public CommandStatusBean preResponse(String response) {
        return Json.from(response, CommandStatusBean.class);
    }

    @Override
    public void onResponse(CommandStatusBean res, Exception e) {
        if (checkResError(res, e) && res.getData() != null) {
            int sta = ParseUtil.parseInt(res.getData().getCommand_status());
            // Any status other than exactly 1 is treated the same as a failed request.
            if (sta != 1) {
                presenter.carStatusData.setVentilator(false);
                presenter.carStatusData.getUserData().getCommandArray().remove("blower");
            } else {
                presenter.carStatusData.setVentilator(true);
            }
        } else {
            presenter.carStatusData.setVentilator(false);
            presenter.carStatusData.getUserData().getCommandArray().remove("blower");
        }
        // Counted once per reply, after success or failure alike.
        presenter.addNetConnectNumber();
    }
}
