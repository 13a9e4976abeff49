package org.calderel.teleri.homepage.cardetail.presenter;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;

/**
 * Timer listener bound to one RemoteAdjustPresenter. Callbacks such as RemoteAdjustPresenter$3$5
 * reach the presenter through this$0.
 */
public class RemoteAdjustPresenter$3 implements RefreshListener {

    public final RemoteAdjustPresenter this$0;

    // onTimerComplete is implemented in the native library registered here
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteAdjustPresenter$3.class);
    }

    public RemoteAdjustPresenter$3(RemoteAdjustPresenter p) {
        this$0 = p;
    }

    @Override public native void onTimerComplete(TimerRunnableHelper helper);
}
