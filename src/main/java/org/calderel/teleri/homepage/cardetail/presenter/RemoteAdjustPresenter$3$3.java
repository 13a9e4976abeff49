/*
 * Handles the air-cleaning status answer in the batch of feature status queries. It sets the
 * air-clean flag and display and removes TYPE_AIR_CLEAN from careFunctions unless the status is 0.
 * It then takes its own entry out of the shared types list and starts the feed timer if it was the
 * last one pending.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import java.util.List;

import org.calderel.teleri.bean.CommandStatusBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.ParseUtil;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.homepage.cardetail.ViewType;

public class RemoteAdjustPresenter$3$3 extends IBaseInter<CommandStatusBean> {
    public final RemoteAdjustPresenter$3 outer;
    public final List types;

    public RemoteAdjustPresenter$3$3(RemoteAdjustPresenter$3 remoteAdjustPresenter$3, List list) {
        outer = remoteAdjustPresenter$3;
        types = list;
    }

    @Override
    public CommandStatusBean preResponse(String json) {
        return Json.from(json, CommandStatusBean.class);
    }

    @Override
    public void onResponse(CommandStatusBean response, Exception e) {
        // A failed query or an empty data field removes the air-clean entry without touching
        // carStatusData or the view.
        if (!checkResError(response, e) || response.getData() == null) {
            outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_AIR_CLEAN);
        } else {
            // Status 1 turns air cleaning on and 2 turns it off, in both state and view; 0 changes
            // nothing, and any other value only removes the entry.
            switch (ParseUtil.parseInt(response.getData().getCommand_status())) {
                case 0:
                    break;
                case 1:
                    outer.this$0.carStatusData.setAirClean(true);
                    outer.this$0.iv.airCleanOn(outer.this$0.carStatusData);
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_AIR_CLEAN);
                    break;
                case 2:
                    outer.this$0.carStatusData.setAirClean(false);
                    outer.this$0.iv.airCleanOff(outer.this$0.carStatusData);
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_AIR_CLEAN);
                    break;
                default:
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_AIR_CLEAN);
                    break;
            }
        }
        // This runs whatever the outcome, so the feed timer still starts when this query was the
        // last one pending.
        types.remove(ViewType.TYPE_AIR_CLEAN);
        if (types.isEmpty()) {
            outer.this$0.beginFeedTimer();
        }
    }
}
