/*
 * Sends the device list, lock and unlock requests, each carrying the A account's token, and hands
 * the parsed replies to handler classes that call back into DevListViewInter. The data list it
 * fills is the one passed in by the screen, so rows change in place and the view only needs to be
 * notified.
 */
package org.calderel.teleri.account.devicemanager;

import org.calderel.teleri.model.request.OpenAPI;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.executor.base.request.BaseRequestA;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.core.Framework;
import java.util.Map;
import android.util.ArrayMap;
import com.j2c.enhance.SoLoad295726598;

import java.util.List;

import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.homepage.other.pki.DeviceListBean;

public class DeviceListPresenter extends BasePresenterImpl {

    public DevListViewInter viewInter;
    public List<DeviceListBean.DataBean> data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceListPresenter.class);
    }

    public DeviceListPresenter(List<DeviceListBean.DataBean> mDatas, DevListViewInter viewInter) {
        this.data = mDatas;
        this.viewInter = viewInter;
    }

    public void getDeviceList() {
        Map params = new ArrayMap();
        params.put("token", Framework.getAccount("A").getToken());
        params.put("deviceId", Device.getId());
        BaseRequestA request = new BaseRequestA();
        request.build_2(new Build().apiName(OpenAPI.DEVICE_LIST_GET).params(params));
        httpRequest(request, new DeviceListPresenter$1(this));
    }

    public final void dealDataList(List<DeviceListBean.DataBean> datas) {
        // 本机排在最前，其余按最近登录时间倒序
        data.clear();
        if (datas == null) {
            return;
        }
        String current = Device.getId();
        for (DeviceListBean.DataBean bean : datas) {
            // No row is marked as this device when Device.getId returns null.
            bean.isHost = current != null && current.equals(bean.getDeviceId());
        }
        java.util.List<DeviceListBean.DataBean> sorted = new java.util.ArrayList<>(datas);
        java.util.Collections.sort(sorted, (a, b) -> {
            if (a.isHost != b.isHost) {
                return a.isHost ? -1 : 1;
            }
            // A null lastLoginTime counts as 0, so such rows sort last. For example, the host at 5
            // and others at 9 and null come out as host, 9, null. Collections.sort is stable, so
            // equal times keep the server's order.
            return Long.compare(b.lastLoginTime == null ? 0 : b.lastLoginTime, a.lastLoginTime == null ? 0 : a.lastLoginTime);
        });
        data.addAll(sorted);
    }

    /**
     * The password comes from the screen's lock receiver. Lock and unlock send the same parameters
     * and differ only in API name and handler.
     */
    public void deviceLock(DeviceListBean.DataBean bean, String password) {
        Map params = new ArrayMap();
        params.put("token", Framework.getAccount("A").getToken());
        params.put("deviceId", bean.getDeviceId());
        params.put("password", password);
        BaseRequestA request = new BaseRequestA();
        request.build_2(new Build().apiName(OpenAPI.DEVICE_LOCK).params(params));
        httpRequest(request, new DeviceListPresenter$2(this, bean));
    }

    public void deviceUnLock(DeviceListBean.DataBean bean, String password) {
        Map params = new ArrayMap();
        params.put("token", Framework.getAccount("A").getToken());
        params.put("deviceId", bean.getDeviceId());
        params.put("password", password);
        BaseRequestA request = new BaseRequestA();
        request.build_2(new Build().apiName(OpenAPI.DEVICE_UNLOCK).params(params));
        httpRequest(request, new DeviceListPresenter$3(this, bean));
    }

}
