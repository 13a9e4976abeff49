package org.calderel.teleri.homepage.other.pki;

import com.j2c.enhance.SoLoad295726598;

import java.util.List;

import org.calderel.teleri.executor.base.BasePresenterImpl;

/**
 * Holds the device list and the view; the request callbacks report results through viewInter.
 */
public class DeviceListPresenter extends BasePresenterImpl {
    public PkiViewInter viewInter;
    public List<DeviceListBean.DataBean> data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceListPresenter.class);
    }

    public DeviceListPresenter(List<DeviceListBean.DataBean> data, PkiViewInter viewInter) {
        // Stores the given list itself, not a copy.
        this.data = data;
        this.viewInter = viewInter;
    }

    public native void getDeviceList(String accountId);

    public native void deviceLock(DeviceListBean.DataBean data, String devId, String accountId);

    public final native void dealData(List<DeviceListBean.DataBean> mData);
}
