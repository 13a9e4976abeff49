/*
 * Declares the callbacks a remote climate screen implements so the controller can put each
 * function's tile into an on, off or connecting state with the latest CarStatusData. It also
 * covers the indoor particle reading, the UV popup, refresh completion, dialogs, and rebuilding
 * the button set. As a RemoteControlInter, it also receives remoteActionResult for a finished
 * command.
 */
package org.calderel.teleri.homepage.cardetail.viewinter;

import android.app.Dialog;
import android.widget.PopupWindow;

import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.homepage.cardetail.viewdata.CarStatusData;

public interface IViewRemoteAdjust extends RemoteControlInter {
    void refreshINPM(CarStatusData data);

    void airCleanOn(CarStatusData data);

    void airCleanOff(CarStatusData data);

    void airCleanConnecting(CarStatusData data);

    void ventilatorOn(CarStatusData data);

    void ventilatorOff(CarStatusData data);

    void ventilatorConnecting(CarStatusData data);

    void leftHeatedSeatOff(CarStatusData data);

    void rightHeatedSeatOff(CarStatusData data);

    void climateOff(CarStatusData data);

    void leftHeatedSeatOn(CarStatusData data);

    void rightHeatedSeatOn(CarStatusData data);

    void climateOn(CarStatusData data);

    void leftHeatedSeatConnecting(CarStatusData data);

    void rightHeatedSeatConnecting(CarStatusData data);

    void climateConnecting(CarStatusData data);

    void enginOn(CarStatusData data);

    void enginOff(CarStatusData data);

    void enginConnecting(CarStatusData data);

    /**
     * Returns the popup it shows, so the caller holds a reference; hideUVPopUpWindow is the
     * matching close call.
     */
    PopupWindow showUVPopUpWindow(ViewType curType);

    void hideUVPopUpWindow();

    void onRefreshComplete();

    /** 按车辆报告的功能重建车控按钮 */
    void buildView();

    /**
     * Both dialog methods return the Dialog they created, so the caller can dismiss it.
     */
    Dialog showDialog(String msg);

    Dialog showHintDialog(String msg);
}
