/*
 * Interrupt hook that toShare adds to the share panel. shareTo receives the chosen ViewTag, which
 * toShare built without a URL. The URL is filled in by VehiclePositionUtils$5$1 once the pick-up
 * lookup returns, and only then is the share sent.
 */
package org.calderel.teleri.utils;

import com.cyderen.sdk.pickup.BMPickUpManager;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.Framework;

import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.inter.InterruptListener;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

public class VehiclePositionUtils$5 implements InterruptListener {
    public final VehiclePositionUtils this$0;
    public final SimpleBaseActivity val$activity;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils$5.class);
    }

    public VehiclePositionUtils$5(VehiclePositionUtils utils, SimpleBaseActivity activity) {
        this$0 = utils;
        val$activity = activity;
    }

    @Override
    public void shareTo(ViewTag viewTag) {
        // 接人分享：先向服务器要本车的接人页地址，拿到后再分享（VehiclePositionUtils$5$1）
        val$activity.showLoadingDialog();
        // The lookup is keyed by the account's getVin value. The callback gets this object as
        // well, so it can reach the activity and the utils.
        BMPickUpManager.Companion.bindHelper().findPickUpUrl(Framework.getAccountInject().getVin(), new VehiclePositionUtils$5$1(this, viewTag));
    }
}
