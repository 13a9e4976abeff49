package org.calderel.teleri.homepage.cardetail.presenter;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;

/**
 * Ventilator polling timer. val$fre is kept so each reply in RemoteAdjustPresenter$31$1$1 can
 * reschedule loopVentilatorStatus with the same value.
 */
public class RemoteAdjustPresenter$31 implements RefreshListener {

    public final RemoteAdjustPresenter this$0;

    public final int val$fre;

    // onTimerComplete is implemented in the native library registered here
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteAdjustPresenter$31.class);
    }

    public RemoteAdjustPresenter$31(RemoteAdjustPresenter p, int fre) {
        this.this$0 = p;
        this.val$fre = fre;
    }

    @Override public native void onTimerComplete(TimerRunnableHelper helper);
}
