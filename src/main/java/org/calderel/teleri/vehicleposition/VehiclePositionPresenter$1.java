/*
 * Callback on the begin pipe that resets the presenter's per-flow state before the rest of the
 * tunnel runs. It captures whether this flow locates the phone and which tunnel it belongs to.
 * When the current account has no vin, it hides the car and breaks the branch's privacy pipe.
 */
package org.calderel.teleri.vehicleposition;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.base.tunnel.Tunnel;
import org.calderel.teleri.executor.base.tunnel.parts.PipeInter;

public class VehiclePositionPresenter$1 extends PipeInter<Object> {
    public final boolean val$isGetLocation;
    public final VehiclePositionPresenter this$0;
    public final int val$type;
    public final Tunnel val$tunnel;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionPresenter$1.class);
    }

    /**
     * z is the isGetLocationInfo flag and i the type passed to initDatas; the tunnel is the one
     * this callback's begin pipe belongs to.
     */
    public VehiclePositionPresenter$1(VehiclePositionPresenter this$0, boolean z, Tunnel tunnel, int i) {
        this.this$0 = this$0;
        this.val$isGetLocation = z;
        this.val$tunnel = tunnel;
        this.val$type = i;
    }

    @Override
    public void onResponse(Object response, Exception exception) {
        // A new flow starts from a clean state: no privacy prompt yet, and no stale phone fix
        // when this flow does not locate.
        this.this$0.isShowPrivacyDialog = false;
        if (!this.val$isGetLocation) {
            this.this$0.mLocation = null;
        }
        // 没有车时不问车的隐私设置与位置（其后的管道一并关闭），只取手机位置
        if (android.text.TextUtils.isEmpty(org.calderel.teleri.core.Framework.getAccountInject().getVin())) {
            this.this$0.isShowCar = false;
            this.val$tunnel.breakPipe("zebra.setting.privacy.get" + this.this$0.BRANCH_NAME);
        }
    }
}
