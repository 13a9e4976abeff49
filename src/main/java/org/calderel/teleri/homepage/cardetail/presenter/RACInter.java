/*
 * Declares the remote air-conditioning controls a presenter offers. Each click method takes the
 * ViewType being acted on, alongside refresh hooks, a VIN-change hook, a car status getter and
 * resource release.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.homepage.cardetail.viewdata.CarStatusData;

/**
 * 远程空调接口
 */
public interface RACInter {

    void onClickEngine(ViewType viewType);

    void onClickRightHeating(ViewType viewType);

    void onClickLeftHeating(ViewType viewType);

    void onClickAirConditioner(ViewType viewType);

    void onClickAirCleanSwitch(ViewType viewType);

    void onClickVentilator(ViewType viewType);

    void refreshInterface();

    void vinChange();

    void allRefresh();

    CarStatusData getCarStatusData();

    void releaseMemory();
}
