/*
 * Callback for the lock or unlock request that deviceLock sends for one device row. preResponse
 * parses the JSON into a DeviceLockBean. onResponse closes the loading indicator; if the check
 * passes and the data is the string "true", it flips the row's lock flag and reports success. A
 * failed check leads to sendMsgToAnother.
 */
package org.calderel.teleri.homepage.other.pki;

import org.calderel.teleri.account.devicemanager.bean.DeviceLockBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.inter.IBaseInter;

/**
 * 删除已锁定设备
 */
public class DeviceListPresenter$2 extends IBaseInter<DeviceLockBean> {
    public final DeviceListPresenter presenter;
    /**
     * The row the request was made for; its flag is changed only here, after a confirmed reply.
     */
    public final DeviceListBean.DataBean data;

    public DeviceListPresenter$2(DeviceListPresenter presenter, DeviceListBean.DataBean data) {
        super();
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public void onResponse(DeviceLockBean deviceLockBean, Exception e) {
        presenter.viewInter.closeLoading();
        if (checkResErrorWithToast(deviceLockBean, e)) {
            // Compared as a string, so null, "false" or any other value leaves the flag unchanged
            // and reports nothing to the view.
            if ("true".equals(deviceLockBean.getData())) {
                data.resetLockStatus();
                presenter.viewInter.delSucs();
            }
        } else {
            presenter.viewInter.sendMsgToAnother();
        }
    }

    @Override
    public DeviceLockBean preResponse(String response) {
        return Json.from(response, DeviceLockBean.class);
    }
}
