/*
 * Timer callback holding the presenter and an int, val$fre, for its native onTimerComplete.
 */
package org.calderel.teleri.vehicleposition;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;

public class VehiclePositionPresenter$10 implements RefreshListener {
    public final int val$fre;
    public final VehiclePositionPresenter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionPresenter$10.class);
    }

    /**
     * i is stored unchanged as val$fre.
     */
    public VehiclePositionPresenter$10(VehiclePositionPresenter this$0, int i) {
        this.this$0 = this$0;
        this.val$fre = i;
    }

    @Override
    public native void onTimerComplete(TimerRunnableHelper timerRunnableHelper);
}
