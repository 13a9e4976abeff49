/*
 * Tunnel listener that turns the end of the main branch into one call on the presenter's
 * VehiclePositionListener. It builds the point list with installData, asking for the phone's point
 * only when mLocation is set. It passes isShowPrivacyDialog as the second argument. Results of
 * single pipes are ignored.
 */
package org.calderel.teleri.vehicleposition;

import java.util.List;
import org.calderel.teleri.bean.LatLonPointBean;
import org.calderel.teleri.vehicleposition.VehiclePositionPresenter.VehiclePositionListener;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.base.tunnel.TunnelListener;
import org.calderel.teleri.executor.base.tunnel.parts.Node;
import org.calderel.teleri.executor.base.tunnel.parts.Pipe;

public class VehiclePositionPresenter$9 implements TunnelListener {
    public final boolean val$isHomePage;
    public final VehiclePositionPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionPresenter$9.class);
    }

    public VehiclePositionPresenter$9(VehiclePositionPresenter this$0, boolean z) {
        this.this$0 = this$0;
        this.val$isHomePage = z;
    }

    @Override
    public void onFlowResult(Pipe pipe, Node node) {
    }

    @Override
    public void onMainBranchOver() {
        // Every main-branch pipe is done: hand the points to the view. The phone's point is
        // included whenever a fix arrived.
        VehiclePositionListener listener = VehiclePositionPresenter.access$800(this.this$0);
        if (listener != null) {
            List<LatLonPointBean> all = VehiclePositionPresenter.access$600(this.this$0, this.this$0.mLocation != null);
            // Example: a phone fix and a shown car give two points, phone first; no fix and a
            // hidden car give an empty list.
            listener.getAllPositionDatas(all, VehiclePositionPresenter.access$500(this.this$0));
        }
    }
}
