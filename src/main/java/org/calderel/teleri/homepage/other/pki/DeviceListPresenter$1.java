/*
 * Callback for the device-list request sent by DeviceListPresenter.getDeviceList. preResponse
 * parses the raw JSON and loads its rows into the presenter's shared list through dealData.
 * onResponse closes the loading indicator, then either reports success and refreshes the view or
 * shows the network-error view.
 */
package org.calderel.teleri.homepage.other.pki;

import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.inter.IBaseInter;

/**
 * 获取设备列表
 */
public class DeviceListPresenter$1 extends IBaseInter<DeviceListBean> {
    public final DeviceListPresenter presenter;

    public DeviceListPresenter$1(DeviceListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(DeviceListBean deviceListBean, Exception e) {
        // A true result takes the success path, a false one the error path; closeLoading runs in
        // both branches.
        if (checkResErrorWithToast(deviceListBean, e)) {
            presenter.viewInter.closeLoading();
            presenter.viewInter.viewGetDeviceSus();
            presenter.viewInter.viewRefresh();
        } else {
            presenter.viewInter.closeLoading();
            presenter.viewInter.viewNetError();
        }
    }

    @Override
    public DeviceListBean preResponse(String response) {
        DeviceListBean deviceListBean = Json.from(response, DeviceListBean.class);
        // Replaces the rows in the list shared with the page and adapter, and marks the first row
        // checked.
        presenter.dealData(deviceListBean.getData());
        return deviceListBean;
    }
}
