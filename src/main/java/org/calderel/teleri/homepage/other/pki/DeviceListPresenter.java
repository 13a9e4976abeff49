/*
 * Requests the account's device list and the locking or unlocking of a single device, and reports
 * results to a PkiViewInter. Both requests send the current login's access token and the given
 * account id as "mobile". Replies arrive through DeviceListPresenter$1 and DeviceListPresenter$2.
 * The row list comes from the caller and is updated in place, so the page and its adapter see new
 * rows without being handed a new list.
 */
package org.calderel.teleri.homepage.other.pki;

import com.j2c.enhance.SoLoad295726598;

import android.util.ArrayMap;

import java.util.List;
import java.util.Map;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.executor.base.request.BaseRequestA;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.model.request.OpenAPI;

import org.calderel.teleri.executor.base.BasePresenterImpl;

public class DeviceListPresenter extends BasePresenterImpl {
    public PkiViewInter viewInter;
    public List<DeviceListBean.DataBean> data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceListPresenter.class);
    }

    public DeviceListPresenter(List<DeviceListBean.DataBean> data, PkiViewInter viewInter) {
        // The caller's list is kept, not copied; dealData edits this same instance.
        this.data = data;
        this.viewInter = viewInter;
    }

    public void getDeviceList(String accountId) {
        // 账号登录过的设备
        Map<String, Object> params = new ArrayMap<>();
        params.put("token", UserLogin.getAccountA().getAccessToken());
        params.put("mobile", accountId);
        httpRequest(new BaseRequestA().build_2(new Build().apiName(OpenAPI.DEVICE_LIST_GET).params(params)),
                new DeviceListPresenter$1(this));
    }

    public void deviceLock(DeviceListBean.DataBean data, String devId, String accountId) {
        // 已锁定的设备解锁，否则锁定
        Map<String, Object> params = new ArrayMap<>();
        params.put("token", UserLogin.getAccountA().getAccessToken());
        // devId is sent as given and is not read from the row passed in.
        params.put("deviceId", devId);
        params.put("mobile", accountId);
        // The row's flag picks the endpoint but is not changed here; DeviceListPresenter$2 flips
        // it after a confirmed reply, so a second tap before then sends the same request again.
        httpRequest(new BaseRequestA().build_2(new Build().apiName(data.isLocked() ? OpenAPI.DEVICE_UNLOCK : OpenAPI.DEVICE_LOCK)
                .params(params)), new DeviceListPresenter$2(this, data));
    }

    public final void dealData(List<DeviceListBean.DataBean> mData) {
        // 列表实例与页面、适配器共用，只在原处更新；第一台设备默认选中
        data.clear();
        // A null list leaves data empty; for example, 3 new rows replace 5 old ones, and row 0 is
        // then set checked.
        if (mData != null) data.addAll(mData);
        if (!data.isEmpty()) data.get(0).setCheck(true);
    }
}
