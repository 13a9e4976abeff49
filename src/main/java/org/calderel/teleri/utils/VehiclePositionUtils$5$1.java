/*
 * Receives the result of the pick-up page lookup that VehiclePositionUtils$5.shareTo starts. Both
 * outcomes first close the loading dialog that shareTo opened. On success, the returned URL goes
 * into the chosen ViewTag and the share starts. On failure, the share panel closes and the error
 * is shown.
 */
package org.calderel.teleri.utils;

import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.pickup.bean.PickUpBean;
import com.cyderen.sdk.pickup.listener.OnFindPickUpListener;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.share.impl.ShareFactory;

import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.utils.UIUtils;

public class VehiclePositionUtils$5$1 implements OnFindPickUpListener {
    public final VehiclePositionUtils$5 this$1;
    public final ViewTag val$viewTag;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils$5$1.class);
    }

    public VehiclePositionUtils$5$1(VehiclePositionUtils$5 listener, ViewTag viewTag) {
        this$1 = listener;
        val$viewTag = viewTag;
    }

    @Override
    public void onFailed(ApiException exception) {
        this$1.val$activity.closeLoadingDialog();
        ShareUtil.dismiss();
        // error shows the exception's message, or the cannot-get text when there is none, 500 ms
        // after the dialog and the panel are closed.
        UIUtils.postDelayed(() -> this$1.this$0.error(exception), 500L);
    }

    @Override
    public void onSuccess(PickUpBean bean) {
        // 接人页地址放进分享内容，交给分享工厂发到所选渠道
        this$1.val$activity.closeLoadingDialog();
        val$viewTag.setUrl(bean.getUrl());
        ShareFactory.getInstance().beginShare(this$1.val$activity, val$viewTag);
    }
}
