/*
 * Handles the lock response for the device row held in val$data. The loading dialog is closed on
 * both paths, and a passing response also notifies other screens through sendMsgToAnother.
 */
package org.calderel.teleri.account.devicemanager;

import org.calderel.teleri.R;
import org.calderel.teleri.account.devicemanager.bean.DeviceLockBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.homepage.other.pki.DeviceListBean;
import org.calderel.teleri.ui.utils.AppUtils;

public class DeviceListPresenter$2 extends IBaseInter<DeviceLockBean> {
    public final DeviceListPresenter this$0;
    public final DeviceListBean.DataBean val$data;

    public DeviceListPresenter$2(DeviceListPresenter presenter, DeviceListBean.DataBean dataBean) {
        this.this$0 = presenter;
        this.val$data = dataBean;
    }

    @Override
    public DeviceLockBean preResponse(String body) {
        return Json.from(body, DeviceLockBean.class);
    }

    @Override
    public void onResponse(DeviceLockBean bean, Exception e) {
        if (checkResErrorWithToast(bean, e)) {
            this$0.viewInter.closeLoading();
            this$0.viewInter.sendMsgToAnother();
            // Only a data value of exactly "true" updates the row's lock status, redraws the list
            // and shows the lock toast; any other value leaves the row unchanged.
            if ("true".equals(bean.getData())) {
                this.val$data.resetLockStatus();
                this$0.viewInter.viewRefresh();
                AppUtils.showToast(R.string.device_sus_lock);
                return;
            }
            return;
        }
        this$0.viewInter.closeLoading();
    }
}
