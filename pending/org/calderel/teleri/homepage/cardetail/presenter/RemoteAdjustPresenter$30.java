package org.calderel.teleri.homepage.cardetail.presenter;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;

/**
 * Air-clean polling timer. val$fre is kept so each reply in RemoteAdjustPresenter$30$1$1 can
 * reschedule loopAirCleanStatus with the same value.
 */
public class RemoteAdjustPresenter$30 implements RefreshListener {

    public final RemoteAdjustPresenter this$0;

    public final int val$fre;

    // onTimerComplete is implemented in the native library registered here
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteAdjustPresenter$30.class);
    }

    public RemoteAdjustPresenter$30(RemoteAdjustPresenter p, int fre) {
        this.this$0 = p;
        this.val$fre = fre;
    }

    @Override public native void onTimerComplete(TimerRunnableHelper helper);
}
