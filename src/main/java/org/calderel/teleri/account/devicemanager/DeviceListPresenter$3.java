/*
 * Handles the unlock response for one device row. Unlike the lock handler, it closes the loading
 * dialog first, before the response is checked.
 */
package org.calderel.teleri.account.devicemanager;

import org.calderel.teleri.R;
import org.calderel.teleri.account.devicemanager.bean.DeviceUnLockBean;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.homepage.other.pki.DeviceListBean;
import org.calderel.teleri.ui.utils.AppUtils;

public class DeviceListPresenter$3 extends IBaseInter<DeviceUnLockBean> {
    public final DeviceListPresenter this$0;
    public final DeviceListBean.DataBean val$data;

    public DeviceListPresenter$3(DeviceListPresenter presenter, DeviceListBean.DataBean dataBean) {
        this.this$0 = presenter;
        this.val$data = dataBean;
    }

    @Override
    public DeviceUnLockBean preResponse(String body) {
        return Json.from(body, DeviceUnLockBean.class);
    }

    @Override
    public void onResponse(DeviceUnLockBean bean, Exception e) {
        this$0.viewInter.closeLoading();
        // A passing check always notifies other screens, but the row is updated, the list redrawn
        // and the unlock toast shown only when data equals "true".
        if (checkResErrorWithToast(bean, e)) {
            this$0.viewInter.sendMsgToAnother();
            if ("true".equals(bean.getData())) {
                this.val$data.resetLockStatus();
                this$0.viewInter.viewRefresh();
                AppUtils.showToast(R.string.device_sus_unlock);
            }
        }
    }
}
