/*
 * Handles the climate status answer in the batch of feature status queries. It sets the climate
 * flag and display, and it drops both temperature buttons from careFunctions unless the status is
 * 0. It then marks itself done in the shared types list, and the callback that empties that list
 * starts the feed timer.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import java.util.List;

import org.calderel.teleri.bean.CommandStatusBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.ParseUtil;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.homepage.cardetail.ViewType;

public class RemoteAdjustPresenter$3$2 extends IBaseInter<CommandStatusBean> {
    public final RemoteAdjustPresenter$3 outer;
    public final List types;

    public RemoteAdjustPresenter$3$2(RemoteAdjustPresenter$3 remoteAdjustPresenter$3, List list) {
        outer = remoteAdjustPresenter$3;
        types = list;
    }

    @Override
    public CommandStatusBean preResponse(String json) {
        return Json.from(json, CommandStatusBean.class);
    }

    @Override
    public void onResponse(CommandStatusBean response, Exception e) {
        // Failure or missing data drops both temperature entries from careFunctions; unlike the
        // engine and ventilator callbacks, no has-feature flag is updated here.
        if (!checkResError(response, e) || response.getData() == null) {
            outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_TEM_DOWN);
            outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_TEM_UP);
        } else {
            switch (ParseUtil.parseInt(response.getData().getCommand_status())) {
                case 0:
                    // Status 0 leaves climate state, view and careFunctions as they are; 1 and 2
                    // set climate on or off, and any other value only removes the entries.
                    break;
                case 1:
                    outer.this$0.carStatusData.setClimate(true);
                    outer.this$0.iv.climateOn(outer.this$0.carStatusData);
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_TEM_DOWN);
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_TEM_UP);
                    break;
                case 2:
                    outer.this$0.carStatusData.setClimate(false);
                    outer.this$0.iv.climateOff(outer.this$0.carStatusData);
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_TEM_DOWN);
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_TEM_UP);
                    break;
                default:
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_TEM_DOWN);
                    outer.this$0.remove(outer.this$0.careFunctions, ViewType.TYPE_TEM_UP);
                    break;
            }
        }
        // TYPE_TEM_DOWN is the entry that marks this query as done in the shared list; once the
        // list is empty, the feed timer starts.
        types.remove(ViewType.TYPE_TEM_DOWN);
        if (types.isEmpty()) {
            outer.this$0.beginFeedTimer();
        }
    }
}
