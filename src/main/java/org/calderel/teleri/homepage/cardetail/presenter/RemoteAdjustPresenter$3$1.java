/*
 * Handles the engine status answer in a batch of feature status queries. The answer decides both
 * whether the car offers the feature and what the engine display shows. The types list is shared
 * with the sibling callbacks, and each one removes its own entry. The callback that leaves the
 * list empty starts the presenter's feed timer, so the timer starts only after the list has
 * emptied, whichever callback finishes last.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import java.util.List;

import org.calderel.teleri.bean.CommandStatusBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.core.utils.ParseUtil;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.homepage.cardetail.ViewType;

public class RemoteAdjustPresenter$3$1 extends IBaseInter<CommandStatusBean> {
    public final RemoteAdjustPresenter$3 outer;
    /**
     * Pending view types shared with the other status callbacks built alongside this one.
     */
    public final List types;

    public RemoteAdjustPresenter$3$1(RemoteAdjustPresenter$3 remoteAdjustPresenter$3, List list) {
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
        // The view is rebuilt only when the answer changes hasEngine, and the rebuild is posted to
        // the main thread.
        if (has != outer.this$0.carStatusData.getUserData().isHasEngine()) {
            outer.this$0.carStatusData.getUserData().setHasEngine(has);
            ThreadUtils.runOnMainThread(() -> outer.this$0.iv.buildView());
        }
        // TYPE_PROXIMITY_ENGINE leaves careFunctions in every case except a parsed status of 0;
        // for example, status 2 sets the engine off, updates the view and still removes the entry.
        if (!checkResError(response, e) || response.getData() == null) {
            outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_PROXIMITY_ENGINE);
        } else {
            switch (ParseUtil.parseInt(response.getData().getCommand_status())) {
                case 0:
                    break;
                case 1:
                    outer.this$0.carStatusData.setEngine(true);
                    outer.this$0.iv.enginOn(outer.this$0.carStatusData);
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_PROXIMITY_ENGINE);
                    break;
                case 2:
                    outer.this$0.carStatusData.setEngine(false);
                    outer.this$0.iv.enginOff(outer.this$0.carStatusData);
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_PROXIMITY_ENGINE);
                    break;
                default:
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_PROXIMITY_ENGINE);
                    break;
            }
        }
        // This runs whatever the outcome, so a failed query does not stop the feed timer from
        // starting.
        types.remove(ViewType.TYPE_PROXIMITY_ENGINE);
        if (types.isEmpty()) {
            outer.this$0.beginFeedTimer();
        }
    }
}
