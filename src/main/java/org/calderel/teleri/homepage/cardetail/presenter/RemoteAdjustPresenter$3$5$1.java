/*
 * Handles the seat-heating command-status reply that follows a vehicle-status read in the
 * page-entry status sweep. The reply's command status decides whether seat-heating flags are
 * copied into the presenter's carStatusData and shown through iv, using the VehicleState captured
 * by the previous request. After any branch, TYPE_HEAT_DRIVER is struck from the list this
 * callback shares with the other sweep callbacks. The feed timer starts if that list is then
 * empty.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.bean.CommandStatusBean;
import org.calderel.teleri.bean.VehicleState;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.ParseUtil;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.homepage.cardetail.ViewType;

public class RemoteAdjustPresenter$3$5$1 extends IBaseInter<CommandStatusBean> {

    /**
     * Parent callback. It gives access to the shared types list and, through listener.this$0, to
     * the presenter.
     */
    public final RemoteAdjustPresenter$3$5 callback;

    /**
     * Vehicle state from the vehicle-status read that came before this query. It is read only when
     * the command status is 1.
     */
    public final VehicleState vehicleState;

    public RemoteAdjustPresenter$3$5$1(RemoteAdjustPresenter$3$5 c, VehicleState v) {
        this.callback = c;
        this.vehicleState = v;
    }

    /**
     * Parses the raw body as JSON into a CommandStatusBean before onResponse sees it.
     */
    @Override public CommandStatusBean preResponse(final String response) {
        return Json.from(response, CommandStatusBean.class);
    }

    @Override public void onResponse(CommandStatusBean response, Exception e) {
        // A failed check or a reply without data removes the three heating card types from
        // careFunctions, the same as the default branch. No seat flags are touched.
        if (!checkResError(response, e) || response.getData() == null) {
            callback.listener.this$0.remove(callback.listener.this$0.careFunctions,
                ViewType.TYPE_HEAT_DRIVER);
            callback.listener.this$0.remove(callback.listener.this$0.careFunctions,
                ViewType.TYPE_HEAT_DRIVER_WHEEL);
            callback.listener.this$0.remove(callback.listener.this$0.careFunctions,
                ViewType.TYPE_HEAT_CUSTOM);
        } else {
            // ParseUtil.parseInt converts the string status. Below, 1 applies the captured state,
            // 2 forces both seats off and 0 leaves everything as it is.
            int commandStatus = ParseUtil.parseInt(response.getData().getCommand_status());
            switch (commandStatus) {
                // Status 0 changes nothing: no flags are set, iv is not called and the heating
                // types stay in careFunctions.
                case 0:

                    break;
                case 1:
                    // Flags are copied only if at least one seat is heating. With both false
                    // nothing is written and iv is not called, but the types are still removed
                    // below. Example: left true and right false sets the flags that way, then
                    // calls leftHeatedSeatOn and rightHeatedSeatOff.
                    if (vehicleState.isLeftSeatHeat() || vehicleState.isRightSeatHeat()) {
                        callback.listener.this$0.carStatusData.setLeftSeatHeat(
                            vehicleState.isLeftSeatHeat());
                        callback.listener.this$0.carStatusData.setRightSeatHeat(
                            vehicleState.isRightSeatHeat());
                        if (vehicleState.isLeftSeatHeat()) {
                            callback.listener.this$0.iv.leftHeatedSeatOn(
                                callback.listener.this$0.carStatusData);
                        } else {
                            callback.listener.this$0.iv.leftHeatedSeatOff(
                                callback.listener.this$0.carStatusData);
                        }
                        if (vehicleState.isRightSeatHeat()) {
                            callback.listener.this$0.iv.rightHeatedSeatOn(
                                callback.listener.this$0.carStatusData);
                        } else {
                            callback.listener.this$0.iv.rightHeatedSeatOff(
                                callback.listener.this$0.carStatusData);
                        }
                    }
                    callback.listener.this$0.remove(callback.listener.this$0.careFunctions,
                        ViewType.TYPE_HEAT_DRIVER);
                    callback.listener.this$0.remove(callback.listener.this$0.careFunctions,
                        ViewType.TYPE_HEAT_DRIVER_WHEEL);
                    callback.listener.this$0.remove(callback.listener.this$0.careFunctions,
                        ViewType.TYPE_HEAT_CUSTOM);
                    break;
                // Status 2 turns both seats off whatever the captured vehicle state says.
                case 2:
                    callback.listener.this$0.carStatusData.setLeftSeatHeat(false);
                    callback.listener.this$0.carStatusData.setRightSeatHeat(false);
                    callback.listener.this$0.iv.leftHeatedSeatOff(
                        callback.listener.this$0.carStatusData);
                    callback.listener.this$0.iv.rightHeatedSeatOff(
                        callback.listener.this$0.carStatusData);

                    callback.listener.this$0.remove(callback.listener.this$0.careFunctions,
                        ViewType.TYPE_HEAT_DRIVER);
                    callback.listener.this$0.remove(callback.listener.this$0.careFunctions,
                        ViewType.TYPE_HEAT_DRIVER_WHEEL);
                    callback.listener.this$0.remove(callback.listener.this$0.careFunctions,
                        ViewType.TYPE_HEAT_CUSTOM);
                    break;
                // Any other status, such as 3, only removes the heating types.
                default:
                    callback.listener.this$0.remove(callback.listener.this$0.careFunctions,
                        ViewType.TYPE_HEAT_DRIVER);
                    callback.listener.this$0.remove(callback.listener.this$0.careFunctions,
                        ViewType.TYPE_HEAT_DRIVER_WHEEL);
                    callback.listener.this$0.remove(callback.listener.this$0.careFunctions,
                        ViewType.TYPE_HEAT_CUSTOM);
                    break;
            }
        }

        // Runs after every branch, including status 0, so this sweep branch marks itself done
        // once. The feed timer starts only if the shared list is empty after this removal.
        callback.types.remove(ViewType.TYPE_HEAT_DRIVER);
        if (callback.types.isEmpty()) callback.listener.this$0.beginFeedTimer();
    }
}
