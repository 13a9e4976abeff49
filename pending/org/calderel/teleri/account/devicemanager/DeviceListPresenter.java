package org.calderel.teleri.account.devicemanager;

import com.j2c.enhance.SoLoad295726598;

import java.util.List;

import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.homepage.other.pki.DeviceListBean;

/**
 * Loads the device list and locks or unlocks single devices, reporting results through viewInter.
 */
public class DeviceListPresenter extends BasePresenterImpl {

    public DevListViewInter viewInter;
    public List<DeviceListBean.DataBean> data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceListPresenter.class);
    }

    /**
     * mDatas is stored by reference, not copied. The activity's adapter therefore shows the same
     * list the responses fill.
     */
    public DeviceListPresenter(List<DeviceListBean.DataBean> mDatas, DevListViewInter viewInter) {
        this.data = mDatas;
        this.viewInter = viewInter;
    }

    public native void getDeviceList();

    public final native void dealDataList(List<DeviceListBean.DataBean> datas);

    public native void deviceLock(DeviceListBean.DataBean bean, String password);

    public native void deviceUnLock(DeviceListBean.DataBean bean, String password);

}
