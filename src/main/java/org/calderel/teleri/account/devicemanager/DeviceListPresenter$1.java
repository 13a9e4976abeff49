/*
 * Response handler for the device list request. preResponse parses the body into DeviceListBean
 * and has the presenter rebuild its shared list; onResponse then ends the pull-to-refresh.
 */
package org.calderel.teleri.account.devicemanager;

import java.util.List;

import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.homepage.other.pki.DeviceListBean;

public class DeviceListPresenter$1 extends IBaseInter<DeviceListBean> {
    public final DeviceListPresenter this$0;

    public DeviceListPresenter$1(DeviceListPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public DeviceListBean preResponse(String body) {
        DeviceListBean bean = Json.from(body, DeviceListBean.class);
        List<DeviceListBean.DataBean> list = bean.getData();
        this$0.dealDataList(list);
        return bean;
    }

    @Override
    public void onResponse(DeviceListBean bean, Exception e) {
        this$0.viewInter.refDataFin();
        // The view is redrawn only when checkResErrorWithToast returns true; otherwise only the
        // refresh spinner stops, and the list keeps whatever dealDataList already put in it.
        if (checkResErrorWithToast(bean, e)) {
            this$0.viewInter.viewRefresh();
        }
    }
}
