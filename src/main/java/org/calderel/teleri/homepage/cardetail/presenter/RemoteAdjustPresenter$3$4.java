/*
 * Handles the ventilator status answer in the batch of feature status queries. A usable answer
 * means the car has a ventilator, and a changed answer rebuilds the car-control view. The status
 * then sets the ventilator flag and display. As with the sibling callbacks, the entry is removed
 * from the shared types list, and emptying that list starts the presenter's feed timer.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import java.util.List;

import org.calderel.teleri.bean.CommandStatusBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.core.utils.ParseUtil;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.homepage.cardetail.ViewType;

public class RemoteAdjustPresenter$3$4 extends IBaseInter<CommandStatusBean> {
    public final RemoteAdjustPresenter$3 outer;
    public final List types;

    public RemoteAdjustPresenter$3$4(RemoteAdjustPresenter$3 remoteAdjustPresenter$3, List list) {
        outer = remoteAdjustPresenter$3;
        types = list;
    }

    @Override
    public CommandStatusBean preResponse(String json) {
        return Json.from(json, CommandStatusBean.class);
    }

    @Override
    public void onResponse(CommandStatusBean response, Exception e) {
        // 车辆答得出这项功能的状态即有这项功能：车控按钮随之增减
        boolean has = checkResError(response, e) && response.getData() != null;
        // hasVentilator is written, and buildView posted to the main thread, only when the answer
        // differs from the stored flag; this avoids a rebuild on every query.
        if (has != outer.this$0.carStatusData.getUserData().isHasVentilator()) {
            outer.this$0.carStatusData.getUserData().setHasVentilator(has);
            ThreadUtils.runOnMainThread(() -> outer.this$0.iv.buildView());
        }
        if (!checkResError(response, e) || response.getData() == null) {
            // No valid answer means the ventilator entry is dropped from careFunctions as well.
            outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_VENTILATOR);
        } else {
            // Only a parsed status of 0 keeps TYPE_VENTILATOR in careFunctions; 1 and 2 also set
            // the ventilator on or off before removing it.
            switch (ParseUtil.parseInt(response.getData().getCommand_status())) {
                case 0:
                    break;
                case 1:
                    outer.this$0.carStatusData.setVentilator(true);
                    outer.this$0.iv.ventilatorOn(outer.this$0.carStatusData);
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_VENTILATOR);
                    break;
                case 2:
                    outer.this$0.carStatusData.setVentilator(false);
                    outer.this$0.iv.ventilatorOff(outer.this$0.carStatusData);
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_VENTILATOR);
                    break;
                default:
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_VENTILATOR);
                    break;
            }
        }
        // The entry is removed on success and on failure alike, so the shared list can still empty
        // and start the feed timer.
        types.remove(ViewType.TYPE_VENTILATOR);
        if (types.isEmpty()) {
            outer.this$0.beginFeedTimer();
        }
    }
}
