/*
 * Parses a command-status reply into a CommandStatusBean and writes the result into the
 * presenter's shared carStatusData. A status of 1 turns the climate flag on, or the ventilator
 * flag when a blowKey was given. Any other status, a failed check or missing data turns climate
 * off and drops the "ac" entry from the user's command map. Every path ends with
 * addNetConnectNumber on the presenter.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.bean.CommandStatusBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.ParseUtil;
import org.calderel.teleri.executor.base.inter.IBaseInter;

public class ClimateStatusCallback extends IBaseInter<CommandStatusBean> {

    public final RemoteAdjustPresenter presenter;
    /**
     * Only nullness matters here: null means a success sets the climate flag, and any non-null
     * value sets the ventilator flag instead.
     */
    public final Integer blowKey;

    public ClimateStatusCallback(RemoteAdjustPresenter presenter, Integer blowKey) {
        this.presenter = presenter;
        this.blowKey = blowKey;
    }

    @Override
    public CommandStatusBean preResponse(String response) {
        return Json.from(response, CommandStatusBean.class);
    }

    @Override
    public void onResponse(CommandStatusBean res, Exception e) {
        if (checkResError(res, e) && res.getData() != null) {
            int sta = ParseUtil.parseInt(res.getData().getCommand_status());
            // Only a status of exactly 1 counts as on. Values such as 0 or 2 take the same off
            // path as a failed request.
            if (sta != 1) {
                presenter.carStatusData.setClimate(false);
                presenter.carStatusData.getUserData().getCommandArray().remove("ac");
            } else {
                if (blowKey == null) {
                    presenter.carStatusData.setClimate(true);
                } else {
                    presenter.carStatusData.setVentilator(true);
                }
            }
        } else {
            presenter.carStatusData.setClimate(false);
            presenter.carStatusData.getUserData().getCommandArray().remove("ac");
        }
        // Runs after both branches, so the presenter's counter moves once per reply, whether it
        // succeeded or failed.
        presenter.addNetConnectNumber();
    }
}
